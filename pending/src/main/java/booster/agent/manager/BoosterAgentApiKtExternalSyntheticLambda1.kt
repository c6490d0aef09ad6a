/*
 * Sends a message object and a WireDecoder to one of thirty lambda_ functions, chosen by the
 * integer fixed when the instance is built. Each instance carries a single classId and is called
 * as an ordinary (Any, Any) -> Any function, so one class can stand in for thirty different
 * function values. The when on classId picks a branch, casts both arguments to the types that
 * branch expects, and returns whatever the chosen function returns. The caller must pair each
 * classId with a message of the matching type, and the class holds no other state.
 */
package booster.agent.manager

import booster.agent.common.ShortcutInfoInternal
import kotlinx.rpc.protobuf.internal.WireDecoder

// Shared two-argument lambda; classId selects which message/decoder function is invoked.
class BoosterAgentApiKtExternalSyntheticLambda1(val classId:Int): (Any, Any) -> Any {
  /**
   * The compiler does not check these casts. If p1 is not the type listed for the current classId,
   * or p2 is not a WireDecoder, the as cast throws ClassCastException before any lambda_ function
   * runs.
   */
  override fun invoke(p1: Any, p2: Any): Any {
    return when(classId) {
      0 -> lambda_rniObSMXWEffKz_8ozEmxkIHPww(p1 as UiActionResultInternal, p2 as WireDecoder)
      // classId 1, 19, 24 and 28 all cast p1 to OrchestrationInfoInternal, yet each calls a
      // different function, so the id decides which one runs and the message type does not. For
      // example, classId 19 with an OrchestrationInfoInternal reaches
      // lambda_OhJFIhnrbNvltToh34YZLZY_320, not the function used by classId 1.
      1 -> lambda_wfYJ5Z8WU4YL1h5ju_E23EzWVKA(p1 as OrchestrationInfoInternal, p2 as WireDecoder)
      2 -> lambda_hOgYSqBJbXkNAk2Nglh3lr9bIQ8(p1 as ShortcutInfoInternal, p2 as WireDecoder)
      3 -> lambda_9xYUoreUreuWG1R6sRa5uzh3sMc(p1 as OrchGetAllResponseInternal, p2 as WireDecoder)
      4 -> lambda_3ildSR2Vq8HL2g6esKnqODDh8hQ(p1 as OrchGetTrackDataResponseInternal, p2 as WireDecoder)
      5 -> lambda_5_aJ55Pzen5oI4W3SuBQR_OMifw(p1 as OrchSetTrackDataResponseInternal, p2 as WireDecoder)
      6 -> lambda_9kVQiNCsNgmCLDEuX5qpVpP_CZ8(p1 as TeachingStartResponseInternal, p2 as WireDecoder)
      7 -> lambda_zjhlSdBg9za3PS6kNza0Q2NOj0E(p1 as TeachingStopResponseInternal, p2 as WireDecoder)
      8 -> lambda_a_tS4WjptkmBSLF4NI7MPdwA6sI(p1 as ShadowOrchExecuteResponseInternal, p2 as WireDecoder)
      9 -> lambda_8mJQpkxiGxNQOGd4tboAUyzH1Io(p1 as OrchGetResponseInternal, p2 as WireDecoder)
      10 -> lambda_9xOGN_upVpV_aVce384CBlLXHOU(p1 as OrchCreateResponseInternal, p2 as WireDecoder)
      11 -> lambda_tjlPIF1aP6YUCwE6RnmSyNyAxmE(p1 as OrchSetActivatedResponseInternal, p2 as WireDecoder)
      12 -> lambda_pvE9ZrO0cy6kXQxlYfr7ewk4EK8(p1 as OrchGetIconResponseInternal, p2 as WireDecoder)
      13 -> lambda_jArXUJrCwg5ahr_3yVIXRpFBJwY(p1 as OrchSetIconResponseInternal, p2 as WireDecoder)
      14 -> lambda_ymVOJn2IuWnIM8GtRIPJMHU1MO0(p1 as OrchSetNameResponseInternal, p2 as WireDecoder)
      15 -> lambda_00I_rukykRirk1WC03GHFlkOHgY(p1 as OrchSetShortcutResponseInternal, p2 as WireDecoder)
      16 -> lambda_Gw9kvYiF_GryQsadjLTxEcTx7EE(p1 as OrchDuplicateResponseInternal, p2 as WireDecoder)
      17 -> lambda_e3RBDDNIlTx__V8XnsPMS8wRlLs(p1 as OrchDeleteResponseInternal, p2 as WireDecoder)
      18 -> lambda_Fy83aibzrjXknAxRylwAF7UoPdg(p1 as GetAgentUiComponentListRequestInternal, p2 as WireDecoder)
      19 -> lambda_OhJFIhnrbNvltToh34YZLZY_320(p1 as OrchestrationInfoInternal, p2 as WireDecoder)
      20 -> lambda_nCWwBaOGCXRWrvRlK3acU7ZoHAM(p1 as GetShortcutListInnerRequestInternal, p2 as WireDecoder)
      21 -> lambda_ehv_5ov_M8ZsArEHuMmL3iPw0YA(p1 as OnComponentClickRequestInternal, p2 as WireDecoder)
      22 -> lambda_VINH07msPtYcDG5igDUKWXKE8h0(p1 as OnInputDialogClickRequestInternal, p2 as WireDecoder)
      23 -> lambda_X_Vh3NYv1TySIvML4mmB5ZSWReI(p1 as AppComponentPostMessageRequestInternal, p2 as WireDecoder)
      24 -> lambda_l1Ua1TlpoYiocBeUJqwK8VvJg3Q(p1 as OrchestrationInfoInternal, p2 as WireDecoder)
      25 -> lambda_u_C1TkxFiOb6r_8m0hu9lM7y3z8(p1 as OrchestrationTrackContentInternal, p2 as WireDecoder)
      26 -> lambda_rY14HNe6hqpD33gRWyvbX6E3vzM(p1 as OrchestrationTrackContentInternal, p2 as WireDecoder)
      27 -> lambda_Y526xFaJr31x4MtSv88vR1Hc8xM(p1 as JointAnglesUpperBodyFrameInternal, p2 as WireDecoder)
      // Any classId outside 0..28 falls through to the else branch below, including negatives. For
      // example, 29 or -1 treats p1 as an OrchGetAllRequestInternal, and a message of another type
      // then fails the cast.
      28 -> lambda_OTc9ouFO6F79lPryZnG1Mg0fWQ8(p1 as OrchestrationInfoInternal, p2 as WireDecoder)
      else -> lambda_sKcYo1Mqj0kn2ZLRkAVdjV7p0hI(p1 as OrchGetAllRequestInternal, p2 as WireDecoder)
    }
  }
}
