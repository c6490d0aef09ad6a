/*
 * Declares the read-only shape of a message description with a name, fields, extensions, nested
 * messages and enums, extension and reserved ranges, oneofs, options, reserved names and
 * visibility. The annotations on each interface point to a marshaller and a descriptor held in
 * DescriptorProtoInternal, so encoding and descriptor lookup come from that class and not from
 * this one. Each message interface nests a Builder that re-declares every val as a var, so one
 * object can be filled in through Builder and then handed out as the read-only type.
 */
package com.google.protobuf.kotlin

import kotlinx.rpc.grpc.marshaller.WithGrpcMarshaller
import kotlinx.rpc.protobuf.internal.GeneratedProtoMessage
import kotlinx.rpc.protobuf.internal.WithProtoDescriptor

@WithGrpcMarshaller(marshaller = DescriptorProtoInternal.MARSHALLER::class)
@GeneratedProtoMessage
@WithProtoDescriptor(descriptor = DescriptorProtoInternal.DESCRIPTOR::class)
public interface DescriptorProto {
  public val name: String

  public val field: List<FieldDescriptorProto>

  public val extension: List<FieldDescriptorProto>

  public val nestedType: List<DescriptorProto>

  public val enumType: List<EnumDescriptorProto>

  /**
   * Each element is the nested ExtensionRange message below, whose bounds are nullable Ints.
   */
  public val extensionRange: List<DescriptorProto.ExtensionRange>

  public val oneofDecl: List<OneofDescriptorProto>

  public val options: MessageOptions

  public val reservedRange: List<DescriptorProto.ReservedRange>

  public val reservedName: List<String>

  public val visibility: SymbolVisibility

  @WithGrpcMarshaller(marshaller = DescriptorProtoInternal.ExtensionRangeInternal.MARSHALLER::class)
  @GeneratedProtoMessage
  @WithProtoDescriptor(descriptor = DescriptorProtoInternal.ExtensionRangeInternal.DESCRIPTOR::class)
  public interface ExtensionRange {
    /**
     * Because start is nullable, a caller can tell a missing bound apart from a bound of 0.
     */
    public val start: Int?

    public val end: Int?

    public val options: ExtensionRangeOptions

    /**
     * Overriding each val with a var lets a Builder be passed anywhere an ExtensionRange is
     * expected.
     */
    public interface Builder : DescriptorProto.ExtensionRange {
      override var start: Int?

      override var end: Int?

      override var options: ExtensionRangeOptions
    }

    /**
     * The empty companion gives extension functions a receiver,
     * DescriptorProto.ExtensionRange.Companion.
     */
    public companion object
  }

  @WithGrpcMarshaller(marshaller = DescriptorProtoInternal.ReservedRangeInternal.MARSHALLER::class)
  @GeneratedProtoMessage
  @WithProtoDescriptor(descriptor = DescriptorProtoInternal.ReservedRangeInternal.DESCRIPTOR::class)
  public interface ReservedRange {
    public val start: Int?

    public val end: Int?

    public interface Builder : DescriptorProto.ReservedRange {
      override var start: Int?

      override var end: Int?
    }

    public companion object
  }

  /**
   * List members are replaced whole by assigning a new list, because this interface has no method
   * for adding one element.
   */
  public interface Builder : DescriptorProto {
    override var name: String

    override var field: List<FieldDescriptorProto>

    override var extension: List<FieldDescriptorProto>

    override var nestedType: List<DescriptorProto>

    override var enumType: List<EnumDescriptorProto>

    override var extensionRange: List<DescriptorProto.ExtensionRange>

    override var oneofDecl: List<OneofDescriptorProto>

    override var options: MessageOptions

    override var reservedRange: List<DescriptorProto.ReservedRange>

    override var reservedName: List<String>

    override var visibility: SymbolVisibility
  }

  public companion object
}
