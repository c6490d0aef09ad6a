/*
 * Stand-in for the robot (a device that is not rebuilt): the agent manager's TCP port (6868). A
 * request is a 4-byte little-endian length and a JSON envelope {"request", "params", "agent_req"};
 * it becomes the RpcRequest of the same api id (request "set_agent" is RPC_API_ID_SET_AGENT with a
 * SetAgentRequest filled from the JSON by proto field name; a key naming a oneof picks the member
 * that the rest of the object fills) and is answered by AgentManagerService's handlers, as on 16889.
 * The RpcResponse goes back the same way: {"success", "result", "error", "error_code",
 * "agent_manager_api_level"}, the payload as JSON under its proto field names (an agent_resp as
 * its one answer, a message of one repeated field as that list, bytes as Base64, enums as numbers).
 */
package robotstub;

import booster.agent.base.BoosterAgentBase;
import booster.agent.manager.BoosterAgentManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import io.grpc.stub.StreamObserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class AgentTcpPort implements AutoCloseable {
    /** The older short keys some requests send, and the proto field each stands for. */
    private static final Map<String, String> LEGACY_KEYS = Map.of("shortcut", "assigned_shortcut", "ts", "time_ms", "a", "joint_angles");
    private final ServerSocket server = new ServerSocket();
    private final AgentManagerService agentManager;

    AgentTcpPort(InetSocketAddress at, AgentManagerService agentManager) throws IOException {
        this.agentManager = agentManager;
        server.setReuseAddress(true);
        server.bind(at);
        Thread t = new Thread(this::serve, "robot-agent-tcp-" + at);
        t.setDaemon(true);
        t.start();
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket c = server.accept()) {
                DataInputStream in = new DataInputStream(c.getInputStream());
                byte[] head = new byte[4];
                in.readFully(head);
                byte[] body = new byte[ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN).getInt()];
                in.readFully(body);
                byte[] reply = answer(new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                OutputStream out = c.getOutputStream();
                out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(reply.length).array());
                out.write(reply);
            } catch (IOException | RuntimeException e) {
                if (!server.isClosed()) System.err.println("robot agent tcp " + server.getLocalSocketAddress() + ": " + e);
            }
        }
    }

    private String answer(String envelope) {
        JsonObject env = JsonParser.parseString(envelope).getAsJsonObject();
        String name = env.get("request").getAsString();
        String type = camel(name);
        Descriptors.Descriptor reqType = BoosterAgentManager.getDescriptor().findMessageTypeByName(type + "Request");
        Descriptors.Descriptor rspType = BoosterAgentManager.getDescriptor().findMessageTypeByName(type + "Response");
        // A request of no api id goes to the handlers as RPC_API_ID_UNKNOWN, which they refuse.
        BoosterAgentBase.RpcApiID id = BoosterAgentBase.RpcApiID.RPC_API_ID_UNKNOWN;
        for (BoosterAgentBase.RpcApiID v : BoosterAgentBase.RpcApiID.values()) if (v.name().equals("RPC_API_ID_" + name.toUpperCase(Locale.ROOT))) id = v;
        // An agent request's agent_req is the envelope's, or else the params themselves (orchestration operations).
        JsonObject params = env.has("params") ? env.getAsJsonObject("params").deepCopy() : new JsonObject();
        params.add("agent_req", env.has("agent_req") ? env.get("agent_req") : params.deepCopy());
        ByteString body = ByteString.EMPTY;
        if (reqType != null) {
            DynamicMessage.Builder req = DynamicMessage.newBuilder(reqType);
            fill(req, params);
            body = req.build().toByteString();
        }
        BoosterAgentBase.RpcResponse[] rsp = new BoosterAgentBase.RpcResponse[1];
        agentManager.rpcRequest(BoosterAgentBase.RpcRequest.newBuilder().setHeader(BoosterAgentBase.RpcRequestHeader.newBuilder().setApiId(id)
                .setRequestId(UUID.randomUUID().toString())).setPayload(body).build(), new StreamObserver<>() {
                    @Override public void onNext(BoosterAgentBase.RpcResponse r) { rsp[0] = r; }
                    @Override public void onError(Throwable t) { }
                    @Override public void onCompleted() { }
                });
        BoosterAgentBase.RpcResponseHeader h = rsp[0].getHeader();
        JsonObject reply = new JsonObject();
        boolean ok = h.getOperationStatus() == BoosterAgentBase.OperationStatus.OPERATION_STATUS_SUCCESS;
        reply.addProperty("success", ok);
        reply.add("result", JsonNull.INSTANCE);
        if (ok) {
            try {
                DynamicMessage payload = DynamicMessage.parseFrom(rspType, rsp[0].getPayload());
                JsonObject result = json(payload);
                if (result.has("agent_api_level")) reply.add("agent_api_level", result.get("agent_api_level"));
                Descriptors.FieldDescriptor agentResp = rspType.findFieldByName("agent_resp");
                if (agentResp != null) result = ((Message) payload.getField(agentResp)).getAllFields().values().stream()
                        .map(m -> json((Message) m)).findFirst().orElse(new JsonObject());
                reply.add("result", result);
            } catch (InvalidProtocolBufferException e) { throw new IllegalStateException(e); } // the handlers' own payload
        }
        reply.addProperty("error", ok ? null : h.getErrorInfo());
        reply.addProperty("error_code", ok ? 0 : h.getOperationStatusValue());
        reply.addProperty("agent_manager_api_level", h.getServerVersion());
        return reply.toString();
    }

    private static String camel(String snake) {
        StringBuilder s = new StringBuilder();
        for (String part : snake.split("_")) if (!part.isEmpty()) s.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        return s.toString();
    }

    /** Sets each key naming a field of the message; a key naming a oneof sets its member named by the value, filled from the same object. */
    private static void fill(Message.Builder b, JsonObject j) {
        Descriptors.Descriptor d = b.getDescriptorForType();
        for (Map.Entry<String, JsonElement> e : j.entrySet()) {
            Descriptors.FieldDescriptor f = d.findFieldByName(e.getKey());
            if (f == null) f = d.findFieldByName(LEGACY_KEYS.getOrDefault(e.getKey(), ""));
            if (f == null) {
                Descriptors.OneofDescriptor oneof = d.getOneofs().stream().filter(o -> o.getName().equals(e.getKey())).findFirst().orElse(null);
                Descriptors.FieldDescriptor member = oneof == null || !e.getValue().isJsonPrimitive() ? null : d.findFieldByName(e.getValue().getAsString());
                if (member != null && member.getContainingOneof() == oneof) b.setField(member, value(b, member, j));
            } else if (e.getValue().isJsonNull()) {
                continue;
            } else if (f.isRepeated()) {
                for (JsonElement v : e.getValue().getAsJsonArray()) b.addRepeatedField(f, value(b, f, v));
            } else {
                b.setField(f, value(b, f, e.getValue()));
            }
        }
    }

    private static Object value(Message.Builder parent, Descriptors.FieldDescriptor f, JsonElement v) {
        switch (f.getJavaType()) {
            case MESSAGE: {
                Message.Builder b = parent.newBuilderForField(f);
                if (v.isJsonArray()) { // a message of one repeated field, sent as that list
                    JsonObject wrapped = new JsonObject();
                    wrapped.add(b.getDescriptorForType().getFields().get(0).getName(), v);
                    v = wrapped;
                }
                fill(b, v.getAsJsonObject());
                return b.build();
            }
            case ENUM: return v.getAsJsonPrimitive().isNumber() ? f.getEnumType().findValueByNumberCreatingIfUnknown(v.getAsInt()) : f.getEnumType().findValueByName(v.getAsString());
            case BYTE_STRING: return ByteString.copyFrom(Base64.getDecoder().decode(v.getAsString()));
            case BOOLEAN: return v.getAsBoolean();
            case INT: return v.getAsInt();
            case LONG: return v.getAsLong();
            case FLOAT: return v.getAsFloat();
            case DOUBLE: return v.getAsDouble();
            default: return v.getAsString();
        }
    }

    /** Every field without presence, and those with it when set. */
    private static JsonObject json(Message m) {
        JsonObject o = new JsonObject();
        for (Descriptors.FieldDescriptor f : m.getDescriptorForType().getFields()) {
            if (f.hasPresence() && !m.hasField(f)) continue;
            if (!f.isRepeated()) o.add(f.getName(), json(f, m.getField(f)));
            else {
                JsonArray a = new JsonArray();
                for (Object v : (List<?>) m.getField(f)) a.add(json(f, v));
                o.add(f.getName(), a);
            }
        }
        return o;
    }

    private static JsonElement json(Descriptors.FieldDescriptor f, Object v) {
        switch (f.getJavaType()) {
            case MESSAGE: {
                JsonObject o = json((Message) v);
                List<Descriptors.FieldDescriptor> fields = f.getMessageType().getFields();
                return fields.size() == 1 && fields.get(0).isRepeated() ? o.get(fields.get(0).getName()) : o;
            }
            case ENUM: return new JsonPrimitive(((Descriptors.EnumValueDescriptor) v).getNumber());
            case BYTE_STRING: return new JsonPrimitive(Base64.getEncoder().encodeToString(((ByteString) v).toByteArray()));
            case BOOLEAN: return new JsonPrimitive((Boolean) v);
            case STRING: return new JsonPrimitive((String) v);
            default: return new JsonPrimitive((Number) v);
        }
    }

    @Override
    public void close() throws IOException { server.close(); }
}
