/*
 * Stand-in for the robot (a device that is not rebuilt): the agent manager's scheduled actions
 * (RPC_API_ID_SCHEDULE_ACTION_CREATE and _STATUS), which the group control page uses to run an
 * action on every robot at one moment. A schedule is accepted when its clock epoch is the one
 * NTP_MEASURE answers and its target, on the robot's monotonic clock (System.nanoTime, as
 * NTP_MEASURE reports it), lies ahead; else it is rejected (INVALID_EPOCH, TOO_LATE). At its target
 * the payload, a send_to_agent or orchestration_operation request, goes to AgentManagerService's
 * own handlers as if sent directly; the status call answers the schedule's state and times.
 */
package robotstub;

import booster.agent.base.BoosterAgentBase.OperationStatus;
import booster.agent.base.BoosterAgentBase.RpcApiID;
import booster.agent.manager.BoosterAgentManager.ScheduleActionCreateRequest;
import booster.agent.manager.BoosterAgentManager.ScheduleActionCreateResponse;
import booster.agent.manager.BoosterAgentManager.ScheduleActionRejectReason;
import booster.agent.manager.BoosterAgentManager.ScheduleActionState;
import booster.agent.manager.BoosterAgentManager.ScheduleActionStatusResponse;
import booster.agent.manager.BoosterAgentManager.ScheduledActionPayload;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class ScheduledActions {
    /** AgentManagerService's handler of one request, by api id and payload. */
    interface Handler { void run(RpcApiID id, ByteString payload) throws AgentManagerService.Failure, InvalidProtocolBufferException; }

    private final String clockEpochId;
    private final Handler handler;
    private final Map<String, ScheduleActionStatusResponse> schedules = new LinkedHashMap<>();
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "robot-schedules");
        t.setDaemon(true);
        return t;
    });

    ScheduledActions(String clockEpochId, Handler handler) {
        this.clockEpochId = clockEpochId;
        this.handler = handler;
    }

    synchronized ScheduleActionCreateResponse create(ScheduleActionCreateRequest r) {
        long now = System.nanoTime(), target = r.getTargetRobotMonoNs();
        ScheduleActionCreateResponse.Builder rsp = ScheduleActionCreateResponse.newBuilder().setScheduleId(r.getScheduleId())
                .setClockEpochId(clockEpochId).setServerRecvMonoNs(now).setTargetRobotMonoNs(target);
        if (!clockEpochId.equals(r.getClockEpochId())) return rsp.setState(ScheduleActionState.SCHEDULE_ACTION_STATE_REJECTED)
                .setRejectReason(ScheduleActionRejectReason.SCHEDULE_ACTION_REJECT_REASON_INVALID_EPOCH).setRejectMessage("clock epoch " + r.getClockEpochId() + " is not the robot's").build();
        if (target <= now) return rsp.setState(ScheduleActionState.SCHEDULE_ACTION_STATE_REJECTED)
                .setRejectReason(ScheduleActionRejectReason.SCHEDULE_ACTION_REJECT_REASON_TOO_LATE).setRejectMessage("target time has passed").build();
        schedules.put(r.getScheduleId(), ScheduleActionStatusResponse.newBuilder().setScheduleId(r.getScheduleId()).setClockEpochId(clockEpochId)
                .setState(ScheduleActionState.SCHEDULE_ACTION_STATE_ACCEPTED).setTargetRobotMonoNs(target).setAcceptedRobotMonoNs(now).build());
        clock.schedule(() -> fire(r.getScheduleId(), r.getAction()), target - now, TimeUnit.NANOSECONDS);
        return rsp.setAccepted(true).setState(ScheduleActionState.SCHEDULE_ACTION_STATE_ACCEPTED).build();
    }

    synchronized ScheduleActionStatusResponse status(String scheduleId) throws AgentManagerService.Failure {
        ScheduleActionStatusResponse s = schedules.get(scheduleId);
        if (s == null) throw AgentManagerService.notFound("schedule " + scheduleId);
        return s;
    }

    /** Runs the payload as the same request sent directly, then records how it ended. */
    private void fire(String scheduleId, ScheduledActionPayload action) {
        long fired = System.nanoTime();
        ScheduleActionStatusResponse.Builder s;
        synchronized (this) {
            s = schedules.get(scheduleId).toBuilder().setState(ScheduleActionState.SCHEDULE_ACTION_STATE_TRIGGERED).setActualFireRobotMonoNs(fired);
            schedules.put(scheduleId, s.build());
        }
        try {
            switch (action.getPayloadCase()) {
                case SEND_TO_AGENT: handler.run(RpcApiID.RPC_API_ID_SEND_TO_AGENT, action.getSendToAgent().toByteString()); break;
                case ORCHESTRATION_OPERATION: handler.run(RpcApiID.RPC_API_ID_ORCHESTRATION_OPERATION, action.getOrchestrationOperation().toByteString()); break;
                default: throw new AgentManagerService.Failure(OperationStatus.OPERATION_STATUS_NOT_IMPLEMENTED, "payload " + action.getPayloadCase() + " not served by the stand-in");
            }
            s.setState(ScheduleActionState.SCHEDULE_ACTION_STATE_SUCCEEDED);
        } catch (AgentManagerService.Failure f) {
            s.setState(ScheduleActionState.SCHEDULE_ACTION_STATE_FAILED).setResultCode(f.status.name()).setResultMessage(f.getMessage());
        } catch (InvalidProtocolBufferException e) {
            s.setState(ScheduleActionState.SCHEDULE_ACTION_STATE_FAILED).setResultMessage(e.getMessage());
        }
        synchronized (this) { schedules.put(scheduleId, s.build()); }
    }
}
