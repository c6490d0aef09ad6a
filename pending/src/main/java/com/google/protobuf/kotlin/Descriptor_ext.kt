/*
 * Adds builder-style factories, copy functions and presence accessors to the descriptor message
 * types; presence accessors cover most types, not all. Every factory follows the same steps:
 * create a new Internal instance, run the caller's lambda on it as the Builder receiver, pass it
 * to checkRequiredFields, and cast the same object to the public type. For that to compile and
 * run, each Internal class must both be a subtype of the Builder and implement the public message
 * type. Copy and presence go the other way: asInternal reaches the Internal form, then
 * copyInternal or the _presence field supplies the result.
 */
package com.google.protobuf.kotlin

// DSL constructors, copy helpers and field-presence accessors for the descriptor messages.

public operator fun FileDescriptorSet.Companion.invoke(
  body: FileDescriptorSet.Builder.() -> Unit,
): FileDescriptorSet {
  // A new instance is created on every call, so two factory calls never share a builder, and a
  // field set in one lambda cannot show up in another message.
  val internal = FileDescriptorSetInternal()
  // The lambda runs with the internal object as its Builder receiver, so assignments inside it
  // land directly on the object that is later returned. This compiles only because
  // FileDescriptorSetInternal is a FileDescriptorSet.Builder.
  internal.body()
  // This check comes after the body on purpose. Run earlier, it would inspect a blank instance
  // rather than the fields the caller set.
  checkRequiredFields(internal)
  // No second object is made: the instance the body filled is returned as the public type. The
  // cast throws ClassCastException at runtime if the Internal class ever stops implementing
  // FileDescriptorSet.
  return internal as FileDescriptorSet
}
/**
 * With the default empty lambda, copyInternal receives a body that requests no field changes. A
 * non-empty body is passed through unchanged, so its edits apply to whatever copyInternal builds.
 */
public fun FileDescriptorSet.copy(body: FileDescriptorSet.Builder.() -> Unit = {}):
    FileDescriptorSet =
  this.asInternal().copyInternal(body) as FileDescriptorSet

/**
 * The getter has no backing field. Each read goes through asInternal to the current _presence
 * value, so nothing is cached on the public object.
 */
public val FileDescriptorSet.presence: FileDescriptorSetPresence
  get() = this.asInternal()._presence

/**
 * The operator modifier on the companion lets callers write FileDescriptorProto { ... }, which
 * resolves to this function with the trailing lambda as body.
 */
public operator fun FileDescriptorProto.Companion.invoke(
  body: FileDescriptorProto.Builder.() -> Unit,
): FileDescriptorProto {
  val internal = FileDescriptorProtoInternal()
  internal.body()
  // For example, FileDescriptorProto { } with an empty body still reaches this line:
  // checkRequiredFields then receives an instance on which the lambda set no fields.
  checkRequiredFields(internal)
  return internal as FileDescriptorProto
}
/**
 * The declared return type is the public FileDescriptorProto, not the Internal class. Callers stay
 * on the public API even though copyInternal does the work.
 */
public fun FileDescriptorProto.copy(body: FileDescriptorProto.Builder.() -> Unit = {}):
    FileDescriptorProto =
  this.asInternal().copyInternal(body) as FileDescriptorProto

/**
 * The result type, FileDescriptorProtoPresence, must match the type of _presence declared on
 * FileDescriptorProtoInternal, or this getter would not compile.
 */
public val FileDescriptorProto.presence: FileDescriptorProtoPresence
  get() = this.asInternal()._presence

public operator fun DescriptorProto.Companion.invoke(
  body: DescriptorProto.Builder.() -> Unit,
): DescriptorProto {
  // DescriptorProtoInternal also hosts the nested ExtensionRangeInternal and ReservedRangeInternal
  // classes used by the inner-message factories below.
  val internal = DescriptorProtoInternal()
  internal.body()
  // If the body throws, execution never reaches this check. The partly filled instance is then
  // unreachable unless the lambda stored its receiver somewhere else.
  checkRequiredFields(internal)
  return internal as DescriptorProto
}
/**
 * Because body has a default value, msg.copy() is valid with no arguments, and msg.copy { ... }
 * passes the trailing lambda as body.
 */
public fun DescriptorProto.copy(body: DescriptorProto.Builder.() -> Unit = {}): DescriptorProto =
  this.asInternal().copyInternal(body) as DescriptorProto

public val DescriptorProto.presence: DescriptorProtoPresence
  get() = this.asInternal()._presence

public operator fun ExtensionRangeOptions.Companion.invoke(
  body: ExtensionRangeOptions.Builder.() -> Unit,
): ExtensionRangeOptions {
  // Building ExtensionRangeOptions this way does not create any ExtensionRangeOptions.Declaration.
  // That type has its own factory and its own Internal class, nested in this one.
  val internal = ExtensionRangeOptionsInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as ExtensionRangeOptions
}
/**
 * Unlike the factory, this function creates no Internal instance itself. Any new object comes from
 * copyInternal on the receiver's internal form.
 */
public fun ExtensionRangeOptions.copy(
  body: ExtensionRangeOptions.Builder.() -> Unit = {},
): ExtensionRangeOptions =
  this.asInternal().copyInternal(body) as ExtensionRangeOptions

public val ExtensionRangeOptions.presence: ExtensionRangeOptionsPresence
  get() = this.asInternal()._presence

public operator fun FieldDescriptorProto.Companion.invoke(
  body: FieldDescriptorProto.Builder.() -> Unit,
): FieldDescriptorProto {
  // The call sequence matters: the instance must exist before the body can fill it, and it must be
  // filled before the check and the cast.
  val internal = FieldDescriptorProtoInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as FieldDescriptorProto
}
public fun FieldDescriptorProto.copy(body: FieldDescriptorProto.Builder.() -> Unit = {}):
    FieldDescriptorProto =
  this.asInternal().copyInternal(body) as FieldDescriptorProto

public val FieldDescriptorProto.presence: FieldDescriptorProtoPresence
  get() = this.asInternal()._presence

public operator fun OneofDescriptorProto.Companion.invoke(
  body: OneofDescriptorProto.Builder.() -> Unit,
): OneofDescriptorProto {
  // OneofDescriptorProto uses the same create, fill, check and cast path as the other factories;
  // only the concrete Internal class differs.
  val internal = OneofDescriptorProtoInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as OneofDescriptorProto
}
public fun OneofDescriptorProto.copy(body: OneofDescriptorProto.Builder.() -> Unit = {}):
    OneofDescriptorProto =
  this.asInternal().copyInternal(body) as OneofDescriptorProto

public val OneofDescriptorProto.presence: OneofDescriptorProtoPresence
  get() = this.asInternal()._presence

public operator fun EnumDescriptorProto.Companion.invoke(
  body: EnumDescriptorProto.Builder.() -> Unit,
): EnumDescriptorProto {
  // EnumDescriptorProto follows the shared pattern. Its nested EnumReservedRange is built by a
  // separate factory on EnumDescriptorProto.EnumReservedRange.
  val internal = EnumDescriptorProtoInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as EnumDescriptorProto
}
public fun EnumDescriptorProto.copy(body: EnumDescriptorProto.Builder.() -> Unit = {}):
    EnumDescriptorProto =
  this.asInternal().copyInternal(body) as EnumDescriptorProto

public val EnumDescriptorProto.presence: EnumDescriptorProtoPresence
  get() = this.asInternal()._presence

public operator fun EnumValueDescriptorProto.Companion.invoke(
  body: EnumValueDescriptorProto.Builder.() -> Unit,
): EnumValueDescriptorProto {
  // Each factory owns its Internal instance until it returns, and the caller then holds the only
  // reference, apart from anything the lambda captured.
  val internal = EnumValueDescriptorProtoInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as EnumValueDescriptorProto
}
public fun EnumValueDescriptorProto.copy(body: EnumValueDescriptorProto.Builder.() -> Unit = {}):
    EnumValueDescriptorProto =
  this.asInternal().copyInternal(body) as EnumValueDescriptorProto

public val EnumValueDescriptorProto.presence: EnumValueDescriptorProtoPresence
  get() = this.asInternal()._presence

public operator fun ServiceDescriptorProto.Companion.invoke(
  body: ServiceDescriptorProto.Builder.() -> Unit,
): ServiceDescriptorProto {
  // The Internal class is chosen at compile time by this constructor call, so a caller cannot pick
  // a different implementation through this factory.
  val internal = ServiceDescriptorProtoInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as ServiceDescriptorProto
}
public fun ServiceDescriptorProto.copy(body: ServiceDescriptorProto.Builder.() -> Unit = {}):
    ServiceDescriptorProto =
  this.asInternal().copyInternal(body) as ServiceDescriptorProto

public val ServiceDescriptorProto.presence: ServiceDescriptorProtoPresence
  get() = this.asInternal()._presence

public operator fun MethodDescriptorProto.Companion.invoke(
  body: MethodDescriptorProto.Builder.() -> Unit,
): MethodDescriptorProto {
  // The body parameter is required here, unlike in copy: a factory call must always supply a
  // lambda, even an empty one.
  val internal = MethodDescriptorProtoInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as MethodDescriptorProto
}
public fun MethodDescriptorProto.copy(body: MethodDescriptorProto.Builder.() -> Unit = {}):
    MethodDescriptorProto =
  this.asInternal().copyInternal(body) as MethodDescriptorProto

public val MethodDescriptorProto.presence: MethodDescriptorProtoPresence
  get() = this.asInternal()._presence

public operator fun FileOptions.Companion.invoke(
  body: FileOptions.Builder.() -> Unit,
): FileOptions {
  // FileOptions { } compiles to FileOptions.Companion.invoke. Without the operator keyword,
  // callers would have to write FileOptions.invoke { }.
  val internal = FileOptionsInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as FileOptions
}
/**
 * The single-expression form returns whatever copyInternal yields, cast to FileOptions. That cast
 * fails at runtime if copyInternal ever returns a different type.
 */
public fun FileOptions.copy(body: FileOptions.Builder.() -> Unit = {}): FileOptions =
  this.asInternal().copyInternal(body) as FileOptions

public val FileOptions.presence: FileOptionsPresence
  get() = this.asInternal()._presence

public operator fun MessageOptions.Companion.invoke(
  body: MessageOptions.Builder.() -> Unit,
): MessageOptions {
  // Same create, fill, check and cast steps as the other factories, here with
  // MessageOptionsInternal as the concrete class.
  val internal = MessageOptionsInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as MessageOptions
}
public fun MessageOptions.copy(body: MessageOptions.Builder.() -> Unit = {}): MessageOptions =
  this.asInternal().copyInternal(body) as MessageOptions

public val MessageOptions.presence: MessageOptionsPresence
  get() = this.asInternal()._presence

public operator fun FieldOptions.Companion.invoke(
  body: FieldOptions.Builder.() -> Unit,
): FieldOptions {
  // FieldOptionsInternal also contains EditionDefaultInternal and FeatureSupportInternal, which
  // the nested FieldOptions factories below create.
  val internal = FieldOptionsInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as FieldOptions
}
/**
 * The receiver is converted with asInternal before copying, so copy works on the internal form
 * even though callers hold the public FieldOptions type.
 */
public fun FieldOptions.copy(body: FieldOptions.Builder.() -> Unit = {}): FieldOptions =
  this.asInternal().copyInternal(body) as FieldOptions

public val FieldOptions.presence: FieldOptionsPresence
  get() = this.asInternal()._presence

public operator fun OneofOptions.Companion.invoke(
  body: OneofOptions.Builder.() -> Unit,
): OneofOptions {
  val internal = OneofOptionsInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as OneofOptions
}
public fun OneofOptions.copy(body: OneofOptions.Builder.() -> Unit = {}): OneofOptions =
  this.asInternal().copyInternal(body) as OneofOptions

public val OneofOptions.presence: OneofOptionsPresence
  get() = this.asInternal()._presence

public operator fun EnumOptions.Companion.invoke(
  body: EnumOptions.Builder.() -> Unit,
): EnumOptions {
  // Nothing runs between the constructor and the body, so the lambda sees the instance in its
  // freshly constructed state.
  val internal = EnumOptionsInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as EnumOptions
}
public fun EnumOptions.copy(body: EnumOptions.Builder.() -> Unit = {}): EnumOptions =
  this.asInternal().copyInternal(body) as EnumOptions

public val EnumOptions.presence: EnumOptionsPresence
  get() = this.asInternal()._presence

public operator fun EnumValueOptions.Companion.invoke(
  body: EnumValueOptions.Builder.() -> Unit,
): EnumValueOptions {
  // The same four-step sequence applies; reordering the check before the body would validate an
  // empty message.
  val internal = EnumValueOptionsInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as EnumValueOptions
}
public fun EnumValueOptions.copy(body: EnumValueOptions.Builder.() -> Unit = {}):
    EnumValueOptions =
  this.asInternal().copyInternal(body) as EnumValueOptions

public val EnumValueOptions.presence: EnumValueOptionsPresence
  get() = this.asInternal()._presence

public operator fun ServiceOptions.Companion.invoke(
  body: ServiceOptions.Builder.() -> Unit,
): ServiceOptions {
  // The ServiceOptions factory differs from its neighbours only in the Internal class it
  // constructs.
  val internal = ServiceOptionsInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as ServiceOptions
}
public fun ServiceOptions.copy(body: ServiceOptions.Builder.() -> Unit = {}): ServiceOptions =
  this.asInternal().copyInternal(body) as ServiceOptions

public val ServiceOptions.presence: ServiceOptionsPresence
  get() = this.asInternal()._presence

public operator fun MethodOptions.Companion.invoke(
  body: MethodOptions.Builder.() -> Unit,
): MethodOptions {
  // As with every factory here, the value returned is the exact instance the body mutated, so
  // identity checks against the receiver captured in the lambda would hold.
  val internal = MethodOptionsInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as MethodOptions
}
public fun MethodOptions.copy(body: MethodOptions.Builder.() -> Unit = {}): MethodOptions =
  this.asInternal().copyInternal(body) as MethodOptions

public val MethodOptions.presence: MethodOptionsPresence
  get() = this.asInternal()._presence

public operator fun UninterpretedOption.Companion.invoke(
  body: UninterpretedOption.Builder.() -> Unit,
): UninterpretedOption {
  // UninterpretedOptionInternal also hosts NamePartInternal, which the
  // UninterpretedOption.NamePart factory further down constructs.
  val internal = UninterpretedOptionInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as UninterpretedOption
}
public fun UninterpretedOption.copy(body: UninterpretedOption.Builder.() -> Unit = {}):
    UninterpretedOption =
  this.asInternal().copyInternal(body) as UninterpretedOption

public val UninterpretedOption.presence: UninterpretedOptionPresence
  get() = this.asInternal()._presence

public operator fun FeatureSet.Companion.invoke(body: FeatureSet.Builder.() -> Unit): FeatureSet {
  // The one-line signature changes nothing: FeatureSet is built by the same create, fill, check
  // and cast sequence.
  val internal = FeatureSetInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as FeatureSet
}
public fun FeatureSet.copy(body: FeatureSet.Builder.() -> Unit = {}): FeatureSet =
  this.asInternal().copyInternal(body) as FeatureSet

public val FeatureSet.presence: FeatureSetPresence
  get() = this.asInternal()._presence

public operator fun FeatureSetDefaults.Companion.invoke(
  body: FeatureSetDefaults.Builder.() -> Unit,
): FeatureSetDefaults {
  // FeatureSetDefaults nests FeatureSetEditionDefault, whose factory constructs
  // FeatureSetDefaultsInternal.FeatureSetEditionDefaultInternal.
  val internal = FeatureSetDefaultsInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as FeatureSetDefaults
}
public fun FeatureSetDefaults.copy(body: FeatureSetDefaults.Builder.() -> Unit = {}):
    FeatureSetDefaults =
  this.asInternal().copyInternal(body) as FeatureSetDefaults

public val FeatureSetDefaults.presence: FeatureSetDefaultsPresence
  get() = this.asInternal()._presence

public operator fun SourceCodeInfo.Companion.invoke(body: SourceCodeInfo.Builder.() -> Unit):
    SourceCodeInfo {
  // SourceCodeInfo's nested Location type is built separately through SourceCodeInfo.Location {
  // ... }, backed by SourceCodeInfoInternal.LocationInternal.
  val internal = SourceCodeInfoInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as SourceCodeInfo
}
public fun SourceCodeInfo.copy(body: SourceCodeInfo.Builder.() -> Unit = {}): SourceCodeInfo =
  this.asInternal().copyInternal(body) as SourceCodeInfo

public val SourceCodeInfo.presence: SourceCodeInfoPresence
  get() = this.asInternal()._presence

public operator fun GeneratedCodeInfo.Companion.invoke(
  body: GeneratedCodeInfo.Builder.() -> Unit,
): GeneratedCodeInfo {
  // GeneratedCodeInfo uses the same sequence; its nested Annotation type is built through
  // GeneratedCodeInfo.Annotation { ... }.
  val internal = GeneratedCodeInfoInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as GeneratedCodeInfo
}
public fun GeneratedCodeInfo.copy(body: GeneratedCodeInfo.Builder.() -> Unit = {}):
    GeneratedCodeInfo =
  this.asInternal().copyInternal(body) as GeneratedCodeInfo

// -- Inner messages -------------------------------------------------------

public operator fun DescriptorProto.ExtensionRange.Companion.invoke(
  body: DescriptorProto.ExtensionRange.Builder.() -> Unit,
): DescriptorProto.ExtensionRange {
  // The companion extended here belongs to the nested ExtensionRange type, so the call site reads
  // DescriptorProto.ExtensionRange { ... } and builds only the range, not a DescriptorProto.
  val internal = DescriptorProtoInternal.ExtensionRangeInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as DescriptorProto.ExtensionRange
}
public fun DescriptorProto.ExtensionRange.copy(
  body: DescriptorProto.ExtensionRange.Builder.() -> Unit = {},
): DescriptorProto.ExtensionRange =
  this.asInternal().copyInternal(body) as DescriptorProto.ExtensionRange

/**
 * Presence types for inner messages are nested inside the parent's presence type, so this returns
 * DescriptorProtoPresence.ExtensionRange rather than a top-level class.
 */
public val DescriptorProto.ExtensionRange.presence: DescriptorProtoPresence.ExtensionRange
  get() = this.asInternal()._presence

public operator fun DescriptorProto.ReservedRange.Companion.invoke(
  body: DescriptorProto.ReservedRange.Builder.() -> Unit,
): DescriptorProto.ReservedRange {
  // ReservedRangeInternal is a different class from ExtensionRangeInternal, even though both are
  // nested in DescriptorProtoInternal.
  val internal = DescriptorProtoInternal.ReservedRangeInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as DescriptorProto.ReservedRange
}
public fun DescriptorProto.ReservedRange.copy(
  body: DescriptorProto.ReservedRange.Builder.() -> Unit = {},
): DescriptorProto.ReservedRange =
  this.asInternal().copyInternal(body) as DescriptorProto.ReservedRange

public val DescriptorProto.ReservedRange.presence: DescriptorProtoPresence.ReservedRange
  get() = this.asInternal()._presence

public operator fun ExtensionRangeOptions.Declaration.Companion.invoke(
  body: ExtensionRangeOptions.Declaration.Builder.() -> Unit,
): ExtensionRangeOptions.Declaration {
  // The Declaration factory goes through checkRequiredFields like the top-level ones, so nested
  // messages get the same check as their parents.
  val internal = ExtensionRangeOptionsInternal.DeclarationInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as ExtensionRangeOptions.Declaration
}
public fun ExtensionRangeOptions.Declaration.copy(
  body: ExtensionRangeOptions.Declaration.Builder.() -> Unit = {},
): ExtensionRangeOptions.Declaration =
  this.asInternal().copyInternal(body) as ExtensionRangeOptions.Declaration

public val ExtensionRangeOptions.Declaration.presence: ExtensionRangeOptionsPresence.Declaration
  get() = this.asInternal()._presence

public operator fun EnumDescriptorProto.EnumReservedRange.Companion.invoke(
  body: EnumDescriptorProto.EnumReservedRange.Builder.() -> Unit,
): EnumDescriptorProto.EnumReservedRange {
  // EnumReservedRange follows the nested pattern: the Internal class sits inside
  // EnumDescriptorProtoInternal, and the presence type sits inside EnumDescriptorProtoPresence.
  val internal = EnumDescriptorProtoInternal.EnumReservedRangeInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as EnumDescriptorProto.EnumReservedRange
}
public fun EnumDescriptorProto.EnumReservedRange.copy(
  body: EnumDescriptorProto.EnumReservedRange.Builder.() -> Unit = {},
): EnumDescriptorProto.EnumReservedRange =
  this.asInternal().copyInternal(body) as EnumDescriptorProto.EnumReservedRange

public val EnumDescriptorProto.EnumReservedRange.presence:
  EnumDescriptorProtoPresence.EnumReservedRange
  get() = this.asInternal()._presence

public operator fun FieldOptions.EditionDefault.Companion.invoke(
  body: FieldOptions.EditionDefault.Builder.() -> Unit,
): FieldOptions.EditionDefault {
  // EditionDefault and FeatureSupport below both nest under FieldOptionsInternal but are built
  // independently of any FieldOptions instance.
  val internal = FieldOptionsInternal.EditionDefaultInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as FieldOptions.EditionDefault
}
public fun FieldOptions.EditionDefault.copy(
  body: FieldOptions.EditionDefault.Builder.() -> Unit = {},
): FieldOptions.EditionDefault =
  this.asInternal().copyInternal(body) as FieldOptions.EditionDefault

public val FieldOptions.EditionDefault.presence: FieldOptionsPresence.EditionDefault
  get() = this.asInternal()._presence

public operator fun FieldOptions.FeatureSupport.Companion.invoke(
  body: FieldOptions.FeatureSupport.Builder.() -> Unit,
): FieldOptions.FeatureSupport {
  val internal = FieldOptionsInternal.FeatureSupportInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as FieldOptions.FeatureSupport
}
public fun FieldOptions.FeatureSupport.copy(
  body: FieldOptions.FeatureSupport.Builder.() -> Unit = {},
): FieldOptions.FeatureSupport =
  this.asInternal().copyInternal(body) as FieldOptions.FeatureSupport

public val FieldOptions.FeatureSupport.presence: FieldOptionsPresence.FeatureSupport
  get() = this.asInternal()._presence

public operator fun UninterpretedOption.NamePart.Companion.invoke(
  body: UninterpretedOption.NamePart.Builder.() -> Unit,
): UninterpretedOption.NamePart {
  // NamePart instances come only from this factory or from copy, and either way the caller works
  // with the public UninterpretedOption.NamePart type.
  val internal = UninterpretedOptionInternal.NamePartInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as UninterpretedOption.NamePart
}
public fun UninterpretedOption.NamePart.copy(
  body: UninterpretedOption.NamePart.Builder.() -> Unit = {},
): UninterpretedOption.NamePart =
  this.asInternal().copyInternal(body) as UninterpretedOption.NamePart

public val UninterpretedOption.NamePart.presence: UninterpretedOptionPresence.NamePart
  get() = this.asInternal()._presence

public operator fun FeatureSet.VisibilityFeature.Companion.invoke(
  body: FeatureSet.VisibilityFeature.Builder.() -> Unit,
): FeatureSet.VisibilityFeature {
  // VisibilityFeature has a factory and a copy function in this file, but no presence accessor.
  val internal = FeatureSetInternal.VisibilityFeatureInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as FeatureSet.VisibilityFeature
}
public fun FeatureSet.VisibilityFeature.copy(
  body: FeatureSet.VisibilityFeature.Builder.() -> Unit = {},
): FeatureSet.VisibilityFeature =
  this.asInternal().copyInternal(body) as FeatureSet.VisibilityFeature

public operator fun FeatureSetDefaults.FeatureSetEditionDefault.Companion.invoke(
  body: FeatureSetDefaults.FeatureSetEditionDefault.Builder.() -> Unit,
): FeatureSetDefaults.FeatureSetEditionDefault {
  // The long qualified name only reflects the nesting; the steps are the same as for every other
  // factory.
  val internal = FeatureSetDefaultsInternal.FeatureSetEditionDefaultInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as FeatureSetDefaults.FeatureSetEditionDefault
}
public fun FeatureSetDefaults.FeatureSetEditionDefault.copy(
  body: FeatureSetDefaults.FeatureSetEditionDefault.Builder.() -> Unit = {},
): FeatureSetDefaults.FeatureSetEditionDefault =
  this.asInternal().copyInternal(body) as FeatureSetDefaults.FeatureSetEditionDefault

public val FeatureSetDefaults.FeatureSetEditionDefault.presence:
  FeatureSetDefaultsPresence.FeatureSetEditionDefault
  get() = this.asInternal()._presence

public operator fun SourceCodeInfo.Location.Companion.invoke(
  body: SourceCodeInfo.Location.Builder.() -> Unit,
): SourceCodeInfo.Location {
  // Location goes through the same check as SourceCodeInfo itself before it is returned.
  val internal = SourceCodeInfoInternal.LocationInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as SourceCodeInfo.Location
}
public fun SourceCodeInfo.Location.copy(
  body: SourceCodeInfo.Location.Builder.() -> Unit = {},
): SourceCodeInfo.Location =
  this.asInternal().copyInternal(body) as SourceCodeInfo.Location

public val SourceCodeInfo.Location.presence: SourceCodeInfoPresence.Location
  get() = this.asInternal()._presence

public operator fun GeneratedCodeInfo.Annotation.Companion.invoke(
  body: GeneratedCodeInfo.Annotation.Builder.() -> Unit,
): GeneratedCodeInfo.Annotation {
  // An Annotation built here is a standalone object; this function does not link it to any
  // GeneratedCodeInfo.
  val internal = GeneratedCodeInfoInternal.AnnotationInternal()
  internal.body()
  checkRequiredFields(internal)
  return internal as GeneratedCodeInfo.Annotation
}
public fun GeneratedCodeInfo.Annotation.copy(
  body: GeneratedCodeInfo.Annotation.Builder.() -> Unit = {},
): GeneratedCodeInfo.Annotation =
  this.asInternal().copyInternal(body) as GeneratedCodeInfo.Annotation

/**
 * This is computed on each read from _presence, like every other presence getter here.
 */
public val GeneratedCodeInfo.Annotation.presence: GeneratedCodeInfoPresence.Annotation
  get() = this.asInternal()._presence
