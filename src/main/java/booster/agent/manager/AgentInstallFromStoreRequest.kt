/*
 * Declares a read-only view of a store install request with six string fields. `Builder` extends
 * that view and makes each field writable.
 */
package booster.agent.manager

interface AgentInstallFromStoreRequest {

    val name: String

    val icon: String

    val url: String

    val sha256: String

    val version: String

    val agentId: String

    interface Builder : AgentInstallFromStoreRequest {

        override var name: String

        override var icon: String

        override var url: String

        override var sha256: String

        override var version: String

        override var agentId: String
    }

    companion object
}
