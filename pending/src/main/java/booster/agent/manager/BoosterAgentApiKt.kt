package booster.agent.manager

/**
 * Casts rather than converts, so the internal object itself is returned. Any other implementation
 * makes error() throw IllegalStateException naming its class.
 */
fun AgentRequest.asInternal(): AgentRequestInternal {
  return this as? AgentRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

internal fun AgentOrchestrationRequestInternal.checkRequiredFields() {
  // Only the operation that is set is checked, by delegating to its own value's required-field
  // check. A failing check in that value propagates out of this call.
  when (val operation = operation) {
    is AgentOrchestrationRequest.Operation.OrchGetAll -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.OrchGet -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.OrchCreate -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.OrchSetActivated -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.OrchGetIcon -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.OrchSetIcon -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.OrchSetName -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.OrchSetShortcut -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.OrchDuplicate -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.OrchDelete -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.OrchGetTrackData -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.OrchSetTrackData -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.TeachingStart -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.TeachingStop -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.ShadowOrchExecute -> {
      operation.value.asInternal().checkRequiredFields()
    }
  // An unset operation passes without error, so an empty request is accepted here.
  null -> {}
  }
}
