/*
 * Dispatches a two-argument decode call by a fixed integer selector: invoke casts its first
 * argument to the Internal message type the chosen function fills and its second to a WireDecoder,
 * then returns that decode function's result as Any?. Several selectors share a message type but
 * reach differently named functions, so classId alone fixes which routine reads the wire data, not
 * the type of the target. A mismatch between selector and argument types surfaces as a failed
 * cast.
 */
package booster.agent.manager

import booster.agent.common.LocaleStringInternal
import booster.agent.common.ShortcutInfoInternal
import kotlinx.rpc.protobuf.internal.WireDecoder

/**
 * Implements (Any?, Any?) -> Any?, letting an instance be passed where a plain two-argument lambda
 * is taken.
 */
class BoosterAgentManagerLambda1(
  val classId: Int,
) : (Any?, Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?, p2: Any?): Any? {
    // Example: classId 5 calls decodeSkillGetRequest with p1 as SkillGetRequestInternal and p2 as
    // the decoder.
    return when(classId) {
      0 -> decodeSkillListResponse(p1 as SkillListResponseInternal, p2 as WireDecoder)
      1 -> decodeScheduledActionPayload(p1 as ScheduledActionPayloadInternal, p2 as WireDecoder)
      2 -> decodeSkillListRequest(p1 as SkillListRequestInternal, p2 as WireDecoder)
      3 -> decodeSkillImportPackageWithHashRequest(p1 as SkillImportPackageWithHashRequestInternal, p2 as WireDecoder)
      4 -> decodePrepareCloudSkillUploadRequest(p1 as PrepareCloudSkillUploadRequestInternal, p2 as WireDecoder)
      5 -> decodeSkillGetRequest(p1 as SkillGetRequestInternal, p2 as WireDecoder)
      6 -> decodeSkillUpdateBasicInfoRequest(p1 as SkillUpdateBasicInfoRequestInternal, p2 as WireDecoder)
      7 -> decodeSkillDeleteRequest(p1 as SkillDeleteRequestInternal, p2 as WireDecoder)
      8 -> decodeSkillDuplicateRequest(p1 as SkillDuplicateRequestInternal, p2 as WireDecoder)
      9 -> decodeSkillPlayRequest(p1 as SkillPlayRequestInternal, p2 as WireDecoder)
      10 -> decodeSkillStopRequest(p1 as SkillStopRequestInternal, p2 as WireDecoder)
      11 -> decodeSkillGetResponse(p1 as SkillGetResponseInternal, p2 as WireDecoder)
      12 -> decodeSkillLinkAgentRequest(p1 as SkillLinkAgentRequestInternal, p2 as WireDecoder)
      13 -> decodeSkillUnlinkAgentRequest(p1 as SkillUnlinkAgentRequestInternal, p2 as WireDecoder)
      14 -> decodeSkillListAgentLinksRequest(p1 as SkillListAgentLinksRequestInternal, p2 as WireDecoder)
      15 -> decodeAgentUiResponse(p1 as AgentUiResponseInternal, p2 as WireDecoder)
      16 -> decodeAgentOrchestrationRequest(p1 as AgentOrchestrationRequestInternal, p2 as WireDecoder)
      17 -> decodeAgentInfo(p1 as AgentInfoInternal, p2 as WireDecoder)
      18 -> decodeAgentInstallFromStoreTask(p1 as AgentInstallFromStoreTaskInternal, p2 as WireDecoder)
      // Both 18 and 19 accept AgentInstallFromStoreTaskInternal, but 19 runs
      // decodeAgentInstallFromStoreTask2.
      19 -> decodeAgentInstallFromStoreTask2(p1 as AgentInstallFromStoreTaskInternal, p2 as WireDecoder)
      20 -> decodeShortcutInfo(p1 as ShortcutInfoInternal, p2 as WireDecoder)
      21 -> decodeLocaleString(p1 as LocaleStringInternal, p2 as WireDecoder)
      22 -> decodeSkillSummary(p1 as SkillSummaryInternal, p2 as WireDecoder)
      23 -> decodeAgentInfo2(p1 as AgentInfoInternal, p2 as WireDecoder)
      24 -> decodeSkillAgentRefSummary(p1 as SkillAgentRefSummaryInternal, p2 as WireDecoder)
      // AgentInfoInternal reaches four routines: ids 17, 23, 25 and 26.
      25 -> decodeAgentInfo3(p1 as AgentInfoInternal, p2 as WireDecoder)
      26 -> decodeAgentInfo4(p1 as AgentInfoInternal, p2 as WireDecoder)
      27 -> decodeLocaleString2(p1 as LocaleStringInternal, p2 as WireDecoder)
      28 -> decodeLocaleString3(p1 as LocaleStringInternal, p2 as WireDecoder)
      else -> decodeSkillPolicy(p1 as SkillPolicyInternal, p2 as WireDecoder)
    }
  }
}
