/*
 * Declares the read-only TeachingData view with one content field, and a Builder subtype that
 * makes content writable.
 */
package booster.agent.manager

/**
 * Protobuf type `booster.agent.manager.TeachingData`
 */
public interface TeachingData {
  public val content: booster.agent.manager.OrchestrationTrackContent

  @kotlinx.rpc.internal.InternalRpcApi public interface Builder: TeachingData {
    override var content: booster.agent.manager.OrchestrationTrackContent
  }

  public companion object
}
