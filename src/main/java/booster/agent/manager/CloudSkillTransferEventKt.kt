/*
 * Kotlin DSL scope over a BoosterAgentManager.CloudSkillTransferEvent.Builder in which each
 * property and clear function forwards straight to the wrapped builder, so the Dsl keeps no state
 * of its own. Instances come only from _create, the caller's block mutates the builder through
 * this scope, and _build finishes it, so every write must happen before _build is called.
 */
package booster.agent.manager

import booster.agent.base.BoosterAgentBase

public object CloudSkillTransferEventKt {
  @Suppress("NAME_SHADOWING")
  public class Dsl private constructor(
    private val _builder: BoosterAgentManager.CloudSkillTransferEvent.Builder,
  ) {
    public companion object {
      @JvmSynthetic
      public fun _create(builder: BoosterAgentManager.CloudSkillTransferEvent.Builder): Dsl = Dsl(builder)
    }

    @JvmSynthetic
    @PublishedApi
    internal fun _build(): BoosterAgentManager.CloudSkillTransferEvent = _builder.build()

    public var sessionId: kotlin.String
      @JvmName("getSessionId")
      get() = _builder.sessionId
      @JvmName("setSessionId")
      set(value) {
        _builder.sessionId = value
      }

    public var transferId: kotlin.String
      @JvmName("getTransferId")
      get() = _builder.transferId
      @JvmName("setTransferId")
      set(value) {
        _builder.transferId = value
      }

    public var itemId: kotlin.String
      @JvmName("getItemId")
      get() = _builder.itemId
      @JvmName("setItemId")
      set(value) {
        _builder.itemId = value
      }

    public var cloudDraftId: kotlin.String
      @JvmName("getCloudDraftId")
      get() = _builder.cloudDraftId
      @JvmName("setCloudDraftId")
      set(value) {
        _builder.cloudDraftId = value
      }

    /**
     * The value is passed through unchanged with no range or sign check, as are transferredSize
     * and fileUploadId.
     */
    public var totalSize: kotlin.Long
      @JvmName("getTotalSize")
      get() = _builder.totalSize
      @JvmName("setTotalSize")
      set(value) {
        _builder.totalSize = value
      }

    public var transferredSize: kotlin.Long
      @JvmName("getTransferredSize")
      get() = _builder.transferredSize
      @JvmName("setTransferredSize")
      set(value) {
        _builder.transferredSize = value
      }

    /**
     * No clamp to 0..100 happens here; any Int reaches the builder.
     */
    public var progressPercent: kotlin.Int
      @JvmName("getProgressPercent")
      get() = _builder.progressPercent
      @JvmName("setProgressPercent")
      set(value) {
        _builder.progressPercent = value
      }

    public var stage: BoosterAgentManager.CloudSkillTransferStage
      @JvmName("getStage")
      get() = _builder.stage
      @JvmName("setStage")
      set(value) {
        _builder.stage = value
      }

    /**
     * Forwards to the builder's stageValue; any coupling between this and stage lives in the
     * builder, not in the Dsl.
     */
    public var stageValue: kotlin.Int
      @JvmName("getStageValue")
      get() = _builder.stageValue
      @JvmName("setStageValue")
      set(value) {
        _builder.stageValue = value
      }

    public var errorInfo: kotlin.String
      @JvmName("getErrorInfo")
      get() = _builder.errorInfo
      @JvmName("setErrorInfo")
      set(value) {
        _builder.errorInfo = value
      }

    public var operationStatus: BoosterAgentBase.OperationStatus
      @JvmName("getOperationStatus")
      get() = _builder.operationStatus
      @JvmName("setOperationStatus")
      set(value) {
        _builder.operationStatus = value
      }

    /**
     * Like stageValue, this is a pass-through to the builder's operationStatusValue beside the
     * typed operationStatus.
     */
    public var operationStatusValue: kotlin.Int
      @JvmName("getOperationStatusValue")
      get() = _builder.operationStatusValue
      @JvmName("setOperationStatusValue")
      set(value) {
        _builder.operationStatusValue = value
      }

    public var fileUploadId: kotlin.Long
      @JvmName("getFileUploadId")
      get() = _builder.fileUploadId
      @JvmName("setFileUploadId")
      set(value) {
        _builder.fileUploadId = value
      }

    public var localSkillId: kotlin.String
      @JvmName("getLocalSkillId")
      get() = _builder.localSkillId
      @JvmName("setLocalSkillId")
      set(value) {
        _builder.localSkillId = value
      }

    /**
     * Each clear function delegates to the builder's matching clear method, and the reset value is
     * whatever the builder defines.
     */
    public fun clearSessionId() {
      _builder.clearSessionId()
    }

    public fun clearTransferId() {
      _builder.clearTransferId()
    }

    public fun clearItemId() {
      _builder.clearItemId()
    }

    public fun clearCloudDraftId() {
      _builder.clearCloudDraftId()
    }

    public fun clearTotalSize() {
      _builder.clearTotalSize()
    }

    public fun clearTransferredSize() {
      _builder.clearTransferredSize()
    }

    public fun clearProgressPercent() {
      _builder.clearProgressPercent()
    }

    public fun clearStage() {
      _builder.clearStage()
    }

    public fun clearErrorInfo() {
      _builder.clearErrorInfo()
    }

    public fun clearOperationStatus() {
      _builder.clearOperationStatus()
    }

    public fun clearFileUploadId() {
      _builder.clearFileUploadId()
    }

    public fun clearLocalSkillId() {
      _builder.clearLocalSkillId()
    }
  }
}
