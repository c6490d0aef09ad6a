package com.google.protobuf.kotlin

/**
 * PRESENCE CHECKING
 * Determine whether a specific field is present or not
 */
public interface GeneratedCodeInfoPresence {
    /**
     * sourceFile and semantic are non-null, so these flags are the only way to tell whether a
     * value was set. path has no flag.
     */
    public interface Annotation {
        /**
         * @return Whether the [sourceFile] property has a value
         */
        public val hasSourceFile: Boolean

        /**
         * @return Whether the [begin] property has a value
         */
        public val hasBegin: Boolean

        /**
         * @return Whether the [end] property has a value
         */
        public val hasEnd: Boolean

        /**
         * @return Whether the [semantic] property has a value
         */
        public val hasSemantic: Boolean
    }
}
