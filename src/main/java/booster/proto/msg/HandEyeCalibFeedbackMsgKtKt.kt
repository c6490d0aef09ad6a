/*
 * handEyeCalibFeedbackMsg starts from an empty builder, and copy starts from this message's
 * toBuilder. Both run the block on the Dsl and then build, so the message that copy is called on
 * is left unchanged.
 */
@file:JvmName("HandEyeCalibFeedbackMsgKtKt")

package booster.proto.msg

@kotlin.jvm.JvmName("-initializehandEyeCalibFeedbackMsg")
inline fun handEyeCalibFeedbackMsg(block: booster.proto.msg.HandEyeCalibFeedbackMsgKt.Dsl.() -> kotlin.Unit): booster.proto.msg.Msg.HandEyeCalibFeedbackMsg =
  booster.proto.msg.HandEyeCalibFeedbackMsgKt.Dsl._create(booster.proto.msg.Msg.HandEyeCalibFeedbackMsg.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
inline fun booster.proto.msg.Msg.HandEyeCalibFeedbackMsg.copy(block: booster.proto.msg.HandEyeCalibFeedbackMsgKt.Dsl.() -> kotlin.Unit): booster.proto.msg.Msg.HandEyeCalibFeedbackMsg =
  booster.proto.msg.HandEyeCalibFeedbackMsgKt.Dsl._create(this.toBuilder()).apply {
  block()
}._build()
