/*
 * Models a teaching event that carries a track type and an optional update, which is either
 * teaching data or a stop notice; Builder exposes the same fields as mutable properties.
 */
package booster.agent.manager

sealed interface AgentOrchestrationTeachingEvent {

    val update: AgentOrchestrationTeachingEvent.Update?

    val trackType: AgentTrackType

    sealed interface Update {

        @JvmInline
        value class Data(val value: TeachingData) : Update

        @JvmInline
        value class Stopped(val value: TeachingStopped) : Update
    }

    sealed interface Builder : AgentOrchestrationTeachingEvent {

        override var update: AgentOrchestrationTeachingEvent.Update?

        override var trackType: AgentTrackType
    }

    companion object
}
