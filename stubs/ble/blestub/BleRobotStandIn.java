/*
 * Stand-in for the Booster robot's Bluetooth LE side (a device that is not rebuilt): a plain
 * replacement that lets the app's BLE code run under Robolectric's Bluetooth shadows. It advertises
 * as a robot (a scan result with the robot's service UUID and name, handed to the LE scanner) and
 * serves one GATT service with the characteristic the app writes to. Every Base.BluetoothRequest
 * written there is answered, as a notification on the same characteristic, with a
 * Base.BluetoothResponse computed from the request and the state kept here: Wi-Fi list, connect
 * Wi-Fi, password (auth), API version, AP switch and serial number.
 *
 * Usage in a Robolectric test: BleRobotStandIn robot = BleRobotStandIn.advertise(context,
 * "AA:BB:CC:DD:EE:01", "Booster T1-0001", BleRobotStandIn.T1_SERVICE); then scan and connect with
 * the app's own classes and run the main looper (shadowOf(getMainLooper()).idle()).
 */
package blestub;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import booster.proto.Base;
import booster.proto.Entity;
import booster.proto.bluesocket.Socket;
import booster.proto.rpc.Rpc;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class BleRobotStandIn {
    public static final UUID LEGACY_SERVICE = UUID.fromString("1903210e-0000-1000-8000-00805f9b34fb");
    public static final UUID K1_SERVICE = UUID.fromString("1903210e-0000-1000-8000-00805f9b34fc");
    public static final UUID T1_SERVICE = UUID.fromString("1903210e-0000-1000-8000-00805f9b34fa");
    public static final UUID T2_SERVICE = UUID.fromString("1903210e-0000-1000-8000-00805f9b34fd");
    public static final UUID CHARACTERISTIC = UUID.fromString("1903310e-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final BluetoothDevice device;
    public final UUID service;
    public String serialNumber;
    /** Robot password; when passwordEnabled, every request but auth and API version needs the token auth gave. */
    public String password = "";
    public boolean passwordEnabled = false;
    public String token = "";
    public boolean apOn = false;
    public String apPassword = "booster123";
    /** Robots before BLE API versions answer PARAM_INVALID_API_NOT_SUPPORTED to GET_API_VERSION. */
    public boolean apiVersionSupported = true;
    public int serverVersion = 1;
    /** Networks the robot sees: SSID to password ("" for an open network), and their signal. */
    public final Map<String, String> wifiPasswords = new LinkedHashMap<>();
    public final Map<String, Integer> wifiSignals = new LinkedHashMap<>();
    public String connectedWifi = "";
    /** Address the robot reports once on Wi-Fi (the robot stand-in's loopback address). */
    public String wifiIp = "127.0.0.1";
    public final List<Base.BluetoothRequest> requests = new ArrayList<>();
    /** False: the robot takes writes but sends no reply (out of range, busy). */
    public boolean answering = true;

    private final Handler main = new Handler(Looper.getMainLooper());

    private BleRobotStandIn(BluetoothDevice device, UUID service, String serialNumber) {
        this.device = device;
        this.service = service;
        this.serialNumber = serialNumber;
        addWifi("Booster-Lab", "lab-pass-1", 90);
        addWifi("Guest", "", 60);
    }

    public void addWifi(String ssid, String pwd, int signal) {
        wifiPasswords.put(ssid, pwd);
        wifiSignals.put(ssid, signal);
    }

    /** Turns Bluetooth on, makes the device and puts its advertisement where the LE scanner finds it. */
    public static BleRobotStandIn advertise(Context context, String address, String name, UUID service) {
        BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter);
        shadowAdapter.setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        BleRobotStandIn robot = new BleRobotStandIn(device, service, "SN-BLE-" + address.replace(":", ""));
        shadowDevice.setGattConnectionInterceptor(robot::onNewGatt);
        ScanResult result = new ScanResult(device, robot.scanRecord(name), -55, SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        scanner.addScanResult(result);
        return robot;
    }

    /** Advertising data: flags, the complete 128-bit service UUID list (one UUID), the complete name. */
    private ScanRecord scanRecord(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2); out.write(0x01); out.write(0x06);
        out.write(17); out.write(0x07);
        long lsb = service.getLeastSignificantBits(), msb = service.getMostSignificantBits();
        for (int i = 0; i < 8; i++) out.write((int) (lsb >>> (8 * i)));
        for (int i = 0; i < 8; i++) out.write((int) (msb >>> (8 * i)));
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        out.write(nameBytes.length + 1); out.write(0x09); out.write(nameBytes, 0, nameBytes.length);
        try {
            // ScanRecord has no public constructor; parseFromBytes is the platform's own parser.
            return (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) out.toByteArray());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new GATT client connection from the app: offer the service, then connect on the main looper. */
    private void onNewGatt(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
        BluetoothGattService gattService = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        gattService.addCharacteristic(characteristic);
        shadowGatt.addDiscoverableService(gattService);
        shadowGatt.allowCharacteristicNotification(characteristic);
        shadowGatt.setGattCallback(new Relay(shadowGatt.getGattCallback()));
        main.post(gatt::connect);
    }

    /**
     * Hands every GATT event to the app's callback, later on the main looper as a real stack does
     * (the shadows report some within the call), and answers the writes on the robot's characteristic.
     */
    private final class Relay extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Relay(BluetoothGattCallback app) { this.app = app; }

        @Override public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) { main.post(() -> app.onConnectionStateChange(gatt, status, newState)); }
        @Override public void onServicesDiscovered(BluetoothGatt gatt, int status) { main.post(() -> app.onServicesDiscovered(gatt, status)); }
        @Override public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) { main.post(() -> app.onMtuChanged(gatt, mtu, status)); }
        @Override public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor d, int status) { main.post(() -> app.onDescriptorWrite(gatt, d, status)); }
        @Override public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) { main.post(() -> app.onReadRemoteRssi(gatt, rssi, status)); }
        @Override public void onServiceChanged(BluetoothGatt gatt) { main.post(() -> app.onServiceChanged(gatt)); }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            byte[] written = c.getValue();
            main.post(() -> app.onCharacteristicWrite(gatt, c, status));
            if (status != BluetoothGatt.GATT_SUCCESS || !CHARACTERISTIC.equals(c.getUuid()) || written == null || !answering) return;
            byte[] reply = answer(written);
            if (reply != null) main.post(() -> app.onCharacteristicChanged(gatt, c, reply));
        }
    }

    /** The robot's side of one request; null when the bytes are no BluetoothRequest. */
    byte[] answer(byte[] written) {
        Base.BluetoothRequest request;
        try {
            request = Base.BluetoothRequest.parseFrom(written);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        requests.add(request);
        Base.BluetoothResponse.Builder response = Base.BluetoothResponse.newBuilder()
                .setApiId(request.getApiId()).setUuid(request.getUuid())
                .setServerVersion(serverVersion).setOperationStatus(Base.OperationStatus.OPERATION_SUCCESS);
        Base.BluetoothApiId api = request.getApiId();
        boolean open = api == Base.BluetoothApiId.BLUETOOTH_AUTH_USER || api == Base.BluetoothApiId.BLUETOOTH_GET_API_VERSION;
        if (passwordEnabled && !open && (token.isEmpty() || !token.equals(request.getToken()))) {
            Base.OperationStatus status = request.getToken().isEmpty()
                    ? Base.OperationStatus.AUTH_INVALID_TOKEN : Base.OperationStatus.AUTH_TOKEN_EXPIRED;
            return response.setOperationStatus(status).build().toByteArray();
        }
        try {
            MessageLite payload = reply(api, request.getPayload());
            if (payload == null) response.setOperationStatus(Base.OperationStatus.PARAM_INVALID_API_NOT_SUPPORTED);
            else response.setPayload(payload.toByteString());
        } catch (InvalidProtocolBufferException e) {
            response.setOperationStatus(Base.OperationStatus.PARAM_INVALID_REQUEST);
        }
        return response.build().toByteArray();
    }

    private MessageLite reply(Base.BluetoothApiId api, ByteString payload) throws InvalidProtocolBufferException {
        switch (api) {
            case BLUETOOTH_AUTH_USER: {
                Rpc.AuthUserRequest auth = Rpc.AuthUserRequest.parseFrom(payload);
                if (!auth.getPassword().equals(password)) {
                    return Rpc.AuthUserResponse.newBuilder().setOperationStatus(Rpc.AuthOperationStatus.AUTHOP_UNKNOWN).build();
                }
                token = UUID.randomUUID().toString();
                return Rpc.AuthUserResponse.newBuilder().setToken(token).setOperationStatus(Rpc.AuthOperationStatus.AUTHOP_SUCCESS).build();
            }
            case BLUETOOTH_GET_API_VERSION:
                return apiVersionSupported ? Socket.BluetoothApiVersionResponse.getDefaultInstance() : null;
            case BLUETOOTH_GET_CONNECTABLE_WIFI_LIST: {
                Socket.BluetoothGetConnectableWifiListResponse.Builder list = Socket.BluetoothGetConnectableWifiListResponse.newBuilder();
                for (Map.Entry<String, String> wifi : wifiPasswords.entrySet()) {
                    list.addWifiList(Entity.WifiItem.newBuilder().setId(wifi.getKey()).setName(wifi.getKey())
                            .setSignalStrength(wifiSignals.getOrDefault(wifi.getKey(), 50))
                            .setNotSecured(wifi.getValue().isEmpty()).setIsConnected(wifi.getKey().equals(connectedWifi)));
                }
                return list.build();
            }
            case BLUETOOTH_CONNECT_WIFI: {
                Socket.BluetoothConnectWifiRequest join = Socket.BluetoothConnectWifiRequest.parseFrom(payload);
                String expected = wifiPasswords.get(join.getWifiId());
                Socket.BluetoothConnectWifiResponse.Builder result = Socket.BluetoothConnectWifiResponse.newBuilder();
                if (expected == null) return result.setSuccess(false).setErrorMsg("network not found").build();
                if (!expected.isEmpty() && !expected.equals(join.getWifiPassword())) return result.setSuccess(false).setErrorMsg("wrong password").build();
                connectedWifi = join.getWifiId();
                return result.setSuccess(true).setIpAddress(wifiIp).build();
            }
            case BLUETOOTH_SWITCH_AP_SERVICE: {
                apOn = Socket.BluetoothSwitchAPRequest.parseFrom(payload).getSwitch();
                return Socket.BluetoothSwitchAPResponse.newBuilder().setSwitch(apOn).setPassword(apOn ? apPassword : "").build();
            }
            case BLUETOOTH_GET_ROBOT_SN:
                return Socket.BluetoothGetSNResponse.newBuilder().setSn(serialNumber).build();
            default:
                return null;
        }
    }
}
