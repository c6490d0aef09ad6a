package booster.agent.manager

import booster.agent.common.LocaleString

/**
 * The timestamps here are ULong, while the DSL uses Long, so a value above 9223372036854775807
 * reads as negative once converted with toLong(). localeName is nullable here, and null stands for
 * an unset name.
 */
interface AgentInfo {
  /**
   * ```
   * global unique id
   * ```
   */
  val id: kotlin.String

  /**
   * ```
   * version
   * ```
   */
  val version: kotlin.String

  /**
   * ```
   * API level of the agent
   * ```
   */
  val agentApiLevel: kotlin.Int

  /**
   * ```
   * the "label" of the agent, mostly used as key
   * ```
   */
  val gait: kotlin.String

  val gaitSubType: kotlin.Int

  /**
   * ```
   * Name of the app to be used in the agent selection page.  If unspecified than appImage may be used instead.
   * ```
   */
  val description: kotlin.String

  /**
   * ```
   * Name of the app to be used in the agent selection page.
   * ```
   */
  val appImage: kotlin.String

  /**
   * ```
   * the assigned shortcut to launch the Agent
   * ```
   */
  val assignedShortcut: kotlin.String

  /**
   * ```
   * Flag controlling if the agent can be uninstalled
   * ```
   */
  val canUninstall: kotlin.Boolean

  /**
   * ```
   * Denotes the agent is currently running
   * ```
   */
  val running: kotlin.Boolean

  /**
   * ```
   * State of the agent
   * ```
   */
  val agentState: kotlin.String

  /**
   * ```
   * Timestamp of the latest execution
   * ```
   */
  val latestExecTime: kotlin.ULong

  /**
   * ```
   * Timestamp of the latest agent update
   * ```
   */
  val updateTime: kotlin.ULong

  /**
   * ```
   * Timestamp of the agent installation
   * ```
   */
  val installTime: kotlin.ULong

  /**
   * ```
   * path to the agent logo
   * ```
   */
  val logoPath: kotlin.String

  /**
   * ```
   * the localized name for the agent
   * ```
   */
  val localeName: LocaleString

  /**
   * ```
   * The low-qos threshold in milliseconds.
   * ```
   */
  val lowQosThresholdMs: kotlin.Int

  /**
   * Builder extends AgentInfo and turns each val into a var, so a builder can be passed anywhere
   * an AgentInfo is only read.
   */
  interface Builder : booster.agent.manager.AgentInfo {
      /**
       * ```
       * global unique id
       * ```
       */
      override var id: kotlin.String

      /**
       * ```
       * version
       * ```
       */
      override var version: kotlin.String

      /**
       * ```
       * API level of the agent
       * ```
       */
      override var agentApiLevel: kotlin.Int

      /**
       * ```
       * the "label" of the agent, mostly used as key
       * ```
       */
      override var gait: kotlin.String

      override var gaitSubType: kotlin.Int

      /**
       * ```
       * Name of the app to be used in the agent selection page.  If unspecified than appImage may be used instead.
       * ```
       */
      override var description: kotlin.String

      /**
       * ```
       * Name of the app to be used in the agent selection page.
       * ```
       */
      override var appImage: kotlin.String

      /**
       * ```
       * the assigned shortcut to launch the Agent
       * ```
       */
      override var assignedShortcut: kotlin.String

      /**
       * ```
       * Flag controlling if the agent can be uninstalled
       * ```
       */
      override var canUninstall: kotlin.Boolean

      /**
       * ```
       * Denotes the agent is currently running
       * ```
       */
      override var running: kotlin.Boolean

      /**
       * ```
       * State of the agent
       * ```
       */
      override var agentState: kotlin.String

      /**
       * ```
       * Timestamp of the latest execution
       * ```
       */
      override var latestExecTime: kotlin.ULong

      /**
       * ```
       * Timestamp of the latest agent update
       * ```
       */
      override var updateTime: kotlin.ULong

      /**
       * ```
       * Timestamp of the agent installation
       * ```
       */
      override var installTime: kotlin.ULong

      /**
       * ```
       * path to the agent logo
       * ```
       */
      override var logoPath: kotlin.String

      /**
       * ```
       * the localized name for the agent
       * ```
       */
      override var localeName: LocaleString
  
      /**
       * ```
       * The low-qos threshold in milliseconds.
       * ```
       */
      override var lowQosThresholdMs: kotlin.Int
  
  }

  /**
   * The companion object is empty, but it lets extension functions be declared on it and called as
   * AgentInfo.name().
   */
  companion object
}
