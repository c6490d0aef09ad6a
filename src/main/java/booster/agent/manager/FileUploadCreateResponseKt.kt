/*
 * Wraps the protobuf-java builder of BoosterAgentManager.FileUploadCreateResponse in a small DSL.
 * Each property and clear function forwards straight to that builder, and _build finishes it.
 */
package booster.agent.manager

object FileUploadCreateResponseKt {
	@OptIn(kotlin.experimental.ExperimentalNativeApi::class, kotlin.time.ExperimentalTime::class, kotlin.uuid.ExperimentalUuidApi::class)
	class Dsl private constructor(
		private val _builder: BoosterAgentManager.FileUploadCreateResponse.Builder
	) {
		companion object {
			@kotlin.jvm.JvmSynthetic
			@PublishedApi
			internal fun _create(builder: BoosterAgentManager.FileUploadCreateResponse.Builder): Dsl {
				return Dsl(builder)
			}
		}

		@PublishedApi
		internal fun _build(): BoosterAgentManager.FileUploadCreateResponse {
			return _builder.build()
		}

		/**
		 * These use signed Int and Long, the builder's types, unlike the UInt and ULong of the
		 * internal message class.
		 */
		var maxChunkSize: Int
			@JvmName("getMaxChunkSize")
			get() = _builder.getMaxChunkSize()
			@JvmName("setMaxChunkSize")
			set(value) {
				_builder.setMaxChunkSize(value)
			}

		fun clearMaxChunkSize() {
			_builder.clearMaxChunkSize()
		}

		var currentOffset: Long
			@JvmName("getCurrentOffset")
			get() = _builder.getCurrentOffset()
			@JvmName("setCurrentOffset")
			set(value) {
				_builder.setCurrentOffset(value)
			}

		fun clearCurrentOffset() {
			_builder.clearCurrentOffset()
		}
	}
}
