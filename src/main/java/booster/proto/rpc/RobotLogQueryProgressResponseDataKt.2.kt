package booster.proto.rpc

/**
 * Initializes a RobotLogQueryProgressResponseData
 * ```
 * val robotLogQueryProgressResponseData = robotLogQueryProgressResponseData {  }
 * ```
 */
@kotlin.jvm.JvmName("_initializerobotLogQueryProgressResponseData")
inline fun robotLogQueryProgressResponseData(block: RobotLogQueryProgressResponseDataKt.Dsl.() -> Unit): Rpc.RobotLogQueryProgressResponseData =
    RobotLogQueryProgressResponseDataKt.Dsl._create(Rpc.RobotLogQueryProgressResponseData.newBuilder()).apply { block() }._build()
/**
 * Works on a builder seeded from this message, so the receiver stays unchanged and the block
 * starts from its current values.
 */
inline fun Rpc.RobotLogQueryProgressResponseData.copy(block: RobotLogQueryProgressResponseDataKt.Dsl.() -> Unit): Rpc.RobotLogQueryProgressResponseData =
  RobotLogQueryProgressResponseDataKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Null when uploadingData is unset, where the plain getter would return a default instance.
 */
val Rpc.RobotLogQueryProgressResponseDataOrBuilder.uploadingDataOrNull: Rpc.RobotLogQueryProgressResponseData.UploadingInfo?
  get() = if (hasUploadingData()) getUploadingData() else null

/**
 * Same copy rule for the nested UploadingInfo message.
 */
inline fun Rpc.RobotLogQueryProgressResponseData.UploadingInfo.copy(block: RobotLogQueryProgressResponseDataKt.UploadingInfoKt.Dsl.() -> Unit): Rpc.RobotLogQueryProgressResponseData.UploadingInfo =
  RobotLogQueryProgressResponseDataKt.UploadingInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
