/*
 * Stand-in for the robot (a device that is not rebuilt): the events the robot pushes on its agent
 * websocket (16888) when an agent is started and so becomes the current agent: the current agent
 * changed, then the agent's state transition from inactive to active.
 */
package robotstub;

import booster.agent.manager.BoosterAgentAppEvent;
import booster.agent.manager.BoosterAgentEvent;
import booster.agent.manager.BoosterAgentManager;
import com.google.protobuf.MessageLite;

import java.util.List;

final class AgentSwitchEvents {
    private AgentSwitchEvents() { }

    static List<MessageLite> started(BoosterAgentManager.AgentInfo agent, int apiLevel) {
        BoosterAgentEvent.AgentEventEnvelope active = BoosterAgentEvent.AgentEventEnvelope.newBuilder().setAgentId(agent.getId())
                .setAgentApiLevel(agent.getAgentApiLevel()).setStateTransition(BoosterAgentEvent.AgentStateTransitionEvent.newBuilder()
                        .setFrom(BoosterAgentEvent.AgentLifecycleState.AGENT_LIFECYCLE_STATE_INACTIVE)
                        .setTo(BoosterAgentEvent.AgentLifecycleState.AGENT_LIFECYCLE_STATE_ACTIVE)).build();
        return List.of(BoosterAgentAppEvent.AppEventEnvelope.newBuilder().setAgentManagerApiLevel(apiLevel)
                        .setCurrentAgentChanged(BoosterAgentAppEvent.CurrentAgentChangedEvent.newBuilder().setAgent(agent)).build(),
                BoosterAgentAppEvent.AppEventEnvelope.newBuilder().setAgentManagerApiLevel(apiLevel).setAgentEvent(active).build());
    }
}
