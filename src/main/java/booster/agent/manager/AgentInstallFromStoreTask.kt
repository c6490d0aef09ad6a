/*
 * Read-only view of a store install task's state, progress, agent metadata and error details, plus
 * a Builder subtype that makes every property mutable.
 */
package booster.agent.manager

interface AgentInstallFromStoreTask {
    /**
     * An empty companion object still lets other code attach extension functions callable as
     * AgentInstallFromStoreTask.name().
     */
    companion object;

    val state: AgentInstallFromStoreState

    /**
     * UInt values can never be negative.
     */
    val downloadProgress: UInt

    val totalProgress: UInt

    val name: String

    val icon: String

    val version: String

    val agentId: String

    val errorCode: Int

    val errorInfo: String

    /**
     * A Builder is an AgentInstallFromStoreTask, so a filled-in builder can be passed wherever the
     * read-only type is expected.
     */
    interface Builder : AgentInstallFromStoreTask {
        override var state: AgentInstallFromStoreState

        override var downloadProgress: UInt

        override var totalProgress: UInt

        override var name: String

        override var icon: String

        override var version: String

        override var agentId: String

        override var errorCode: Int

        override var errorInfo: String
    }
}
