/*
 * Stand-in for the robot (a device that is not rebuilt): the state one stand-in robot keeps in
 * memory and answers from. Progress (firmware download/install, log upload, hand-eye calibration,
 * battery) advances with the clock.
 */
package robotstub;

import booster.proto.Entity;
import booster.proto.msg.Msg;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class RobotState {
    public final String ip;
    public final String serialNumber;
    private final int rpcPort, websocketPort;
    private final long startedAt = System.currentTimeMillis();

    public String name = "Booster T1", model = "T1";
    public Entity.RobotMode mode = Entity.RobotMode.DAMPING;
    /** A mode change takes the robot this long; until then its status reports the switch from the mode it left. */
    private static final long MODE_SWITCH_MILLIS = 1500;
    private Entity.RobotMode leftMode = mode;
    private long modeChangedAt;
    public int batteryAtStart = 90;
    public String password = "";
    public boolean passwordEnabled = false;
    public String token = UUID.randomUUID().toString();
    public boolean apOn = false;
    public final String apPassword = "booster123";
    public float vx, vy, vyaw, headPitch, headYaw;
    public String lastAction = "";
    public final Map<String, Entity.RobotParam> params = new LinkedHashMap<>();

    public String firmwareVersion = "v1.6.0.0-release";
    public String latestFirmwareVersion = "v1.6.1.0-release";
    public boolean forceUpdate;
    public int zeroPoseSets;
    public final long firmwareSize = 50_000_000L;
    public long downloadStartedAt, installStartedAt;
    public long downloadMillis = 5000, installMillis = 5000;

    public final Map<String, Long> logTasks = new LinkedHashMap<>();
    public final long logSize = 2_000_000L;
    public String handEyeJob;
    public long handEyeStartedAt, handEyeMillis = 6000;
    public boolean handEyeStopped, handEyeApplied;

    RobotState(String ip, int rpcPort, int websocketPort) {
        this.ip = ip;
        this.serialNumber = "SN-STANDIN-" + ip.replace('.', '-');
        this.rpcPort = rpcPort;
        this.websocketPort = websocketPort;
        param("max_speed", 0.1f, 1.0f, 0.5f, "m/s");
        param("step_height", 0.02f, 0.1f, 0.05f, "m");
    }

    private void param(String key, float min, float max, float def, String unit) {
        params.put(key, Entity.RobotParam.newBuilder().setParamKey(key).setMin(min).setMax(max).setDefault(def).setValue(def).setUnit(unit).build());
    }

    public synchronized String name() { return name; }

    public synchronized int battery() {
        return Math.max(5, batteryAtStart - (int) ((System.currentTimeMillis() - startedAt) / 600_000));
    }

    public synchronized Entity.RobotInfo robotInfo() {
        return Entity.RobotInfo.newBuilder().setName("T1").setModel(model).setEdition("standard").setVersion(firmwareVersion)
                .setModelVersion("1.0").setNickname(name).setSerialNumber(serialNumber).setBattery(battery())
                .setWifiSignalStrength(80).setRegion("CN").setIp(ip).setRpcPort(rpcPort).setWebsocketPort(websocketPort)
                .setFirmwareSvcRpcPort(rpcPort).setHandType("gripper").setPlatform(Entity.PlatformType.SINGLE).build();
    }

    public synchronized Entity.RobotProcessStatus process(String name, int index) {
        return Entity.RobotProcessStatus.newBuilder().setName(name).setStatusLevel(Entity.StatusLevel.LEVEL_NORMAL).setCanRestart(true).setIndex(index).build();
    }

    public synchronized void changeMode(Entity.RobotMode target) {
        if (!switching()) leftMode = mode;
        mode = target;
        modeChangedAt = System.currentTimeMillis();
    }

    private boolean switching() {
        return System.currentTimeMillis() - modeChangedAt < MODE_SWITCH_MILLIS;
    }

    /** The mode the robot is in: the one it left while a switch is under way, else its mode. */
    public synchronized Entity.RobotMode currentMode() {
        return switching() ? leftMode : mode;
    }

    public synchronized Msg.RobotStatusMsg statusMsg() {
        return Msg.RobotStatusMsg.newBuilder().setRobotInfo(robotInfo())
                .setRobotStatus(Entity.RobotStatus.newBuilder().setCurrentMode(currentMode()).setTargetMode(mode).setIsSwitching(switching()))
                .addProcessStatus(process("motion", 0)).addProcessStatus(process("perception", 1))
                .addBatteryStatus(Entity.RobotBatteryStatus.newBuilder().setName("battery").setSoc(battery()).setSocLevel(Entity.StatusLevel.LEVEL_NORMAL))
                .addImuStatus(Entity.RobotImuStatus.newBuilder().setName("imu").setIsConnected(true))
                .addJointStatus(Entity.RobotJointStatus.newBuilder().setName("head_yaw").setTemperature(40).setTemperatureLevel(Entity.StatusLevel.LEVEL_NORMAL).setIsConnected(true))
                .build();
    }

    /** Fraction 0..1 of a task started at the given time and taking the given time; 0 if not started. */
    static double progress(long startedAt, long millis) {
        if (startedAt == 0) return 0;
        return Math.min(1.0, (System.currentTimeMillis() - startedAt) / (double) millis);
    }

    public synchronized boolean handEyeRunning() {
        return handEyeJob != null && !handEyeStopped && progress(handEyeStartedAt, handEyeMillis) < 1.0;
    }
}
