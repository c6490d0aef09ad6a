/*
 * Exposes a read-only agent, with a Builder subtype that makes it writable.
 */
package booster.agent.manager

public interface CurrentAgentChangedEvent {

    public val agent: AgentInfo

    public interface Builder : CurrentAgentChangedEvent {

        override var agent: AgentInfo
    }

    public companion object {
    }
}
