package booster.agent.manager

/**
 * Only the two message fields have presence. state is not tracked.
 */
internal interface DefaultStateIconComponentPresence : InternalPresenceApi {
    val hasIcon: Boolean
    val hasSelectionRing: Boolean
}
