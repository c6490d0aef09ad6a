/*
 * Holds one integer selector and, on each invoke, routes the single argument to the configure
 * function that selector names, casting it to the Builder type that function accepts. The result
 * of that configure function passes back untouched as Any?. Construction fixes the choice, so one
 * instance always serves one Builder type.
 */
package booster.agent.manager

/**
 * Because it implements (Any?) -> Any?, it can be handed to code expecting an ordinary
 * one-argument lambda.
 */
class BoosterAgentManagerExtLambda4(
  val classId: Int,
) : (Any?) -> Any? {
  /**
   * A mismatched or null argument fails at the cast, before any configure function runs.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    // Example: classId 7 treats p1 as SkillPolicy.Builder and calls configureSkillPolicy.
    return when(classId) {
      0 -> configureSetAgentRequest(p1 as SetAgentRequest.Builder)
      1 -> configureSendToAgentRequest(p1 as SendToAgentRequest.Builder)
      2 -> configureStopAgentRequest(p1 as StopAgentRequest.Builder)
      3 -> configureUninstallAgentResponse(p1 as UninstallAgentResponse.Builder)
      4 -> configureAgentInstallFromStoreTask(p1 as AgentInstallFromStoreTask.Builder)
      5 -> configureSetAgentResponse(p1 as SetAgentResponse.Builder)
      6 -> configureFileUploadCreateRequest(p1 as FileUploadCreateRequest.Builder)
      7 -> configureSkillPolicy(p1 as SkillPolicy.Builder)
      8 -> configureSkillPlaybackEvent(p1 as SkillPlaybackEvent.Builder)
      9 -> configureSetLogpipeResponse(p1 as SetLogpipeResponse.Builder)
      10 -> configureFileUploadStatusResponse(p1 as FileUploadStatusResponse.Builder)
      11 -> configureSkillPlayRequest(p1 as SkillPlayRequest.Builder)
      12 -> configureOrchestrationOperationRequest(p1 as OrchestrationOperationRequest.Builder)
      13 -> configureWatchSkillPlaybackRequest(p1 as WatchSkillPlaybackRequest.Builder)
      14 -> configureSkillPlayResponse(p1 as SkillPlayResponse.Builder)
      15 -> configureGetAgentResponse(p1 as GetAgentResponse.Builder)
      16 -> configureFileDownloadCreateRequest(p1 as FileDownloadCreateRequest.Builder)
      17 -> configureGetAgentRequest(p1 as GetAgentRequest.Builder)
      18 -> configureCloudSkillTransferEvent(p1 as CloudSkillTransferEvent.Builder)
      19 -> configureScheduledActionPayload(p1 as ScheduledActionPayload.Builder)
      20 -> configureSkillListAgentLinksResponse(p1 as SkillListAgentLinksResponse.Builder)
      21 -> configureStopAgentResponse(p1 as StopAgentResponse.Builder)
      22 -> configurePrepareCloudSkillUploadResponse(p1 as PrepareCloudSkillUploadResponse.Builder)
      23 -> configureSkillGetResponse(p1 as SkillGetResponse.Builder)
      24 -> configureSkillListAgentLinksRequest(p1 as SkillListAgentLinksRequest.Builder)
      25 -> configureAgentInfo(p1 as AgentInfo.Builder)
      26 -> configureAgentInstallFromStorePauseResponse(p1 as AgentInstallFromStorePauseResponse.Builder)
      27 -> configureSkillDuplicateRequest(p1 as SkillDuplicateRequest.Builder)
      // Ids outside 0 to 28 are not rejected; they fall through to the ScheduleActionCreateRequest
      // branch below.
      28 -> configureFileUploadWriteResponse(p1 as FileUploadWriteResponse.Builder)
      else -> configureScheduleActionCreateRequest(p1 as ScheduleActionCreateRequest.Builder)
    }
  }
}
