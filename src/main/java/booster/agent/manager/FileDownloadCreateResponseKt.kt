/*
 * Provides a Kotlin block-style builder for FileDownloadCreateResponse messages by wrapping a
 * generated protobuf builder. A Dsl is made only through _create with a builder, its properties
 * and clear methods are then changed inside a block, and _build turns the builder's current state
 * into the finished message. The Dsl keeps no state of its own: every read, write and clear goes
 * straight to the wrapped builder, so whatever was set last before _build is what the message
 * holds.
 */
package booster.agent.manager

import booster.agent.common.BoosterAgentCommon

public object FileDownloadCreateResponseKt {
    /**
     * The constructor is private, so _create is the only way to get an instance; the builder it
     * receives is owned and changed in place by this Dsl.
     */
    public class Dsl private constructor(
        private val _builder: BoosterAgentManager.FileDownloadCreateResponse.Builder,
    ) {
        public companion object {
            /**
             * JvmSynthetic hides this factory from Java callers, leaving it to Kotlin code such as
             * the inline initializer and copy functions.
             */
            @kotlin.jvm.JvmSynthetic
            public fun _create(builder: BoosterAgentManager.FileDownloadCreateResponse.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        public fun _build(): BoosterAgentManager.FileDownloadCreateResponse = _builder.build()

        public var filename: kotlin.String
            /**
             * The JvmName annotations fix the JVM accessor names, so Java sees getFilename and
             * setFilename whatever Kotlin would otherwise generate.
             */
            @JvmName("getFilename")
            get() = _builder.filename
            @JvmName("setFilename")
            set(value) {
                _builder.setFilename(value)
            }

        public var totalSize: kotlin.Long
            @JvmName("getTotalSize")
            get() = _builder.totalSize
            @JvmName("setTotalSize")
            set(value) {
                _builder.setTotalSize(value)
            }

        public var processing: kotlin.Boolean
            @JvmName("getProcessing")
            get() = _builder.processing
            @JvmName("setProcessing")
            set(value) {
                _builder.setProcessing(value)
            }

        /**
         * This property and hashAlgorithmValue are two views of one protobuf enum field: this one
         * gives the enum constant, and the other gives its raw number, which can also hold values
         * the enum does not name.
         */
        public var hashAlgorithm: BoosterAgentCommon.CryptographicAlgorithm
            @JvmName("getHashAlgorithm")
            get() = _builder.hashAlgorithm
            @JvmName("setHashAlgorithm")
            set(value) {
                _builder.setHashAlgorithm(value)
            }

        public var hashAlgorithmValue: kotlin.Int
            @JvmName("getHashAlgorithmValue")
            get() = _builder.hashAlgorithmValue
            @JvmName("setHashAlgorithmValue")
            set(value) {
                _builder.setHashAlgorithmValue(value)
            }

        public var fullFileHashValue: kotlin.String
            @JvmName("getFullFileHashValue")
            get() = _builder.fullFileHashValue
            @JvmName("setFullFileHashValue")
            set(value) {
                _builder.setFullFileHashValue(value)
            }

        public fun clearFilename() {
            _builder.clearFilename()
        }

        public fun clearTotalSize() {
            _builder.clearTotalSize()
        }

        public fun clearProcessing() {
            _builder.clearProcessing()
        }

        /**
         * No separate clear exists for hashAlgorithmValue, because clearing this enum field resets
         * both views at once.
         */
        public fun clearHashAlgorithm() {
            _builder.clearHashAlgorithm()
        }

        public fun clearFullFileHashValue() {
            _builder.clearFullFileHashValue()
        }
    }
}
