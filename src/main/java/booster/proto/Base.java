package booster.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Base {
    private Base() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    private static Descriptors.Descriptor internal_static_booster_proto_RpcRequest_descriptor;
    private static GeneratedMessageV3.FieldAccessorTable internal_static_booster_proto_RpcRequest_fieldAccessorTable;
    private static Descriptors.Descriptor internal_static_booster_proto_RpcResponse_descriptor;
    private static GeneratedMessageV3.FieldAccessorTable internal_static_booster_proto_RpcResponse_fieldAccessorTable;
    private static Descriptors.Descriptor internal_static_booster_proto_WebsocketMsg_descriptor;
    private static GeneratedMessageV3.FieldAccessorTable internal_static_booster_proto_WebsocketMsg_fieldAccessorTable;
    private static Descriptors.Descriptor internal_static_booster_proto_BluetoothRequest_descriptor;
    private static GeneratedMessageV3.FieldAccessorTable internal_static_booster_proto_BluetoothRequest_fieldAccessorTable;
    private static Descriptors.Descriptor internal_static_booster_proto_BluetoothResponse_descriptor;
    private static GeneratedMessageV3.FieldAccessorTable internal_static_booster_proto_BluetoothResponse_fieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = new String[]{"\n\nbase.proto\u0012\rbooster.proto\"{\n\nRpcRequest\u0012'\n\u0006api_id\u0018\u0001 \u0001(\u000e2\u0017.booster.proto.RpcApiId\u0012\f\n\u0004uuid\u0018\u0002 \u0001(\t\u0012\u000f\n\u0007payload\u0018\u0003 \u0001(\f\u0012\r\n\u0005token\u0018\u0004 \u0001(\t\u0012\u0016\n\u000eclient_version\u0018\u0005 \u0001(\u0005\"\u00a7\u0001\n\u000bRpcResponse\u0012'\n\u0006api_id\u0018\u0001 \u0001(\u000e2\u0017.booster.proto.RpcApiId\u0012\f\n\u0004uuid\u0018\u0002 \u0001(\t\u0012\u000f\n\u0007payload\u0018\u0003 \u0001(\f\u00128\n\u0010operation_status\u0018\u0004 \u0001(\u000e2\u001e.booster.proto.OperationStatus\u0012\u0016\n\u000eserver_version\u0018\u0005 \u0001(\u0005\"\\\n\fWebsocketMsg\u0012-\n\u0006msg_id\u0018\u0001 \u0001(\u000e2\u001d.booster.proto.WebsocketMsgId\u0012\f\n\u0004uuid\u0018\u0002 \u0001(\t\u0012\u000f\n\u0007payload\u0018\u0003 \u0001(\f\"\u0087\u0001\n\u0010BluetoothRequest\u0012-\n\u0006api_id\u0018\u0001 \u0001(\u000e2\u001d.booster.proto.BluetoothApiId\u0012\f\n\u0004uuid\u0018\u0002 \u0001(\t\u0012\u000f\n\u0007payload\u0018\u0003 \u0001(\f\u0012\r\n\u0005token\u0018\u0004 \u0001(\t\u0012\u0016\n\u000eclient_version\u0018\u0005 \u0001(\u0005\"\u00b3\u0001\n\u0011BluetoothResponse\u0012-\n\u0006api_id\u0018\u0001 \u0001(\u000e2\u001d.booster.proto.BluetoothApiId\u0012\f\n\u0004uuid\u0018\u0002 \u0001(\t\u0012\u000f\n\u0007payload\u0018\u0003 \u0001(\f\u00128\n\u0010operation_status\u0018\u0004 \u0001(\u000e2\u001e.booster.proto.OperationStatus\u0012\u0016\n\u000eserver_version\u0018\u0005 \u0001(\u0005*\u00ba\b\n\bRpcApiId\u0012\u0012\n\u000eUNKNOWN_API_ID\u0010\0\u0012\u0015\n\u0010GET_ROBOT_STATUS\u0010\u00e8\u0007\u0012\u0015\n\u0010GET_ROBOT_PARAMS\u0010\u00e9\u0007\u0012\u0015\n\u0010SET_ROBOT_PARAMS\u0010\u00ea\u0007\u0012\u000f\n\nROBOT_MOVE\u0010\u00eb\u0007\u0012\u0016\n\u0011ROBOT_CHANGE_MODE\u0010\u00ec\u0007\u0012\u0016\n\u0011ROBOT_ROTATE_HEAD\u0010\u00ed\u0007\u0012\u000f\n\nROBOT_KICK\u0010\u00ee\u0007\u0012\u0016\n\u0011ROBOT_STAND_STILL\u0010\u00ef\u0007\u0012\u0017\n\u0012ROBOT_STEP_ON_SPOT\u0010\u00f0\u0007\u0012\u0013\n\u000eSET_ROBOT_INFO\u0010\u00f1\u0007\u0012\u0012\n\rROBOT_RESTART\u0010\u00f2\u0007\u0012\u0014\n\u000fPROCESS_RESTART\u0010\u00f3\u0007\u0012\u0014\n\u000fROBOT_WAVE_HAND\u0010\u00f4\u0007\u0012\u0018\n\u0013ROBOT_ZERO_POSE_SET\u0010\u00f5\u0007\u0012$\n\u001fROBOT_ROTATE_HEAD_WITH_POSITION\u0010\u00f6\u0007\u0012\u0013\n\u000eROBOT_LIE_DOWN\u0010\u00f7\u0007\u0012\u0011\n\fROBOT_GET_UP\u0010\u00f8\u0007\u0012*\n%ROBOT_MOVE_HAND_END_EFFECTOR_WITH_AUX\u0010\u00f9\u0007\u0012!\n\u001cROBOT_MOVE_HAND_END_EFFECTOR\u0010\u00fa\u0007\u0012\u001a\n\u0015ROBOT_CONTROL_GRIPPER\u0010\u00fb\u0007\u0012\u0018\n\u0013GET_FRAME_TRANSFORM\u0010\u00fc\u0007\u00120\n+ROBOT_SWITCH_HAND_END_EFFECTOR_CONTROL_MODE\u0010\u00fd\u0007\u0012\u0015\n\u0010ROBOT_SHAKE_HAND\u0010\u00fe\u0007\u0012\u0010\n\u000bROBOT_DANCE\u0010\u00ff\u0007\u0012\u0014\n\u000fUPDATE_PASSWORD\u0010\u0080\b\u0012\u000e\n\tAUTH_USER\u0010\u0081\b\u0012\u0016\n\u0011AUTH_GET_SETTINGS\u0010\u0082\b\u0012\u0019\n\u0014ROBOT_COMMON_CHANNEL\u0010\u0083\b\u0012\u001b\n\u0016ROBOT_WHOLE_BODY_DANCE\u0010\u0084\b\u0012\u0015\n\u0010ROBOT_STOP_DANCE\u0010\u0085\b\u0012\u0016\n\u0011SWITCH_AP_SERVICE\u0010\u0086\b\u0012\u0013\n\u000eROBOT_SNIFFING\u0010\u0087\b\u0012#\n\u001eROBOT_LOG_COLLECT_UPLOAD_START\u0010\u0090\b\u0012&\n!ROBOT_LOG_COLLECT_UPLOAD_PROGRESS\u0010\u0091\b\u0012\u001e\n\u0019ROBOT_HANDEYE_CALIB_START\u0010\u009a\b\u0012\u001d\n\u0018ROBOT_HANDEYE_CALIB_STOP\u0010\u009b\b\u0012#\n\u001eROBOT_HANDEYE_CALIB_GET_STATUS\u0010\u009c\b\u0012#\n\u001eROBOT_HANDEYE_CALIB_GET_RESULT\u0010\u009d\b\u0012%\n ROBOT_HANDEYE_CALIB_APPLY_RESULT\u0010\u009e\b*\u00d3\u0002\n\u000fOperationStatus\u0012\u0015\n\u0011OPERATION_UNKNOWN\u0010\0\u0012\u0015\n\u0011OPERATION_SUCCESS\u0010\u0001\u0012%\n PARAM_INVALID_CLIENT_VERSION_OLD\u0010\u00e9\u0007\u0012%\n PARAM_INVALID_CLIENT_VERSION_NEW\u0010\u00ea\u0007\u0012$\n\u001fPARAM_INVALID_API_NOT_SUPPORTED\u0010\u00eb\u0007\u0012\u001a\n\u0015PARAM_INVALID_REQUEST\u0010\u00f3\u0007\u0012\u0017\n\u0012AUTH_INVALID_TOKEN\u0010\u00d1\u000f\u0012\u0017\n\u0012AUTH_TOKEN_EXPIRED\u0010\u00d2\u000f\u0012\u0013\n\u000eINTERNAL_ERROR\u0010\u00b9\u0017\u0012\u001f\n\u001aHANDEYE_CALIB_FEEDBACK_MSG\u0010\u0092N\u0012\u001a\n\u0015OPERATION_LOW_BATTERY\u0010\u00a3\u001f*R\n\u000eWebsocketMsgId\u0012\u0012\n\u000eUNKNOWN_MSG_ID\u0010\0\u0012\u0015\n\u0010ROBOT_STATUS_MSG\u0010\u0090N\u0012\u0015\n\u0010VIDEO_STREAM_MSG\u0010\u0091N*\u00b8\u0002\n\u000eBluetoothApiId\u0012\u001c\n\u0018UNKNOWN_BLUETOOTH_API_ID\u0010\0\u0012)\n#BLUETOOTH_GET_CONNECTABLE_WIFI_LIST\u0010\u00a0\u008d\u0006\u0012\u001c\n\u0016BLUETOOTH_CONNECT_WIFI\u0010\u00a1\u008d\u0006\u0012\u001f\n\u0019BLUETOOTH_UPDATE_PASSWORD\u0010\u00a2\u008d\u0006\u0012\u0019\n\u0013BLUETOOTH_AUTH_USER\u0010\u00a3\u008d\u0006\u0012!\n\u001bBLUETOOTH_AUTH_GET_SETTINGS\u0010\u00a4\u008d\u0006\u0012\u001f\n\u0019BLUETOOTH_GET_API_VERSION\u0010\u00a5\u008d\u0006\u0012!\n\u001bBLUETOOTH_SWITCH_AP_SERVICE\u0010\u00a6\u008d\u0006\u0012\u001c\n\u0016BLUETOOTH_GET_ROBOT_SN\u0010\u00a7\u008d\u0006b\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{});
        internal_static_booster_proto_RpcRequest_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_booster_proto_RpcRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_booster_proto_RpcRequest_descriptor, new String[]{"ApiId", "Uuid", "Payload", "Token", "ClientVersion",});
        internal_static_booster_proto_RpcResponse_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_booster_proto_RpcResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_booster_proto_RpcResponse_descriptor, new String[]{"ApiId", "Uuid", "Payload", "OperationStatus", "ServerVersion",});
        internal_static_booster_proto_WebsocketMsg_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_booster_proto_WebsocketMsg_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_booster_proto_WebsocketMsg_descriptor, new String[]{"MsgId", "Uuid", "Payload",});
        internal_static_booster_proto_BluetoothRequest_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_booster_proto_BluetoothRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_booster_proto_BluetoothRequest_descriptor, new String[]{"ApiId", "Uuid", "Payload", "Token", "ClientVersion",});
        internal_static_booster_proto_BluetoothResponse_descriptor = getDescriptor().getMessageTypes().get(4);
        internal_static_booster_proto_BluetoothResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_booster_proto_BluetoothResponse_descriptor, new String[]{"ApiId", "Uuid", "Payload", "OperationStatus", "ServerVersion",});
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public enum RpcApiId implements ProtocolMessageEnum {
        /**
         * UNKNOWN_API_ID = 0;
         */
        UNKNOWN_API_ID(0), /**
         * GET_ROBOT_STATUS = 1000;
         */
        GET_ROBOT_STATUS(1000), /**
         * GET_ROBOT_PARAMS = 1001;
         */
        GET_ROBOT_PARAMS(1001), /**
         * SET_ROBOT_PARAMS = 1002;
         */
        SET_ROBOT_PARAMS(1002), /**
         * ROBOT_MOVE = 1003;
         */
        ROBOT_MOVE(1003), /**
         * ROBOT_CHANGE_MODE = 1004;
         */
        ROBOT_CHANGE_MODE(1004), /**
         * ROBOT_ROTATE_HEAD = 1005;
         */
        ROBOT_ROTATE_HEAD(1005), /**
         * ROBOT_KICK = 1006;
         */
        ROBOT_KICK(1006), /**
         * ROBOT_STAND_STILL = 1007;
         */
        ROBOT_STAND_STILL(1007), /**
         * ROBOT_STEP_ON_SPOT = 1008;
         */
        ROBOT_STEP_ON_SPOT(1008), /**
         * SET_ROBOT_INFO = 1009;
         */
        SET_ROBOT_INFO(1009), /**
         * ROBOT_RESTART = 1010;
         */
        ROBOT_RESTART(1010), /**
         * PROCESS_RESTART = 1011;
         */
        PROCESS_RESTART(1011), /**
         * ROBOT_WAVE_HAND = 1012;
         */
        ROBOT_WAVE_HAND(1012), /**
         * ROBOT_ZERO_POSE_SET = 1013;
         */
        ROBOT_ZERO_POSE_SET(1013), /**
         * ROBOT_ROTATE_HEAD_WITH_POSITION = 1014;
         */
        ROBOT_ROTATE_HEAD_WITH_POSITION(1014), /**
         * ROBOT_LIE_DOWN = 1015;
         */
        ROBOT_LIE_DOWN(1015), /**
         * ROBOT_GET_UP = 1016;
         */
        ROBOT_GET_UP(1016), /**
         * ROBOT_MOVE_HAND_END_EFFECTOR_WITH_AUX = 1017;
         */
        ROBOT_MOVE_HAND_END_EFFECTOR_WITH_AUX(1017), /**
         * ROBOT_MOVE_HAND_END_EFFECTOR = 1018;
         */
        ROBOT_MOVE_HAND_END_EFFECTOR(1018), /**
         * ROBOT_CONTROL_GRIPPER = 1019;
         */
        ROBOT_CONTROL_GRIPPER(1019), /**
         * GET_FRAME_TRANSFORM = 1020;
         */
        GET_FRAME_TRANSFORM(1020), /**
         * ROBOT_SWITCH_HAND_END_EFFECTOR_CONTROL_MODE = 1021;
         */
        ROBOT_SWITCH_HAND_END_EFFECTOR_CONTROL_MODE(1021), /**
         * ROBOT_SHAKE_HAND = 1022;
         */
        ROBOT_SHAKE_HAND(1022), /**
         * ROBOT_DANCE = 1023;
         */
        ROBOT_DANCE(1023), /**
         * UPDATE_PASSWORD = 1024;
         */
        UPDATE_PASSWORD(1024), /**
         * AUTH_USER = 1025;
         */
        AUTH_USER(1025), /**
         * AUTH_GET_SETTINGS = 1026;
         */
        AUTH_GET_SETTINGS(1026), /**
         * ROBOT_COMMON_CHANNEL = 1027;
         */
        ROBOT_COMMON_CHANNEL(1027), /**
         * ROBOT_WHOLE_BODY_DANCE = 1028;
         */
        ROBOT_WHOLE_BODY_DANCE(1028), /**
         * ROBOT_STOP_DANCE = 1029;
         */
        ROBOT_STOP_DANCE(1029), /**
         * SWITCH_AP_SERVICE = 1030;
         */
        SWITCH_AP_SERVICE(1030), /**
         * ROBOT_SNIFFING = 1031;
         */
        ROBOT_SNIFFING(1031), /**
         * ROBOT_LOG_COLLECT_UPLOAD_START = 1040;
         */
        ROBOT_LOG_COLLECT_UPLOAD_START(1040), /**
         * ROBOT_LOG_COLLECT_UPLOAD_PROGRESS = 1041;
         */
        ROBOT_LOG_COLLECT_UPLOAD_PROGRESS(1041), /**
         * ROBOT_HANDEYE_CALIB_START = 1050;
         */
        ROBOT_HANDEYE_CALIB_START(1050), /**
         * ROBOT_HANDEYE_CALIB_STOP = 1051;
         */
        ROBOT_HANDEYE_CALIB_STOP(1051), /**
         * ROBOT_HANDEYE_CALIB_GET_STATUS = 1052;
         */
        ROBOT_HANDEYE_CALIB_GET_STATUS(1052), /**
         * ROBOT_HANDEYE_CALIB_GET_RESULT = 1053;
         */
        ROBOT_HANDEYE_CALIB_GET_RESULT(1053), /**
         * ROBOT_HANDEYE_CALIB_APPLY_RESULT = 1054;
         */
        ROBOT_HANDEYE_CALIB_APPLY_RESULT(1054), UNRECOGNIZED(-1),;

        /**
         * <code>UNKNOWN_API_ID = 0;</code>
         */
        public static final int UNKNOWN_API_ID_VALUE = 0;
        /**
         * <code>GET_ROBOT_STATUS = 1000;</code>
         */
        public static final int GET_ROBOT_STATUS_VALUE = 1000;
        /**
         * <code>GET_ROBOT_PARAMS = 1001;</code>
         */
        public static final int GET_ROBOT_PARAMS_VALUE = 1001;
        /**
         * <code>SET_ROBOT_PARAMS = 1002;</code>
         */
        public static final int SET_ROBOT_PARAMS_VALUE = 1002;
        /**
         * <code>ROBOT_MOVE = 1003;</code>
         */
        public static final int ROBOT_MOVE_VALUE = 1003;
        /**
         * <code>ROBOT_CHANGE_MODE = 1004;</code>
         */
        public static final int ROBOT_CHANGE_MODE_VALUE = 1004;
        /**
         * <code>ROBOT_ROTATE_HEAD = 1005;</code>
         */
        public static final int ROBOT_ROTATE_HEAD_VALUE = 1005;
        /**
         * <code>ROBOT_KICK = 1006;</code>
         */
        public static final int ROBOT_KICK_VALUE = 1006;
        /**
         * <code>ROBOT_STAND_STILL = 1007;</code>
         */
        public static final int ROBOT_STAND_STILL_VALUE = 1007;
        /**
         * <code>ROBOT_STEP_ON_SPOT = 1008;</code>
         */
        public static final int ROBOT_STEP_ON_SPOT_VALUE = 1008;
        /**
         * <code>SET_ROBOT_INFO = 1009;</code>
         */
        public static final int SET_ROBOT_INFO_VALUE = 1009;
        /**
         * <code>ROBOT_RESTART = 1010;</code>
         */
        public static final int ROBOT_RESTART_VALUE = 1010;
        /**
         * <code>PROCESS_RESTART = 1011;</code>
         */
        public static final int PROCESS_RESTART_VALUE = 1011;
        /**
         * <code>ROBOT_WAVE_HAND = 1012;</code>
         */
        public static final int ROBOT_WAVE_HAND_VALUE = 1012;
        /**
         * <code>ROBOT_ZERO_POSE_SET = 1013;</code>
         */
        public static final int ROBOT_ZERO_POSE_SET_VALUE = 1013;
        /**
         * <code>ROBOT_ROTATE_HEAD_WITH_POSITION = 1014;</code>
         */
        public static final int ROBOT_ROTATE_HEAD_WITH_POSITION_VALUE = 1014;
        /**
         * <code>ROBOT_LIE_DOWN = 1015;</code>
         */
        public static final int ROBOT_LIE_DOWN_VALUE = 1015;
        /**
         * <code>ROBOT_GET_UP = 1016;</code>
         */
        public static final int ROBOT_GET_UP_VALUE = 1016;
        /**
         * <code>ROBOT_MOVE_HAND_END_EFFECTOR_WITH_AUX = 1017;</code>
         */
        public static final int ROBOT_MOVE_HAND_END_EFFECTOR_WITH_AUX_VALUE = 1017;
        /**
         * <code>ROBOT_MOVE_HAND_END_EFFECTOR = 1018;</code>
         */
        public static final int ROBOT_MOVE_HAND_END_EFFECTOR_VALUE = 1018;
        /**
         * <code>ROBOT_CONTROL_GRIPPER = 1019;</code>
         */
        public static final int ROBOT_CONTROL_GRIPPER_VALUE = 1019;
        /**
         * <code>GET_FRAME_TRANSFORM = 1020;</code>
         */
        public static final int GET_FRAME_TRANSFORM_VALUE = 1020;
        /**
         * <code>ROBOT_SWITCH_HAND_END_EFFECTOR_CONTROL_MODE = 1021;</code>
         */
        public static final int ROBOT_SWITCH_HAND_END_EFFECTOR_CONTROL_MODE_VALUE = 1021;
        /**
         * <code>ROBOT_SHAKE_HAND = 1022;</code>
         */
        public static final int ROBOT_SHAKE_HAND_VALUE = 1022;
        /**
         * <code>ROBOT_DANCE = 1023;</code>
         */
        public static final int ROBOT_DANCE_VALUE = 1023;
        /**
         * <code>UPDATE_PASSWORD = 1024;</code>
         */
        public static final int UPDATE_PASSWORD_VALUE = 1024;
        /**
         * <code>AUTH_USER = 1025;</code>
         */
        public static final int AUTH_USER_VALUE = 1025;
        /**
         * <code>AUTH_GET_SETTINGS = 1026;</code>
         */
        public static final int AUTH_GET_SETTINGS_VALUE = 1026;
        /**
         * <code>ROBOT_COMMON_CHANNEL = 1027;</code>
         */
        public static final int ROBOT_COMMON_CHANNEL_VALUE = 1027;
        /**
         * <code>ROBOT_WHOLE_BODY_DANCE = 1028;</code>
         */
        public static final int ROBOT_WHOLE_BODY_DANCE_VALUE = 1028;
        /**
         * <code>ROBOT_STOP_DANCE = 1029;</code>
         */
        public static final int ROBOT_STOP_DANCE_VALUE = 1029;
        /**
         * <code>SWITCH_AP_SERVICE = 1030;</code>
         */
        public static final int SWITCH_AP_SERVICE_VALUE = 1030;
        /**
         * <code>ROBOT_SNIFFING = 1031;</code>
         */
        public static final int ROBOT_SNIFFING_VALUE = 1031;
        /**
         * <code>ROBOT_LOG_COLLECT_UPLOAD_START = 1040;</code>
         */
        public static final int ROBOT_LOG_COLLECT_UPLOAD_START_VALUE = 1040;
        /**
         * <code>ROBOT_LOG_COLLECT_UPLOAD_PROGRESS = 1041;</code>
         */
        public static final int ROBOT_LOG_COLLECT_UPLOAD_PROGRESS_VALUE = 1041;
        /**
         * <code>ROBOT_HANDEYE_CALIB_START = 1050;</code>
         */
        public static final int ROBOT_HANDEYE_CALIB_START_VALUE = 1050;
        /**
         * <code>ROBOT_HANDEYE_CALIB_STOP = 1051;</code>
         */
        public static final int ROBOT_HANDEYE_CALIB_STOP_VALUE = 1051;
        /**
         * <code>ROBOT_HANDEYE_CALIB_GET_STATUS = 1052;</code>
         */
        public static final int ROBOT_HANDEYE_CALIB_GET_STATUS_VALUE = 1052;
        /**
         * <code>ROBOT_HANDEYE_CALIB_GET_RESULT = 1053;</code>
         */
        public static final int ROBOT_HANDEYE_CALIB_GET_RESULT_VALUE = 1053;
        /**
         * <code>ROBOT_HANDEYE_CALIB_APPLY_RESULT = 1054;</code>
         */
        public static final int ROBOT_HANDEYE_CALIB_APPLY_RESULT_VALUE = 1054;
        private static final Internal.EnumLiteMap<RpcApiId> internalValueMap = new Internal.EnumLiteMap<RpcApiId>() {
            public RpcApiId findValueByNumber(int number) {
                return RpcApiId.forNumber(number);
            }
        };
        private static final RpcApiId[] VALUES = values();
        private final int value;

        private RpcApiId(int value) {
            this.value = value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated public static RpcApiId valueOf(int value) {
            return forNumber(value);
        }

        public static RpcApiId forNumber(int value) {
            switch (value) {
                case 0:
                    return UNKNOWN_API_ID;
                case 1000:
                    return GET_ROBOT_STATUS;
                case 1001:
                    return GET_ROBOT_PARAMS;
                case 1002:
                    return SET_ROBOT_PARAMS;
                case 1003:
                    return ROBOT_MOVE;
                case 1004:
                    return ROBOT_CHANGE_MODE;
                case 1005:
                    return ROBOT_ROTATE_HEAD;
                case 1006:
                    return ROBOT_KICK;
                case 1007:
                    return ROBOT_STAND_STILL;
                case 1008:
                    return ROBOT_STEP_ON_SPOT;
                case 1009:
                    return SET_ROBOT_INFO;
                case 1010:
                    return ROBOT_RESTART;
                case 1011:
                    return PROCESS_RESTART;
                case 1012:
                    return ROBOT_WAVE_HAND;
                case 1013:
                    return ROBOT_ZERO_POSE_SET;
                case 1014:
                    return ROBOT_ROTATE_HEAD_WITH_POSITION;
                case 1015:
                    return ROBOT_LIE_DOWN;
                case 1016:
                    return ROBOT_GET_UP;
                case 1017:
                    return ROBOT_MOVE_HAND_END_EFFECTOR_WITH_AUX;
                case 1018:
                    return ROBOT_MOVE_HAND_END_EFFECTOR;
                case 1019:
                    return ROBOT_CONTROL_GRIPPER;
                case 1020:
                    return GET_FRAME_TRANSFORM;
                case 1021:
                    return ROBOT_SWITCH_HAND_END_EFFECTOR_CONTROL_MODE;
                case 1022:
                    return ROBOT_SHAKE_HAND;
                case 1023:
                    return ROBOT_DANCE;
                case 1024:
                    return UPDATE_PASSWORD;
                case 1025:
                    return AUTH_USER;
                case 1026:
                    return AUTH_GET_SETTINGS;
                case 1027:
                    return ROBOT_COMMON_CHANNEL;
                case 1028:
                    return ROBOT_WHOLE_BODY_DANCE;
                case 1029:
                    return ROBOT_STOP_DANCE;
                case 1030:
                    return SWITCH_AP_SERVICE;
                case 1031:
                    return ROBOT_SNIFFING;
                case 1040:
                    return ROBOT_LOG_COLLECT_UPLOAD_START;
                case 1041:
                    return ROBOT_LOG_COLLECT_UPLOAD_PROGRESS;
                case 1050:
                    return ROBOT_HANDEYE_CALIB_START;
                case 1051:
                    return ROBOT_HANDEYE_CALIB_STOP;
                case 1052:
                    return ROBOT_HANDEYE_CALIB_GET_STATUS;
                case 1053:
                    return ROBOT_HANDEYE_CALIB_GET_RESULT;
                case 1054:
                    return ROBOT_HANDEYE_CALIB_APPLY_RESULT;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<RpcApiId> internalGetValueMap() {
            return internalValueMap;
        }

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return Base.getDescriptor().getEnumTypes().get(0);
        }

        public static RpcApiId valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }
    }

    public enum OperationStatus implements ProtocolMessageEnum {
        /**
         * OPERATION_UNKNOWN = 0;
         */
        OPERATION_UNKNOWN(0), /**
         * OPERATION_SUCCESS = 1;
         */
        OPERATION_SUCCESS(1), /**
         * PARAM_INVALID_CLIENT_VERSION_OLD = 1001;
         */
        PARAM_INVALID_CLIENT_VERSION_OLD(1001), /**
         * PARAM_INVALID_CLIENT_VERSION_NEW = 1002;
         */
        PARAM_INVALID_CLIENT_VERSION_NEW(1002), /**
         * PARAM_INVALID_API_NOT_SUPPORTED = 1003;
         */
        PARAM_INVALID_API_NOT_SUPPORTED(1003), /**
         * PARAM_INVALID_REQUEST = 1011;
         */
        PARAM_INVALID_REQUEST(1011), /**
         * AUTH_INVALID_TOKEN = 2001;
         */
        AUTH_INVALID_TOKEN(2001), /**
         * AUTH_TOKEN_EXPIRED = 2002;
         */
        AUTH_TOKEN_EXPIRED(2002), /**
         * INTERNAL_ERROR = 3001;
         */
        INTERNAL_ERROR(3001), /**
         * HANDEYE_CALIB_FEEDBACK_MSG = 10002;
         */
        HANDEYE_CALIB_FEEDBACK_MSG(10002), /**
         * OPERATION_LOW_BATTERY = 4003;
         */
        OPERATION_LOW_BATTERY(4003), UNRECOGNIZED(-1),;

        /**
         * <code>OPERATION_UNKNOWN = 0;</code>
         */
        public static final int OPERATION_UNKNOWN_VALUE = 0;
        /**
         * <code>OPERATION_SUCCESS = 1;</code>
         */
        public static final int OPERATION_SUCCESS_VALUE = 1;
        /**
         * <code>PARAM_INVALID_CLIENT_VERSION_OLD = 1001;</code>
         */
        public static final int PARAM_INVALID_CLIENT_VERSION_OLD_VALUE = 1001;
        /**
         * <code>PARAM_INVALID_CLIENT_VERSION_NEW = 1002;</code>
         */
        public static final int PARAM_INVALID_CLIENT_VERSION_NEW_VALUE = 1002;
        /**
         * <code>PARAM_INVALID_API_NOT_SUPPORTED = 1003;</code>
         */
        public static final int PARAM_INVALID_API_NOT_SUPPORTED_VALUE = 1003;
        /**
         * <code>PARAM_INVALID_REQUEST = 1011;</code>
         */
        public static final int PARAM_INVALID_REQUEST_VALUE = 1011;
        /**
         * <code>AUTH_INVALID_TOKEN = 2001;</code>
         */
        public static final int AUTH_INVALID_TOKEN_VALUE = 2001;
        /**
         * <code>AUTH_TOKEN_EXPIRED = 2002;</code>
         */
        public static final int AUTH_TOKEN_EXPIRED_VALUE = 2002;
        /**
         * <code>INTERNAL_ERROR = 3001;</code>
         */
        public static final int INTERNAL_ERROR_VALUE = 3001;
        /**
         * <code>HANDEYE_CALIB_FEEDBACK_MSG = 10002;</code>
         */
        public static final int HANDEYE_CALIB_FEEDBACK_MSG_VALUE = 10002;
        /**
         * <code>OPERATION_LOW_BATTERY = 4003;</code>
         */
        public static final int OPERATION_LOW_BATTERY_VALUE = 4003;
        private static final Internal.EnumLiteMap<OperationStatus> internalValueMap = new Internal.EnumLiteMap<OperationStatus>() {
            public OperationStatus findValueByNumber(int number) {
                return OperationStatus.forNumber(number);
            }
        };
        private static final OperationStatus[] VALUES = values();
        private final int value;

        private OperationStatus(int value) {
            this.value = value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated public static OperationStatus valueOf(int value) {
            return forNumber(value);
        }

        public static OperationStatus forNumber(int value) {
            switch (value) {
                case 0:
                    return OPERATION_UNKNOWN;
                case 1:
                    return OPERATION_SUCCESS;
                case 1001:
                    return PARAM_INVALID_CLIENT_VERSION_OLD;
                case 1002:
                    return PARAM_INVALID_CLIENT_VERSION_NEW;
                case 1003:
                    return PARAM_INVALID_API_NOT_SUPPORTED;
                case 1011:
                    return PARAM_INVALID_REQUEST;
                case 2001:
                    return AUTH_INVALID_TOKEN;
                case 2002:
                    return AUTH_TOKEN_EXPIRED;
                case 3001:
                    return INTERNAL_ERROR;
                case 10002:
                    return HANDEYE_CALIB_FEEDBACK_MSG;
                case 4003:
                    return OPERATION_LOW_BATTERY;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<OperationStatus> internalGetValueMap() {
            return internalValueMap;
        }

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return Base.getDescriptor().getEnumTypes().get(1);
        }

        public static OperationStatus valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }
    }

    public enum WebsocketMsgId implements ProtocolMessageEnum {
        /**
         * UNKNOWN_MSG_ID = 0;
         */
        UNKNOWN_MSG_ID(0), /**
         * ROBOT_STATUS_MSG = 10000;
         */
        ROBOT_STATUS_MSG(10000), /**
         * VIDEO_STREAM_MSG = 10001;
         */
        VIDEO_STREAM_MSG(10001), UNRECOGNIZED(-1),;

        /**
         * <code>UNKNOWN_MSG_ID = 0;</code>
         */
        public static final int UNKNOWN_MSG_ID_VALUE = 0;
        /**
         * <code>ROBOT_STATUS_MSG = 10000;</code>
         */
        public static final int ROBOT_STATUS_MSG_VALUE = 10000;
        /**
         * <code>VIDEO_STREAM_MSG = 10001;</code>
         */
        public static final int VIDEO_STREAM_MSG_VALUE = 10001;
        private static final Internal.EnumLiteMap<WebsocketMsgId> internalValueMap = new Internal.EnumLiteMap<WebsocketMsgId>() {
            public WebsocketMsgId findValueByNumber(int number) {
                return WebsocketMsgId.forNumber(number);
            }
        };
        private static final WebsocketMsgId[] VALUES = values();
        private final int value;

        private WebsocketMsgId(int value) {
            this.value = value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated public static WebsocketMsgId valueOf(int value) {
            return forNumber(value);
        }

        public static WebsocketMsgId forNumber(int value) {
            switch (value) {
                case 0:
                    return UNKNOWN_MSG_ID;
                case 10000:
                    return ROBOT_STATUS_MSG;
                case 10001:
                    return VIDEO_STREAM_MSG;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<WebsocketMsgId> internalGetValueMap() {
            return internalValueMap;
        }

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return Base.getDescriptor().getEnumTypes().get(2);
        }

        public static WebsocketMsgId valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }
    }

    public enum BluetoothApiId implements ProtocolMessageEnum {
        /**
         * UNKNOWN_BLUETOOTH_API_ID = 0;
         */
        UNKNOWN_BLUETOOTH_API_ID(0), /**
         * BLUETOOTH_GET_CONNECTABLE_WIFI_LIST = 100000;
         */
        BLUETOOTH_GET_CONNECTABLE_WIFI_LIST(100000), /**
         * BLUETOOTH_CONNECT_WIFI = 100001;
         */
        BLUETOOTH_CONNECT_WIFI(100001), /**
         * BLUETOOTH_UPDATE_PASSWORD = 100002;
         */
        BLUETOOTH_UPDATE_PASSWORD(100002), /**
         * BLUETOOTH_AUTH_USER = 100003;
         */
        BLUETOOTH_AUTH_USER(100003), /**
         * BLUETOOTH_AUTH_GET_SETTINGS = 100004;
         */
        BLUETOOTH_AUTH_GET_SETTINGS(100004), /**
         * BLUETOOTH_GET_API_VERSION = 100005;
         */
        BLUETOOTH_GET_API_VERSION(100005), /**
         * BLUETOOTH_SWITCH_AP_SERVICE = 100006;
         */
        BLUETOOTH_SWITCH_AP_SERVICE(100006), /**
         * BLUETOOTH_GET_ROBOT_SN = 100007;
         */
        BLUETOOTH_GET_ROBOT_SN(100007), UNRECOGNIZED(-1),;

        /**
         * <code>UNKNOWN_BLUETOOTH_API_ID = 0;</code>
         */
        public static final int UNKNOWN_BLUETOOTH_API_ID_VALUE = 0;
        /**
         * <code>BLUETOOTH_GET_CONNECTABLE_WIFI_LIST = 100000;</code>
         */
        public static final int BLUETOOTH_GET_CONNECTABLE_WIFI_LIST_VALUE = 100000;
        /**
         * <code>BLUETOOTH_CONNECT_WIFI = 100001;</code>
         */
        public static final int BLUETOOTH_CONNECT_WIFI_VALUE = 100001;
        /**
         * <code>BLUETOOTH_UPDATE_PASSWORD = 100002;</code>
         */
        public static final int BLUETOOTH_UPDATE_PASSWORD_VALUE = 100002;
        /**
         * <code>BLUETOOTH_AUTH_USER = 100003;</code>
         */
        public static final int BLUETOOTH_AUTH_USER_VALUE = 100003;
        /**
         * <code>BLUETOOTH_AUTH_GET_SETTINGS = 100004;</code>
         */
        public static final int BLUETOOTH_AUTH_GET_SETTINGS_VALUE = 100004;
        /**
         * <code>BLUETOOTH_GET_API_VERSION = 100005;</code>
         */
        public static final int BLUETOOTH_GET_API_VERSION_VALUE = 100005;
        /**
         * <code>BLUETOOTH_SWITCH_AP_SERVICE = 100006;</code>
         */
        public static final int BLUETOOTH_SWITCH_AP_SERVICE_VALUE = 100006;
        /**
         * <code>BLUETOOTH_GET_ROBOT_SN = 100007;</code>
         */
        public static final int BLUETOOTH_GET_ROBOT_SN_VALUE = 100007;
        private static final Internal.EnumLiteMap<BluetoothApiId> internalValueMap = new Internal.EnumLiteMap<BluetoothApiId>() {
            public BluetoothApiId findValueByNumber(int number) {
                return BluetoothApiId.forNumber(number);
            }
        };
        private static final BluetoothApiId[] VALUES = values();
        private final int value;

        private BluetoothApiId(int value) {
            this.value = value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated public static BluetoothApiId valueOf(int value) {
            return forNumber(value);
        }

        public static BluetoothApiId forNumber(int value) {
            switch (value) {
                case 0:
                    return UNKNOWN_BLUETOOTH_API_ID;
                case 100000:
                    return BLUETOOTH_GET_CONNECTABLE_WIFI_LIST;
                case 100001:
                    return BLUETOOTH_CONNECT_WIFI;
                case 100002:
                    return BLUETOOTH_UPDATE_PASSWORD;
                case 100003:
                    return BLUETOOTH_AUTH_USER;
                case 100004:
                    return BLUETOOTH_AUTH_GET_SETTINGS;
                case 100005:
                    return BLUETOOTH_GET_API_VERSION;
                case 100006:
                    return BLUETOOTH_SWITCH_AP_SERVICE;
                case 100007:
                    return BLUETOOTH_GET_ROBOT_SN;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<BluetoothApiId> internalGetValueMap() {
            return internalValueMap;
        }

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return Base.getDescriptor().getEnumTypes().get(3);
        }

        public static BluetoothApiId valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }
    }

    /**
     * Protobuf type {@code booster.proto.RpcRequest}
     */
    public static final class RpcRequest extends GeneratedMessageV3 implements RpcRequestOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int API_ID_FIELD_NUMBER = 1;
        public static final int UUID_FIELD_NUMBER = 2;
        public static final int PAYLOAD_FIELD_NUMBER = 3;
        public static final int TOKEN_FIELD_NUMBER = 4;
        public static final int CLIENT_VERSION_FIELD_NUMBER = 5;
        private static final RpcRequest DEFAULT_INSTANCE = new RpcRequest();
        private static final Parser<RpcRequest> PARSER = new AbstractParser<RpcRequest>() {
            @Override
            public RpcRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                RpcRequest.Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };
        /**
         * <code>.booster.proto.RpcApiId api_id = 1;</code>
         */
        private int apiId_ = 0;
        /**
         * <code>string uuid = 2;</code>
         */
        private volatile Object uuid_ = "";
        /**
         * <code>bytes payload = 3;</code>
         */
        private ByteString payload_ = ByteString.EMPTY;
        /**
         * <code>string token = 4;</code>
         */
        private volatile Object token_ = "";
        /**
         * <code>int32 client_version = 5;</code>
         */
        private int clientVersion_ = 0;
        private byte memoizedIsInitialized = -1;

        // Use RpcRequest.newBuilder() to construct.
        private RpcRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private RpcRequest() {
            apiId_ = 0;
            uuid_ = "";
            payload_ = ByteString.EMPTY;
            token_ = "";
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new RpcRequest();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Base.internal_static_booster_proto_RpcRequest_descriptor;
        }

        public static RpcRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<RpcRequest> parser() {
            return PARSER;
        }

        public static RpcRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RpcRequest parseFrom(ByteBuffer data,
                                           ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RpcRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RpcRequest parseFrom(ByteString data,
                                           ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RpcRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RpcRequest parseFrom(byte[] data,
                                           ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RpcRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static RpcRequest parseFrom(InputStream input,
                                           ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static RpcRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static RpcRequest parseDelimitedFrom(InputStream input,
                                                    ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static RpcRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static RpcRequest parseFrom(CodedInputStream input,
                                           ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(RpcRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            RpcRequest.Builder builder = new RpcRequest.Builder(parent);
            return builder;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Base.internal_static_booster_proto_RpcRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(RpcRequest.class, Builder.class);
        }

        public Parser<RpcRequest> getParserForType() {
            return PARSER;
        }

        public RpcRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * <code>.booster.proto.RpcApiId api_id = 1;</code>
         *
         * @return The enum numeric value on the wire for apiId.
         */
        @Override
        public int getApiIdValue() {
            return apiId_;
        }

        /**
         * <code>.booster.proto.RpcApiId api_id = 1;</code>
         *
         * @return The apiId.
         */
        @Override
        public RpcApiId getApiId() {
            RpcApiId result = RpcApiId.forNumber(apiId_);
            return result == null ? RpcApiId.UNRECOGNIZED : result;
        }

        /**
         * <code>string uuid = 2;</code>
         *
         * @return The uuid.
         */
        @Override
        public String getUuid() {
            Object ref = uuid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;

                String s = bs.toStringUtf8();

                uuid_ = s;
                return s;
            }
        }

        /**
         * <code>string uuid = 2;</code>
         *
         * @return The bytes for uuid.
         */
        @Override
        public ByteString getUuidBytes() {
            Object ref = uuid_;
            if (ref instanceof String) {

                ByteString bb = ByteString.copyFromUtf8((String) ref);

                uuid_ = bb;
                return bb;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>bytes payload = 3;</code>
         *
         * @return The payload.
         */
        @Override
        public ByteString getPayload() {
            return payload_;
        }

        /**
         * <code>string token = 4;</code>
         *
         * @return The token.
         */
        @Override
        public String getToken() {
            Object ref = token_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;

                String s = bs.toStringUtf8();

                token_ = s;
                return s;
            }
        }

        /**
         * <code>string token = 4;</code>
         *
         * @return The bytes for token.
         */
        @Override
        public ByteString getTokenBytes() {
            Object ref = token_;
            if (ref instanceof String) {

                ByteString bb = ByteString.copyFromUtf8((String) ref);

                token_ = bb;
                return bb;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>int32 client_version = 5;</code>
         *
         * @return The clientVersion.
         */
        @Override
        public int getClientVersion() {
            return clientVersion_;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (apiId_ != RpcApiId.UNKNOWN_API_ID.getNumber()) {
                output.writeEnum(1, apiId_);
            }
            if (!GeneratedMessageV3.isStringEmpty(uuid_)) {
                GeneratedMessageV3.writeString(output, 2, uuid_);
            }
            if (!payload_.isEmpty()) {
                output.writeBytes(3, payload_);
            }
            if (!GeneratedMessageV3.isStringEmpty(token_)) {
                GeneratedMessageV3.writeString(output, 4, token_);
            }
            if (clientVersion_ != 0) {
                output.writeInt32(5, clientVersion_);
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (apiId_ != RpcApiId.UNKNOWN_API_ID.getNumber()) {
                size += CodedOutputStream.computeEnumSize(1, apiId_);
            }
            if (!GeneratedMessageV3.isStringEmpty(uuid_)) {
                size += GeneratedMessageV3.computeStringSize(2, uuid_);
            }
            if (!payload_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(3, payload_);
            }
            if (!GeneratedMessageV3.isStringEmpty(token_)) {
                size += GeneratedMessageV3.computeStringSize(4, token_);
            }
            if (clientVersion_ != 0) {
                size += CodedOutputStream.computeInt32Size(5, clientVersion_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof RpcRequest)) {
                return super.equals(obj);
            }
            RpcRequest other = (RpcRequest) obj;

            if (apiId_ != other.apiId_) {
                return false;
            }
            if (!getUuid().equals(other.getUuid())) {
                return false;
            }
            if (!getPayload().equals(other.getPayload())) {
                return false;
            }
            if (!getToken().equals(other.getToken())) {
                return false;
            }
            if (getClientVersion() != other.getClientVersion()) {
                return false;
            }
            if (!getUnknownFields().equals(other.getUnknownFields())) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + API_ID_FIELD_NUMBER;
            hash = (53 * hash) + apiId_;
            hash = (37 * hash) + UUID_FIELD_NUMBER;
            hash = (53 * hash) + getUuid().hashCode();
            hash = (37 * hash) + PAYLOAD_FIELD_NUMBER;
            hash = (53 * hash) + getPayload().hashCode();
            hash = (37 * hash) + TOKEN_FIELD_NUMBER;
            hash = (53 * hash) + getToken().hashCode();
            hash = (37 * hash) + CLIENT_VERSION_FIELD_NUMBER;
            hash = (53 * hash) + getClientVersion();
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Protobuf type {@code booster.proto.RpcRequest}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RpcRequestOrBuilder {
            private int bitField0_;
            /**
             * <code>.booster.proto.RpcApiId api_id = 1;</code>
             */
            private int apiId_ = 0;
            /**
             * <code>string uuid = 2;</code>
             */
            private Object uuid_ = "";
            /**
             * <code>bytes payload = 3;</code>
             */
            private ByteString payload_ = ByteString.EMPTY;
            /**
             * <code>string token = 4;</code>
             */
            private Object token_ = "";
            /**
             * <code>int32 client_version = 5;</code>
             */
            private int clientVersion_;

            // Construct using booster.proto.Base.RpcRequest.newBuilder()
            private Builder() {

            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);

            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Base.internal_static_booster_proto_RpcRequest_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Base.internal_static_booster_proto_RpcRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(RpcRequest.class, Builder.class);
            }

            public Builder clear() {
                super.clear();
                bitField0_ = 0;

                apiId_ = 0;

                uuid_ = "";

                payload_ = ByteString.EMPTY;

                token_ = "";

                clientVersion_ = 0;

                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Base.internal_static_booster_proto_RpcRequest_descriptor;
            }

            @Override
            public RpcRequest getDefaultInstanceForType() {
                return RpcRequest.getDefaultInstance();
            }

            @Override
            public RpcRequest build() {
                RpcRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public RpcRequest buildPartial() {
                RpcRequest result = new RpcRequest(this);
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            // Copies only the fields that were set on this builder.
            private void buildPartial0(RpcRequest result) {
                int from_bitField0_ = bitField0_;
                if ((from_bitField0_ & 1) != 0) {
                    result.apiId_ = apiId_;
                }
                if ((from_bitField0_ & 2) != 0) {
                    result.uuid_ = uuid_;
                }
                if ((from_bitField0_ & 4) != 0) {
                    result.payload_ = payload_;
                }
                if ((from_bitField0_ & 8) != 0) {
                    result.token_ = token_;
                }
                if ((from_bitField0_ & 0x10) != 0) {
                    result.clientVersion_ = clientVersion_;
                }
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof RpcRequest) {
                    return mergeFrom((RpcRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(RpcRequest other) {
                if (other == RpcRequest.getDefaultInstance()) {
                    return this;
                }
                if (other.apiId_ != 0) {
                    setApiIdValue(other.getApiIdValue());
                }
                if (!other.getUuid().isEmpty()) {
                    uuid_ = other.uuid_;
                    bitField0_ |= 2;
                    onChanged();
                }
                if (other.getPayload() != ByteString.EMPTY) {
                    setPayload(other.getPayload());
                }
                if (!other.getToken().isEmpty()) {
                    token_ = other.token_;
                    bitField0_ |= 8;
                    onChanged();
                }
                if (other.getClientVersion() != 0) {
                    setClientVersion(other.getClientVersion());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                apiId_ = input.readEnum();
                                bitField0_ |= 1;
                                break;
                            case 18:
                                uuid_ = input.readStringRequireUtf8();
                                bitField0_ |= 2;
                                break;
                            case 26:
                                payload_ = input.readBytes();
                                bitField0_ |= 4;
                                break;
                            case 34:
                                token_ = input.readStringRequireUtf8();
                                bitField0_ |= 8;
                                break;
                            case 40:
                                clientVersion_ = input.readInt32();
                                bitField0_ |= 0x10;
                                break;
                            default:
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }

            /**
             * <code>.booster.proto.RpcApiId api_id = 1;</code>
             *
             * @return The enum numeric value on the wire for apiId.
             */
            @Override
            public int getApiIdValue() {
                return apiId_;
            }

            /**
             * <code>.booster.proto.RpcApiId api_id = 1;</code>
             *
             * @param value The enum numeric value on the wire for apiId to set.
             * @return This builder for chaining.
             */
            public Builder setApiIdValue(int value) {
                apiId_ = value;
                bitField0_ |= 1;
                onChanged();
                return this;
            }

            /**
             * <code>.booster.proto.RpcApiId api_id = 1;</code>
             *
             * @return The apiId.
             */
            @Override
            public RpcApiId getApiId() {
                RpcApiId result = RpcApiId.forNumber(apiId_);
                return result == null ? RpcApiId.UNRECOGNIZED : result;
            }

            /**
             * <code>.booster.proto.RpcApiId api_id = 1;</code>
             *
             * @param value The apiId to set.
             * @return This builder for chaining.
             */
            public Builder setApiId(RpcApiId value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 1;
                apiId_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * <code>.booster.proto.RpcApiId api_id = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearApiId() {
                bitField0_ &= ~1;
                apiId_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>string uuid = 2;</code>
             *
             * @return The uuid.
             */
            public String getUuid() {
                Object ref = uuid_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;

                    String s = bs.toStringUtf8();

                    uuid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string uuid = 2;</code>
             *
             * @return The bytes for uuid.
             */
            public ByteString getUuidBytes() {
                Object ref = uuid_;
                if (ref instanceof String) {
                    ByteString bb = ByteString.copyFromUtf8((String) ref);
                    uuid_ = bb;
                    return bb;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string uuid = 2;</code>
             *
             * @param value The uuid to set.
             * @return This builder for chaining.
             */
            public Builder setUuid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                uuid_ = value;
                bitField0_ |= 2;
                onChanged();
                return this;
            }

            /**
             * <code>string uuid = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearUuid() {

                uuid_ = getDefaultInstance().getUuid();
                bitField0_ &= ~2;
                onChanged();
                return this;
            }

            /**
             * <code>string uuid = 2;</code>
             *
             * @param value The bytes for uuid to set.
             * @return This builder for chaining.
             */
            public Builder setUuidBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                RpcRequest.checkByteStringIsUtf8(value);

                uuid_ = value;
                bitField0_ |= 2;
                onChanged();
                return this;
            }

            /**
             * <code>bytes payload = 3;</code>
             *
             * @return The payload.
             */
            public ByteString getPayload() {
                return payload_;
            }

            /**
             * <code>bytes payload = 3;</code>
             *
             * @param value The payload to set.
             * @return This builder for chaining.
             */
            public Builder setPayload(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                payload_ = value;
                bitField0_ |= 4;
                onChanged();
                return this;
            }

            /**
             * <code>bytes payload = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPayload() {
                bitField0_ &= ~4;
                payload_ = getDefaultInstance().getPayload();
                onChanged();
                return this;
            }

            /**
             * <code>string token = 4;</code>
             *
             * @return The token.
             */
            public String getToken() {
                Object ref = token_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;

                    String s = bs.toStringUtf8();

                    token_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string token = 4;</code>
             *
             * @return The bytes for token.
             */
            public ByteString getTokenBytes() {
                Object ref = token_;
                if (ref instanceof String) {
                    ByteString bb = ByteString.copyFromUtf8((String) ref);
                    token_ = bb;
                    return bb;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string token = 4;</code>
             *
             * @param value The token to set.
             * @return This builder for chaining.
             */
            public Builder setToken(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                token_ = value;
                bitField0_ |= 8;
                onChanged();
                return this;
            }

            /**
             * <code>string token = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearToken() {

                token_ = getDefaultInstance().getToken();
                bitField0_ &= ~8;
                onChanged();
                return this;
            }

            /**
             * <code>string token = 4;</code>
             *
             * @param value The bytes for token to set.
             * @return This builder for chaining.
             */
            public Builder setTokenBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                RpcRequest.checkByteStringIsUtf8(value);

                token_ = value;
                bitField0_ |= 8;
                onChanged();
                return this;
            }

            /**
             * <code>int32 client_version = 5;</code>
             *
             * @return The clientVersion.
             */
            public int getClientVersion() {
                return clientVersion_;
            }

            /**
             * <code>int32 client_version = 5;</code>
             *
             * @param value The clientVersion to set.
             * @return This builder for chaining.
             */
            public Builder setClientVersion(int value) {

                clientVersion_ = value;
                bitField0_ |= 0x10;
                onChanged();
                return this;
            }

            /**
             * <code>int32 client_version = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearClientVersion() {
                bitField0_ &= ~0x10;
                clientVersion_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }
    }

    /**
     * Protobuf type {@code booster.proto.RpcResponse}
     */
    public static final class RpcResponse extends GeneratedMessageV3 implements RpcResponseOrBuilder {
        public static final int API_ID_FIELD_NUMBER = 1;
        public static final int UUID_FIELD_NUMBER = 2;
        public static final int PAYLOAD_FIELD_NUMBER = 3;
        public static final int OPERATION_STATUS_FIELD_NUMBER = 4;
        public static final int SERVER_VERSION_FIELD_NUMBER = 5;
        private static final long serialVersionUID = 0L;
        private static final RpcResponse DEFAULT_INSTANCE = new RpcResponse();
        private static final Parser<RpcResponse> PARSER = new AbstractParser<RpcResponse>() {
            @Override
            public RpcResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                RpcResponse.Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };
        /**
         * <code>.booster.proto.RpcApiId api_id = 1;</code>
         */
        private int apiId_ = 0;
        /**
         * <code>string uuid = 2;</code>
         */
        private volatile Object uuid_ = "";
        /**
         * <code>bytes payload = 3;</code>
         */
        private ByteString payload_ = ByteString.EMPTY;
        /**
         * <code>.booster.proto.OperationStatus operation_status = 4;</code>
         */
        private int operationStatus_ = 0;
        /**
         * <code>int32 server_version = 5;</code>
         */
        private int serverVersion_ = 0;
        private byte memoizedIsInitialized = -1;

        // Use RpcResponse.newBuilder() to construct.
        private RpcResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private RpcResponse() {
            apiId_ = 0;
            uuid_ = "";
            payload_ = ByteString.EMPTY;
            operationStatus_ = 0;
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new RpcResponse();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Base.internal_static_booster_proto_RpcResponse_descriptor;
        }

        public static RpcResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<RpcResponse> parser() {
            return PARSER;
        }

        public static RpcResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RpcResponse parseFrom(ByteBuffer data,
                                            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RpcResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RpcResponse parseFrom(ByteString data,
                                            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RpcResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RpcResponse parseFrom(byte[] data,
                                            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RpcResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static RpcResponse parseFrom(InputStream input,
                                            ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static RpcResponse parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static RpcResponse parseDelimitedFrom(InputStream input,
                                                     ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static RpcResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static RpcResponse parseFrom(CodedInputStream input,
                                            ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(RpcResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            RpcResponse.Builder builder = new RpcResponse.Builder(parent);
            return builder;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Base.internal_static_booster_proto_RpcResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(RpcResponse.class, Builder.class);
        }

        public Parser<RpcResponse> getParserForType() {
            return PARSER;
        }

        public RpcResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * <code>.booster.proto.RpcApiId api_id = 1;</code>
         *
         * @return The enum numeric value on the wire for apiId.
         */
        @Override
        public int getApiIdValue() {
            return apiId_;
        }

        /**
         * <code>.booster.proto.RpcApiId api_id = 1;</code>
         *
         * @return The apiId.
         */
        @Override
        public RpcApiId getApiId() {
            RpcApiId result = RpcApiId.forNumber(apiId_);
            return result == null ? RpcApiId.UNRECOGNIZED : result;
        }

        /**
         * <code>string uuid = 2;</code>
         *
         * @return The uuid.
         */
        @Override
        public String getUuid() {
            Object ref = uuid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;

                String s = bs.toStringUtf8();

                uuid_ = s;
                return s;
            }
        }

        /**
         * <code>string uuid = 2;</code>
         *
         * @return The bytes for uuid.
         */
        @Override
        public ByteString getUuidBytes() {
            Object ref = uuid_;
            if (ref instanceof String) {

                ByteString bb = ByteString.copyFromUtf8((String) ref);

                uuid_ = bb;
                return bb;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>bytes payload = 3;</code>
         *
         * @return The payload.
         */
        @Override
        public ByteString getPayload() {
            return payload_;
        }

        /**
         * <code>.booster.proto.OperationStatus operation_status = 4;</code>
         *
         * @return The enum numeric value on the wire for operationStatus.
         */
        @Override
        public int getOperationStatusValue() {
            return operationStatus_;
        }

        /**
         * <code>.booster.proto.OperationStatus operation_status = 4;</code>
         *
         * @return The operationStatus.
         */
        @Override
        public OperationStatus getOperationStatus() {
            OperationStatus result = OperationStatus.forNumber(operationStatus_);
            return result == null ? OperationStatus.UNRECOGNIZED : result;
        }

        /**
         * <code>int32 server_version = 5;</code>
         *
         * @return The serverVersion.
         */
        @Override
        public int getServerVersion() {
            return serverVersion_;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (apiId_ != RpcApiId.UNKNOWN_API_ID.getNumber()) {
                output.writeEnum(1, apiId_);
            }
            if (!GeneratedMessageV3.isStringEmpty(uuid_)) {
                GeneratedMessageV3.writeString(output, 2, uuid_);
            }
            if (!payload_.isEmpty()) {
                output.writeBytes(3, payload_);
            }
            if (operationStatus_ != OperationStatus.OPERATION_UNKNOWN.getNumber()) {
                output.writeEnum(4, operationStatus_);
            }
            if (serverVersion_ != 0) {
                output.writeInt32(5, serverVersion_);
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (apiId_ != RpcApiId.UNKNOWN_API_ID.getNumber()) {
                size += CodedOutputStream.computeEnumSize(1, apiId_);
            }
            if (!GeneratedMessageV3.isStringEmpty(uuid_)) {
                size += GeneratedMessageV3.computeStringSize(2, uuid_);
            }
            if (!payload_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(3, payload_);
            }
            if (operationStatus_ != OperationStatus.OPERATION_UNKNOWN.getNumber()) {
                size += CodedOutputStream.computeEnumSize(4, operationStatus_);
            }
            if (serverVersion_ != 0) {
                size += CodedOutputStream.computeInt32Size(5, serverVersion_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof RpcResponse)) {
                return super.equals(obj);
            }
            RpcResponse other = (RpcResponse) obj;

            if (apiId_ != other.apiId_) {
                return false;
            }
            if (!getUuid().equals(other.getUuid())) {
                return false;
            }
            if (!getPayload().equals(other.getPayload())) {
                return false;
            }
            if (operationStatus_ != other.operationStatus_) {
                return false;
            }
            if (getServerVersion() != other.getServerVersion()) {
                return false;
            }
            if (!getUnknownFields().equals(other.getUnknownFields())) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + API_ID_FIELD_NUMBER;
            hash = (53 * hash) + apiId_;
            hash = (37 * hash) + UUID_FIELD_NUMBER;
            hash = (53 * hash) + getUuid().hashCode();
            hash = (37 * hash) + PAYLOAD_FIELD_NUMBER;
            hash = (53 * hash) + getPayload().hashCode();
            hash = (37 * hash) + OPERATION_STATUS_FIELD_NUMBER;
            hash = (53 * hash) + operationStatus_;
            hash = (37 * hash) + SERVER_VERSION_FIELD_NUMBER;
            hash = (53 * hash) + getServerVersion();
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Protobuf type {@code booster.proto.RpcResponse}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RpcResponseOrBuilder {
            private int bitField0_;
            /**
             * <code>.booster.proto.RpcApiId api_id = 1;</code>
             */
            private int apiId_ = 0;
            /**
             * <code>string uuid = 2;</code>
             */
            private Object uuid_ = "";
            /**
             * <code>bytes payload = 3;</code>
             */
            private ByteString payload_ = ByteString.EMPTY;
            /**
             * <code>.booster.proto.OperationStatus operation_status = 4;</code>
             */
            private int operationStatus_ = 0;
            /**
             * <code>int32 server_version = 5;</code>
             */
            private int serverVersion_;

            // Construct using booster.proto.Base.RpcResponse.newBuilder()
            private Builder() {

            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);

            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Base.internal_static_booster_proto_RpcResponse_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Base.internal_static_booster_proto_RpcResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(RpcResponse.class, Builder.class);
            }

            public Builder clear() {
                super.clear();
                bitField0_ = 0;

                apiId_ = 0;

                uuid_ = "";

                payload_ = ByteString.EMPTY;

                operationStatus_ = 0;

                serverVersion_ = 0;

                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Base.internal_static_booster_proto_RpcResponse_descriptor;
            }

            @Override
            public RpcResponse getDefaultInstanceForType() {
                return RpcResponse.getDefaultInstance();
            }

            @Override
            public RpcResponse build() {
                RpcResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public RpcResponse buildPartial() {
                RpcResponse result = new RpcResponse(this);
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            // Copies only the fields that were set on this builder.
            private void buildPartial0(RpcResponse result) {
                int from_bitField0_ = bitField0_;
                if ((from_bitField0_ & 1) != 0) {
                    result.apiId_ = apiId_;
                }
                if ((from_bitField0_ & 2) != 0) {
                    result.uuid_ = uuid_;
                }
                if ((from_bitField0_ & 4) != 0) {
                    result.payload_ = payload_;
                }
                if ((from_bitField0_ & 8) != 0) {
                    result.operationStatus_ = operationStatus_;
                }
                if ((from_bitField0_ & 0x10) != 0) {
                    result.serverVersion_ = serverVersion_;
                }
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof RpcResponse) {
                    return mergeFrom((RpcResponse) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(RpcResponse other) {
                if (other == RpcResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.apiId_ != 0) {
                    setApiIdValue(other.getApiIdValue());
                }
                if (!other.getUuid().isEmpty()) {
                    uuid_ = other.uuid_;
                    bitField0_ |= 2;
                    onChanged();
                }
                if (other.getPayload() != ByteString.EMPTY) {
                    setPayload(other.getPayload());
                }
                if (other.operationStatus_ != 0) {
                    setOperationStatusValue(other.getOperationStatusValue());
                }
                if (other.getServerVersion() != 0) {
                    setServerVersion(other.getServerVersion());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                apiId_ = input.readEnum();
                                bitField0_ |= 1;
                                break;
                            case 18:
                                uuid_ = input.readStringRequireUtf8();
                                bitField0_ |= 2;
                                break;
                            case 26:
                                payload_ = input.readBytes();
                                bitField0_ |= 4;
                                break;
                            case 32:
                                operationStatus_ = input.readEnum();
                                bitField0_ |= 8;
                                break;
                            case 40:
                                serverVersion_ = input.readInt32();
                                bitField0_ |= 0x10;
                                break;
                            default:
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }

            /**
             * <code>.booster.proto.RpcApiId api_id = 1;</code>
             *
             * @return The enum numeric value on the wire for apiId.
             */
            @Override
            public int getApiIdValue() {
                return apiId_;
            }

            /**
             * <code>.booster.proto.RpcApiId api_id = 1;</code>
             *
             * @param value The enum numeric value on the wire for apiId to set.
             * @return This builder for chaining.
             */
            public Builder setApiIdValue(int value) {
                apiId_ = value;
                bitField0_ |= 1;
                onChanged();
                return this;
            }

            /**
             * <code>.booster.proto.RpcApiId api_id = 1;</code>
             *
             * @return The apiId.
             */
            @Override
            public RpcApiId getApiId() {
                RpcApiId result = RpcApiId.forNumber(apiId_);
                return result == null ? RpcApiId.UNRECOGNIZED : result;
            }

            /**
             * <code>.booster.proto.RpcApiId api_id = 1;</code>
             *
             * @param value The apiId to set.
             * @return This builder for chaining.
             */
            public Builder setApiId(RpcApiId value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 1;
                apiId_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * <code>.booster.proto.RpcApiId api_id = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearApiId() {
                bitField0_ &= ~1;
                apiId_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>string uuid = 2;</code>
             *
             * @return The uuid.
             */
            public String getUuid() {
                Object ref = uuid_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;

                    String s = bs.toStringUtf8();

                    uuid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string uuid = 2;</code>
             *
             * @return The bytes for uuid.
             */
            public ByteString getUuidBytes() {
                Object ref = uuid_;
                if (ref instanceof String) {
                    ByteString bb = ByteString.copyFromUtf8((String) ref);
                    uuid_ = bb;
                    return bb;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string uuid = 2;</code>
             *
             * @param value The uuid to set.
             * @return This builder for chaining.
             */
            public Builder setUuid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                uuid_ = value;
                bitField0_ |= 2;
                onChanged();
                return this;
            }

            /**
             * <code>string uuid = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearUuid() {

                uuid_ = getDefaultInstance().getUuid();
                bitField0_ &= ~2;
                onChanged();
                return this;
            }

            /**
             * <code>string uuid = 2;</code>
             *
             * @param value The bytes for uuid to set.
             * @return This builder for chaining.
             */
            public Builder setUuidBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                RpcResponse.checkByteStringIsUtf8(value);

                uuid_ = value;
                bitField0_ |= 2;
                onChanged();
                return this;
            }

            /**
             * <code>bytes payload = 3;</code>
             *
             * @return The payload.
             */
            public ByteString getPayload() {
                return payload_;
            }

            /**
             * <code>bytes payload = 3;</code>
             *
             * @param value The payload to set.
             * @return This builder for chaining.
             */
            public Builder setPayload(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                payload_ = value;
                bitField0_ |= 4;
                onChanged();
                return this;
            }

            /**
             * <code>bytes payload = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPayload() {
                bitField0_ &= ~4;
                payload_ = getDefaultInstance().getPayload();
                onChanged();
                return this;
            }

            /**
             * <code>.booster.proto.OperationStatus operation_status = 4;</code>
             *
             * @return The enum numeric value on the wire for operationStatus.
             */
            public int getOperationStatusValue() {
                return operationStatus_;
            }

            /**
             * <code>.booster.proto.OperationStatus operation_status = 4;</code>
             *
             * @param value The enum numeric value on the wire for operationStatus to set.
             * @return This builder for chaining.
             */
            public Builder setOperationStatusValue(int value) {

                operationStatus_ = value;
                bitField0_ |= 8;
                onChanged();
                return this;
            }

            /**
             * <code>.booster.proto.OperationStatus operation_status = 4;</code>
             *
             * @return The operationStatus.
             */
            public OperationStatus getOperationStatus() {
                OperationStatus result = OperationStatus.forNumber(operationStatus_);
                return result == null ? OperationStatus.UNRECOGNIZED : result;
            }

            /**
             * <code>.booster.proto.OperationStatus operation_status = 4;</code>
             *
             * @param value The operationStatus to set.
             * @return This builder for chaining.
             */
            public Builder setOperationStatus(OperationStatus value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 8;
                operationStatus_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * <code>.booster.proto.OperationStatus operation_status = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearOperationStatus() {
                bitField0_ &= ~8;
                operationStatus_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>int32 server_version = 5;</code>
             *
             * @return The serverVersion.
             */
            public int getServerVersion() {
                return serverVersion_;
            }

            /**
             * <code>int32 server_version = 5;</code>
             *
             * @param value The serverVersion to set.
             * @return This builder for chaining.
             */
            public Builder setServerVersion(int value) {

                serverVersion_ = value;
                bitField0_ |= 0x10;
                onChanged();
                return this;
            }

            /**
             * <code>int32 server_version = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearServerVersion() {
                bitField0_ &= ~0x10;
                serverVersion_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }
    }

    /**
     * Protobuf type {@code booster.proto.WebsocketMsg}
     */
    public static final class WebsocketMsg extends GeneratedMessageV3 implements WebsocketMsgOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int MSG_ID_FIELD_NUMBER = 1;
        public static final int UUID_FIELD_NUMBER = 2;
        public static final int PAYLOAD_FIELD_NUMBER = 3;
        private static final WebsocketMsg DEFAULT_INSTANCE = new WebsocketMsg();
        private static final Parser<WebsocketMsg> PARSER = new AbstractParser<WebsocketMsg>() {
            @Override
            public WebsocketMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                WebsocketMsg.Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };
        /**
         * <code>.booster.proto.WebsocketMsgId msg_id = 1;</code>
         */
        private int msgId_ = 0;
        /**
         * <code>string uuid = 2;</code>
         */
        private volatile Object uuid_ = "";
        /**
         * <code>bytes payload = 3;</code>
         */
        private ByteString payload_ = ByteString.EMPTY;
        private byte memoizedIsInitialized = -1;

        // Use WebsocketMsg.newBuilder() to construct.
        private WebsocketMsg(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private WebsocketMsg() {
            msgId_ = 0;
            uuid_ = "";
            payload_ = ByteString.EMPTY;
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new WebsocketMsg();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Base.internal_static_booster_proto_WebsocketMsg_descriptor;
        }

        public static WebsocketMsg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WebsocketMsg> parser() {
            return PARSER;
        }

        public static WebsocketMsg parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WebsocketMsg parseFrom(ByteBuffer data,
                                             ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WebsocketMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WebsocketMsg parseFrom(ByteString data,
                                             ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WebsocketMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WebsocketMsg parseFrom(byte[] data,
                                             ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WebsocketMsg parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static WebsocketMsg parseFrom(InputStream input,
                                             ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static WebsocketMsg parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static WebsocketMsg parseDelimitedFrom(InputStream input,
                                                      ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static WebsocketMsg parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static WebsocketMsg parseFrom(CodedInputStream input,
                                             ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(WebsocketMsg prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            WebsocketMsg.Builder builder = new WebsocketMsg.Builder(parent);
            return builder;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Base.internal_static_booster_proto_WebsocketMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(WebsocketMsg.class, Builder.class);
        }

        public Parser<WebsocketMsg> getParserForType() {
            return PARSER;
        }

        public WebsocketMsg getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * <code>.booster.proto.WebsocketMsgId msg_id = 1;</code>
         *
         * @return The enum numeric value on the wire for msgId.
         */
        @Override
        public int getMsgIdValue() {
            return msgId_;
        }

        /**
         * <code>.booster.proto.WebsocketMsgId msg_id = 1;</code>
         *
         * @return The msgId.
         */
        @Override
        public WebsocketMsgId getMsgId() {
            WebsocketMsgId result = WebsocketMsgId.forNumber(msgId_);
            return result == null ? WebsocketMsgId.UNRECOGNIZED : result;
        }

        /**
         * <code>string uuid = 2;</code>
         *
         * @return The uuid.
         */
        @Override
        public String getUuid() {
            Object ref = uuid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;

                String s = bs.toStringUtf8();

                uuid_ = s;
                return s;
            }
        }

        /**
         * <code>string uuid = 2;</code>
         *
         * @return The bytes for uuid.
         */
        @Override
        public ByteString getUuidBytes() {
            Object ref = uuid_;
            if (ref instanceof String) {

                ByteString bb = ByteString.copyFromUtf8((String) ref);

                uuid_ = bb;
                return bb;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>bytes payload = 3;</code>
         *
         * @return The payload.
         */
        @Override
        public ByteString getPayload() {
            return payload_;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (msgId_ != WebsocketMsgId.UNKNOWN_MSG_ID.getNumber()) {
                output.writeEnum(1, msgId_);
            }
            if (!GeneratedMessageV3.isStringEmpty(uuid_)) {
                GeneratedMessageV3.writeString(output, 2, uuid_);
            }
            if (!payload_.isEmpty()) {
                output.writeBytes(3, payload_);
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (msgId_ != WebsocketMsgId.UNKNOWN_MSG_ID.getNumber()) {
                size += CodedOutputStream.computeEnumSize(1, msgId_);
            }
            if (!GeneratedMessageV3.isStringEmpty(uuid_)) {
                size += GeneratedMessageV3.computeStringSize(2, uuid_);
            }
            if (!payload_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(3, payload_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof WebsocketMsg)) {
                return super.equals(obj);
            }
            WebsocketMsg other = (WebsocketMsg) obj;

            if (msgId_ != other.msgId_) {
                return false;
            }
            if (!getUuid().equals(other.getUuid())) {
                return false;
            }
            if (!getPayload().equals(other.getPayload())) {
                return false;
            }
            if (!getUnknownFields().equals(other.getUnknownFields())) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + MSG_ID_FIELD_NUMBER;
            hash = (53 * hash) + msgId_;
            hash = (37 * hash) + UUID_FIELD_NUMBER;
            hash = (53 * hash) + getUuid().hashCode();
            hash = (37 * hash) + PAYLOAD_FIELD_NUMBER;
            hash = (53 * hash) + getPayload().hashCode();
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Protobuf type {@code booster.proto.WebsocketMsg}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements WebsocketMsgOrBuilder {
            private int bitField0_;
            /**
             * <code>.booster.proto.WebsocketMsgId msg_id = 1;</code>
             */
            private int msgId_ = 0;
            /**
             * <code>string uuid = 2;</code>
             */
            private Object uuid_ = "";
            /**
             * <code>bytes payload = 3;</code>
             */
            private ByteString payload_ = ByteString.EMPTY;

            // Construct using booster.proto.Base.WebsocketMsg.newBuilder()
            private Builder() {

            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);

            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Base.internal_static_booster_proto_WebsocketMsg_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Base.internal_static_booster_proto_WebsocketMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(WebsocketMsg.class, Builder.class);
            }

            public Builder clear() {
                super.clear();
                bitField0_ = 0;

                msgId_ = 0;

                uuid_ = "";

                payload_ = ByteString.EMPTY;

                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Base.internal_static_booster_proto_WebsocketMsg_descriptor;
            }

            @Override
            public WebsocketMsg getDefaultInstanceForType() {
                return WebsocketMsg.getDefaultInstance();
            }

            @Override
            public WebsocketMsg build() {
                WebsocketMsg result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public WebsocketMsg buildPartial() {
                WebsocketMsg result = new WebsocketMsg(this);
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            // Copies only the fields that were set on this builder.
            private void buildPartial0(WebsocketMsg result) {
                int from_bitField0_ = bitField0_;
                if ((from_bitField0_ & 1) != 0) {
                    result.msgId_ = msgId_;
                }
                if ((from_bitField0_ & 2) != 0) {
                    result.uuid_ = uuid_;
                }
                if ((from_bitField0_ & 4) != 0) {
                    result.payload_ = payload_;
                }
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof WebsocketMsg) {
                    return mergeFrom((WebsocketMsg) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(WebsocketMsg other) {
                if (other == WebsocketMsg.getDefaultInstance()) {
                    return this;
                }
                if (other.msgId_ != 0) {
                    setMsgIdValue(other.getMsgIdValue());
                }
                if (!other.getUuid().isEmpty()) {
                    uuid_ = other.uuid_;
                    bitField0_ |= 2;
                    onChanged();
                }
                if (other.getPayload() != ByteString.EMPTY) {
                    setPayload(other.getPayload());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                msgId_ = input.readEnum();
                                bitField0_ |= 1;
                                break;
                            case 18:
                                uuid_ = input.readStringRequireUtf8();
                                bitField0_ |= 2;
                                break;
                            case 26:
                                payload_ = input.readBytes();
                                bitField0_ |= 4;
                                break;
                            default:
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }

            /**
             * <code>.booster.proto.WebsocketMsgId msg_id = 1;</code>
             *
             * @return The enum numeric value on the wire for msgId.
             */
            @Override
            public int getMsgIdValue() {
                return msgId_;
            }

            /**
             * <code>.booster.proto.WebsocketMsgId msg_id = 1;</code>
             *
             * @param value The enum numeric value on the wire for msgId to set.
             * @return This builder for chaining.
             */
            public Builder setMsgIdValue(int value) {
                msgId_ = value;
                bitField0_ |= 1;
                onChanged();
                return this;
            }

            /**
             * <code>.booster.proto.WebsocketMsgId msg_id = 1;</code>
             *
             * @return The msgId.
             */
            @Override
            public WebsocketMsgId getMsgId() {
                WebsocketMsgId result = WebsocketMsgId.forNumber(msgId_);
                return result == null ? WebsocketMsgId.UNRECOGNIZED : result;
            }

            /**
             * <code>.booster.proto.WebsocketMsgId msg_id = 1;</code>
             *
             * @param value The msgId to set.
             * @return This builder for chaining.
             */
            public Builder setMsgId(WebsocketMsgId value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 1;
                msgId_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * <code>.booster.proto.WebsocketMsgId msg_id = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearMsgId() {
                bitField0_ &= ~1;
                msgId_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>string uuid = 2;</code>
             *
             * @return The uuid.
             */
            public String getUuid() {
                Object ref = uuid_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;

                    String s = bs.toStringUtf8();

                    uuid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string uuid = 2;</code>
             *
             * @return The bytes for uuid.
             */
            public ByteString getUuidBytes() {
                Object ref = uuid_;
                if (ref instanceof String) {
                    ByteString bb = ByteString.copyFromUtf8((String) ref);
                    uuid_ = bb;
                    return bb;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string uuid = 2;</code>
             *
             * @param value The uuid to set.
             * @return This builder for chaining.
             */
            public Builder setUuid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                uuid_ = value;
                bitField0_ |= 2;
                onChanged();
                return this;
            }

            /**
             * <code>string uuid = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearUuid() {

                uuid_ = getDefaultInstance().getUuid();
                bitField0_ &= ~2;
                onChanged();
                return this;
            }

            /**
             * <code>string uuid = 2;</code>
             *
             * @param value The bytes for uuid to set.
             * @return This builder for chaining.
             */
            public Builder setUuidBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                WebsocketMsg.checkByteStringIsUtf8(value);

                uuid_ = value;
                bitField0_ |= 2;
                onChanged();
                return this;
            }

            /**
             * <code>bytes payload = 3;</code>
             *
             * @return The payload.
             */
            public ByteString getPayload() {
                return payload_;
            }

            /**
             * <code>bytes payload = 3;</code>
             *
             * @param value The payload to set.
             * @return This builder for chaining.
             */
            public Builder setPayload(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                payload_ = value;
                bitField0_ |= 4;
                onChanged();
                return this;
            }

            /**
             * <code>bytes payload = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPayload() {
                bitField0_ &= ~4;
                payload_ = getDefaultInstance().getPayload();
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }
    }

    /**
     * Protobuf type {@code booster.proto.BluetoothRequest}
     */
    public static final class BluetoothRequest extends GeneratedMessageV3 implements BluetoothRequestOrBuilder {
        public static final int API_ID_FIELD_NUMBER = 1;
        public static final int UUID_FIELD_NUMBER = 2;
        public static final int PAYLOAD_FIELD_NUMBER = 3;
        public static final int TOKEN_FIELD_NUMBER = 4;
        public static final int CLIENT_VERSION_FIELD_NUMBER = 5;
        private static final long serialVersionUID = 0L;
        private static final BluetoothRequest DEFAULT_INSTANCE = new BluetoothRequest();
        private static final Parser<BluetoothRequest> PARSER = new AbstractParser<BluetoothRequest>() {
            @Override
            public BluetoothRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                BluetoothRequest.Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };
        /**
         * <code>.booster.proto.BluetoothApiId api_id = 1;</code>
         */
        private int apiId_ = 0;
        /**
         * <code>string uuid = 2;</code>
         */
        private volatile Object uuid_ = "";
        /**
         * <code>bytes payload = 3;</code>
         */
        private ByteString payload_ = ByteString.EMPTY;
        /**
         * <code>string token = 4;</code>
         */
        private volatile Object token_ = "";
        /**
         * <code>int32 client_version = 5;</code>
         */
        private int clientVersion_ = 0;
        private byte memoizedIsInitialized = -1;

        // Use BluetoothRequest.newBuilder() to construct.
        private BluetoothRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private BluetoothRequest() {
            apiId_ = 0;
            uuid_ = "";
            payload_ = ByteString.EMPTY;
            token_ = "";
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new BluetoothRequest();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Base.internal_static_booster_proto_BluetoothRequest_descriptor;
        }

        public static BluetoothRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<BluetoothRequest> parser() {
            return PARSER;
        }

        public static BluetoothRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BluetoothRequest parseFrom(ByteBuffer data,
                                                 ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BluetoothRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BluetoothRequest parseFrom(ByteString data,
                                                 ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BluetoothRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BluetoothRequest parseFrom(byte[] data,
                                                 ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BluetoothRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static BluetoothRequest parseFrom(InputStream input,
                                                 ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static BluetoothRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static BluetoothRequest parseDelimitedFrom(InputStream input,
                                                          ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static BluetoothRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static BluetoothRequest parseFrom(CodedInputStream input,
                                                 ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(BluetoothRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            BluetoothRequest.Builder builder = new BluetoothRequest.Builder(parent);
            return builder;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Base.internal_static_booster_proto_BluetoothRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(BluetoothRequest.class, Builder.class);
        }

        public Parser<BluetoothRequest> getParserForType() {
            return PARSER;
        }

        public BluetoothRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * <code>.booster.proto.BluetoothApiId api_id = 1;</code>
         *
         * @return The enum numeric value on the wire for apiId.
         */
        @Override
        public int getApiIdValue() {
            return apiId_;
        }

        /**
         * <code>.booster.proto.BluetoothApiId api_id = 1;</code>
         *
         * @return The apiId.
         */
        @Override
        public BluetoothApiId getApiId() {
            BluetoothApiId result = BluetoothApiId.forNumber(apiId_);
            return result == null ? BluetoothApiId.UNRECOGNIZED : result;
        }

        /**
         * <code>string uuid = 2;</code>
         *
         * @return The uuid.
         */
        @Override
        public String getUuid() {
            Object ref = uuid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;

                String s = bs.toStringUtf8();

                uuid_ = s;
                return s;
            }
        }

        /**
         * <code>string uuid = 2;</code>
         *
         * @return The bytes for uuid.
         */
        @Override
        public ByteString getUuidBytes() {
            Object ref = uuid_;
            if (ref instanceof String) {

                ByteString bb = ByteString.copyFromUtf8((String) ref);

                uuid_ = bb;
                return bb;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>bytes payload = 3;</code>
         *
         * @return The payload.
         */
        @Override
        public ByteString getPayload() {
            return payload_;
        }

        /**
         * <code>string token = 4;</code>
         *
         * @return The token.
         */
        @Override
        public String getToken() {
            Object ref = token_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;

                String s = bs.toStringUtf8();

                token_ = s;
                return s;
            }
        }

        /**
         * <code>string token = 4;</code>
         *
         * @return The bytes for token.
         */
        @Override
        public ByteString getTokenBytes() {
            Object ref = token_;
            if (ref instanceof String) {

                ByteString bb = ByteString.copyFromUtf8((String) ref);

                token_ = bb;
                return bb;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>int32 client_version = 5;</code>
         *
         * @return The clientVersion.
         */
        @Override
        public int getClientVersion() {
            return clientVersion_;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (apiId_ != BluetoothApiId.UNKNOWN_BLUETOOTH_API_ID.getNumber()) {
                output.writeEnum(1, apiId_);
            }
            if (!GeneratedMessageV3.isStringEmpty(uuid_)) {
                GeneratedMessageV3.writeString(output, 2, uuid_);
            }
            if (!payload_.isEmpty()) {
                output.writeBytes(3, payload_);
            }
            if (!GeneratedMessageV3.isStringEmpty(token_)) {
                GeneratedMessageV3.writeString(output, 4, token_);
            }
            if (clientVersion_ != 0) {
                output.writeInt32(5, clientVersion_);
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (apiId_ != BluetoothApiId.UNKNOWN_BLUETOOTH_API_ID.getNumber()) {
                size += CodedOutputStream.computeEnumSize(1, apiId_);
            }
            if (!GeneratedMessageV3.isStringEmpty(uuid_)) {
                size += GeneratedMessageV3.computeStringSize(2, uuid_);
            }
            if (!payload_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(3, payload_);
            }
            if (!GeneratedMessageV3.isStringEmpty(token_)) {
                size += GeneratedMessageV3.computeStringSize(4, token_);
            }
            if (clientVersion_ != 0) {
                size += CodedOutputStream.computeInt32Size(5, clientVersion_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof BluetoothRequest)) {
                return super.equals(obj);
            }
            BluetoothRequest other = (BluetoothRequest) obj;

            if (apiId_ != other.apiId_) {
                return false;
            }
            if (!getUuid().equals(other.getUuid())) {
                return false;
            }
            if (!getPayload().equals(other.getPayload())) {
                return false;
            }
            if (!getToken().equals(other.getToken())) {
                return false;
            }
            if (getClientVersion() != other.getClientVersion()) {
                return false;
            }
            if (!getUnknownFields().equals(other.getUnknownFields())) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + API_ID_FIELD_NUMBER;
            hash = (53 * hash) + apiId_;
            hash = (37 * hash) + UUID_FIELD_NUMBER;
            hash = (53 * hash) + getUuid().hashCode();
            hash = (37 * hash) + PAYLOAD_FIELD_NUMBER;
            hash = (53 * hash) + getPayload().hashCode();
            hash = (37 * hash) + TOKEN_FIELD_NUMBER;
            hash = (53 * hash) + getToken().hashCode();
            hash = (37 * hash) + CLIENT_VERSION_FIELD_NUMBER;
            hash = (53 * hash) + getClientVersion();
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Protobuf type {@code booster.proto.BluetoothRequest}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements BluetoothRequestOrBuilder {
            private int bitField0_;
            /**
             * <code>.booster.proto.BluetoothApiId api_id = 1;</code>
             */
            private int apiId_ = 0;
            /**
             * <code>string uuid = 2;</code>
             */
            private Object uuid_ = "";
            /**
             * <code>bytes payload = 3;</code>
             */
            private ByteString payload_ = ByteString.EMPTY;
            /**
             * <code>string token = 4;</code>
             */
            private Object token_ = "";
            /**
             * <code>int32 client_version = 5;</code>
             */
            private int clientVersion_;

            // Construct using booster.proto.Base.BluetoothRequest.newBuilder()
            private Builder() {

            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);

            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Base.internal_static_booster_proto_BluetoothRequest_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Base.internal_static_booster_proto_BluetoothRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(BluetoothRequest.class, Builder.class);
            }

            public Builder clear() {
                super.clear();
                bitField0_ = 0;

                apiId_ = 0;

                uuid_ = "";

                payload_ = ByteString.EMPTY;

                token_ = "";

                clientVersion_ = 0;

                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Base.internal_static_booster_proto_BluetoothRequest_descriptor;
            }

            @Override
            public BluetoothRequest getDefaultInstanceForType() {
                return BluetoothRequest.getDefaultInstance();
            }

            @Override
            public BluetoothRequest build() {
                BluetoothRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public BluetoothRequest buildPartial() {
                BluetoothRequest result = new BluetoothRequest(this);
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            // Copies only the fields that were set on this builder.
            private void buildPartial0(BluetoothRequest result) {
                int from_bitField0_ = bitField0_;
                if ((from_bitField0_ & 1) != 0) {
                    result.apiId_ = apiId_;
                }
                if ((from_bitField0_ & 2) != 0) {
                    result.uuid_ = uuid_;
                }
                if ((from_bitField0_ & 4) != 0) {
                    result.payload_ = payload_;
                }
                if ((from_bitField0_ & 8) != 0) {
                    result.token_ = token_;
                }
                if ((from_bitField0_ & 0x10) != 0) {
                    result.clientVersion_ = clientVersion_;
                }
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof BluetoothRequest) {
                    return mergeFrom((BluetoothRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(BluetoothRequest other) {
                if (other == BluetoothRequest.getDefaultInstance()) {
                    return this;
                }
                if (other.apiId_ != 0) {
                    setApiIdValue(other.getApiIdValue());
                }
                if (!other.getUuid().isEmpty()) {
                    uuid_ = other.uuid_;
                    bitField0_ |= 2;
                    onChanged();
                }
                if (other.getPayload() != ByteString.EMPTY) {
                    setPayload(other.getPayload());
                }
                if (!other.getToken().isEmpty()) {
                    token_ = other.token_;
                    bitField0_ |= 8;
                    onChanged();
                }
                if (other.getClientVersion() != 0) {
                    setClientVersion(other.getClientVersion());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                apiId_ = input.readEnum();
                                bitField0_ |= 1;
                                break;
                            case 18:
                                uuid_ = input.readStringRequireUtf8();
                                bitField0_ |= 2;
                                break;
                            case 26:
                                payload_ = input.readBytes();
                                bitField0_ |= 4;
                                break;
                            case 34:
                                token_ = input.readStringRequireUtf8();
                                bitField0_ |= 8;
                                break;
                            case 40:
                                clientVersion_ = input.readInt32();
                                bitField0_ |= 0x10;
                                break;
                            default:
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }

            /**
             * <code>.booster.proto.BluetoothApiId api_id = 1;</code>
             *
             * @return The enum numeric value on the wire for apiId.
             */
            @Override
            public int getApiIdValue() {
                return apiId_;
            }

            /**
             * <code>.booster.proto.BluetoothApiId api_id = 1;</code>
             *
             * @param value The enum numeric value on the wire for apiId to set.
             * @return This builder for chaining.
             */
            public Builder setApiIdValue(int value) {
                apiId_ = value;
                bitField0_ |= 1;
                onChanged();
                return this;
            }

            /**
             * <code>.booster.proto.BluetoothApiId api_id = 1;</code>
             *
             * @return The apiId.
             */
            @Override
            public BluetoothApiId getApiId() {
                BluetoothApiId result = BluetoothApiId.forNumber(apiId_);
                return result == null ? BluetoothApiId.UNRECOGNIZED : result;
            }

            /**
             * <code>.booster.proto.BluetoothApiId api_id = 1;</code>
             *
             * @param value The apiId to set.
             * @return This builder for chaining.
             */
            public Builder setApiId(BluetoothApiId value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 1;
                apiId_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * <code>.booster.proto.BluetoothApiId api_id = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearApiId() {
                bitField0_ &= ~1;
                apiId_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>string uuid = 2;</code>
             *
             * @return The uuid.
             */
            public String getUuid() {
                Object ref = uuid_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;

                    String s = bs.toStringUtf8();

                    uuid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string uuid = 2;</code>
             *
             * @return The bytes for uuid.
             */
            public ByteString getUuidBytes() {
                Object ref = uuid_;
                if (ref instanceof String) {
                    ByteString bb = ByteString.copyFromUtf8((String) ref);
                    uuid_ = bb;
                    return bb;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string uuid = 2;</code>
             *
             * @param value The uuid to set.
             * @return This builder for chaining.
             */
            public Builder setUuid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                uuid_ = value;
                bitField0_ |= 2;
                onChanged();
                return this;
            }

            /**
             * <code>string uuid = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearUuid() {

                uuid_ = getDefaultInstance().getUuid();
                bitField0_ &= ~2;
                onChanged();
                return this;
            }

            /**
             * <code>string uuid = 2;</code>
             *
             * @param value The bytes for uuid to set.
             * @return This builder for chaining.
             */
            public Builder setUuidBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                BluetoothRequest.checkByteStringIsUtf8(value);

                uuid_ = value;
                bitField0_ |= 2;
                onChanged();
                return this;
            }

            /**
             * <code>bytes payload = 3;</code>
             *
             * @return The payload.
             */
            public ByteString getPayload() {
                return payload_;
            }

            /**
             * <code>bytes payload = 3;</code>
             *
             * @param value The payload to set.
             * @return This builder for chaining.
             */
            public Builder setPayload(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                payload_ = value;
                bitField0_ |= 4;
                onChanged();
                return this;
            }

            /**
             * <code>bytes payload = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPayload() {
                bitField0_ &= ~4;
                payload_ = getDefaultInstance().getPayload();
                onChanged();
                return this;
            }

            /**
             * <code>string token = 4;</code>
             *
             * @return The token.
             */
            public String getToken() {
                Object ref = token_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;

                    String s = bs.toStringUtf8();

                    token_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string token = 4;</code>
             *
             * @return The bytes for token.
             */
            public ByteString getTokenBytes() {
                Object ref = token_;
                if (ref instanceof String) {
                    ByteString bb = ByteString.copyFromUtf8((String) ref);
                    token_ = bb;
                    return bb;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string token = 4;</code>
             *
             * @param value The token to set.
             * @return This builder for chaining.
             */
            public Builder setToken(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                token_ = value;
                bitField0_ |= 8;
                onChanged();
                return this;
            }

            /**
             * <code>string token = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearToken() {

                token_ = getDefaultInstance().getToken();
                bitField0_ &= ~8;
                onChanged();
                return this;
            }

            /**
             * <code>string token = 4;</code>
             *
             * @param value The bytes for token to set.
             * @return This builder for chaining.
             */
            public Builder setTokenBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                BluetoothRequest.checkByteStringIsUtf8(value);

                token_ = value;
                bitField0_ |= 8;
                onChanged();
                return this;
            }

            /**
             * <code>int32 client_version = 5;</code>
             *
             * @return The clientVersion.
             */
            public int getClientVersion() {
                return clientVersion_;
            }

            /**
             * <code>int32 client_version = 5;</code>
             *
             * @param value The clientVersion to set.
             * @return This builder for chaining.
             */
            public Builder setClientVersion(int value) {

                clientVersion_ = value;
                bitField0_ |= 0x10;
                onChanged();
                return this;
            }

            /**
             * <code>int32 client_version = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearClientVersion() {
                bitField0_ &= ~0x10;
                clientVersion_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }
    }

    /**
     * Protobuf type {@code booster.proto.BluetoothResponse}
     */
    public static final class BluetoothResponse extends GeneratedMessageV3 implements BluetoothResponseOrBuilder {
        public static final int API_ID_FIELD_NUMBER = 1;
        public static final int UUID_FIELD_NUMBER = 2;
        public static final int PAYLOAD_FIELD_NUMBER = 3;
        public static final int OPERATION_STATUS_FIELD_NUMBER = 4;
        public static final int SERVER_VERSION_FIELD_NUMBER = 5;
        private static final long serialVersionUID = 0L;
        private static final BluetoothResponse DEFAULT_INSTANCE = new BluetoothResponse();
        private static final Parser<BluetoothResponse> PARSER = new AbstractParser<BluetoothResponse>() {
            @Override
            public BluetoothResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                BluetoothResponse.Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };
        /**
         * <code>.booster.proto.BluetoothApiId api_id = 1;</code>
         */
        private int apiId_ = 0;
        /**
         * <code>string uuid = 2;</code>
         */
        private volatile Object uuid_ = "";
        /**
         * <code>bytes payload = 3;</code>
         */
        private ByteString payload_ = ByteString.EMPTY;
        /**
         * <code>.booster.proto.OperationStatus operation_status = 4;</code>
         */
        private int operationStatus_ = 0;
        /**
         * <code>int32 server_version = 5;</code>
         */
        private int serverVersion_ = 0;
        private byte memoizedIsInitialized = -1;

        // Use BluetoothResponse.newBuilder() to construct.
        private BluetoothResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private BluetoothResponse() {
            apiId_ = 0;
            uuid_ = "";
            payload_ = ByteString.EMPTY;
            operationStatus_ = 0;
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new BluetoothResponse();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Base.internal_static_booster_proto_BluetoothResponse_descriptor;
        }

        public static BluetoothResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<BluetoothResponse> parser() {
            return PARSER;
        }

        public static BluetoothResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BluetoothResponse parseFrom(ByteBuffer data,
                                                  ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BluetoothResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BluetoothResponse parseFrom(ByteString data,
                                                  ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BluetoothResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BluetoothResponse parseFrom(byte[] data,
                                                  ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BluetoothResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static BluetoothResponse parseFrom(InputStream input,
                                                  ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static BluetoothResponse parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static BluetoothResponse parseDelimitedFrom(InputStream input,
                                                           ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static BluetoothResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static BluetoothResponse parseFrom(CodedInputStream input,
                                                  ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(BluetoothResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            BluetoothResponse.Builder builder = new BluetoothResponse.Builder(parent);
            return builder;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Base.internal_static_booster_proto_BluetoothResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(BluetoothResponse.class, Builder.class);
        }

        public Parser<BluetoothResponse> getParserForType() {
            return PARSER;
        }

        public BluetoothResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * <code>.booster.proto.BluetoothApiId api_id = 1;</code>
         *
         * @return The enum numeric value on the wire for apiId.
         */
        @Override
        public int getApiIdValue() {
            return apiId_;
        }

        /**
         * <code>.booster.proto.BluetoothApiId api_id = 1;</code>
         *
         * @return The apiId.
         */
        @Override
        public BluetoothApiId getApiId() {
            BluetoothApiId result = BluetoothApiId.forNumber(apiId_);
            return result == null ? BluetoothApiId.UNRECOGNIZED : result;
        }

        /**
         * <code>string uuid = 2;</code>
         *
         * @return The uuid.
         */
        @Override
        public String getUuid() {
            Object ref = uuid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;

                String s = bs.toStringUtf8();

                uuid_ = s;
                return s;
            }
        }

        /**
         * <code>string uuid = 2;</code>
         *
         * @return The bytes for uuid.
         */
        @Override
        public ByteString getUuidBytes() {
            Object ref = uuid_;
            if (ref instanceof String) {

                ByteString bb = ByteString.copyFromUtf8((String) ref);

                uuid_ = bb;
                return bb;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>bytes payload = 3;</code>
         *
         * @return The payload.
         */
        @Override
        public ByteString getPayload() {
            return payload_;
        }

        /**
         * <code>.booster.proto.OperationStatus operation_status = 4;</code>
         *
         * @return The enum numeric value on the wire for operationStatus.
         */
        @Override
        public int getOperationStatusValue() {
            return operationStatus_;
        }

        /**
         * <code>.booster.proto.OperationStatus operation_status = 4;</code>
         *
         * @return The operationStatus.
         */
        @Override
        public OperationStatus getOperationStatus() {
            OperationStatus result = OperationStatus.forNumber(operationStatus_);
            return result == null ? OperationStatus.UNRECOGNIZED : result;
        }

        /**
         * <code>int32 server_version = 5;</code>
         *
         * @return The serverVersion.
         */
        @Override
        public int getServerVersion() {
            return serverVersion_;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (apiId_ != BluetoothApiId.UNKNOWN_BLUETOOTH_API_ID.getNumber()) {
                output.writeEnum(1, apiId_);
            }
            if (!GeneratedMessageV3.isStringEmpty(uuid_)) {
                GeneratedMessageV3.writeString(output, 2, uuid_);
            }
            if (!payload_.isEmpty()) {
                output.writeBytes(3, payload_);
            }
            if (operationStatus_ != OperationStatus.OPERATION_UNKNOWN.getNumber()) {
                output.writeEnum(4, operationStatus_);
            }
            if (serverVersion_ != 0) {
                output.writeInt32(5, serverVersion_);
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (apiId_ != BluetoothApiId.UNKNOWN_BLUETOOTH_API_ID.getNumber()) {
                size += CodedOutputStream.computeEnumSize(1, apiId_);
            }
            if (!GeneratedMessageV3.isStringEmpty(uuid_)) {
                size += GeneratedMessageV3.computeStringSize(2, uuid_);
            }
            if (!payload_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(3, payload_);
            }
            if (operationStatus_ != OperationStatus.OPERATION_UNKNOWN.getNumber()) {
                size += CodedOutputStream.computeEnumSize(4, operationStatus_);
            }
            if (serverVersion_ != 0) {
                size += CodedOutputStream.computeInt32Size(5, serverVersion_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof BluetoothResponse)) {
                return super.equals(obj);
            }
            BluetoothResponse other = (BluetoothResponse) obj;

            if (apiId_ != other.apiId_) {
                return false;
            }
            if (!getUuid().equals(other.getUuid())) {
                return false;
            }
            if (!getPayload().equals(other.getPayload())) {
                return false;
            }
            if (operationStatus_ != other.operationStatus_) {
                return false;
            }
            if (getServerVersion() != other.getServerVersion()) {
                return false;
            }
            if (!getUnknownFields().equals(other.getUnknownFields())) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + API_ID_FIELD_NUMBER;
            hash = (53 * hash) + apiId_;
            hash = (37 * hash) + UUID_FIELD_NUMBER;
            hash = (53 * hash) + getUuid().hashCode();
            hash = (37 * hash) + PAYLOAD_FIELD_NUMBER;
            hash = (53 * hash) + getPayload().hashCode();
            hash = (37 * hash) + OPERATION_STATUS_FIELD_NUMBER;
            hash = (53 * hash) + operationStatus_;
            hash = (37 * hash) + SERVER_VERSION_FIELD_NUMBER;
            hash = (53 * hash) + getServerVersion();
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Protobuf type {@code booster.proto.BluetoothResponse}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements BluetoothResponseOrBuilder {
            private int bitField0_;
            /**
             * <code>.booster.proto.BluetoothApiId api_id = 1;</code>
             */
            private int apiId_ = 0;
            /**
             * <code>string uuid = 2;</code>
             */
            private Object uuid_ = "";
            /**
             * <code>bytes payload = 3;</code>
             */
            private ByteString payload_ = ByteString.EMPTY;
            /**
             * <code>.booster.proto.OperationStatus operation_status = 4;</code>
             */
            private int operationStatus_ = 0;
            /**
             * <code>int32 server_version = 5;</code>
             */
            private int serverVersion_;

            // Construct using booster.proto.Base.BluetoothResponse.newBuilder()
            private Builder() {

            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);

            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Base.internal_static_booster_proto_BluetoothResponse_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Base.internal_static_booster_proto_BluetoothResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(BluetoothResponse.class, Builder.class);
            }

            public Builder clear() {
                super.clear();
                bitField0_ = 0;

                apiId_ = 0;

                uuid_ = "";

                payload_ = ByteString.EMPTY;

                operationStatus_ = 0;

                serverVersion_ = 0;

                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Base.internal_static_booster_proto_BluetoothResponse_descriptor;
            }

            @Override
            public BluetoothResponse getDefaultInstanceForType() {
                return BluetoothResponse.getDefaultInstance();
            }

            @Override
            public BluetoothResponse build() {
                BluetoothResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public BluetoothResponse buildPartial() {
                BluetoothResponse result = new BluetoothResponse(this);
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            // Copies only the fields that were set on this builder.
            private void buildPartial0(BluetoothResponse result) {
                int from_bitField0_ = bitField0_;
                if ((from_bitField0_ & 1) != 0) {
                    result.apiId_ = apiId_;
                }
                if ((from_bitField0_ & 2) != 0) {
                    result.uuid_ = uuid_;
                }
                if ((from_bitField0_ & 4) != 0) {
                    result.payload_ = payload_;
                }
                if ((from_bitField0_ & 8) != 0) {
                    result.operationStatus_ = operationStatus_;
                }
                if ((from_bitField0_ & 0x10) != 0) {
                    result.serverVersion_ = serverVersion_;
                }
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof BluetoothResponse) {
                    return mergeFrom((BluetoothResponse) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(BluetoothResponse other) {
                if (other == BluetoothResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.apiId_ != 0) {
                    setApiIdValue(other.getApiIdValue());
                }
                if (!other.getUuid().isEmpty()) {
                    uuid_ = other.uuid_;
                    bitField0_ |= 2;
                    onChanged();
                }
                if (other.getPayload() != ByteString.EMPTY) {
                    setPayload(other.getPayload());
                }
                if (other.operationStatus_ != 0) {
                    setOperationStatusValue(other.getOperationStatusValue());
                }
                if (other.getServerVersion() != 0) {
                    setServerVersion(other.getServerVersion());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                apiId_ = input.readEnum();
                                bitField0_ |= 1;
                                break;
                            case 18:
                                uuid_ = input.readStringRequireUtf8();
                                bitField0_ |= 2;
                                break;
                            case 26:
                                payload_ = input.readBytes();
                                bitField0_ |= 4;
                                break;
                            case 32:
                                operationStatus_ = input.readEnum();
                                bitField0_ |= 8;
                                break;
                            case 40:
                                serverVersion_ = input.readInt32();
                                bitField0_ |= 0x10;
                                break;
                            default:
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }

            /**
             * <code>.booster.proto.BluetoothApiId api_id = 1;</code>
             *
             * @return The enum numeric value on the wire for apiId.
             */
            @Override
            public int getApiIdValue() {
                return apiId_;
            }

            /**
             * <code>.booster.proto.BluetoothApiId api_id = 1;</code>
             *
             * @param value The enum numeric value on the wire for apiId to set.
             * @return This builder for chaining.
             */
            public Builder setApiIdValue(int value) {
                apiId_ = value;
                bitField0_ |= 1;
                onChanged();
                return this;
            }

            /**
             * <code>.booster.proto.BluetoothApiId api_id = 1;</code>
             *
             * @return The apiId.
             */
            @Override
            public BluetoothApiId getApiId() {
                BluetoothApiId result = BluetoothApiId.forNumber(apiId_);
                return result == null ? BluetoothApiId.UNRECOGNIZED : result;
            }

            /**
             * <code>.booster.proto.BluetoothApiId api_id = 1;</code>
             *
             * @param value The apiId to set.
             * @return This builder for chaining.
             */
            public Builder setApiId(BluetoothApiId value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 1;
                apiId_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * <code>.booster.proto.BluetoothApiId api_id = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearApiId() {
                bitField0_ &= ~1;
                apiId_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>string uuid = 2;</code>
             *
             * @return The uuid.
             */
            public String getUuid() {
                Object ref = uuid_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;

                    String s = bs.toStringUtf8();

                    uuid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string uuid = 2;</code>
             *
             * @return The bytes for uuid.
             */
            public ByteString getUuidBytes() {
                Object ref = uuid_;
                if (ref instanceof String) {
                    ByteString bb = ByteString.copyFromUtf8((String) ref);
                    uuid_ = bb;
                    return bb;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string uuid = 2;</code>
             *
             * @param value The uuid to set.
             * @return This builder for chaining.
             */
            public Builder setUuid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                uuid_ = value;
                bitField0_ |= 2;
                onChanged();
                return this;
            }

            /**
             * <code>string uuid = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearUuid() {

                uuid_ = getDefaultInstance().getUuid();
                bitField0_ &= ~2;
                onChanged();
                return this;
            }

            /**
             * <code>string uuid = 2;</code>
             *
             * @param value The bytes for uuid to set.
             * @return This builder for chaining.
             */
            public Builder setUuidBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                BluetoothResponse.checkByteStringIsUtf8(value);

                uuid_ = value;
                bitField0_ |= 2;
                onChanged();
                return this;
            }

            /**
             * <code>bytes payload = 3;</code>
             *
             * @return The payload.
             */
            public ByteString getPayload() {
                return payload_;
            }

            /**
             * <code>bytes payload = 3;</code>
             *
             * @param value The payload to set.
             * @return This builder for chaining.
             */
            public Builder setPayload(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                payload_ = value;
                bitField0_ |= 4;
                onChanged();
                return this;
            }

            /**
             * <code>bytes payload = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPayload() {
                bitField0_ &= ~4;
                payload_ = getDefaultInstance().getPayload();
                onChanged();
                return this;
            }

            /**
             * <code>.booster.proto.OperationStatus operation_status = 4;</code>
             *
             * @return The enum numeric value on the wire for operationStatus.
             */
            public int getOperationStatusValue() {
                return operationStatus_;
            }

            /**
             * <code>.booster.proto.OperationStatus operation_status = 4;</code>
             *
             * @param value The enum numeric value on the wire for operationStatus to set.
             * @return This builder for chaining.
             */
            public Builder setOperationStatusValue(int value) {

                operationStatus_ = value;
                bitField0_ |= 8;
                onChanged();
                return this;
            }

            /**
             * <code>.booster.proto.OperationStatus operation_status = 4;</code>
             *
             * @return The operationStatus.
             */
            public OperationStatus getOperationStatus() {
                OperationStatus result = OperationStatus.forNumber(operationStatus_);
                return result == null ? OperationStatus.UNRECOGNIZED : result;
            }

            /**
             * <code>.booster.proto.OperationStatus operation_status = 4;</code>
             *
             * @param value The operationStatus to set.
             * @return This builder for chaining.
             */
            public Builder setOperationStatus(OperationStatus value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 8;
                operationStatus_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * <code>.booster.proto.OperationStatus operation_status = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearOperationStatus() {
                bitField0_ &= ~8;
                operationStatus_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>int32 server_version = 5;</code>
             *
             * @return The serverVersion.
             */
            public int getServerVersion() {
                return serverVersion_;
            }

            /**
             * <code>int32 server_version = 5;</code>
             *
             * @param value The serverVersion to set.
             * @return This builder for chaining.
             */
            public Builder setServerVersion(int value) {

                serverVersion_ = value;
                bitField0_ |= 0x10;
                onChanged();
                return this;
            }

            /**
             * <code>int32 server_version = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearServerVersion() {
                bitField0_ &= ~0x10;
                serverVersion_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }
    }

    public interface RpcRequestOrBuilder extends MessageOrBuilder {
        /**
         * <code>.booster.proto.RpcApiId api_id = 1;</code>
         *
         * @return The enum numeric value on the wire for apiId.
         */
        int getApiIdValue();

        /**
         * <code>.booster.proto.RpcApiId api_id = 1;</code>
         *
         * @return The apiId.
         */
        RpcApiId getApiId();

        /**
         * <code>string uuid = 2;</code>
         *
         * @return The uuid.
         */
        String getUuid();

        /**
         * <code>string uuid = 2;</code>
         *
         * @return The bytes for uuid.
         */
        ByteString getUuidBytes();

        /**
         * <code>bytes payload = 3;</code>
         *
         * @return The payload.
         */
        ByteString getPayload();

        /**
         * <code>string token = 4;</code>
         *
         * @return The token.
         */
        String getToken();

        /**
         * <code>string token = 4;</code>
         *
         * @return The bytes for token.
         */
        ByteString getTokenBytes();

        /**
         * <code>int32 client_version = 5;</code>
         *
         * @return The clientVersion.
         */
        int getClientVersion();
    }

    public interface RpcResponseOrBuilder extends MessageOrBuilder {
        /**
         * <code>.booster.proto.RpcApiId api_id = 1;</code>
         *
         * @return The enum numeric value on the wire for apiId.
         */
        int getApiIdValue();

        /**
         * <code>.booster.proto.RpcApiId api_id = 1;</code>
         *
         * @return The apiId.
         */
        RpcApiId getApiId();

        /**
         * <code>string uuid = 2;</code>
         *
         * @return The uuid.
         */
        String getUuid();

        /**
         * <code>string uuid = 2;</code>
         *
         * @return The bytes for uuid.
         */
        ByteString getUuidBytes();

        /**
         * <code>bytes payload = 3;</code>
         *
         * @return The payload.
         */
        ByteString getPayload();

        /**
         * <code>.booster.proto.OperationStatus operation_status = 4;</code>
         *
         * @return The enum numeric value on the wire for operationStatus.
         */
        int getOperationStatusValue();

        /**
         * <code>.booster.proto.OperationStatus operation_status = 4;</code>
         *
         * @return The operationStatus.
         */
        OperationStatus getOperationStatus();

        /**
         * <code>int32 server_version = 5;</code>
         *
         * @return The serverVersion.
         */
        int getServerVersion();
    }

    public interface WebsocketMsgOrBuilder extends MessageOrBuilder {
        /**
         * <code>.booster.proto.WebsocketMsgId msg_id = 1;</code>
         *
         * @return The enum numeric value on the wire for msgId.
         */
        int getMsgIdValue();

        /**
         * <code>.booster.proto.WebsocketMsgId msg_id = 1;</code>
         *
         * @return The msgId.
         */
        WebsocketMsgId getMsgId();

        /**
         * <code>string uuid = 2;</code>
         *
         * @return The uuid.
         */
        String getUuid();

        /**
         * <code>string uuid = 2;</code>
         *
         * @return The bytes for uuid.
         */
        ByteString getUuidBytes();

        /**
         * <code>bytes payload = 3;</code>
         *
         * @return The payload.
         */
        ByteString getPayload();
    }

    public interface BluetoothRequestOrBuilder extends MessageOrBuilder {
        /**
         * <code>.booster.proto.BluetoothApiId api_id = 1;</code>
         *
         * @return The enum numeric value on the wire for apiId.
         */
        int getApiIdValue();

        /**
         * <code>.booster.proto.BluetoothApiId api_id = 1;</code>
         *
         * @return The apiId.
         */
        BluetoothApiId getApiId();

        /**
         * <code>string uuid = 2;</code>
         *
         * @return The uuid.
         */
        String getUuid();

        /**
         * <code>string uuid = 2;</code>
         *
         * @return The bytes for uuid.
         */
        ByteString getUuidBytes();

        /**
         * <code>bytes payload = 3;</code>
         *
         * @return The payload.
         */
        ByteString getPayload();

        /**
         * <code>string token = 4;</code>
         *
         * @return The token.
         */
        String getToken();

        /**
         * <code>string token = 4;</code>
         *
         * @return The bytes for token.
         */
        ByteString getTokenBytes();

        /**
         * <code>int32 client_version = 5;</code>
         *
         * @return The clientVersion.
         */
        int getClientVersion();
    }

    public interface BluetoothResponseOrBuilder extends MessageOrBuilder {
        /**
         * <code>.booster.proto.BluetoothApiId api_id = 1;</code>
         *
         * @return The enum numeric value on the wire for apiId.
         */
        int getApiIdValue();

        /**
         * <code>.booster.proto.BluetoothApiId api_id = 1;</code>
         *
         * @return The apiId.
         */
        BluetoothApiId getApiId();

        /**
         * <code>string uuid = 2;</code>
         *
         * @return The uuid.
         */
        String getUuid();

        /**
         * <code>string uuid = 2;</code>
         *
         * @return The bytes for uuid.
         */
        ByteString getUuidBytes();

        /**
         * <code>bytes payload = 3;</code>
         *
         * @return The payload.
         */
        ByteString getPayload();

        /**
         * <code>.booster.proto.OperationStatus operation_status = 4;</code>
         *
         * @return The enum numeric value on the wire for operationStatus.
         */
        int getOperationStatusValue();

        /**
         * <code>.booster.proto.OperationStatus operation_status = 4;</code>
         *
         * @return The operationStatus.
         */
        OperationStatus getOperationStatus();

        /**
         * <code>int32 server_version = 5;</code>
         *
         * @return The serverVersion.
         */
        int getServerVersion();
    }
}
