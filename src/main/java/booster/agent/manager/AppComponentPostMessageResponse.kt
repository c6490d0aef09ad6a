/*
 * Describes a response with a Value result and a nullable webviewSuccess flag; Builder redeclares
 * both as var so the same shape can be filled in.
 */
package booster.agent.manager

import com.google.protobuf.kotlin.Value

public interface AppComponentPostMessageResponse {
  public val result: Value

  public val webviewSuccess: Boolean?

  public interface Builder : AppComponentPostMessageResponse {
    override var result: Value

    override var webviewSuccess: Boolean?
  }

  public companion object
}
