/*
 * Provides a Kotlin block-style builder for the protobuf-java FileDownloadReadRequest message,
 * whose properties and clear methods pass straight through to a wrapped generated builder.
 * Instances come only from _create, and _build produces the message from whatever the builder
 * holds at that moment.
 */
package booster.agent.manager

/**
 * Protobuf type `booster.agent.manager.FileDownloadReadRequest`
 */
public object FileDownloadReadRequestKt {
    public class Dsl private constructor(
        private val _builder: BoosterAgentManager.FileDownloadReadRequest.Builder,
    ) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            public fun _create(builder: BoosterAgentManager.FileDownloadReadRequest.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        public fun _build(): BoosterAgentManager.FileDownloadReadRequest = _builder.build()

        public var fullFileHashValue: kotlin.String
            @JvmName("getFullFileHashValue")
            get() = _builder.fullFileHashValue
            @JvmName("setFullFileHashValue")
            set(value) {
                _builder.setFullFileHashValue(value)
            }

        /**
         * This DSL exposes offset as a signed Long and dataLength as a signed Int, while the
         * FileDownloadReadRequest interface declares them as ULong and UInt.
         */
        public var offset: kotlin.Long
            @JvmName("getOffset")
            get() = _builder.offset
            @JvmName("setOffset")
            set(value) {
                _builder.setOffset(value)
            }

        public var dataLength: kotlin.Int
            @JvmName("getDataLength")
            get() = _builder.dataLength
            @JvmName("setDataLength")
            set(value) {
                _builder.setDataLength(value)
            }

        public fun clearFullFileHashValue() {
            _builder.clearFullFileHashValue()
        }

        /**
         * Delegates to the builder's clear method, which resets the field to its protobuf default
         * rather than just removing a value set in this DSL.
         */
        public fun clearOffset() {
            _builder.clearOffset()
        }

        public fun clearDataLength() {
            _builder.clearDataLength()
        }
    }
}
