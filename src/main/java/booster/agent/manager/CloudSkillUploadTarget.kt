/*
 * Describes an upload target (upload id, URL, item id, headers) as a read-only interface with a
 * mutable Builder. Helpers build or copy a BoosterAgentManager.CloudSkillUploadTarget by applying
 * a block to a Dsl over a builder.
 */
@file:JvmName("CloudSkillUploadTargetKtKt")

package booster.agent.manager

public interface CloudSkillUploadTarget {
    public val fileUploadId: ULong

    public val uploadUrl: String

    public val itemId: String

    public val uploadHeaders: Map<String, String>

    public interface Builder : CloudSkillUploadTarget {
        override var fileUploadId: ULong

        override var uploadUrl: String

        override var itemId: String

        override var uploadHeaders: Map<String, String>
    }

    public companion object
}

/**
 * Begins from newBuilder(), so any field the block leaves unset stays at the builder's default.
 */
@kotlin.jvm.JvmName("_initializecloudSkillUploadTarget")
@kotlin.jvm.JvmSynthetic
public inline fun cloudSkillUploadTarget(block: CloudSkillUploadTargetKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.CloudSkillUploadTarget =
  CloudSkillUploadTargetKt.Dsl._create(BoosterAgentManager.CloudSkillUploadTarget.newBuilder()).apply { block() }._build()
/**
 * Begins from toBuilder(), so fields the block leaves alone keep this message's values.
 */
@kotlin.jvm.JvmSynthetic
public inline fun BoosterAgentManager.CloudSkillUploadTarget.copy(block: CloudSkillUploadTargetKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.CloudSkillUploadTarget =
  CloudSkillUploadTargetKt.Dsl._create(this.toBuilder()).apply { block() }._build()
