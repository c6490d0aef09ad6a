package com.google.protobuf.kotlin

import kotlinx.rpc.grpc.marshaller.WithGrpcMarshaller
import kotlinx.rpc.protobuf.internal.GeneratedProtoMessage
import kotlinx.rpc.protobuf.internal.WithProtoDescriptor

/**
 * Describes the relationship between generated code and its original source
 * file. A GeneratedCodeInfo message is associated with only one generated
 * source file, but may contain references to different source .proto files.
 *
 * @property annotation An Annotation connects some span of text in generated code to an element
 * of its generating .proto file.
 */
@GeneratedProtoMessage
@WithProtoDescriptor(GeneratedCodeInfoInternal.DESCRIPTOR::class)
@WithGrpcMarshaller(GeneratedCodeInfoInternal.MARSHALLER::class)
public sealed interface GeneratedCodeInfo {
    public val annotation: List<Annotation>

    /**
     * An Annotation connects some span of text in generated code to an element
     * of its generating .proto file.
     *
     * @property path Identifies the element in the original source .proto file. This field
     * is formatted the same as SourceCodeInfo.Location.path.
     * @property sourceFile Identifies the filesystem path to the original source .proto.
     * @property begin Identifies the starting offset in bytes in the generated code
     * that relates to the identified object.
     * @property end Identifies the ending offset in bytes in the generated code that
     * relates to the identified object. The end offset should be one past
     * the last relevant byte (so the length of the text = end - begin).
     * @property semantic Represents the identified object's effect on the element in the
     * original .proto file.
     */
    public sealed interface Annotation {
        // This has no null form and no presence flag, so an empty list is its only "nothing"
        // value.
        public val path: List<Int>
        public val sourceFile: String
        // The offset is nullable, so a missing offset is distinct from offset 0. When both are
        // set, begin 4 and end 9 cover bytes 4 to 8, which is five bytes.
        public val begin: Int?
        public val end: Int?
        public val semantic: Semantic

        // Numbers 0, 1 and 2 map to the fixed objects. Any other number is held in UNRECOGNIZED
        // with the number kept, so the value is not lost.
        public sealed class Semantic(public open val number: Int) {

            /**
             * There is no effect or the effect is indescribable.
             */
            public data object NONE : Semantic(0)

            /**
             * The element is set or otherwise mutated.
             */
            public data object SET : Semantic(1)

            /**
             * An alias to the element is returned.
             */
            public data object ALIAS : Semantic(2)

            /**
             * Represents a value outside the defined range.
             */
            public data class UNRECOGNIZED(override val number: Int) : Semantic(number)

            /**
             * Companion object for retrieving instances of [Semantic].
             */
            public companion object {
                /**
                 * Returns a list containing all defined [Semantic] instances.
                 * Retrieves a list of protocol-specified [Semantic] instances.
                 * Does not include instances of type [Semantic.UNRECOGNIZED].
                 */
                @Suppress("SuspiciousCallableReferenceInLambda")
                public val entries: List<Semantic> by lazy {
                    // Listed in number order, so for the defined values entries[n].number == n.
                    // For example, entries[2] is ALIAS with number 2.
                    listOf(NONE, SET, ALIAS)
                }
            }
        }

        // A Builder is itself an Annotation, so a builder can be read wherever an Annotation is
        // expected.
        public interface Builder : Annotation {
            override var path: List<Int>
            override var sourceFile: String
            override var begin: Int?
            override var end: Int?
            override var semantic: Semantic
        }

        public companion object
    }

    /**
     * A Builder is itself a GeneratedCodeInfo. Reassigning annotation replaces the whole list.
     */
    public interface Builder : GeneratedCodeInfo {
        override var annotation: List<Annotation>
    }

    public companion object
}
