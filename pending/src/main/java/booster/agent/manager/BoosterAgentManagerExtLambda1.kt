/*
 * Wraps a fixed integer selector as a one-argument function: each invoke hands its argument to the
 * configure function chosen by classId, first casting it to that function's Builder type, and
 * returns that function's result as Any?. The cast is the only check that argument and selector
 * match, so callers must pair each classId with a Builder of the corresponding type.
 */
package booster.agent.manager

/**
 * As an (Any?) -> Any? function type, an instance can stand wherever such a lambda is expected;
 * classId never changes, so every call takes the same branch.
 */
class BoosterAgentManagerExtLambda1(
  val classId: Int,
) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    // Example: classId 11 casts p1 to PingResponse.Builder and returns what configurePingResponse
    // returns; a null or mismatched p1 makes the cast throw.
    return when(classId) {
      0 -> configureSkillLibraryOperationResponse(p1 as SkillLibraryOperationResponse.Builder)
      1 -> configureCloudSkillUploadTarget(p1 as CloudSkillUploadTarget.Builder)
      2 -> configureSkillWatchRequest(p1 as SkillWatchRequest.Builder)
      3 -> configureSkillDeleteRequest(p1 as SkillDeleteRequest.Builder)
      4 -> configureInstallAgentWithHashResponse(p1 as InstallAgentWithHashResponse.Builder)
      5 -> configureFileUploadWriteRequest(p1 as FileUploadWriteRequest.Builder)
      6 -> configureSendToAgentResponse(p1 as SendToAgentResponse.Builder)
      7 -> configureSkillUnlinkAgentRequest(p1 as SkillUnlinkAgentRequest.Builder)
      8 -> configureStartAgentResponse(p1 as StartAgentResponse.Builder)
      9 -> configureAgentInstallFromStoreResponse(p1 as AgentInstallFromStoreResponse.Builder)
      10 -> configureGetActiveAgentRequest(p1 as GetActiveAgentRequest.Builder)
      11 -> configurePingResponse(p1 as PingResponse.Builder)
      12 -> configureSkillChangeEvent(p1 as SkillChangeEvent.Builder)
      13 -> configureAgentInstallFromStoreTasksResponse(p1 as AgentInstallFromStoreTasksResponse.Builder)
      14 -> configureInstallAgentByLocalPathResponse(p1 as InstallAgentByLocalPathResponse.Builder)
      15 -> configureSkillListRequest(p1 as SkillListRequest.Builder)
      16 -> configureGetShortcutListRequest(p1 as GetShortcutListRequest.Builder)
      17 -> configureSetRobotModeResponse(p1 as SetRobotModeResponse.Builder)
      18 -> configureScheduleActionCreateResponse(p1 as ScheduleActionCreateResponse.Builder)
      19 -> configureSetRobotModeRequest(p1 as SetRobotModeRequest.Builder)
      20 -> configureNtpMeasureResponse(p1 as NtpMeasureResponse.Builder)
      21 -> configureGetAgentResourceRequest(p1 as GetAgentResourceRequest.Builder)
      22 -> configureGetShortcutListResponse(p1 as GetShortcutListResponse.Builder)
      23 -> configureGetAgentResourceResponse(p1 as GetAgentResourceResponse.Builder)
      24 -> configureGetAgentsRequest(p1 as GetAgentsRequest.Builder)
      25 -> configureSetLogpipeRequest(p1 as SetLogpipeRequest.Builder)
      26 -> configureInstallAgentWithHashRequest(p1 as InstallAgentWithHashRequest.Builder)
      27 -> configureFileDownloadReadRequest(p1 as FileDownloadReadRequest.Builder)
      // Ids 0 to 28 have their own branches; every other value, negatives included, reaches else.
      28 -> configureAgentInstallFromStorePauseRequest(p1 as AgentInstallFromStorePauseRequest.Builder)
      else -> configureAgentInstallFromStoreRequest(p1 as AgentInstallFromStoreRequest.Builder)
    }
  }
}
