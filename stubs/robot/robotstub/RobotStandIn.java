/*
 * Stand-in for the Booster robot, a device that is not rebuilt: a plain replacement that lets the
 * app's robot code run on this machine. One instance is one robot on one loopback address
 * (127.0.0.1 by default; 127.0.0.2, ... for groups). It serves, on that address:
 *   50051  RobotGrpc and FirmwareGrpc (RobotService)          16889  AgentMgrGrpc (AgentManagerService)
 *   16888  agent push websocket (AppEventEnvelope frames)     51112  status websocket (RobotStatusMsg)
 *   51111  status + video websocket (RobotInfo.websocket_port) 51113  hand-eye feedback websocket
 * and announces its RobotInfo by UDP to 127.0.0.1:9000, where the app's discovery listens.
 * State (name, mode, battery, password/token, firmware, agents, skills, orchestrations) is kept in
 * memory and changed by what the app sends. The agent TCP fallback (6868, AgentTcpPort) answers
 * each request with the same handlers as 16889.
 *
 * Usage: RobotStandIn [ADDRESS ...] [--announce HOST:PORT]   (default 127.0.0.1, 127.0.0.1:9000)
 *   mvn -q test-compile exec:java -Dexec.mainClass=robotstub.RobotStandIn -Dexec.classpathScope=test -Dexec.args="127.0.0.1 127.0.0.2"
 * Tests: RobotStandIn robot = RobotStandIn.start("127.0.0.1"); robot.state ...; robot.close();
 */
package robotstub;

import booster.proto.Base;
import booster.proto.Entity;
import booster.proto.msg.Msg;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import io.grpc.InsecureServerCredentials;
import io.grpc.Server;
import io.grpc.okhttp.OkHttpServerBuilder;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class RobotStandIn implements AutoCloseable {
    public static int rpcPort = 50051, agentMgrPort = 16889, agentPushPort = 16888;
    public static int statusPort = 51112, videoPort = 51111, handEyePort = 51113;
    public static String announceHost = "127.0.0.1";
    public static int announcePort = 9000;
    public static int legacyAgentPort = 6868;

    public final String address;
    public final RobotState state;
    public final AgentManagerService agentManager;
    private final List<Server> grpcServers = new ArrayList<>();
    private final List<WebSocketServer> sockets = new ArrayList<>();
    private final ScheduledExecutorService timer = Executors.newScheduledThreadPool(2);
    private final Push agentPush;
    private DatagramSocket udp;
    private final AgentTcpPort agentTcp;

    private RobotStandIn(String address) throws IOException {
        this.address = address;
        this.state = new RobotState(address, rpcPort, videoPort);
        InetAddress host = InetAddress.getByName(address);
        RobotService robot = new RobotService(state);
        grpcServers.add(OkHttpServerBuilder.forPort(new InetSocketAddress(host, rpcPort), InsecureServerCredentials.create())
                .addService(robot.bindService()).addService(robot.firmwareService()).build().start());
        agentPush = new Push(new InetSocketAddress(host, agentPushPort), 0);
        agentManager = new AgentManagerService(state, agentPush::sendEvent);
        grpcServers.add(OkHttpServerBuilder.forPort(new InetSocketAddress(host, agentMgrPort), InsecureServerCredentials.create())
                .addService(agentManager.bindService()).build().start());
        Push status = new Push(new InetSocketAddress(host, statusPort), Base.WebsocketMsgId.ROBOT_STATUS_MSG_VALUE);
        Push video = new Push(new InetSocketAddress(host, videoPort), Base.WebsocketMsgId.VIDEO_STREAM_MSG_VALUE);
        Push handEye = new Push(new InetSocketAddress(host, handEyePort), Base.OperationStatus.HANDEYE_CALIB_FEEDBACK_MSG_VALUE);
        for (WebSocketServer s : List.of(agentPush, status, video, handEye)) { s.setReuseAddr(true); s.start(); sockets.add(s); }
        udp = new DatagramSocket(new InetSocketAddress(host, 0));
        agentTcp = new AgentTcpPort(new InetSocketAddress(host, legacyAgentPort), agentManager);
        timer.scheduleAtFixedRate(() -> { status.sendStatus(); video.sendStatus(); }, 0, 1, TimeUnit.SECONDS);
        timer.scheduleAtFixedRate(video::sendFrame, 0, 200, TimeUnit.MILLISECONDS);
        timer.scheduleAtFixedRate(() -> { if (state.handEyeRunning()) handEye.sendHandEye(); }, 0, 500, TimeUnit.MILLISECONDS);
        timer.scheduleAtFixedRate(this::announce, 0, 1, TimeUnit.SECONDS);
        timer.scheduleAtFixedRate(agentManager::tick, 500, 500, TimeUnit.MILLISECONDS);
    }

    /** Starts one robot on the given loopback address; close() stops it. */
    public static RobotStandIn start(String address) throws IOException { return new RobotStandIn(address); }

    private void announce() {
        try {
            byte[] info = state.robotInfo().toByteArray();
            udp.send(new DatagramPacket(info, info.length, new InetSocketAddress(announceHost, announcePort)));
        } catch (IOException e) {
            System.err.println("robot " + address + ": announce failed: " + e);
        }
    }

    @Override
    public void close() {
        timer.shutdownNow();
        udp.close();
        try { agentTcp.close(); } catch (IOException ignored) { }
        for (Server s : grpcServers) s.shutdownNow();
        for (WebSocketServer s : sockets) {
            try { s.stop(500); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
    }

    /** A websocket that sends Base.WebsocketMsg frames of one kind (0: agent push events) to every client. */
    private final class Push extends WebSocketServer {
        private final int kind;
        Push(InetSocketAddress at, int kind) { super(at); this.kind = kind; }
        @Override public void onOpen(WebSocket conn, ClientHandshake handshake) {
            if (kind == Base.WebsocketMsgId.ROBOT_STATUS_MSG_VALUE || kind == Base.WebsocketMsgId.VIDEO_STREAM_MSG_VALUE) conn.send(envelope(Base.WebsocketMsgId.ROBOT_STATUS_MSG_VALUE, state.statusMsg()));
        }
        @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
        @Override public void onMessage(WebSocket conn, String message) { }
        @Override public void onMessage(WebSocket conn, ByteBuffer message) { }
        @Override public void onError(WebSocket conn, Exception ex) {
            if (conn == null) System.err.println("robot " + address + ": websocket " + getPort() + ": " + ex);
        }
        @Override public void onStart() { }

        void sendStatus() { broadcast(envelope(Base.WebsocketMsgId.ROBOT_STATUS_MSG_VALUE, state.statusMsg())); }
        void sendFrame() { if (!getConnections().isEmpty()) broadcast(envelope(Base.WebsocketMsgId.VIDEO_STREAM_MSG_VALUE, Msg.VideoStreamMsg.newBuilder().setImage(ByteString.copyFrom(frame(state.name(), 320, 240))).build())); }
        void sendHandEye() {
            if (!getConnections().isEmpty()) broadcast(envelope(Base.OperationStatus.HANDEYE_CALIB_FEEDBACK_MSG_VALUE, Msg.HandEyeCalibFeedbackMsg.newBuilder()
                    .setImage(ByteString.copyFrom(frame("hand-eye", 320, 240))).setFormat("jpeg").build()));
        }
        void sendEvent(MessageLite event) { broadcast(event.toByteArray()); }

        private byte[] envelope(int msgId, MessageLite payload) {
            return Base.WebsocketMsg.newBuilder().setMsgIdValue(msgId).setUuid(UUID.randomUUID().toString())
                    .setPayload(payload.toByteString()).build().toByteArray();
        }
    }

    /** A plain generated JPEG: one solid background, a moving bar and the given text. */
    static byte[] frame(String text, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(40, 60, 90));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.ORANGE);
        g.fillRect((int) (System.currentTimeMillis() / 20 % w), 0, 8, h);
        g.setColor(Color.WHITE);
        g.drawString(text, 10, 20);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "jpg", out); } catch (IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        List<String> addresses = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--announce")) {
                String[] hp = args[++i].split(":");
                announceHost = hp[0];
                announcePort = Integer.parseInt(hp[1]);
            } else addresses.add(args[i]);
        }
        if (addresses.isEmpty()) addresses.add("127.0.0.1");
        List<RobotStandIn> robots = new ArrayList<>();
        for (String a : addresses) {
            robots.add(start(a));
            System.out.println("robot stand-in on " + a + ": rpc " + rpcPort + ", agent manager " + agentMgrPort
                    + ", websockets " + agentPushPort + "/" + statusPort + "/" + videoPort + "/" + handEyePort + ", announcing to " + announceHost + ":" + announcePort);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(() -> robots.forEach(RobotStandIn::close)));
        Thread.currentThread().join();
    }
}
