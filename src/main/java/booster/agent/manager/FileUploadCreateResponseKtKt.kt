/*
 * Provides two inline ways to get a message by running a Dsl block and then calling _build on it.
 */
package booster.agent.manager

@OptIn(kotlin.experimental.ExperimentalNativeApi::class, kotlin.time.ExperimentalTime::class, kotlin.uuid.ExperimentalUuidApi::class)
@kotlin.jvm.JvmName("-initializefileUploadCreateResponse")
inline fun fileUploadCreateResponse(
	block: FileUploadCreateResponseKt.Dsl.() -> Unit
): BoosterAgentManager.FileUploadCreateResponse {
	// Starts from an empty builder, so any field the block leaves alone keeps the builder's
	// default value.
	return FileUploadCreateResponseKt.Dsl._create(BoosterAgentManager.FileUploadCreateResponse.newBuilder())
		.apply {
			block()
		}._build()
}
@OptIn(kotlin.experimental.ExperimentalNativeApi::class, kotlin.time.ExperimentalTime::class, kotlin.uuid.ExperimentalUuidApi::class)
inline fun BoosterAgentManager.FileUploadCreateResponse.copy(
	block: FileUploadCreateResponseKt.Dsl.() -> Unit
): BoosterAgentManager.FileUploadCreateResponse {
	// Starts from toBuilder, so fields the block does not touch keep this message's values. For
	// example, copy { currentOffset = 5L } changes only the offset.
	return FileUploadCreateResponseKt.Dsl._create(this.toBuilder()).apply {
		block()
	}._build()
}
