/*
 * Models an RPC API identifier as singleton objects with fixed numbers, plus UNRECOGNIZED for
 * numbers outside the set. The named values are 0 and two contiguous blocks, 5001 to 5012 and 5101
 * to 5118. The companion's entries list collects the named values for code that has to search
 * them.
 */
package booster.agent.base

public sealed class RpcApiID(public open val number: Int) {
    /**
     * UNKNOWN holds 0, the only named value outside the 5000 range.
     */
    public data object UNKNOWN: RpcApiID(0)
    public data object FILE_UPLOAD_CREATE: RpcApiID(5001)
    public data object FILE_UPLOAD_WRITE: RpcApiID(5002)
    public data object FILE_UPLOAD_STATUS: RpcApiID(5003)
    public data object FILE_DOWNLOAD_CREATE: RpcApiID(5004)
    public data object FILE_DOWNLOAD_READ: RpcApiID(5005)
    public data object NTP_MEASURE: RpcApiID(5006)
    public data object SCHEDULE_ACTION_CREATE: RpcApiID(5007)
    public data object SCHEDULE_ACTION_STATUS: RpcApiID(5008)
    public data object AGENT_INSTALL_FROM_STORE: RpcApiID(5009)
    public data object AGENT_INSTALL_FROM_STORE_PAUSE: RpcApiID(5010)
    public data object AGENT_INSTALL_FROM_STORE_TASKS: RpcApiID(5011)
    public data object SKILL_LIBRARY_OPERATION: RpcApiID(5012)
    /**
     * The second block restarts at 5101 rather than continuing from 5013, so numbers 5013 to 5100
     * have no named object.
     */
    public data object PING: RpcApiID(5101)
    public data object GET_AGENTS: RpcApiID(5102)
    public data object GET_ACTIVE_AGENT: RpcApiID(5103)
    public data object GET_AGENT: RpcApiID(5104)
    public data object SET_AGENT: RpcApiID(5105)
    public data object START_AGENT: RpcApiID(5106)
    public data object STOP_AGENT: RpcApiID(5107)
    public data object SEND_TO_AGENT: RpcApiID(5108)
    public data object ORCHESTRATION_OPERATION: RpcApiID(5109)
    public data object GET_AGENT_RESOURCE: RpcApiID(5110)
    public data object INSTALL_AGENT_BY_LOCAL_PATH: RpcApiID(5111)
    public data object INSTALL_AGENT_WITH_HASH: RpcApiID(5112)
    public data object DEPLOY_ORCH_WITH_HASH: RpcApiID(5113)
    public data object UNINSTALL_AGENT: RpcApiID(5114)
    public data object SET_ROBOT_MODE: RpcApiID(5115)
    public data object GET_SHORTCUT_LIST: RpcApiID(5116)
    public data object SET_LOGPIPE: RpcApiID(5117)
    public data object GET_AGENT_RUNTIME_CAPABILITIES: RpcApiID(5118)
    /**
     * Equality is by number because it is a data class, and only code in this module can construct
     * it.
     */
    public data class UNRECOGNIZED internal constructor(public override val number: Int) :
        RpcApiID(number)
    public companion object {
        // Built on first access and kept in declaration order, without UNRECOGNIZED. The index is
        // not the ID: PING sits at index 13 but has number 5101.
        public val entries: List<RpcApiID> by lazy {
            listOf(
                UNKNOWN,
                FILE_UPLOAD_CREATE,
                FILE_UPLOAD_WRITE,
                FILE_UPLOAD_STATUS,
                FILE_DOWNLOAD_CREATE,
                FILE_DOWNLOAD_READ,
                NTP_MEASURE,
                SCHEDULE_ACTION_CREATE,
                SCHEDULE_ACTION_STATUS,
                AGENT_INSTALL_FROM_STORE,
                AGENT_INSTALL_FROM_STORE_PAUSE,
                AGENT_INSTALL_FROM_STORE_TASKS,
                SKILL_LIBRARY_OPERATION,
                PING,
                GET_AGENTS,
                GET_ACTIVE_AGENT,
                GET_AGENT,
                SET_AGENT,
                START_AGENT,
                STOP_AGENT,
                SEND_TO_AGENT,
                ORCHESTRATION_OPERATION,
                GET_AGENT_RESOURCE,
                INSTALL_AGENT_BY_LOCAL_PATH,
                INSTALL_AGENT_WITH_HASH,
                DEPLOY_ORCH_WITH_HASH,
                UNINSTALL_AGENT,
                SET_ROBOT_MODE,
                GET_SHORTCUT_LIST,
                SET_LOGPIPE,
                GET_AGENT_RUNTIME_CAPABILITIES
            )
        }
    }
}
