/*
 * Stand-in for the robot (a device that is not rebuilt): booster.proto.rpc.RobotGrpc and
 * booster.proto.firmwarerpc.FirmwareGrpc on port 50051, answering each api id the app sends from
 * RobotState. FirmwareGrpc is bound by hand (ServerServiceDefinition + ProtoUtils marshallers) with
 * the client stub's full method name, since its generated skeleton is not in the build.
 */
package robotstub;

import booster.proto.Base;
import booster.proto.Base.OperationStatus;
import booster.proto.Base.RpcApiId;
import booster.proto.Entity;
import booster.proto.firmwarerpc.Firmware;
import booster.proto.rpc.Rpc;
import booster.proto.rpc.RobotGrpcGrpc;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import java.util.EnumSet;
import java.util.UUID;

final class RobotService extends RobotGrpcGrpc.RobotGrpcImplBase {
    private static final int SERVER_VERSION = 1;
    /** Api ids answered without a token even when the password is enabled. */
    private static final EnumSet<RpcApiId> OPEN = EnumSet.of(RpcApiId.ROBOT_SNIFFING,
            RpcApiId.AUTH_USER, RpcApiId.AUTH_GET_SETTINGS);
    private final RobotState s;

    RobotService(RobotState state) { this.s = state; }

    @Override
    public void robotRequest(Base.RpcRequest req, StreamObserver<Base.RpcResponse> out) {
        Base.RpcResponse.Builder rsp = Base.RpcResponse.newBuilder().setApiId(req.getApiId()).setUuid(req.getUuid()).setServerVersion(SERVER_VERSION);
        try {
            synchronized (s) {
                if (s.passwordEnabled && !OPEN.contains(req.getApiId()) && !s.token.equals(req.getToken())) {
                    rsp.setOperationStatus(OperationStatus.AUTH_INVALID_TOKEN);
                } else {
                    MessageLite payload = answer(req.getApiId(), req.getPayload());
                    if (payload == null) rsp.setOperationStatus(OperationStatus.PARAM_INVALID_API_NOT_SUPPORTED);
                    else rsp.setOperationStatus(OperationStatus.OPERATION_SUCCESS).setPayload(payload.toByteString());
                }
            }
        } catch (InvalidProtocolBufferException e) {
            rsp.setOperationStatus(OperationStatus.PARAM_INVALID_REQUEST);
        }
        out.onNext(rsp.build());
        out.onCompleted();
    }

    private MessageLite answer(RpcApiId id, ByteString p) throws InvalidProtocolBufferException {
        switch (id) {
            case GET_ROBOT_STATUS:
            case ROBOT_SNIFFING:
                return Rpc.GetRobotStatusResponse.newBuilder().setRobotInfo(s.robotInfo()).setMode(s.currentMode())
                        .addProcessStatus(s.process("motion", 0)).addProcessStatus(s.process("perception", 1)).build();
            case GET_ROBOT_PARAMS:
                return Rpc.GetRobotParamsResponse.newBuilder().addAllParams(s.params.values()).build();
            case SET_ROBOT_PARAMS:
                for (Rpc.SetRobotParamsRequest.ParamValueItem item : Rpc.SetRobotParamsRequest.parseFrom(p).getItemsList()) {
                    Entity.RobotParam old = s.params.get(item.getParamKey());
                    if (old == null) return null;
                    s.params.put(item.getParamKey(), old.toBuilder().setValue(Math.max(old.getMin(), Math.min(old.getMax(), item.getValue()))).build());
                }
                return Rpc.SetRobotParamsResponse.getDefaultInstance();
            case ROBOT_MOVE: {
                Rpc.RobotMoveRequest m = Rpc.RobotMoveRequest.parseFrom(p);
                s.vx = m.getVx(); s.vy = m.getVy(); s.vyaw = m.getVyaw();
                return Rpc.RobotMoveResponse.getDefaultInstance();
            }
            case ROBOT_CHANGE_MODE:
                s.changeMode(Rpc.RobotChangeModeRequest.parseFrom(p).getMode());
                return Rpc.RobotChangeModeResponse.getDefaultInstance();
            case ROBOT_ROTATE_HEAD: {
                Rpc.RobotRotateHeadWithDirectionRequest d = Rpc.RobotRotateHeadWithDirectionRequest.parseFrom(p);
                s.headPitch += 0.1f * d.getPitchDirection(); s.headYaw += 0.1f * d.getYawDirection();
                return Rpc.RobotRotateHeadResponse.getDefaultInstance();
            }
            case ROBOT_ROTATE_HEAD_WITH_POSITION: {
                Rpc.RobotRotateHeadWithPositionRequest d = Rpc.RobotRotateHeadWithPositionRequest.parseFrom(p);
                s.headPitch = d.getPitch(); s.headYaw = d.getYaw();
                return Rpc.RobotRotateHeadWithPositionResponse.getDefaultInstance();
            }
            case SET_ROBOT_INFO: {
                Rpc.SetRobotInfoRequest r = Rpc.SetRobotInfoRequest.parseFrom(p);
                if (r.hasNickname()) s.name = r.getNickname();
                return Rpc.SetRobotInfoResponse.getDefaultInstance();
            }
            case ROBOT_ZERO_POSE_SET:
                s.zeroPoseSets++;
                return Rpc.RobotSetZeroPoseResponse.newBuilder().setSuccess(s.mode == Entity.RobotMode.DAMPING).build();
            case AUTH_GET_SETTINGS:
                return Rpc.GetAuthSettingsResponse.newBuilder().setPasswordEnabled(s.passwordEnabled).build();
            case AUTH_USER: {
                boolean ok = !s.passwordEnabled || s.password.equals(Rpc.AuthUserRequest.parseFrom(p).getPassword());
                return ok ? Rpc.AuthUserResponse.newBuilder().setToken(s.token).setOperationStatus(Rpc.AuthOperationStatus.AUTHOP_SUCCESS).build()
                        : Rpc.AuthUserResponse.getDefaultInstance();
            }
            case UPDATE_PASSWORD: {
                Rpc.UpdatePasswordRequest r = Rpc.UpdatePasswordRequest.parseFrom(p);
                if (s.passwordEnabled && !s.password.equals(r.getOldPassword())) return Rpc.UpdatePasswordResponse.getDefaultInstance();
                s.passwordEnabled = r.getEnablePassword();
                s.password = r.getEnablePassword() ? r.getNewPassword() : "";
                s.token = UUID.randomUUID().toString();
                return Rpc.UpdatePasswordResponse.newBuilder().setOperationStatus(Rpc.AuthOperationStatus.AUTHOP_SUCCESS).setToken(s.token).build();
            }
            case SWITCH_AP_SERVICE:
                s.apOn = Rpc.SwitchAPRequest.parseFrom(p).getSwitch();
                return Rpc.SwitchAPResponse.newBuilder().setSwitch(s.apOn).setPassword(s.apOn ? s.apPassword : "").build();
            case ROBOT_LOG_COLLECT_UPLOAD_START: {
                Rpc.RobotLogCreateTaskRequest r = Rpc.RobotLogCreateTaskRequest.parseFrom(p);
                String task = r.hasUploadLogTaskId() ? r.getUploadLogTaskId() : UUID.randomUUID().toString();
                s.logTasks.putIfAbsent(task, System.currentTimeMillis());
                return Rpc.RobotLogCreateTaskResponse.newBuilder().setResponseAppData(Rpc.RobotLogCreateTaskResponseData.newBuilder()
                        .setUploadLogTaskId(task).setMPackageTypeStringData("tar.gz")).build();
            }
            case ROBOT_LOG_COLLECT_UPLOAD_PROGRESS: {
                Long started = s.logTasks.get(Rpc.RobotLogQueryProgressRequest.parseFrom(p).getUploadLogTaskId());
                if (started == null) return Rpc.RobotLogQueryProgressResponse.newBuilder().setFailedDebugInfo("unknown task").build();
                long done = (long) (s.logSize * RobotState.progress(started, 4000));
                Rpc.RobotLogQueryProgressResponseData.QueryProgressStateEnum state = done >= s.logSize
                        ? Rpc.RobotLogQueryProgressResponseData.QueryProgressStateEnum.Complete
                        : Rpc.RobotLogQueryProgressResponseData.QueryProgressStateEnum.Uploading;
                return Rpc.RobotLogQueryProgressResponse.newBuilder().setResponseAppData(Rpc.RobotLogQueryProgressResponseData.newBuilder()
                        .setProgressQueryData(state).setUploadingData(Rpc.RobotLogQueryProgressResponseData.UploadingInfo.newBuilder().setLogFileByteSize(s.logSize).setFinishedUploadByteSize(done))).build();
            }
            case ROBOT_HANDEYE_CALIB_START:
                s.handEyeJob = UUID.randomUUID().toString();
                s.handEyeStartedAt = System.currentTimeMillis();
                s.handEyeStopped = false;
                s.handEyeApplied = false;
                return Rpc.HandEyeCalibStartResponse.newBuilder().setJobId(s.handEyeJob).setStatus("running").build();
            case ROBOT_HANDEYE_CALIB_STOP:
                s.handEyeStopped = true;
                return Rpc.HandEyeCalibStopResponse.newBuilder().setStatus("stopped").build();
            case ROBOT_HANDEYE_CALIB_GET_STATUS: {
                double f = RobotState.progress(s.handEyeStartedAt, s.handEyeMillis);
                return Rpc.HandEyeCalibGetStatusResponse.newBuilder().setStatus(handEyeStatus()).setStage(f >= 1.0 ? "done" : f >= 0.8 ? "stage4" : f < 0.5 ? "stage2" : "stage3")
                        .setStage2Done((int) Math.min(10, f * 20)).setStage2Total(10).setStage3Done((int) Math.max(0, f * 20 - 10)).setStage3Total(10)
                        .setProgress(f).setJobId(s.handEyeJob == null ? "" : s.handEyeJob).build();
            }
            case ROBOT_HANDEYE_CALIB_GET_RESULT:
                if (!"succeeded".equals(handEyeStatus())) return Rpc.HandEyeCalibGetResultResponse.newBuilder().setStatus(handEyeStatus()).setError("no result").build();
                // The result JSON, summary and reprojection error are fixed values in this stub,
                // given once the timed run counts as succeeded, rather than figures computed from
                // calibration data gathered by the robot.
                return Rpc.HandEyeCalibGetResultResponse.newBuilder().setStatus("succeeded").setJobId(s.handEyeJob)
                        .setResultJson("{\"translation\":[0.05,0.0,0.1],\"rotation\":[0,0,0,1]}").setSummary("ok").setReprojectionErrorPx(0.4).build();
            case ROBOT_HANDEYE_CALIB_APPLY_RESULT:
                if (!"succeeded".equals(handEyeStatus())) return Rpc.HandEyeCalibApplyResultResponse.newBuilder().setStatus("failed").setError("no result").build();
                s.handEyeApplied = true;
                return Rpc.HandEyeCalibApplyResultResponse.newBuilder().setStatus("applied").setAppliedPath("/opt/booster/handeye.json").build();
            case GET_FRAME_TRANSFORM:
                // The transform is always the identity rotation with no translation in this stub,
                // and the request payload is not even parsed, unlike a real robot, whose answer
                // depends on the frames the request names.
                return Rpc.GetFrameTransformResponse.newBuilder().setTransform(Entity.Transform.newBuilder()
                        .setQuaternion(Entity.Quaternion.newBuilder().setW(1))).build();
            case ROBOT_COMMON_CHANNEL:
                return Rpc.RobotCommonChannelResponse.newBuilder().setData(Rpc.RobotCommonChannelRequest.parseFrom(p).getData()).build();
            case ROBOT_KICK: case ROBOT_STAND_STILL: case ROBOT_STEP_ON_SPOT: case ROBOT_RESTART: case PROCESS_RESTART:
            case ROBOT_WAVE_HAND: case ROBOT_LIE_DOWN: case ROBOT_GET_UP: case ROBOT_MOVE_HAND_END_EFFECTOR_WITH_AUX:
            case ROBOT_MOVE_HAND_END_EFFECTOR: case ROBOT_CONTROL_GRIPPER: case ROBOT_SWITCH_HAND_END_EFFECTOR_CONTROL_MODE:
            case ROBOT_SHAKE_HAND: case ROBOT_DANCE: case ROBOT_WHOLE_BODY_DANCE: case ROBOT_STOP_DANCE:
                // These actions are only recorded by name in this stub (lie down and get up also
                // switch the mode); no motion is carried out, unlike the robot, which performs
                // them.
                s.lastAction = id.name();
                if (id == RpcApiId.ROBOT_LIE_DOWN) s.mode = Entity.RobotMode.DAMPING;
                if (id == RpcApiId.ROBOT_GET_UP) s.mode = Entity.RobotMode.PREPARE;
                return Rpc.RobotKickResponse.getDefaultInstance(); // all of these responses are empty messages
            default:
                return null;
        }
    }

    private String handEyeStatus() {
        if (s.handEyeJob == null) return "idle";
        if (s.handEyeStopped) return "stopped";
        return RobotState.progress(s.handEyeStartedAt, s.handEyeMillis) < 1.0 ? "running" : "succeeded";
    }

    /** FirmwareGrpc/RobotRequest, answered from the firmware versions and the download/install clocks. */
    ServerServiceDefinition firmwareService() {
        MethodDescriptor<Firmware.FirmwareRpcRequest, Firmware.FirmwareRpcResponse> method = MethodDescriptor
                .<Firmware.FirmwareRpcRequest, Firmware.FirmwareRpcResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName(MethodDescriptor.generateFullMethodName("booster.proto.firmwarerpc.FirmwareGrpc", "RobotRequest"))
                .setRequestMarshaller(ProtoUtils.marshaller(Firmware.FirmwareRpcRequest.getDefaultInstance()))
                .setResponseMarshaller(ProtoUtils.marshaller(Firmware.FirmwareRpcResponse.getDefaultInstance())).build();
        return ServerServiceDefinition.builder("booster.proto.firmwarerpc.FirmwareGrpc")
                .addMethod(method, ServerCalls.asyncUnaryCall(this::firmwareRequest)).build();
    }

    private void firmwareRequest(Firmware.FirmwareRpcRequest req, StreamObserver<Firmware.FirmwareRpcResponse> out) {
        Firmware.FirmwareRpcResponse.Builder rsp = Firmware.FirmwareRpcResponse.newBuilder().setApiId(req.getApiId()).setUuid(req.getUuid())
                .setServerVersion(SERVER_VERSION).setOperationStatus(OperationStatus.OPERATION_SUCCESS);
        synchronized (s) {
            // Download and install progress here is only the time elapsed against the set
            // durations; no package is fetched or installed, and a finished install just copies
            // the latest version string into the current one.
            double down = RobotState.progress(s.downloadStartedAt, s.downloadMillis);
            double inst = RobotState.progress(s.installStartedAt, s.installMillis);
            if (inst >= 1.0 && s.installStartedAt != 0) { s.firmwareVersion = s.latestFirmwareVersion; }
            switch (req.getApiId()) {
                case GET_LATEST_FIRMWARE_VERSION:
                    boolean update = !s.firmwareVersion.equals(s.latestFirmwareVersion);
                    rsp.setPayload(Firmware.GetLatestFirmwareVersionResponse.newBuilder().setExisted(down >= 1.0).setVersion(s.latestFirmwareVersion)
                            .setUpdateAvailable(update).setUpdateContent("稳定性改进").setUpdateContentEn("Stability improvements")
                            .setPackageSize(s.firmwareSize).setForceUpdate(update && s.forceUpdate).build().toByteString());
                    break;
                case START_DOWNLOAD_FIRMWARE:
                    if (s.downloadStartedAt == 0 || down >= 1.0 && s.installStartedAt != 0) { s.downloadStartedAt = System.currentTimeMillis(); s.installStartedAt = 0; }
                    rsp.setPayload(Firmware.StartDownloadFirmwareResponse.getDefaultInstance().toByteString());
                    break;
                case GET_DOWNLOAD_FIRMWARE_PROGRESS:
                    rsp.setPayload(Firmware.GetDownloadFirmwareProgressResponse.newBuilder().setState(state(s.downloadStartedAt, down))
                            .setDownloadedSize((long) (s.firmwareSize * down)).setTotalSize(s.firmwareSize).build().toByteString());
                    break;
                case START_INSTALL_FIRMWARE:
                    if (down < 1.0) rsp.setOperationStatus(OperationStatus.PARAM_INVALID_REQUEST);
                    else if (s.installStartedAt == 0) s.installStartedAt = System.currentTimeMillis();
                    rsp.setPayload(Firmware.StartInstallFirmwareResponse.getDefaultInstance().toByteString());
                    break;
                case GET_INSTALL_FIRMWARE_PROGRESS:
                    rsp.setPayload(Firmware.GetInstallFirmwareProgressResponse.newBuilder().setState(state(s.installStartedAt, inst))
                            .setPercentage((int) (inst * 100)).build().toByteString());
                    break;
                default:
                    rsp.setOperationStatus(OperationStatus.PARAM_INVALID_API_NOT_SUPPORTED);
            }
        }
        out.onNext(rsp.build());
        out.onCompleted();
    }

    private static Firmware.ProgressState state(long startedAt, double f) {
        if (startedAt == 0) return Firmware.ProgressState.PROGRESS_STATE_UNKNOWN;
        return f >= 1.0 ? Firmware.ProgressState.SUCCESS : Firmware.ProgressState.IN_PROGRESS;
    }
}
