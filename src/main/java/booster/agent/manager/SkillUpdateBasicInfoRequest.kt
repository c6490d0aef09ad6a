/*
 * Declares a read-only view of the SkillUpdateBasicInfoRequest protobuf message, with a Builder
 * subinterface that makes the same five properties mutable. meta and iconContent are nullable,
 * while skillId, description and localeName are not. The empty companion object gives extension
 * functions a type-level target.
 */
package booster.agent.manager

import booster.agent.common.LocaleString

import kotlinx.rpc.internal.utils.ExperimentalRpcApi

/**
 * Protobuf type `booster.agent.manager.SkillUpdateBasicInfoRequest`
 */
@ExperimentalRpcApi
public interface SkillUpdateBasicInfoRequest {
  public val skillId: kotlin.String

  public val description: booster.agent.common.LocaleString

  public val meta: String?

  public val localeName: booster.agent.common.LocaleString

  public val iconContent: String?

  public interface Builder : booster.agent.manager.SkillUpdateBasicInfoRequest {
    public override var skillId: kotlin.String

    public override var description: booster.agent.common.LocaleString

    public override var meta: String?

    public override var localeName: booster.agent.common.LocaleString

    public override var iconContent: String?
  }

  @ExperimentalRpcApi
  public companion object
}
