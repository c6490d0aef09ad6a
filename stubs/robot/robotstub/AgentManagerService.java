/*
 * Stand-in for the robot (a device that is not rebuilt): booster.agent.manager.AgentMgrGrpc on port
 * 16889. The unary RpcRequest answers the agent-manager api ids the app uses (agents, store
 * installs with progress, orchestrations, skills, shortcuts, resources, file transfer with hashes,
 * NTP) from what it keeps in memory; WatchSkills and WatchSkillPlayback stream change and playback
 * events; UploadCloudSkill/DownloadCloudSkill stream transfer stages, moving the skill's package to or
 * from the cloud's URLs when given; store installs fetch and check the package. Bound by hand
 * (ServerServiceDefinition + ProtoUtils marshallers) with the client stub's full method names,
 * since the generated skeleton is not in the build. Changes are pushed as AppEventEnvelope frames.
 * Scheduled actions (RPC_API_ID_SCHEDULE_ACTION_*) are kept and run by ScheduledActions.
 * The skill library is one store: each skill is the orchestration of the same id under
 * __skill_library__, what either side creates, copies, renames or deletes showing in the other; a
 * skill linked to an agent keeps that agent's keys for it, and linked as activated (a new link is,
 * unless it says otherwise) it is one of the agent's orchestration tiles. An agent's shortcut list
 * names each orchestration tile it offers with its keys (a library item's from its link to the agent).
 */
package robotstub;

import booster.agent.manager.BoosterAgentApi;
import booster.agent.base.BoosterAgentBase;
import booster.agent.base.BoosterAgentBase.OperationStatus;
import booster.agent.common.BoosterAgentCommon;
import booster.agent.manager.BoosterAgentAppEvent;
import booster.agent.manager.BoosterAgentManager;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class AgentManagerService {
    static final String SERVICE = "booster.agent.manager.AgentMgrGrpc";
    private static final int API_LEVEL = 10800, MAX_CHUNK = 64 * 1024;
    private static final String GROUP_SYNC_TARGET = "fake_agent_id";

    private final RobotState robot;
    private final Consumer<MessageLite> push;
    public final Map<String, BoosterAgentManager.AgentInfo> agents = new LinkedHashMap<>();
    public final Map<String, Map<String, BoosterAgentApi.OrchestrationInfo>> orchestrations = new LinkedHashMap<>();
    /** The skill library, kept in step with orchestrations.get("__skill_library__") (libraryInStep). */
    public final Map<String, BoosterAgentManager.SkillSummary> skills = new LinkedHashMap<>();
    public final Orchestrations orchestrationWork;
    public final Map<String, BoosterAgentManager.AgentInstallFromStoreTask> storeTasks = new LinkedHashMap<>();
    /** Percent a store install advances every 500 ms. */
    public volatile int storeStep = 20;
    public final Map<String, Upload> uploads = new LinkedHashMap<>();
    private final Map<String, byte[]> downloads = new LinkedHashMap<>();
    private final Map<String, String[]> storeSources = new LinkedHashMap<>(); // agent id -> package URL, SHA-256
    private final Map<String, byte[]> preparedPackages = new LinkedHashMap<>(); // preparation id -> skill package
    public String activeAgentId = "default";
    public boolean logpipe;
    public final AgentComponents components;
    private final ScheduledActions schedules;
    private final List<StreamObserver<BoosterAgentManager.SkillChangeEvent>> skillWatchers = new CopyOnWriteArrayList<>();
    private final List<StreamObserver<BoosterAgentManager.SkillPlaybackEvent>> playbackWatchers = new CopyOnWriteArrayList<>();

    /** A file the app uploads chunk by chunk; complete when all bytes are in and the hash matches. */
    public static final class Upload {
        public final BoosterAgentManager.FileUploadCreateRequest meta;
        public final ByteArrayOutputStream data = new ByteArrayOutputStream();
        Upload(BoosterAgentManager.FileUploadCreateRequest meta) { this.meta = meta; }
        public boolean complete() { return data.size() == meta.getTotalSize() && hash(meta.getHashAlgorithm(), data.toByteArray()).equalsIgnoreCase(meta.getFullFileHashValue()); }
    }

    AgentManagerService(RobotState robot, Consumer<MessageLite> push) {
        this.robot = robot;
        this.push = push;
        this.components = new AgentComponents(robot, push, API_LEVEL, orchestrations, skills);
        this.orchestrationWork = new Orchestrations(push, API_LEVEL);
        this.schedules = new ScheduledActions(robot.serialNumber, (id, p) -> { synchronized (this) { answer(id, p); } });
        addAgent("default", "Default", false);
        addAgent("soccer", "Soccer", true);
        activeAgentId = "default";
        orch("default", "wave", "Wave hello");
        skill("skill-wave", "Wave", "official");
        skill("skill-dance", "Dance", "custom");
        libraryInStep(true);
        // Dance's frames (tenths of a degree): arms down, the left arm raised, the right arm raised.
        BoosterAgentApi.OrchestrationTrackContent.Builder dance = BoosterAgentApi.OrchestrationTrackContent.newBuilder();
        int[][] poses = {{0, 0, 140, -800, 0, -290, 140, 800, 0, 290}, {0, 0, -900, -800, 0, -290, 140, 800, 0, 290}, {0, 0, 140, -800, 0, -290, -900, 800, 0, 290}};
        for (int i = 0; i < poses.length; i++) {
            BoosterAgentApi.JointAnglesUpperBodyFrame.Builder f = BoosterAgentApi.JointAnglesUpperBodyFrame.newBuilder().setTimeMs(600L * (i + 1));
            for (int angle : poses[i]) f.addJointAngles(angle);
            dance.addFrames(f);
        }
        orchestrationWork.setTrack(library(), library().get("skill-dance"), "dance-track", BoosterAgentApi.AgentTrackType.AGENT_TRACK_TYPE_JOINT_ANGLES_UPPER_BODY, dance.build());
    }

    private BoosterAgentManager.AgentInfo addAgent(String id, String name, boolean canUninstall) {
        long now = System.currentTimeMillis();
        BoosterAgentManager.AgentInfo a = BoosterAgentManager.AgentInfo.newBuilder().setId(id).setVersion("1.0.0").setAgentApiLevel(API_LEVEL)
                .setDescription(name + " agent").setCanUninstall(canUninstall).setAgentState("installed").setInstallTime(now).setUpdateTime(now)
                .setLogoPath("logo.png").setLocaleName(locale(name)).build();
        agents.put(id, a);
        orchestrations.putIfAbsent(id, new LinkedHashMap<>());
        return a;
    }

    private static BoosterAgentCommon.LocaleString locale(String name) { return BoosterAgentCommon.LocaleString.newBuilder().setEn(name).setZh(name).build(); }

    private BoosterAgentApi.OrchestrationInfo orch(String agent, String id, String name) {
        BoosterAgentApi.OrchestrationInfo o = BoosterAgentApi.OrchestrationInfo.newBuilder().setId(id).setName(name).setCreateTime(System.currentTimeMillis())
                .setIconName("icon.png").setAllowDelete(true).build();
        orchestrations.computeIfAbsent(agent, k -> new LinkedHashMap<>()).put(id, o);
        return o;
    }

    private BoosterAgentManager.SkillSummary skill(String id, String name, String origin) {
        long now = System.currentTimeMillis();
        BoosterAgentManager.SkillSummary sk = BoosterAgentManager.SkillSummary.newBuilder().setId(id).setType("action").setCreatedAt(now).setUpdatedAt(now)
                .setLocaleName(locale(name)).setDescription(locale(name)).setOrigin(origin).setRevision(1).setIconName("icon.png")
                .setPolicy(BoosterAgentManager.SkillPolicy.newBuilder().setCanPlay(true).setCanEditBasicInfo(true).setCanEditContent(true).setCanDelete(!"official".equals(origin)))
                .build();
        skills.put(id, sk);
        return sk;
    }

    public static String hash(BoosterAgentCommon.CryptographicAlgorithm alg, byte[] data) {
        String name = alg == BoosterAgentCommon.CryptographicAlgorithm.ALGORITHM_SHA1 ? "SHA-1" : alg == BoosterAgentCommon.CryptographicAlgorithm.ALGORITHM_SHA256 ? "SHA-256" : "MD5";
        try { return HexFormat.of().formatHex(MessageDigest.getInstance(name).digest(data)); } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static final class Failure extends Exception {
        final OperationStatus status;
        Failure(OperationStatus status, String info) { super(info); this.status = status; }
    }

    static Failure notFound(String what) { return new Failure(OperationStatus.OPERATION_STATUS_OBJECT_NOT_FOUND, what + " not found"); }

    void rpcRequest(BoosterAgentBase.RpcRequest req, StreamObserver<BoosterAgentBase.RpcResponse> out) {
        BoosterAgentBase.RpcResponseHeader.Builder h = BoosterAgentBase.RpcResponseHeader.newBuilder().setApiId(req.getHeader().getApiId())
                .setServerVersion(API_LEVEL).setRequestId(req.getHeader().getRequestId());
        BoosterAgentBase.RpcResponse.Builder rsp = BoosterAgentBase.RpcResponse.newBuilder();
        try {
            MessageLite payload;
            synchronized (this) { payload = answer(req.getHeader().getApiId(), req.getPayload()); }
            h.setOperationStatus(OperationStatus.OPERATION_STATUS_SUCCESS);
            rsp.setPayload(payload.toByteString());
        } catch (Failure f) {
            h.setOperationStatus(f.status).setErrorInfo(f.getMessage());
        } catch (InvalidProtocolBufferException e) {
            h.setOperationStatus(OperationStatus.OPERATION_STATUS_PARAMETER_INVALID).setErrorInfo(e.getMessage());
        }
        out.onNext(rsp.setHeader(h).build());
        out.onCompleted();
    }

    private BoosterAgentManager.AgentInfo agent(String id) throws Failure {
        BoosterAgentManager.AgentInfo a = agents.get(id);
        if (a == null) throw notFound("agent " + id);
        return a;
    }

    /** An entry for each orchestration tile the agent offers, with its keys: its own orchestration's, or those of a library item's link to the agent. */
    private List<BoosterAgentCommon.ShortcutInfo> shortcuts(String agentId) {
        return components.orchestrationTiles(agentId).stream().map(t -> BoosterAgentCommon.ShortcutInfo.newBuilder().setId(t.getId()).setComponentId(t.getId())
                .setLocaleName(t.getLocaleName()).addAllKeys(keys(agentId, t.getId(), t.getOrigin())).build()).toList();
    }

    private List<String> keys(String agentId, String orchId, String store) {
        if (!store.equals(Orchestrations.SKILL_LIBRARY_AGENT)) return orchestrations.get(store).get(orchId).getShortcutList();
        BoosterAgentManager.SkillSummary sk = skills.get(orchId);
        return sk == null ? List.of() : link(sk, agentId).<List<String>>map(BoosterAgentManager.SkillAgentRefSummary::getShortcutList).orElse(List.of());
    }

    private static Optional<BoosterAgentManager.SkillAgentRefSummary> link(BoosterAgentManager.SkillSummary sk, String agentId) {
        return sk.getRefsList().stream().filter(ref -> ref.getAgentId().equals(agentId)).findFirst();
    }

    private Map<String, BoosterAgentApi.OrchestrationInfo> library() {
        return orchestrations.computeIfAbsent(Orchestrations.SKILL_LIBRARY_AGENT, k -> new LinkedHashMap<>());
    }

    /**
     * Keeps the skill library one store: each skill has its orchestration of the same id under
     * __skill_library__ and each of those its skill, a name carried from the side just changed
     * (the skills' when fromSkills). Deletes remove both at once.
     */
    private void libraryInStep(boolean fromSkills) {
        Map<String, BoosterAgentApi.OrchestrationInfo> lib = library();
        for (BoosterAgentManager.SkillSummary sk : List.copyOf(skills.values())) {
            BoosterAgentApi.OrchestrationInfo o = lib.get(sk.getId());
            if (o == null || fromSkills && !o.getName().equals(sk.getLocaleName().getEn())) lib.put(sk.getId(), (o != null ? o.toBuilder()
                    : BoosterAgentApi.OrchestrationInfo.newBuilder().setId(sk.getId()).setCreateTime(sk.getCreatedAt()).setIconName("icon.png").setAllowDelete(sk.getPolicy().getCanDelete()))
                    .setName(sk.getLocaleName().getEn()).build());
        }
        for (BoosterAgentApi.OrchestrationInfo o : List.copyOf(lib.values())) {
            BoosterAgentManager.SkillSummary sk = skills.get(o.getId());
            if (sk == null) {
                skill(o.getId(), o.getName(), "custom");
                skillChanged("created", o.getId());
            } else if (!fromSkills && !o.getName().equals(sk.getLocaleName().getEn())) {
                skills.put(o.getId(), sk.toBuilder().setLocaleName(locale(o.getName())).build());
                skillChanged("updated", o.getId());
            }
        }
    }

    private MessageLite answer(BoosterAgentBase.RpcApiID id, ByteString p) throws Failure, InvalidProtocolBufferException {
        switch (id) {
            case RPC_API_ID_PING:
                return BoosterAgentManager.PingResponse.newBuilder().setResult("pong").build();
            case RPC_API_ID_GET_AGENTS:
                return BoosterAgentManager.GetAgentsResponse.newBuilder().addAllAgents(agents.values()).build();
            case RPC_API_ID_GET_ACTIVE_AGENT:
                return BoosterAgentManager.GetActiveAgentResponse.newBuilder().setAgent(agent(activeAgentId)).build();
            case RPC_API_ID_GET_AGENT:
                return BoosterAgentManager.GetAgentResponse.newBuilder().setAgent(agent(BoosterAgentManager.GetAgentRequest.parseFrom(p).getId())).build();
            case RPC_API_ID_SET_AGENT: {
                BoosterAgentManager.SetAgentRequest r = BoosterAgentManager.SetAgentRequest.parseFrom(p);
                BoosterAgentManager.AgentInfo a = agent(r.getId()).toBuilder().setAssignedShortcut(r.getAssignedShortcut()).build();
                agents.put(a.getId(), a);
                activeAgentId = a.getId();
                push.accept(BoosterAgentAppEvent.AppEventEnvelope.newBuilder().setAgentManagerApiLevel(API_LEVEL)
                        .setCurrentAgentChanged(BoosterAgentAppEvent.CurrentAgentChangedEvent.newBuilder().setAgent(a)).build());
                return BoosterAgentManager.SetAgentResponse.newBuilder().setAgent(a).build();
            }
            case RPC_API_ID_START_AGENT: {
                BoosterAgentManager.AgentInfo a = agent(BoosterAgentManager.StartAgentRequest.parseFrom(p).getId());
                agents.put(a.getId(), a.toBuilder().setRunning(true).setAgentState("running").setLatestExecTime(System.currentTimeMillis()).build());
                // The started agent becomes the current one, the one running, and the robot pushes so.
                for (BoosterAgentManager.AgentInfo o : List.copyOf(agents.values())) {
                    if (o.getRunning() && !o.getId().equals(a.getId())) agents.put(o.getId(), o.toBuilder().setRunning(false).setAgentState("installed").build());
                }
                activeAgentId = a.getId();
                AgentSwitchEvents.started(agents.get(a.getId()), API_LEVEL).forEach(push);
                return BoosterAgentManager.StartAgentResponse.newBuilder().setJustStarted(!a.getRunning()).build();
            }
            case RPC_API_ID_STOP_AGENT: {
                boolean stopped = false;
                for (BoosterAgentManager.AgentInfo a : List.copyOf(agents.values())) {
                    if (a.getRunning()) { stopped = true; agents.put(a.getId(), a.toBuilder().setRunning(false).setAgentState("installed").build()); }
                }
                return BoosterAgentManager.StopAgentResponse.newBuilder().setJustStopped(stopped).build();
            }
            case RPC_API_ID_SEND_TO_AGENT: {
                BoosterAgentManager.SendToAgentRequest r = BoosterAgentManager.SendToAgentRequest.parseFrom(p);
                agent(r.getAgentId());
                BoosterAgentApi.AgentUiResponse.Builder ui = BoosterAgentApi.AgentUiResponse.newBuilder();
                if (r.getAgentReq().hasGetShortcutList()) ui.setGetShortcutList(BoosterAgentApi.GetShortcutListInnerResponse.newBuilder().addAllShortcutList(shortcuts(r.getAgentId())));
                else components.answer(r.getAgentId(), r.getAgentReq(), ui);
                return BoosterAgentManager.SendToAgentResponse.newBuilder().setAgentApiLevel(API_LEVEL).setAgentResp(ui).build();
            }
            case RPC_API_ID_ORCHESTRATION_OPERATION: {
                BoosterAgentManager.OrchestrationOperationRequest r = BoosterAgentManager.OrchestrationOperationRequest.parseFrom(p);
                if (!Orchestrations.SKILL_LIBRARY_AGENT.equals(r.getAgentId())) agent(r.getAgentId());
                BoosterAgentApi.AgentOrchestrationResponse done = orchestration(r.getAgentId(), r.getAgentReq());
                if (Orchestrations.SKILL_LIBRARY_AGENT.equals(r.getAgentId())) libraryInStep(false);
                components.orchestrationsChanged(r.getAgentId());
                return BoosterAgentManager.OrchestrationOperationResponse.newBuilder().setAgentApiLevel(API_LEVEL).setAgentResp(done).build();
            }
            case RPC_API_ID_GET_AGENT_RESOURCE: {
                BoosterAgentManager.GetAgentResourceRequest r = BoosterAgentManager.GetAgentResourceRequest.parseFrom(p);
                String name = agent(r.getAgentId()).getLocaleName().getEn();
                return BoosterAgentManager.GetAgentResourceResponse.newBuilder().setResourceContent(ByteString.copyFrom(
                        r.getAgentResourcePath().endsWith(".zip") ? webZip(name, r.getAgentResourcePath()) : RobotStandIn.frame(name, 64, 64))).build();
            }
            case RPC_API_ID_INSTALL_AGENT_WITH_HASH:
                return BoosterAgentManager.InstallAgentWithHashResponse.newBuilder().setAgent(installUploaded(BoosterAgentManager.InstallAgentWithHashRequest.parseFrom(p).getHash())).build();
            case RPC_API_ID_INSTALL_AGENT_BY_LOCAL_PATH: {
                String image = BoosterAgentManager.InstallAgentByLocalPathRequest.parseFrom(p).getImage();
                String name = image.replaceAll(".*/", "").replaceAll("\\..*", "");
                return BoosterAgentManager.InstallAgentByLocalPathResponse.newBuilder().setAgent(addAgent(name, name, true)).build();
            }
            case RPC_API_ID_DEPLOY_ORCH_WITH_HASH: {
                Upload u = completeUpload(BoosterAgentManager.DeployOrchWithHashRequest.parseFrom(p).getHash());
                String oid = u.meta.getFilename().replaceAll("\\..*", "");
                orch(activeAgentId, oid, oid);
                return BoosterAgentManager.DeployOrchWithHashResponse.getDefaultInstance();
            }
            case RPC_API_ID_UNINSTALL_AGENT: {
                BoosterAgentManager.AgentInfo a = agent(BoosterAgentManager.UninstallAgentRequest.parseFrom(p).getId());
                if (!a.getCanUninstall()) throw new Failure(OperationStatus.OPERATION_STATUS_BUSINESS_FORBIDDEN, "agent can't be uninstalled");
                agents.remove(a.getId());
                orchestrations.remove(a.getId());
                if (a.getId().equals(activeAgentId)) activeAgentId = "default";
                return BoosterAgentManager.UninstallAgentResponse.newBuilder().setAgent(a).build();
            }
            case RPC_API_ID_SET_ROBOT_MODE: {
                int mode = BoosterAgentManager.SetRobotModeRequest.parseFrom(p).getModeValue();
                // Only damping (the emergency stop) is allowed on a low battery.
                if (mode != booster.proto.Entity.RobotMode.DAMPING_VALUE && robot.battery() < 20)
                    throw new Failure(OperationStatus.OPERATION_STATUS_ROBOT_LOW_BATTERY, "battery too low to change mode");
                booster.proto.Entity.RobotMode m = booster.proto.Entity.RobotMode.forNumber(mode);
                if (m == null) throw new Failure(OperationStatus.OPERATION_STATUS_PARAMETER_INVALID, "no robot mode " + mode);
                robot.changeMode(m); // the robot's one mode, which its status reports once the switch is done
                return BoosterAgentManager.SetRobotModeResponse.getDefaultInstance();
            }
            case RPC_API_ID_GET_SHORTCUT_LIST: {
                String agentId = BoosterAgentManager.GetShortcutListRequest.parseFrom(p).getAgentId();
                return BoosterAgentManager.GetShortcutListResponse.newBuilder().setAgentApiLevel(API_LEVEL).addAllShortcutList(shortcuts(agentId.isEmpty() ? activeAgentId : agentId)).build();
            }
            case RPC_API_ID_SET_LOGPIPE:
                logpipe = BoosterAgentManager.SetLogpipeRequest.parseFrom(p).getEnabled();
                return BoosterAgentManager.SetLogpipeResponse.newBuilder().setSuccess(true).build();
            case RPC_API_ID_GET_AGENT_RUNTIME_CAPABILITIES:
                return BoosterAgentManager.GetAgentRuntimeCapabilitiesResponse.newBuilder().setPlatform("linux-aarch64").setRobotModel("T1")
                        .setSystemApiLevel(API_LEVEL).setMinSupportedCppApiLevel(10000).setMinSupportedPythonApiLevel(10000).build();
            case RPC_API_ID_NTP_MEASURE: {
                long recv = System.nanoTime();
                BoosterAgentManager.NtpMeasureRequest r = BoosterAgentManager.NtpMeasureRequest.parseFrom(p);
                return BoosterAgentManager.NtpMeasureResponse.newBuilder().setMeasureId(r.getMeasureId()).setSequence(r.getSequence()).setClockType(r.getClockType())
                        .setClockEpochId(robot.serialNumber).setRobotRecvMonoNs(recv).setRobotSendMonoNs(System.nanoTime()).build();
            }
            case RPC_API_ID_SCHEDULE_ACTION_CREATE:
                return schedules.create(BoosterAgentManager.ScheduleActionCreateRequest.parseFrom(p));
            case RPC_API_ID_SCHEDULE_ACTION_STATUS:
                return schedules.status(BoosterAgentManager.ScheduleActionStatusRequest.parseFrom(p).getScheduleId());
            case RPC_API_ID_FILE_UPLOAD_CREATE: {
                BoosterAgentManager.FileUploadCreateRequest r = BoosterAgentManager.FileUploadCreateRequest.parseFrom(p);
                Upload u = uploads.get(r.getFullFileHashValue());
                if (u == null || u.meta.getTotalSize() != r.getTotalSize()) uploads.put(r.getFullFileHashValue(), u = new Upload(r));
                return BoosterAgentManager.FileUploadCreateResponse.newBuilder().setMaxChunkSize(MAX_CHUNK).setCurrentOffset(u.data.size()).build();
            }
            case RPC_API_ID_FILE_UPLOAD_WRITE: {
                BoosterAgentManager.FileUploadWriteRequest r = BoosterAgentManager.FileUploadWriteRequest.parseFrom(p);
                Upload u = uploads.get(r.getFullFileHashValue());
                if (u == null) throw notFound("upload");
                if (r.getOffset() != u.data.size()) throw new Failure(OperationStatus.OPERATION_STATUS_PARAMETER_INVALID, "offset " + r.getOffset() + ", expected " + u.data.size());
                u.data.write(r.getChunkData().toByteArray(), 0, r.getChunkData().size());
                return BoosterAgentManager.FileUploadWriteResponse.newBuilder().setCurrentOffset(u.data.size()).build();
            }
            case RPC_API_ID_FILE_UPLOAD_STATUS: {
                BoosterAgentManager.FileUploadStatusRequest r = BoosterAgentManager.FileUploadStatusRequest.parseFrom(p);
                Upload u = uploads.get(r.getFullFileHashValue());
                BoosterAgentManager.FileUploadStatus st = u == null ? BoosterAgentManager.FileUploadStatus.FILE_UPLOAD_STATUS_NOT_STARTED
                        : u.data.size() < u.meta.getTotalSize() ? BoosterAgentManager.FileUploadStatus.FILE_UPLOAD_STATUS_ON_GOING
                        : u.complete() ? BoosterAgentManager.FileUploadStatus.FILE_UPLOAD_STATUS_COMPLETED : BoosterAgentManager.FileUploadStatus.FILE_UPLOAD_STATUS_VERIFY_FAIL;
                return BoosterAgentManager.FileUploadStatusResponse.newBuilder().setFileUploadStatus(st).setMaxChunkSize(MAX_CHUNK).setCurrentOffset(u == null ? 0 : u.data.size()).build();
            }
            case RPC_API_ID_FILE_DOWNLOAD_CREATE: {
                BoosterAgentManager.FileDownloadCreateRequest r = BoosterAgentManager.FileDownloadCreateRequest.parseFrom(p);
                String target = r.getTargetIdentifier();
                BoosterAgentApi.OrchestrationInfo o = orchestrations.getOrDefault(activeAgentId, Map.of()).get(target);
                if (o == null && !(r.getTargetType() == BoosterAgentManager.FileDownloadType.FILE_DOWNLOAD_TYPE_ORCHESTRATION_DATA && GROUP_SYNC_TARGET.equals(target))) throw notFound("download target " + target);
                // The group sync's orchestration data (asked under the app's fake agent id) is every agent's orchestrations.
                byte[] data = o != null ? o.toByteArray() : BoosterAgentApi.OrchGetAllResponse.newBuilder()
                        .addAllOrchList(orchestrations.values().stream().flatMap(m -> m.values().stream()).toList()).build().toByteArray();
                String h = hash(BoosterAgentCommon.CryptographicAlgorithm.ALGORITHM_MD5, data);
                downloads.put(h, data);
                return BoosterAgentManager.FileDownloadCreateResponse.newBuilder().setFullFileHashValue(h).setTotalSize(data.length)
                        .setHashAlgorithm(BoosterAgentCommon.CryptographicAlgorithm.ALGORITHM_MD5).setFilename(target + ".orch").build();
            }
            case RPC_API_ID_FILE_DOWNLOAD_READ: {
                BoosterAgentManager.FileDownloadReadRequest r = BoosterAgentManager.FileDownloadReadRequest.parseFrom(p);
                byte[] data = downloads.get(r.getFullFileHashValue());
                if (data == null) throw notFound("download");
                int from = (int) Math.min(r.getOffset(), data.length), to = (int) Math.min(data.length, from + (long) r.getDataLength());
                return BoosterAgentManager.FileDownloadReadResponse.newBuilder().setChunkData(ByteString.copyFrom(data, from, to - from)).setCurrentOffset(to).build();
            }
            case RPC_API_ID_AGENT_INSTALL_FROM_STORE: {
                BoosterAgentManager.AgentInstallFromStoreRequest r = BoosterAgentManager.AgentInstallFromStoreRequest.parseFrom(p);
                BoosterAgentManager.AgentInstallFromStoreTask t = BoosterAgentManager.AgentInstallFromStoreTask.newBuilder().setAgentId(r.getAgentId())
                        .setVersion(r.getVersion()).setName(r.getName()).setIcon(r.getIcon()).setState(BoosterAgentManager.AgentInstallFromStoreState.AGENT_INSTALL_FROM_STORE_STATE_DOWNLOADING)
                        .setDownloadProgress(storeTasks.containsKey(r.getAgentId()) ? storeTasks.get(r.getAgentId()).getDownloadProgress() : 0).build();
                storeTasks.put(r.getAgentId(), t);
                storeSources.put(r.getAgentId(), new String[] {r.getUrl(), r.getSha256()});
                return BoosterAgentManager.AgentInstallFromStoreResponse.newBuilder().setTask(t).build();
            }
            case RPC_API_ID_AGENT_INSTALL_FROM_STORE_PAUSE: {
                String agentId = BoosterAgentManager.AgentInstallFromStorePauseRequest.parseFrom(p).getAgentId();
                BoosterAgentManager.AgentInstallFromStoreTask t = storeTasks.get(agentId);
                if (t == null) throw notFound("install task " + agentId);
                t = t.toBuilder().setState(BoosterAgentManager.AgentInstallFromStoreState.AGENT_INSTALL_FROM_STORE_STATE_PAUSED).build();
                storeTasks.put(agentId, t);
                return BoosterAgentManager.AgentInstallFromStorePauseResponse.newBuilder().setTask(t).build();
            }
            case RPC_API_ID_AGENT_INSTALL_FROM_STORE_TASKS:
                return BoosterAgentManager.AgentInstallFromStoreTasksResponse.newBuilder().addAllTasks(storeTasks.values()).build();
            case RPC_API_ID_SKILL_LIBRARY_OPERATION: {
                MessageLite done = skillOperation(BoosterAgentManager.SkillLibraryOperationRequest.parseFrom(p));
                libraryInStep(true);
                components.orchestrationsChanged(Orchestrations.SKILL_LIBRARY_AGENT);
                return done;
            }
            default:
                throw new Failure(OperationStatus.OPERATION_STATUS_NOT_IMPLEMENTED, id + " not served by the stand-in");
        }
    }

    /** The resource at a .zip path: an agent's web component bundle, dist/index.html naming the agent and the path. */
    private static byte[] webZip(String agent, String path) {
        return zipOf("dist/index.html", path.equals(AgentComponents.PARAMETER_PAGE) ? AgentComponents.parameterPage() : "<html><body><h1>" + agent + "</h1><p>" + path + "</p></body></html>");
    }

    /** A zip holding one text file. */
    private static byte[] zipOf(String entry, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (IOException e) { throw new IllegalStateException(e); } // in memory: not thrown
        return out.toByteArray();
    }

    private Upload completeUpload(String hash) throws Failure {
        Upload u = uploads.get(hash);
        if (u == null) throw notFound("file " + hash);
        if (!u.complete()) throw new Failure(OperationStatus.OPERATION_STATUS_PARAMETER_INVALID, "file incomplete or hash mismatch");
        return u;
    }

    private BoosterAgentManager.AgentInfo installUploaded(String hash) throws Failure {
        String id = completeUpload(hash).meta.getFilename().replaceAll("\\..*", "");
        return addAgent(id, id, true);
    }

    private BoosterAgentApi.AgentOrchestrationResponse orchestration(String agentId, BoosterAgentApi.AgentOrchestrationRequest r) throws Failure {
        Map<String, BoosterAgentApi.OrchestrationInfo> all = orchestrations.computeIfAbsent(agentId, k -> new LinkedHashMap<>());
        BoosterAgentApi.AgentOrchestrationResponse.Builder b = BoosterAgentApi.AgentOrchestrationResponse.newBuilder();
        switch (r.getOperationCase()) {
            case ORCH_GET_ALL: return b.setOrchGetAll(BoosterAgentApi.OrchGetAllResponse.newBuilder().addAllOrchList(all.values())).build();
            case ORCH_GET: return b.setOrchGet(BoosterAgentApi.OrchGetResponse.newBuilder().setOrch(orchOf(all, r.getOrchGet().getOrchId()))).build();
            case ORCH_CREATE: {
                BoosterAgentApi.OrchCreateRequest c = r.getOrchCreate();
                String id = c.getId().isEmpty() ? UUID.randomUUID().toString() : c.getId();
                BoosterAgentApi.OrchestrationInfo o = orch(agentId, id, c.hasName() ? c.getName() : "Orchestration").toBuilder().setActivated(c.getActivated()).build();
                all.put(id, o);
                return b.setOrchCreate(BoosterAgentApi.OrchCreateResponse.newBuilder().setOrch(o)).build();
            }
            case ORCH_SET_ACTIVATED: {
                BoosterAgentApi.OrchestrationInfo o = put(all, orchOf(all, r.getOrchSetActivated().getOrchId()).toBuilder().setActivated(r.getOrchSetActivated().getActivated()).build());
                return b.setOrchSetActivated(BoosterAgentApi.OrchSetActivatedResponse.newBuilder().setOrch(o)).build();
            }
            case ORCH_SET_NAME: {
                BoosterAgentApi.OrchestrationInfo o = put(all, orchOf(all, r.getOrchSetName().getOrchId()).toBuilder().setName(r.getOrchSetName().getName()).build());
                return b.setOrchSetName(BoosterAgentApi.OrchSetNameResponse.newBuilder().setOrch(o)).build();
            }
            case ORCH_SET_SHORTCUT: {
                BoosterAgentApi.OrchestrationInfo o = put(all, orchOf(all, r.getOrchSetShortcut().getOrchId()).toBuilder().clearShortcut().addAllShortcut(r.getOrchSetShortcut().getShortcutList()).build());
                return b.setOrchSetShortcut(BoosterAgentApi.OrchSetShortcutResponse.newBuilder().setOrch(o)).build();
            }
            case ORCH_DUPLICATE: {
                BoosterAgentApi.OrchestrationInfo src = orchOf(all, r.getOrchDuplicate().getOrchId());
                BoosterAgentApi.OrchestrationInfo o = put(all, src.toBuilder().setId(UUID.randomUUID().toString()).setName(src.getName() + " copy").setCreateTime(System.currentTimeMillis()).clearShortcut().build());
                return b.setOrchDuplicate(BoosterAgentApi.OrchDuplicateResponse.newBuilder().setOrch(o)).build();
            }
            case ORCH_DELETE: {
                // A tile's Remove names the agent showing it, which may offer it from the skill library.
                Map<String, BoosterAgentApi.OrchestrationInfo> store = all.containsKey(r.getOrchDelete().getOrchId()) ? all
                        : orchestrations.getOrDefault(Orchestrations.SKILL_LIBRARY_AGENT, all);
                if (!orchOf(store, r.getOrchDelete().getOrchId()).getAllowDelete()) throw new Failure(OperationStatus.OPERATION_STATUS_BUSINESS_FORBIDDEN, "not deletable");
                store.remove(r.getOrchDelete().getOrchId());
                if (store == library() && skills.remove(r.getOrchDelete().getOrchId()) != null) skillChanged("deleted", r.getOrchDelete().getOrchId());
                return b.setOrchDelete(BoosterAgentApi.OrchDeleteResponse.getDefaultInstance()).build();
            }
            case SHADOW_ORCH_EXECUTE: {
                BoosterAgentApi.ShadowOrchExecuteRequest q = r.getShadowOrchExecute();
                if (!components.shadowExecute(q.getExecAgentId(), q.getExecComponentId(), q.getExecComponentState())) throw notFound("orchestration " + q.getExecComponentId());
                return b.setShadowOrchExecute(BoosterAgentApi.ShadowOrchExecuteResponse.getDefaultInstance()).build();
            }
            case ORCH_GET_ICON: {
                BoosterAgentApi.OrchestrationInfo o = orchOf(all, r.getOrchGetIcon().getOrchId());
                return b.setOrchGetIcon(BoosterAgentApi.OrchGetIconResponse.newBuilder().setIconName(o.getIconName())
                        .setContent(ByteString.copyFrom(RobotStandIn.frame(o.getName(), 64, 64)))).build();
            }
            case ORCH_SET_ICON: {
                BoosterAgentApi.OrchestrationInfo o = orchOf(all, r.getOrchSetIcon().getOrchId());
                return b.setOrchSetIcon(BoosterAgentApi.OrchSetIconResponse.newBuilder().setOrch(o)).build();
            }
            default:
                return orchestrationWork.answer(agentId, all, r);
        }
    }

    static BoosterAgentApi.OrchestrationInfo orchOf(Map<String, BoosterAgentApi.OrchestrationInfo> all, String id) throws Failure {
        BoosterAgentApi.OrchestrationInfo o = all.get(id);
        if (o == null) throw notFound("orchestration " + id);
        return o;
    }

    private static BoosterAgentApi.OrchestrationInfo put(Map<String, BoosterAgentApi.OrchestrationInfo> all, BoosterAgentApi.OrchestrationInfo o) {
        all.put(o.getId(), o);
        return o;
    }

    private BoosterAgentManager.SkillSummary skillOf(String id) throws Failure {
        BoosterAgentManager.SkillSummary sk = skills.get(id);
        if (sk == null) throw notFound("skill " + id);
        return sk;
    }

    private void skillChanged(String type, String id) {
        BoosterAgentManager.SkillChangeEvent e = BoosterAgentManager.SkillChangeEvent.newBuilder().setEventType(type).setSkillId(id).build();
        for (StreamObserver<BoosterAgentManager.SkillChangeEvent> w : skillWatchers) {
            try { w.onNext(e); } catch (RuntimeException gone) { skillWatchers.remove(w); }
        }
    }

    private void playback(String session, String skill, String state) {
        BoosterAgentManager.SkillPlaybackEvent e = BoosterAgentManager.SkillPlaybackEvent.newBuilder().setSessionId(session).setSkillId(skill)
                .setState(state).setTimestampMs(System.currentTimeMillis()).build();
        components.skillPlayback(skills.get(skill), "playing".equals(state));
        for (StreamObserver<BoosterAgentManager.SkillPlaybackEvent> w : playbackWatchers) {
            try { w.onNext(e); } catch (RuntimeException gone) { playbackWatchers.remove(w); }
        }
    }

    private final Map<String, String> playing = new LinkedHashMap<>();

    private BoosterAgentManager.SkillLibraryOperationResponse skillOperation(BoosterAgentManager.SkillLibraryOperationRequest r) throws Failure {
        BoosterAgentManager.SkillLibraryOperationResponse.Builder b = BoosterAgentManager.SkillLibraryOperationResponse.newBuilder();
        switch (r.getRequestCase()) {
            case LIST: {
                BoosterAgentManager.SkillListRequest q = r.getList();
                return b.setList(BoosterAgentManager.SkillListResponse.newBuilder().addAllSkills(skills.values().stream()
                        .filter(s -> q.getType().isEmpty() || q.getType().equals(s.getType())).filter(s -> q.getOrigin().isEmpty() || "all".equals(q.getOrigin()) || q.getOrigin().equals(s.getOrigin()))
                        .filter(s -> q.getAgentId().isEmpty() || s.getRefsList().stream().anyMatch(ref -> ref.getAgentId().equals(q.getAgentId())))
                        .toList())).build();
            }
            case GET:
                return b.setGet(BoosterAgentManager.SkillGetResponse.newBuilder().setSkill(skillOf(r.getGet().getSkillId()))).build();
            case PLAY: {
                skillOf(r.getPlay().getSkillId());
                String session = UUID.randomUUID().toString();
                playing.put(session, r.getPlay().getSkillId());
                playback(session, r.getPlay().getSkillId(), "playing");
                return b.setPlay(BoosterAgentManager.SkillPlayResponse.newBuilder().setSessionId(session)).build();
            }
            case STOP: {
                String session = r.getStop().getSessionId();
                if (session.isEmpty()) session = playing.entrySet().stream().filter(e -> e.getValue().equals(r.getStop().getSkillId())).map(Map.Entry::getKey).findFirst().orElse("");
                String sk = playing.remove(session);
                playback(session, sk == null ? r.getStop().getSkillId() : sk, "stopped");
                return b.build();
            }
            case DELETE: {
                if (!skillOf(r.getDelete().getSkillId()).getPolicy().getCanDelete()) throw new Failure(OperationStatus.OPERATION_STATUS_BUSINESS_FORBIDDEN, "not deletable");
                skills.remove(r.getDelete().getSkillId());
                library().remove(r.getDelete().getSkillId());
                skillChanged("deleted", r.getDelete().getSkillId());
                return b.build();
            }
            case DUPLICATE: {
                BoosterAgentManager.SkillSummary src = skillOf(r.getDuplicate().getSkillId());
                BoosterAgentManager.SkillSummary sk = skill(UUID.randomUUID().toString(), src.getLocaleName().getEn() + " copy", "custom").toBuilder()
                        .setLocaleName(r.getDuplicate().hasLocaleName() ? r.getDuplicate().getLocaleName() : src.getLocaleName()).setType(src.getType()).setMeta(src.getMeta()).build();
                skills.put(sk.getId(), sk);
                skillChanged("created", sk.getId());
                return b.setDuplicate(sk).build();
            }
            case UPDATE_BASIC_INFO: {
                BoosterAgentManager.SkillUpdateBasicInfoRequest u = r.getUpdateBasicInfo();
                BoosterAgentManager.SkillSummary.Builder sk = skillOf(u.getSkillId()).toBuilder().setUpdatedAt(System.currentTimeMillis());
                if (u.hasLocaleName()) sk.setLocaleName(u.getLocaleName());
                if (u.hasDescription()) sk.setDescription(u.getDescription());
                if (u.hasMeta()) sk.setMeta(u.getMeta());
                if (u.hasIconContent()) sk.setIconName(u.getIconContent());
                sk.setRevision(sk.getRevision() + 1);
                skills.put(u.getSkillId(), sk.build());
                skillChanged("updated", u.getSkillId());
                return b.setUpdateBasicInfo(sk).build();
            }
            case IMPORT_PACKAGE_WITH_HASH: {
                String name = completeUpload(r.getImportPackageWithHash().getHash()).meta.getFilename().replaceAll("\\..*", "");
                BoosterAgentManager.SkillSummary sk = skill(UUID.randomUUID().toString(), name, "custom");
                skillChanged("created", sk.getId());
                return b.setImportPackageWithHash(sk).build();
            }
            case PREPARE_CLOUD_SKILL_UPLOAD: {
                BoosterAgentManager.SkillSummary sk = skillOf(r.getPrepareCloudSkillUpload().getSkillId());
                byte[] pkg = skillPackage(sk);
                String prep = UUID.randomUUID().toString();
                preparedPackages.put(prep, pkg);
                return b.setPrepareCloudSkillUpload(BoosterAgentManager.PrepareCloudSkillUploadResponse.newBuilder().setPreparationId(prep)
                        .setMode(r.getPrepareCloudSkillUpload().getMode()).addFiles(BoosterAgentManager.PreparedCloudSkillFile.newBuilder().setItemId(sk.getId())
                                .setArchivePath(sk.getId() + ".zip").setContentType("application/zip").setSizeBytes(pkg.length)
                                .setContentMd5(hash(BoosterAgentCommon.CryptographicAlgorithm.ALGORITHM_MD5, pkg)))).build();
            }
            case LIST_AGENT_LINKS:
                return b.setListAgentLinks(BoosterAgentManager.SkillListAgentLinksResponse.newBuilder().setSkillId(r.getListAgentLinks().getSkillId())
                        .addAllRefs(skillOf(r.getListAgentLinks().getSkillId()).getRefsList())).build();
            case LINK_AGENT: {
                BoosterAgentManager.SkillLinkAgentRequest l = r.getLinkAgent();
                BoosterAgentManager.SkillSummary sk = skillOf(l.getSkillId());
                // What the request leaves out the link keeps; a new link is activated, without keys.
                BoosterAgentManager.SkillAgentRefSummary old = link(sk, l.getAgentId()).orElse(null);
                BoosterAgentManager.SkillAgentRefSummary ref = BoosterAgentManager.SkillAgentRefSummary.newBuilder().setAgentId(l.getAgentId())
                        .setAgentLocaleName(agent(l.getAgentId()).getLocaleName()).setActivated(l.hasActivated() ? l.getActivated() : old == null || old.getActivated())
                        .setSkillId(l.getSkillId()).setCreatedAt(old == null ? System.currentTimeMillis() : old.getCreatedAt())
                        .addAllShortcut(l.hasShortcut() ? l.getShortcut().getShortcutList() : old == null ? List.of() : old.getShortcutList()).build();
                List<BoosterAgentManager.SkillAgentRefSummary> refs = sk.getRefsList().stream().filter(x -> !x.getAgentId().equals(l.getAgentId())).toList();
                skills.put(sk.getId(), sk.toBuilder().clearRefs().addAllRefs(refs).addRefs(ref).build());
                skillChanged("updated", sk.getId());
                return b.setLinkAgent(ref).build();
            }
            case UNLINK_AGENT: {
                BoosterAgentManager.SkillSummary sk = skillOf(r.getUnlinkAgent().getSkillId());
                List<BoosterAgentManager.SkillAgentRefSummary> refs = sk.getRefsList().stream().filter(x -> !x.getAgentId().equals(r.getUnlinkAgent().getAgentId())).toList();
                skills.put(sk.getId(), sk.toBuilder().clearRefs().addAllRefs(refs).build());
                skillChanged("updated", sk.getId());
                return b.build();
            }
            default:
                throw new Failure(OperationStatus.OPERATION_STATUS_NOT_IMPLEMENTED, r.getRequestCase() + " not served by the stand-in");
        }
    }

    /** Advances store installs (called every 500 ms) and pushes their progress; a finished one installs the agent. */
    synchronized void tick() {
        boolean changed = false;
        for (BoosterAgentManager.AgentInstallFromStoreTask t : List.copyOf(storeTasks.values())) {
            if (t.getState() != BoosterAgentManager.AgentInstallFromStoreState.AGENT_INSTALL_FROM_STORE_STATE_DOWNLOADING) continue;
            int p = Math.min(100, t.getDownloadProgress() + storeStep);
            BoosterAgentManager.AgentInstallFromStoreTask.Builder nt = t.toBuilder().setDownloadProgress(p).setTotalProgress(p);
            String[] src = storeSources.getOrDefault(t.getAgentId(), new String[] {"", ""});
            String error = null;
            try {
                if (p == 100 && !src[0].isEmpty() && !hash(BoosterAgentCommon.CryptographicAlgorithm.ALGORITHM_SHA256, fetch(src[0])).equalsIgnoreCase(src[1])) error = "package SHA-256 mismatch";
            } catch (IOException e) {
                nt.setErrorCode(502);
                error = "package download failed: " + e.getMessage();
            }
            if (error != null) {
                nt.setState(BoosterAgentManager.AgentInstallFromStoreState.AGENT_INSTALL_FROM_STORE_STATE_FAILED).setErrorInfo(error);
                if (nt.getErrorCode() == 0) nt.setErrorCode(500);
            } else if (p == 100) {
                nt.setState(BoosterAgentManager.AgentInstallFromStoreState.AGENT_INSTALL_FROM_STORE_STATE_COMPLETED);
                addAgent(t.getAgentId(), t.getName().isEmpty() ? t.getAgentId() : t.getName(), true);
            }
            storeTasks.put(t.getAgentId(), nt.build());
            changed = true;
        }
        if (changed) push.accept(BoosterAgentAppEvent.AppEventEnvelope.newBuilder().setAgentManagerApiLevel(API_LEVEL)
                .setAgentInstallFromStoreProgress(BoosterAgentAppEvent.AgentInstallFromStoreProgressEvent.newBuilder().addAllTasks(storeTasks.values())).build());
    }

    private static byte[] fetch(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (c.getResponseCode() / 100 != 2) throw new IOException("HTTP " + c.getResponseCode() + " from " + url);
        try (java.io.InputStream in = c.getInputStream()) { return in.readAllBytes(); }
    }

    /** A skill as the package the cloud reads: manifest.json with its id, names, description and type. */
    private static byte[] skillPackage(BoosterAgentManager.SkillSummary sk) {
        Map<String, Object> mf = Map.of("id", sk.getId(), "locale_name", Map.of("en", sk.getLocaleName().getEn(), "zh", sk.getLocaleName().getZh()),
                "description", Map.of("en", sk.getDescription().getEn(), "zh", sk.getDescription().getZh()), "skill_type", sk.getType());
        return zipOf("manifest.json", new com.google.gson.Gson().toJson(mf));
    }

    /** PUTs the prepared package to each target URL; the error, or null. */
    private String upload(BoosterAgentManager.UploadCloudSkillRequest req) throws IOException {
        byte[] pkg = preparedPackages.get(req.getPreparationId());
        if (pkg == null) return "no upload prepared as " + req.getPreparationId();
        for (BoosterAgentManager.CloudSkillUploadTarget t : req.getTargetsList()) {
            HttpURLConnection c = (HttpURLConnection) new URL(t.getUploadUrl()).openConnection();
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            t.getUploadHeadersMap().forEach(c::setRequestProperty);
            try (java.io.OutputStream o = c.getOutputStream()) { o.write(pkg); }
            if (c.getResponseCode() / 100 != 2) return "upload refused: HTTP " + c.getResponseCode();
        }
        return null;
    }

    /** Fetches the package, checks its size and MD5 and installs the skill its manifest names; the error, or null. */
    private String download(BoosterAgentManager.DownloadCloudSkillRequest req, BoosterAgentManager.CloudSkillTransferEvent.Builder e) throws IOException {
        String name = "Cloud skill " + req.getCloudSkillId();
        if (!req.getDownloadUrl().isEmpty()) {
            byte[] pkg = fetch(req.getDownloadUrl());
            String md5 = hash(BoosterAgentCommon.CryptographicAlgorithm.ALGORITHM_MD5, pkg);
            if (pkg.length != req.getSizeBytes() || !(md5.equalsIgnoreCase(req.getContentMd5())
                    || Base64.getEncoder().encodeToString(HexFormat.of().parseHex(md5)).equals(req.getContentMd5()))) return "package size or MD5 mismatch";
            try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(pkg))) {
                for (ZipEntry z; (z = zip.getNextEntry()) != null; ) {
                    if (z.getName().equals("manifest.json")) name = com.google.gson.JsonParser.parseString(new String(zip.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8))
                            .getAsJsonObject().getAsJsonObject("locale_name").get("en").getAsString();
                }
            }
        }
        BoosterAgentManager.SkillSummary sk = skill("cloud-" + req.getCloudSkillId(), name, "custom");
        libraryInStep(true);
        e.setLocalSkillId(sk.getId());
        skillChanged("created", sk.getId());
        return null;
    }

    private interface Transfer { String run(BoosterAgentManager.CloudSkillTransferEvent.Builder e) throws IOException; }

    private void cloudTransfer(String session, Transfer work, StreamObserver<BoosterAgentManager.CloudSkillTransferEvent> out, String cloudId) {
        BoosterAgentManager.CloudSkillTransferEvent.Builder e = BoosterAgentManager.CloudSkillTransferEvent.newBuilder().setSessionId(session)
                .setTransferId(UUID.randomUUID().toString()).setItemId(cloudId).setTotalSize(1000);
        for (BoosterAgentManager.CloudSkillTransferStage stage : List.of(BoosterAgentManager.CloudSkillTransferStage.CLOUD_SKILL_TRANSFER_STAGE_PREPARING,
                BoosterAgentManager.CloudSkillTransferStage.CLOUD_SKILL_TRANSFER_STAGE_TRANSFERRING, BoosterAgentManager.CloudSkillTransferStage.CLOUD_SKILL_TRANSFER_STAGE_COMPLETED)) {
            boolean done = stage == BoosterAgentManager.CloudSkillTransferStage.CLOUD_SKILL_TRANSFER_STAGE_COMPLETED;
            e.setStage(stage).setTransferredSize(done ? 1000 : 0).setProgressPercent(done ? 100 : 0);
            if (done) {
                String error;
                try { synchronized (this) { error = work.run(e); } } catch (IOException | RuntimeException x) { error = x.toString(); }
                e.setOperationStatus(error == null ? OperationStatus.OPERATION_STATUS_SUCCESS : OperationStatus.OPERATION_STATUS_BAD_GATEWAY);
                if (error != null) e.setStage(BoosterAgentManager.CloudSkillTransferStage.CLOUD_SKILL_TRANSFER_STAGE_FAILED).setErrorInfo(error);
            }
            out.onNext(e.build());
        }
        out.onCompleted();
    }

    private static <Q extends Message, R extends Message> MethodDescriptor<Q, R> method(String name, MethodDescriptor.MethodType type, Q req, R rsp) {
        return MethodDescriptor.<Q, R>newBuilder().setType(type).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE, name))
                .setRequestMarshaller(ProtoUtils.marshaller(req)).setResponseMarshaller(ProtoUtils.marshaller(rsp)).build();
    }

    ServerServiceDefinition bindService() {
        MethodDescriptor.MethodType stream = MethodDescriptor.MethodType.SERVER_STREAMING;
        return ServerServiceDefinition.builder(SERVICE)
                .addMethod(method("RpcRequest", MethodDescriptor.MethodType.UNARY, BoosterAgentBase.RpcRequest.getDefaultInstance(), BoosterAgentBase.RpcResponse.getDefaultInstance()),
                        ServerCalls.asyncUnaryCall(this::rpcRequest))
                .addMethod(method("WatchSkillPlayback", stream, BoosterAgentManager.WatchSkillPlaybackRequest.getDefaultInstance(), BoosterAgentManager.SkillPlaybackEvent.getDefaultInstance()),
                        ServerCalls.asyncServerStreamingCall((req, out) -> playbackWatchers.add(out)))
                .addMethod(method("WatchSkills", stream, BoosterAgentManager.SkillWatchRequest.getDefaultInstance(), BoosterAgentManager.SkillChangeEvent.getDefaultInstance()),
                        ServerCalls.asyncServerStreamingCall((req, out) -> skillWatchers.add(out)))
                .addMethod(method("UploadCloudSkill", stream, BoosterAgentManager.UploadCloudSkillRequest.getDefaultInstance(), BoosterAgentManager.CloudSkillTransferEvent.getDefaultInstance()),
                        ServerCalls.asyncServerStreamingCall((req, out) -> cloudTransfer(req.getPreparationId(), e -> upload(req), out, Long.toString(req.getCloudSkillId()))))
                .addMethod(method("DownloadCloudSkill", stream, BoosterAgentManager.DownloadCloudSkillRequest.getDefaultInstance(), BoosterAgentManager.CloudSkillTransferEvent.getDefaultInstance()),
                        ServerCalls.asyncServerStreamingCall((req, out) -> cloudTransfer(UUID.randomUUID().toString(), e -> download(req, e), out, Long.toString(req.getCloudSkillId()))))
                .build();
    }
}
