/*
 * Describes a progress event that holds a list of tasks, and Builder makes that list writable.
 */
package booster.agent.manager

interface AgentInstallFromStoreProgressEvent {
    companion object {}

    val tasks: List<AgentInstallFromStoreTask>

    interface Builder: AgentInstallFromStoreProgressEvent {
        override var tasks: List<AgentInstallFromStoreTask>
    }
}
