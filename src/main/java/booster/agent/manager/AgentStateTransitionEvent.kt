/*
 * Declares a read-only pair of lifecycle states for a transition, and a Builder that makes both
 * states writable.
 */
package booster.agent.manager

public interface AgentStateTransitionEvent {
    public val from: AgentLifecycleState

    public val to: AgentLifecycleState

    public companion object {}

    public interface Builder : booster.agent.manager.AgentStateTransitionEvent {

        public override var from: AgentLifecycleState

        public override var to: AgentLifecycleState

    }
}
