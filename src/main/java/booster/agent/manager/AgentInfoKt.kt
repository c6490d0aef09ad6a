package booster.agent.manager

import booster.agent.common.BoosterAgentCommon

/**
 * DSL for building `AgentInfo` messages.
 */
object AgentInfoKt {
  /**
   * ProtoDslMarker is a DslMarker, so inside nested DSL blocks an outer Dsl's members cannot be
   * reached without naming that receiver.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: BoosterAgentManager.AgentInfo.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentManager.AgentInfo.Builder): Dsl = Dsl(builder)
    }

    /**
     * Building does not reset _builder, so this Dsl must not be reused after _build.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentManager.AgentInfo = _builder.build()

    /**
     * ```
     * global unique id
     * ```
     */
    var id: kotlin.String
      /**
       * JvmName keeps the Java-visible accessor names getId and setId.
       */
      @JvmName("getId")
      get() = _builder.getId()
      @JvmName("setId")
      set(value) {
        _builder.setId(value)
      }
    /**
     * ```
     * global unique id
     * ```
     */
    fun clearId() {
      // Clearing resets the string to its default empty value. No has-method is given for scalar
      // fields, so a cleared field reads the same as one set to its default.
      _builder.clearId()
    }

    /**
     * ```
     * version
     * ```
     */
    var version: kotlin.String
      @JvmName("getVersion")
      get() = _builder.getVersion()
      @JvmName("setVersion")
      set(value) {
        _builder.setVersion(value)
      }
    /**
     * ```
     * version
     * ```
     */
    fun clearVersion() {
      _builder.clearVersion()
    }

    /**
     * ```
     * API level of the agent
     * ```
     */
    var agentApiLevel: kotlin.Int
      @JvmName("getAgentApiLevel")
      get() = _builder.getAgentApiLevel()
      @JvmName("setAgentApiLevel")
      set(value) {
        _builder.setAgentApiLevel(value)
      }
    /**
     * ```
     * API level of the agent
     * ```
     */
    fun clearAgentApiLevel() {
      // A cleared Int reads back as 0, the same as an explicit 0.
      _builder.clearAgentApiLevel()
    }

    /**
     * ```
     * the "label" of the agent, mostly used as key
     * ```
     */
    var gait: kotlin.String
      @JvmName("getGait")
      get() = _builder.getGait()
      @JvmName("setGait")
      set(value) {
        _builder.setGait(value)
      }
    /**
     * ```
     * the "label" of the agent, mostly used as key
     * ```
     */
    fun clearGait() {
      _builder.clearGait()
    }

    var gaitSubType: kotlin.Int
      @JvmName("getGaitSubType")
      get() = _builder.getGaitSubType()
      @JvmName("setGaitSubType")
      set(value) {
        _builder.setGaitSubType(value)
      }
    fun clearGaitSubType() {
      _builder.clearGaitSubType()
    }

    /**
     * ```
     * Name of the app to be used in the agent selection page.  If unspecified than appImage may be used instead.
     * ```
     */
    var description: kotlin.String
      @JvmName("getDescription")
      get() = _builder.getDescription()
      @JvmName("setDescription")
      set(value) {
        _builder.setDescription(value)
      }
    /**
     * ```
     * Name of the app to be used in the agent selection page.  If unspecified than appImage may be used instead.
     * ```
     */
    fun clearDescription() {
      _builder.clearDescription()
    }

    /**
     * ```
     * Name of the app to be used in the agent selection page.
     * ```
     */
    var appImage: kotlin.String
      @JvmName("getAppImage")
      get() = _builder.getAppImage()
      @JvmName("setAppImage")
      set(value) {
        _builder.setAppImage(value)
      }
    /**
     * ```
     * Name of the app to be used in the agent selection page.
     * ```
     */
    fun clearAppImage() {
      _builder.clearAppImage()
    }

    /**
     * ```
     * the assigned shortcut to launch the Agent
     * ```
     */
    var assignedShortcut: kotlin.String
      @JvmName("getAssignedShortcut")
      get() = _builder.getAssignedShortcut()
      @JvmName("setAssignedShortcut")
      set(value) {
        _builder.setAssignedShortcut(value)
      }
    /**
     * ```
     * the assigned shortcut to launch the Agent
     * ```
     */
    fun clearAssignedShortcut() {
      _builder.clearAssignedShortcut()
    }

    /**
     * ```
     * Flag controlling if the agent can be uninstalled
     * ```
     */
    var canUninstall: kotlin.Boolean
      @JvmName("getCanUninstall")
      get() = _builder.getCanUninstall()
      @JvmName("setCanUninstall")
      set(value) {
        _builder.setCanUninstall(value)
      }
    /**
     * ```
     * Flag controlling if the agent can be uninstalled
     * ```
     */
    fun clearCanUninstall() {
      // A cleared Boolean reads back as false, the same as an explicit false.
      _builder.clearCanUninstall()
    }

    /**
     * ```
     * Denotes the agent is currently running
     * ```
     */
    var running: kotlin.Boolean
      @JvmName("getRunning")
      get() = _builder.getRunning()
      @JvmName("setRunning")
      set(value) {
        _builder.setRunning(value)
      }
    /**
     * ```
     * Denotes the agent is currently running
     * ```
     */
    fun clearRunning() {
      _builder.clearRunning()
    }

    /**
     * ```
     * State of the agent
     * ```
     */
    var agentState: kotlin.String
      @JvmName("getAgentState")
      get() = _builder.getAgentState()
      @JvmName("setAgentState")
      set(value) {
        _builder.setAgentState(value)
      }
    /**
     * ```
     * State of the agent
     * ```
     */
    fun clearAgentState() {
      _builder.clearAgentState()
    }

    /**
     * ```
     * Timestamp of the latest execution
     * ```
     */
    var latestExecTime: kotlin.Long
      /**
       * This is Long, while AgentInfo declares ULong. A stored value past Long.MAX_VALUE shows up
       * negative here.
       */
      @JvmName("getLatestExecTime")
      get() = _builder.getLatestExecTime()
      @JvmName("setLatestExecTime")
      set(value) {
        _builder.setLatestExecTime(value)
      }
    /**
     * ```
     * Timestamp of the latest execution
     * ```
     */
    fun clearLatestExecTime() {
      _builder.clearLatestExecTime()
    }

    /**
     * ```
     * Timestamp of the latest agent update
     * ```
     */
    var updateTime: kotlin.Long
      @JvmName("getUpdateTime")
      get() = _builder.getUpdateTime()
      @JvmName("setUpdateTime")
      set(value) {
        _builder.setUpdateTime(value)
      }
    /**
     * ```
     * Timestamp of the latest agent update
     * ```
     */
    fun clearUpdateTime() {
      _builder.clearUpdateTime()
    }

    /**
     * ```
     * Timestamp of the agent installation
     * ```
     */
    var installTime: kotlin.Long
      @JvmName("getInstallTime")
      get() = _builder.getInstallTime()
      @JvmName("setInstallTime")
      set(value) {
        _builder.setInstallTime(value)
      }
    /**
     * ```
     * Timestamp of the agent installation
     * ```
     */
    fun clearInstallTime() {
      _builder.clearInstallTime()
    }

    /**
     * ```
     * path to the agent logo
     * ```
     */
    var logoPath: kotlin.String
      @JvmName("getLogoPath")
      get() = _builder.getLogoPath()
      @JvmName("setLogoPath")
      set(value) {
        _builder.setLogoPath(value)
      }
    /**
     * ```
     * path to the agent logo
     * ```
     */
    fun clearLogoPath() {
      _builder.clearLogoPath()
    }

    /**
     * ```
     * the localized name for the agent
     * ```
     */
    var localeName: BoosterAgentCommon.LocaleString
      /**
       * When localeName is unset, this getter returns a default instance, not null. Use
       * hasLocaleName or localeNameOrNull to tell the two cases apart.
       */
      @JvmName("getLocaleName")
      get() = _builder.getLocaleName()
      @JvmName("setLocaleName")
      set(value) {
        // Setting replaces the whole LocaleString rather than merging into the one already held.
        _builder.setLocaleName(value)
      }
    /**
     * ```
     * the localized name for the agent
     * ```
     */
    fun clearLocaleName() {
      // After clearing, hasLocaleName returns false.
      _builder.clearLocaleName()
    }
    /**
     * ```
     * the localized name for the agent
     * ```
     *
     * @return Whether the localeName field is set.
     */
    fun hasLocaleName(): kotlin.Boolean {
      // This is the only check in the Dsl that tells an unset localeName from one set to an empty
      // message.
      return _builder.hasLocaleName()
    }

    /**
     * ```
     * The low-qos threshold in milliseconds.
     * ```
     */
    var lowQosThresholdMs: kotlin.Int
      @JvmName("getLowQosThresholdMs")
      get() = _builder.getLowQosThresholdMs()
      @JvmName("setLowQosThresholdMs")
      set(value) {
        _builder.setLowQosThresholdMs(value)
      }
    /**
     * ```
     * The low-qos threshold in milliseconds.
     * ```
     */
    fun clearLowQosThresholdMs() {
      _builder.clearLowQosThresholdMs()
    }
  }
}
