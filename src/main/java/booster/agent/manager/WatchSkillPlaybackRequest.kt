/*
 * Declares WatchSkillPlaybackRequest with an empty Builder subtype and companion object.
 */
package booster.agent.manager

public interface WatchSkillPlaybackRequest {
    public interface Builder : WatchSkillPlaybackRequest

    public companion object
}
