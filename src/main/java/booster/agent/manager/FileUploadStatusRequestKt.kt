/*
 * Wraps a builder for BoosterAgentManager.FileUploadStatusRequest in a small DSL. Every property
 * getter, setter and clear call goes straight through to that builder. A Dsl can only be created
 * through _create, and _build turns the builder's state into the finished message.
 */
package booster.agent.manager

public object FileUploadStatusRequestKt {
    /**
     * The private constructor leaves _create as the only way to get a Dsl.
     */
    public class Dsl private constructor(
        private val _builder: BoosterAgentManager.FileUploadStatusRequest.Builder
    ) {
        public companion object {
            @PublishedApi
            internal fun _create(builder: BoosterAgentManager.FileUploadStatusRequest.Builder): Dsl = Dsl(builder)
        }

        @PublishedApi
        internal fun _build(): BoosterAgentManager.FileUploadStatusRequest = _builder.build()

         public var filename: kotlin.String
            @kotlin.OptIn(kotlin.Deprecated::class)
            @kotlin.jvm.JvmName("getFilename")
            get() = _builder.getFilename()
            
            @kotlin.jvm.JvmName("setFilename")
            set(value) {
                _builder.setFilename(value)
            }

        public  fun clearFilename() {
            _builder.clearFilename()
        }

         /**
          * Here the size is a signed Long, as the builder supplies it.
          */
         public var totalSize: kotlin.Long
            @kotlin.OptIn(kotlin.Deprecated::class)
            @kotlin.jvm.JvmName("getTotalSize")
            get() = _builder.getTotalSize()
            
            @kotlin.jvm.JvmName("setTotalSize")
            set(value) {
                _builder.setTotalSize(value)
            }

        public  fun clearTotalSize() {
            _builder.clearTotalSize()
        }

         public var fullFileHashValue: kotlin.String
            @kotlin.OptIn(kotlin.Deprecated::class)
            @kotlin.jvm.JvmName("getFullFileHashValue")
            get() = _builder.getFullFileHashValue()
            
            @kotlin.jvm.JvmName("setFullFileHashValue")
            set(value) {
                _builder.setFullFileHashValue(value)
            }

        public  fun clearFullFileHashValue() {
            _builder.clearFullFileHashValue()
        }

         public var hashAlgorithm: booster.agent.common.BoosterAgentCommon.CryptographicAlgorithm
            @kotlin.OptIn(kotlin.Deprecated::class)
            @kotlin.jvm.JvmName("getHashAlgorithm")
            get() = _builder.getHashAlgorithm()
            
            @kotlin.jvm.JvmName("setHashAlgorithm")
            set(value) {
                _builder.setHashAlgorithm(value)
            }

        public  fun clearHashAlgorithm() {
            _builder.clearHashAlgorithm()
        }

         /**
          * Reads and writes the hash algorithm as its raw enum number. This is the same field as
          * hashAlgorithm, so setting either one changes both.
          */
         public var hashAlgorithmValue: kotlin.Int
            @kotlin.jvm.JvmName("getHashAlgorithmValue")
            get() = _builder.getHashAlgorithmValue()
            @kotlin.jvm.JvmName("setHashAlgorithmValue")
            set(value) {
                _builder.setHashAlgorithmValue(value)
            }

    }
}
