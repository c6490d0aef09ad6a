/*
 * Uses the same dispatch pattern as the first lambda class: the classId given at construction
 * picks one of thirty branches, casts the message and the WireDecoder, and returns the chosen
 * lambda_ function's result. This set mostly pairs request messages such as
 * OrchCreateRequestInternal with the decoder. It also covers response types and the outer AgentUi,
 * AgentOrchestration and AgentManagement request and response messages. An instance never changes
 * its classId, so each one always runs the same branch.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.WireDecoder

// Shared two-argument lambda; classId selects which message/decoder function is invoked.
class BoosterAgentApiKtExternalSyntheticLambda3(val classId:Int): (Any, Any) -> Any {
  /**
   * The result comes back typed only as Any, whatever the chosen function produces, so the caller
   * has to know from the classId what to cast it to. A wrong argument type for the classId throws
   * ClassCastException at the cast.
   */
  override fun invoke(p1: Any, p2: Any): Any {
    return when(classId) {
      // classId 0, 22 and 28 each take an OrchestrationInfoInternal as p1 but call three different
      // functions. Passing the right type with the wrong id still runs, just through another
      // function.
      0 -> lambda_jFDcinBn9UJAA0UBTtjHGfoRTRU(p1 as OrchestrationInfoInternal, p2 as WireDecoder)
      1 -> lambda_0r5_IOd3Ufw4HJSQz_jg4CgneNA(p1 as OrchGetTrackDataRequestInternal, p2 as WireDecoder)
      2 -> lambda_d4IVUYDHUJdA5uJtisPXykcaV64(p1 as OrchSetTrackDataRequestInternal, p2 as WireDecoder)
      3 -> lambda_lZs4gYVdpoJgVvwdPRf_uqrrqgM(p1 as TeachingStartRequestInternal, p2 as WireDecoder)
      4 -> lambda_ddg_vWVyBPu1oXN3ThHbLXJrLZ0(p1 as TeachingStopRequestInternal, p2 as WireDecoder)
      5 -> lambda_y1suu2PObZr2Bovssz5ZtaxeaMo(p1 as ShadowOrchExecuteRequestInternal, p2 as WireDecoder)
      6 -> lambda_VJPYK7g3qwCEx7u3uUKDqOPiTwk(p1 as OrchGetRequestInternal, p2 as WireDecoder)
      7 -> lambda_1Ys3_9GV_5OuEYhr7BY9EGFeAcI(p1 as OrchCreateRequestInternal, p2 as WireDecoder)
      8 -> lambda_r1cwSVK2ZqOj5OQFTo5glk0fc9w(p1 as OrchSetActivatedRequestInternal, p2 as WireDecoder)
      9 -> lambda_8H8RRfVajLbnL1fqVQNO_td_RPw(p1 as OrchGetIconRequestInternal, p2 as WireDecoder)
      10 -> lambda_Er4zFrK641irb3i3CL9HmEdPqoU(p1 as OrchSetIconRequestInternal, p2 as WireDecoder)
      // classId 11 takes a UiActionResultInternal, even though it sits among request types. The
      // numbering does not follow message kind, so check the id against this table instead of
      // inferring it from its neighbours.
      11 -> lambda_vHvNtuwt1umxPunIqsF9Ywg85as(p1 as UiActionResultInternal, p2 as WireDecoder)
      12 -> lambda_USiDIOTIIdHpcI_bathG93zWxvA(p1 as OrchSetNameRequestInternal, p2 as WireDecoder)
      13 -> lambda_NQ_q1LT5Lj9a0lCnZHWrMbPHkAg(p1 as OrchSetShortcutRequestInternal, p2 as WireDecoder)
      14 -> lambda_KblGy6fnvTeA2cCcDSpfVGlWe_c(p1 as OrchDuplicateRequestInternal, p2 as WireDecoder)
      15 -> lambda_38bZm6ELpXfGKy_U5JNaeObepMU(p1 as OrchDeleteRequestInternal, p2 as WireDecoder)
      16 -> lambda_tdSrQG9dfmw0FnbRJipk1VbDuhU(p1 as GetAgentUiComponentListResponseInternal, p2 as WireDecoder)
      17 -> lambda_uGYZ4p8BnKXg0hIrwXAppfFYQdg(p1 as GetShortcutListInnerResponseInternal, p2 as WireDecoder)
      18 -> lambda_HtVBsadfKmA46lyX0MpDlEhRiug(p1 as OnComponentClickResponseInternal, p2 as WireDecoder)
      19 -> lambda_BaZuM1SkEuVKISxJRS1vrCfwZig(p1 as OnInputDialogClickResponseInternal, p2 as WireDecoder)
      20 -> lambda_W2IaRt9zKMMIrk6EdJIps_v_zzY(p1 as AppComponentPostMessageResponseInternal, p2 as WireDecoder)
      21 -> lambda_tFg3UZ8e_XUtcVBo498vFUx_GK8(p1 as AgentUiResponseInternal, p2 as WireDecoder)
      22 -> lambda_Yduj2gfZ4cyo8Ar8hTqwdJhdwls(p1 as OrchestrationInfoInternal, p2 as WireDecoder)
      23 -> lambda_QTSsk_OqDKB4bzd2fexN4hX7Blo(p1 as AgentOrchestrationResponseInternal, p2 as WireDecoder)
      24 -> lambda_WlXi7lmuXDN_w_MZd6ESw2NxTtI(p1 as AgentManagementResponseInternal, p2 as WireDecoder)
      25 -> lambda_rc18VOgXAyECOYgSGC37pNAjKfI(p1 as AgentUiRequestInternal, p2 as WireDecoder)
      26 -> lambda_s0CQniWx18xnDeiEi95OMsi11nI(p1 as AgentOrchestrationRequestInternal, p2 as WireDecoder)
      27 -> lambda_OPwfvwNUCERlKAfKBdx43L6x_tk(p1 as AgentManagementRequestInternal, p2 as WireDecoder)
      // Any classId other than 0..28 reaches the else branch below and casts p1 to
      // AgentInfoInternal. For example, classId 29 with an AgentInfoInternal calls
      // lambda_XvrgIt97u6jFi4_tSJH7NkS7P78.
      28 -> lambda__lhAQg4dpGmTPADbWH2YSSa3QfQ(p1 as OrchestrationInfoInternal, p2 as WireDecoder)
      else -> lambda_XvrgIt97u6jFi4_tSJH7NkS7P78(p1 as AgentInfoInternal, p2 as WireDecoder)
    }
  }
}
