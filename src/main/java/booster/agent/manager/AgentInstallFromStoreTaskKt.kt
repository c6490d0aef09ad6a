/*
 * Wraps a generated protobuf builder for an agent install-from-store task in a Kotlin DSL scope,
 * so callers can set its fields with property syntax inside a builder block. Each property reads
 * and writes straight through to the wrapped builder, and each clear function resets that one
 * field on it. The Dsl keeps no state of its own. It is made only through _create and finished
 * with _build, which the inline top-level builder functions call in that order: create, run the
 * caller's block, then build.
 */
package booster.agent.manager

object AgentInstallFromStoreTaskKt {
  /**
   * The private constructor forces creation through _create, and every change made through the Dsl
   * mutates the builder it was handed.
   */
  class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTask.Builder
  ) {
    companion object {
      /**
       * Marked PublishedApi so the public inline functions can call this internal factory from the
       * caller's inlined code.
       */
      @kotlin.PublishedApi()
      internal fun _create(builder: booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTask.Builder): Dsl = Dsl(builder)
    }

    /**
     * Calls build on the wrapped builder; the returned protobuf message is immutable, so later
     * changes to the builder do not alter it.
     */
    @kotlin.PublishedApi()
    internal fun _build(): booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTask = _builder.build()

    public var agentId: kotlin.String
      @kotlin.jvm.JvmName("getAgentId")
      get() = _builder.agentId
      @kotlin.jvm.JvmName("setAgentId")
      set(value) {
        _builder.setAgentId(value)
      }
    /**
     * Clears the value of the 'agentId' field.
     */
    @kotlin.jvm.JvmName("clearAgentId")
    fun clearAgentId() {
      _builder.clearAgentId()
    }

    public var name: kotlin.String
      @kotlin.jvm.JvmName("getName")
      get() = _builder.name
      @kotlin.jvm.JvmName("setName")
      set(value) {
        _builder.setName(value)
      }
    /**
     * Clears the value of the 'name' field.
     */
    @kotlin.jvm.JvmName("clearName")
    fun clearName() {
      _builder.clearName()
    }

    public var version: kotlin.String
      @kotlin.jvm.JvmName("getVersion")
      get() = _builder.version
      @kotlin.jvm.JvmName("setVersion")
      set(value) {
        _builder.setVersion(value)
      }
    /**
     * Clears the value of the 'version' field.
     */
    @kotlin.jvm.JvmName("clearVersion")
    fun clearVersion() {
      _builder.clearVersion()
    }

    public var icon: kotlin.String
      @kotlin.jvm.JvmName("getIcon")
      get() = _builder.icon
      @kotlin.jvm.JvmName("setIcon")
      set(value) {
        _builder.setIcon(value)
      }
    /**
     * Clears the value of the 'icon' field.
     */
    @kotlin.jvm.JvmName("clearIcon")
    fun clearIcon() {
      _builder.clearIcon()
    }

    /**
     * This is the typed enum view of the state field, while stateValue below works on the same
     * field as its raw number. Setting one therefore changes what the other returns, and
     * clearState resets both.
     */
    public var state: booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreState
      @kotlin.jvm.JvmName("getState")
      get() = _builder.getState()
      @kotlin.jvm.JvmName("setState")
      set(value) {
        _builder.setState(value)
      }
    /**
     * Clears the value of the 'state' field.
     */
    @kotlin.jvm.JvmName("clearState")
    fun clearState() {
      _builder.clearState()
    }

    public var stateValue: kotlin.Int
      @JvmName("getStateValue")
      get() = _builder.getStateValue()
      @JvmName("setStateValue")
      set(value) {
        _builder.setStateValue(value)
      }

    public var errorCode: kotlin.Int
      @kotlin.jvm.JvmName("getErrorCode")
      get() = _builder.errorCode
      @kotlin.jvm.JvmName("setErrorCode")
      set(value) {
        _builder.setErrorCode(value)
      }
    /**
     * Clears the value of the 'errorCode' field.
     */
    @kotlin.jvm.JvmName("clearErrorCode")
    fun clearErrorCode() {
      _builder.clearErrorCode()
    }

    public var errorInfo: kotlin.String
      @kotlin.jvm.JvmName("getErrorInfo")
      get() = _builder.errorInfo
      @kotlin.jvm.JvmName("setErrorInfo")
      set(value) {
        _builder.setErrorInfo(value)
      }
    /**
     * Clears the value of the 'errorInfo' field.
     */
    @kotlin.jvm.JvmName("clearErrorInfo")
    fun clearErrorInfo() {
      _builder.clearErrorInfo()
    }

    /**
     * No range is checked here: any Int is passed to the builder, and nothing ties
     * downloadProgress to totalProgress.
     */
    public var downloadProgress: kotlin.Int
      @kotlin.jvm.JvmName("getDownloadProgress")
      get() = _builder.downloadProgress
      @kotlin.jvm.JvmName("setDownloadProgress")
      set(value) {
        _builder.setDownloadProgress(value)
      }
    /**
     * Clears the value of the 'downloadProgress' field.
     */
    @kotlin.jvm.JvmName("clearDownloadProgress")
    fun clearDownloadProgress() {
      _builder.clearDownloadProgress()
    }

    public var totalProgress: kotlin.Int
      @kotlin.jvm.JvmName("getTotalProgress")
      get() = _builder.totalProgress
      @kotlin.jvm.JvmName("setTotalProgress")
      set(value) {
        _builder.setTotalProgress(value)
      }
    /**
     * Clears the value of the 'totalProgress' field.
     */
    @kotlin.jvm.JvmName("clearTotalProgress")
    fun clearTotalProgress() {
      _builder.clearTotalProgress()
    }
  }
}
