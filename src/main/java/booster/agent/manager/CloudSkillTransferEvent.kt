/*
 * Read-only view of a cloud skill transfer report: session, transfer, item and draft ids, byte
 * counts, percentage, stage, error text, status and upload id. Builder extends it and redeclares
 * each property as var, so one object can be both filled and read.
 */
package booster.agent.manager

import booster.agent.base.OperationStatus

public interface CloudSkillTransferEvent {
  public val sessionId: String

  public val transferId: String

  public val itemId: String

  public val cloudDraftId: String

  public val totalSize: ULong

  public val transferredSize: ULong

  public val progressPercent: UInt

  public val stage: CloudSkillTransferStage

  public val errorInfo: String

  public val operationStatus: OperationStatus

  public val fileUploadId: ULong

  public val localSkillId: String

  /**
   * Being a subtype, a Builder can be passed anywhere a CloudSkillTransferEvent is read.
   */
  public interface Builder : CloudSkillTransferEvent {
    override var sessionId: String

    override var transferId: String

    override var itemId: String

    override var cloudDraftId: String

    override var totalSize: ULong

    override var transferredSize: ULong

    override var progressPercent: UInt

    override var stage: CloudSkillTransferStage

    override var errorInfo: String

    override var operationStatus: OperationStatus

    override var fileUploadId: ULong

    override var localSkillId: String
  }

  public companion object {}
}
