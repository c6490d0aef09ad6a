/*
 * Reports whether orchId was explicitly set on the message.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

public interface OrchDuplicateRequestPresence {
  public val hasOrchId: kotlin.Boolean
}
