/*
 * Declares the Kotlin shape of a protobuf field-options message. A sealed read-only interface
 * carries annotations that bind it to a descriptor and a gRPC marshaller in FieldOptionsInternal.
 * A mutable Builder redeclares each of its fourteen properties as var. The nested EditionDefault
 * and FeatureSupport messages repeat this read-only/Builder pattern. Four enum types are modeled
 * as sealed classes: one data object per known number, plus an UNRECOGNIZED case for any other
 * number. No logic runs here beyond toString overrides and the lazily built entries lists.
 */
package com.google.protobuf.kotlin

import kotlinx.rpc.grpc.marshaller.WithGrpcMarshaller
import kotlinx.rpc.protobuf.internal.GeneratedProtoMessage
import kotlinx.rpc.protobuf.internal.WithProtoDescriptor

/**
 * Being sealed, FieldOptions can be implemented directly only inside this module and package. Both
 * annotation arguments are class literals of classes nested in FieldOptionsInternal.
 */
@GeneratedProtoMessage
@WithProtoDescriptor(FieldOptionsInternal.DESCRIPTOR::class)
@WithGrpcMarshaller(FieldOptionsInternal.MARSHALLER::class)
public sealed interface FieldOptions {
    /**
     * The element type is nullable, so besides being empty the list may hold null entries;
     * uninterpretedOption and targets are typed the same way.
     */
    public val editionDefaults: List<EditionDefault?>


    public val features: FeatureSet?


    public val featureSupport: FeatureSupport?


    public val uninterpretedOption: List<UninterpretedOption?>


    /**
     * ctype, packed and jstype are nullable, whereas lazy, unverifiedLazy, deprecated, weak and
     * debugRedact are non-null and always hold true or false.
     */
    public val ctype: CType?


    public val packed: Boolean?


    public val jstype: JSType?


    public val lazy: Boolean


    public val unverifiedLazy: Boolean


    public val deprecated: Boolean


    public val weak: Boolean


    public val debugRedact: Boolean


    public val retention: OptionRetention?


    public val targets: List<OptionTargetType?>


    /**
     * Same layout as FieldOptions: a sealed read-only view bound to its own descriptor and
     * marshaller in FieldOptionsInternal, plus a Builder whose vars can be set.
     */
    @WithGrpcMarshaller(FieldOptionsInternal.EditionDefaultInternal.MARSHALLER::class)
    @GeneratedProtoMessage
    @WithProtoDescriptor(FieldOptionsInternal.EditionDefaultInternal.DESCRIPTOR::class)
    public sealed interface EditionDefault {
        public val edition: Edition?


        public val value: String?


        public interface Builder : EditionDefault {
            public override var edition: Edition?


            public override var value: String?

        }
        public companion object {
        }
    }

    /**
     * Every property here is nullable, including all three Edition values, so any subset of them
     * can be absent.
     */
    @WithGrpcMarshaller(FieldOptionsInternal.FeatureSupportInternal.MARSHALLER::class)
    @GeneratedProtoMessage
    @WithProtoDescriptor(FieldOptionsInternal.FeatureSupportInternal.DESCRIPTOR::class)
    public sealed interface FeatureSupport {
        public val editionIntroduced: Edition?


        public val editionDeprecated: Edition?


        public val deprecationWarning: String?


        public val editionRemoved: Edition?


        public interface Builder : FeatureSupport {
            public override var editionIntroduced: Edition?


            public override var editionDeprecated: Edition?


            public override var deprecationWarning: String?


            public override var editionRemoved: Edition?

        }
        public companion object {
        }
    }

    /**
     * Each named case fixes number through the superclass constructor. UNRECOGNIZED overrides
     * number with whatever it is given, so a value with no named case, such as 12, is held as
     * UNRECOGNIZED(12).
     */
    public sealed class OptionTargetType(
        public open val number: Int,
    ) {
        public data object TARGET_TYPE_UNKNOWN: OptionTargetType(0) {
            public override fun toString(): String = "TARGET_TYPE_UNKNOWN"
        }

        public data object TARGET_TYPE_FILE: OptionTargetType(1) {
            public override fun toString(): String = "TARGET_TYPE_FILE"
        }

        public data object TARGET_TYPE_EXTENSION_RANGE: OptionTargetType(2) {
            public override fun toString(): String = "TARGET_TYPE_EXTENSION_RANGE"
        }

        public data object TARGET_TYPE_MESSAGE: OptionTargetType(3) {
            public override fun toString(): String = "TARGET_TYPE_MESSAGE"
        }

        public data object TARGET_TYPE_FIELD: OptionTargetType(4) {
            public override fun toString(): String = "TARGET_TYPE_FIELD"
        }

        public data object TARGET_TYPE_ONEOF: OptionTargetType(5) {
            public override fun toString(): String = "TARGET_TYPE_ONEOF"
        }

        public data object TARGET_TYPE_ENUM: OptionTargetType(6) {
            public override fun toString(): String = "TARGET_TYPE_ENUM"
        }

        public data object TARGET_TYPE_ENUM_ENTRY: OptionTargetType(7) {
            public override fun toString(): String = "TARGET_TYPE_ENUM_ENTRY"
        }

        public data object TARGET_TYPE_SERVICE: OptionTargetType(8) {
            public override fun toString(): String = "TARGET_TYPE_SERVICE"
        }

        public data object TARGET_TYPE_METHOD: OptionTargetType(9) {
            public override fun toString(): String = "TARGET_TYPE_METHOD"
        }

        /**
         * Equality comes from the data class and holds only between UNRECOGNIZED instances:
         * UNRECOGNIZED(4) equals another UNRECOGNIZED(4) but not TARGET_TYPE_FIELD, although both
         * report number 4.
         */
        public data class UNRECOGNIZED(
            public override val number: Int,
        ): OptionTargetType(number)

        public companion object {
            /**
             * Built on first access and then cached by the lazy delegate, which synchronizes by
             * default. It lists only the named cases, in ascending number order 0 to 9, and never
             * includes UNRECOGNIZED.
             */
            public val entries: List<OptionTargetType> by lazy {
                listOf(TARGET_TYPE_UNKNOWN, TARGET_TYPE_FILE, TARGET_TYPE_EXTENSION_RANGE,
                    TARGET_TYPE_MESSAGE, TARGET_TYPE_FIELD, TARGET_TYPE_ONEOF,
                    TARGET_TYPE_ENUM, TARGET_TYPE_ENUM_ENTRY, TARGET_TYPE_SERVICE,
                    TARGET_TYPE_METHOD)
            }
        }
    }

    public sealed class OptionRetention(
        public open val number: Int,
    ) {
        public data object RETENTION_UNKNOWN: OptionRetention(0) {
            public override fun toString(): String = "RETENTION_UNKNOWN"
        }

        public data object RETENTION_RUNTIME: OptionRetention(1) {
            public override fun toString(): String = "RETENTION_RUNTIME"
        }

        public data object RETENTION_SOURCE: OptionRetention(2) {
            public override fun toString(): String = "RETENTION_SOURCE"
        }

        /**
         * Follows the same equality rule as OptionTargetType.UNRECOGNIZED: UNRECOGNIZED(1) does
         * not equal RETENTION_RUNTIME.
         */
        public data class UNRECOGNIZED(
            public override val number: Int,
        ): OptionRetention(number)

        public companion object {
            /**
             * Holds the three named cases in number order 0, 1, 2; an UNRECOGNIZED value has no
             * place in it.
             */
            public val entries: List<OptionRetention> by lazy {
                listOf(RETENTION_UNKNOWN, RETENTION_RUNTIME, RETENTION_SOURCE)
            }
        }
    }

    public sealed class JSType(
        public open val number: Int,
    ) {
        /**
         * Use the default type.
         */
        public data object JS_NORMAL: JSType(0) {
            public override fun toString(): String = "JS_NORMAL"
        }

        /**
         * Use JavaScript strings.
         */
        public data object JS_STRING: JSType(1) {
            public override fun toString(): String = "JS_STRING"
        }

        /**
         * Use JavaScript numbers.
         */
        public data object JS_NUMBER: JSType(2) {
            public override fun toString(): String = "JS_NUMBER"
        }

        /**
         * Any number other than 0, 1 or 2, for example 5, can be carried as UNRECOGNIZED(5).
         */
        public data class UNRECOGNIZED(
            public override val number: Int,
        ): JSType(number)

        public companion object {
            /**
             * Lazily built and cached, with JS_NORMAL first at number 0.
             */
            public val entries: List<JSType> by lazy {
                listOf(JS_NORMAL, JS_STRING, JS_NUMBER)
            }
        }
    }

    public sealed class CType(
        public open val number: Int,
    ) {
        /**
         * Default mode.
         */
        public data object STRING: CType(0) {
            public override fun toString(): String = "STRING"
        }

        public data object CORD: CType(1) {
            public override fun toString(): String = "CORD"
        }

        public data object STRING_PIECE: CType(2) {
            public override fun toString(): String = "STRING_PIECE"
        }

        /**
         * Wraps numbers that have no named case, keeping the raw value in number.
         */
        public data class UNRECOGNIZED(
            public override val number: Int,
        ): CType(number)

        public companion object {
            /**
             * Named cases only, in order 0, 1, 2; STRING comes first at number 0.
             */
            public val entries: List<CType> by lazy {
                listOf(STRING, CORD, STRING_PIECE)
            }
        }
    }

    /**
     * Each property is redeclared as var with the same type, so a Builder is itself a
     * FieldOptions. It can be passed wherever the read-only type is expected and still be mutated
     * afterwards.
     */
    public interface Builder : FieldOptions {
        /**
         * The read-only List type exposes no add or remove, so changing the contents means
         * assigning a whole new list.
         */
        public override var editionDefaults: List<FieldOptions.EditionDefault?>


        public override var features: FeatureSet?


        public override var featureSupport: FeatureSupport?


        public override var uninterpretedOption: List<UninterpretedOption?>


        public override var ctype: CType?


        public override var packed: Boolean?


        public override var jstype: JSType?


        public override var lazy: Boolean


        public override var unverifiedLazy: Boolean


        public override var deprecated: Boolean


        public override var weak: Boolean


        public override var debugRedact: Boolean


        public override var retention: OptionRetention?


        public override var targets: List<OptionTargetType?>


    }
    /**
     * The companion is empty but still allows extension members to be called on the type name, as
     * in FieldOptions.something.
     */
    public companion object {
    }
}
