/*
 * Declares the read-only shape of a file descriptor message and a mutable Builder with the same
 * fields as vars. The annotations tie the interface to descriptor and gRPC marshaller classes
 * nested in FileDescriptorProtoInternal. Repeated fields are Lists, and nested messages are other
 * descriptor interfaces.
 */
package com.google.protobuf.kotlin

import kotlinx.rpc.grpc.marshaller.WithGrpcMarshaller
import kotlinx.rpc.protobuf.internal.GeneratedProtoMessage
import kotlinx.rpc.protobuf.internal.WithProtoDescriptor

@GeneratedProtoMessage
@WithProtoDescriptor(descriptor = FileDescriptorProtoInternal.DESCRIPTOR::class)
@WithGrpcMarshaller(marshaller = FileDescriptorProtoInternal.MARSHALLER::class)
public interface FileDescriptorProto {
    public val name: String

    public val `package`: String

    public val dependency: List<String>

    /**
     * Entries are positions in dependency, not names, as in the protobuf descriptor format, so
     * they must be kept in step when dependency changes.
     */
    public val publicDependency: List<Int>

    public val weakDependency: List<Int>

    public val optionDependency: List<String>

    public val messageType: List<DescriptorProto>

    public val enumType: List<EnumDescriptorProto>

    public val service: List<ServiceDescriptorProto>

    public val extension: List<FieldDescriptorProto>

    public val options: FileOptions

    public val sourceCodeInfo: SourceCodeInfo

    public val syntax: String

    public val edition: Edition


    /**
     * An empty companion gives extensions such as an invoke builder a receiver.
     */
    public companion object

    /**
     * Extends the read-only interface, so a Builder can be passed wherever a FileDescriptorProto
     * is expected; each val becomes an assignable var.
     */
    public interface Builder : FileDescriptorProto {
        override var name: String

        override var `package`: String

        override var dependency: List<String>

        override var publicDependency: List<Int>

        override var weakDependency: List<Int>

        override var optionDependency: List<String>

        override var messageType: List<DescriptorProto>

        override var enumType: List<EnumDescriptorProto>

        override var service: List<ServiceDescriptorProto>

        override var extension: List<FieldDescriptorProto>

        override var options: FileOptions

        override var sourceCodeInfo: SourceCodeInfo

        override var syntax: String

        override var edition: Edition
    }
}
