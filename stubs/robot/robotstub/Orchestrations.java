/*
 * Stand-in for the robot (a device that is not rebuilt): the orchestration work of its agent
 * manager that AgentManagerService hands on. The agent "__skill_library__", under which the app
 * keeps custom actions from API level 10800, owns orchestrations like any installed agent without
 * being one: they are the skill library's skills, which AgentManagerService keeps in step with them.
 * Track data is kept per track in memory and named in its orchestration's tracks;
 * teaching pushes the robot's upper-body joint angles (tenths of a degree) as AppEventEnvelope
 * frames every publish span until it is stopped.
 */
package robotstub;

import booster.agent.manager.BoosterAgentApi;
import booster.agent.manager.BoosterAgentAppEvent;
import booster.agent.manager.BoosterAgentEvent;
import com.google.protobuf.MessageLite;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public final class Orchestrations {
    public static final String SKILL_LIBRARY_AGENT = "__skill_library__";
    private static final int DEFAULT_PUBLISH_SPAN_MS = 100;

    /** Track content by track id. */
    public final Map<String, BoosterAgentApi.OrchestrationTrackContent> tracks = new LinkedHashMap<>();
    /** The robot's ten upper-body joint angles in tenths of a degree, in the order frames carry them. */
    public final int[] jointAngles = new int[10];
    private final Consumer<MessageLite> push;
    private final int apiLevel;
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "robot-teaching");
        t.setDaemon(true);
        return t;
    });
    private ScheduledFuture<?> teaching;
    private String teachingAgent;
    private BoosterAgentApi.AgentTrackType teachingTrackType;

    Orchestrations(Consumer<MessageLite> push, int apiLevel) {
        this.push = push;
        this.apiLevel = apiLevel;
    }

    public synchronized boolean teaching() { return teaching != null; }

    BoosterAgentApi.AgentOrchestrationResponse answer(String agentId, Map<String, BoosterAgentApi.OrchestrationInfo> all,
            BoosterAgentApi.AgentOrchestrationRequest r) throws AgentManagerService.Failure {
        BoosterAgentApi.AgentOrchestrationResponse.Builder b = BoosterAgentApi.AgentOrchestrationResponse.newBuilder();
        switch (r.getOperationCase()) {
            case ORCH_SET_TRACK_DATA: {
                BoosterAgentApi.OrchSetTrackDataRequest q = r.getOrchSetTrackData();
                BoosterAgentApi.OrchestrationInfo o = setTrack(all, AgentManagerService.orchOf(all, q.getOrchId()), q.getTrackId(), q.getTrackType(), q.getContent());
                return b.setOrchSetTrackData(BoosterAgentApi.OrchSetTrackDataResponse.newBuilder().setOrch(o)).build();
            }
            case ORCH_GET_TRACK_DATA: {
                BoosterAgentApi.OrchGetTrackDataRequest q = r.getOrchGetTrackData();
                BoosterAgentApi.OrchestrationTrackInfo info = AgentManagerService.orchOf(all, q.getOrchId()).getTracksList().stream()
                        .filter(t -> t.getTrackId().equals(q.getTrackId())).findFirst().orElseThrow(() -> AgentManagerService.notFound("track " + q.getTrackId()));
                synchronized (this) {
                    return b.setOrchGetTrackData(BoosterAgentApi.OrchGetTrackDataResponse.newBuilder().setTrackId(info.getTrackId())
                            .setTrackType(info.getTrackType()).setContent(tracks.get(info.getTrackId()))).build();
                }
            }
            case TEACHING_START: {
                BoosterAgentApi.TeachingStartRequest q = r.getTeachingStart();
                startTeaching(q.getAgentId().isEmpty() ? agentId : q.getAgentId(), q.getTrackType(),
                        q.getPublishSpan() > 0 ? q.getPublishSpan() : DEFAULT_PUBLISH_SPAN_MS);
                return b.setTeachingStart(BoosterAgentApi.TeachingStartResponse.newBuilder().setSuccess(true)).build();
            }
            case TEACHING_STOP:
                return b.setTeachingStop(BoosterAgentApi.TeachingStopResponse.newBuilder().setSuccess(stopTeaching("stopped by the app"))).build();
            default:
                throw new AgentManagerService.Failure(booster.agent.base.BoosterAgentBase.OperationStatus.OPERATION_STATUS_NOT_IMPLEMENTED,
                        r.getOperationCase() + " not served by the stand-in");
        }
    }

    /** Keeps the content as the orchestration's track of that id (a new one when empty), named in its tracks; the orchestration as changed. */
    BoosterAgentApi.OrchestrationInfo setTrack(Map<String, BoosterAgentApi.OrchestrationInfo> all, BoosterAgentApi.OrchestrationInfo o, String trackId,
            BoosterAgentApi.AgentTrackType trackType, BoosterAgentApi.OrchestrationTrackContent content) {
        String id = trackId.isEmpty() ? UUID.randomUUID().toString() : trackId;
        int frames = content.getFramesCount();
        BoosterAgentApi.OrchestrationTrackInfo info = BoosterAgentApi.OrchestrationTrackInfo.newBuilder().setTrackId(id)
                .setTrackType(trackType).setDurationMs(frames == 0 ? 0 : content.getFrames(frames - 1).getTimeMs()).build();
        synchronized (this) { tracks.put(id, content); }
        BoosterAgentApi.OrchestrationInfo.Builder changed = o.toBuilder().clearTracks();
        o.getTracksList().stream().filter(t -> !t.getTrackId().equals(id)).forEach(changed::addTracks);
        all.put(o.getId(), o = changed.addTracks(info).build());
        return o;
    }

    /** Starts (or restarts) publishing the joint angles, timed from now. */
    private synchronized void startTeaching(String agentId, BoosterAgentApi.AgentTrackType trackType, int spanMillis) {
        stopTeaching(null);
        teachingAgent = agentId;
        teachingTrackType = trackType;
        long startedAt = System.currentTimeMillis();
        teaching = clock.scheduleAtFixedRate(() -> publish(startedAt), 0, spanMillis, TimeUnit.MILLISECONDS);
    }

    private synchronized void publish(long startedAt) {
        BoosterAgentApi.JointAnglesUpperBodyFrame.Builder frame = BoosterAgentApi.JointAnglesUpperBodyFrame.newBuilder()
                .setTimeMs(System.currentTimeMillis() - startedAt);
        for (int angle : jointAngles) frame.addJointAngles(angle);
        send(BoosterAgentEvent.AgentOrchestrationTeachingEvent.newBuilder().setData(BoosterAgentEvent.TeachingData.newBuilder()
                .setContent(BoosterAgentApi.OrchestrationTrackContent.newBuilder().addFrames(frame))));
    }

    /** Stops publishing; a reason is pushed as the teaching's end. Whether teaching was on. */
    private synchronized boolean stopTeaching(String reason) {
        if (teaching == null) return false;
        teaching.cancel(false);
        teaching = null;
        if (reason != null) send(BoosterAgentEvent.AgentOrchestrationTeachingEvent.newBuilder().setStopped(BoosterAgentEvent.TeachingStopped.newBuilder().setReason(reason)));
        return true;
    }

    private void send(BoosterAgentEvent.AgentOrchestrationTeachingEvent.Builder event) {
        push.accept(BoosterAgentAppEvent.AppEventEnvelope.newBuilder().setAgentManagerApiLevel(apiLevel)
                .setAgentEvent(BoosterAgentEvent.AgentEventEnvelope.newBuilder().setAgentId(teachingAgent).setAgentApiLevel(apiLevel)
                        .setOrchTeachingPublish(event.setTrackType(teachingTrackType))).build());
    }
}
