/*
 * Runs each of the app's unary coroutine stubs against an in-process gRPC server whose handler is
 * an anonymous subclass of a generated ImplBase. channelTo starts a server under a unique name and
 * returns a channel to it. Both are recorded so close() can shut them down after each test.
 * Handlers answer through reply, which sends one value and then completes, as a unary call needs.
 */
package booster.proto

import booster.agent.base.BoosterAgentBase
import booster.agent.manager.AgentMgrGrpcGrpc
import booster.agent.manager.AgentMgrGrpcGrpcKt
import booster.proto.firmwarerpc.Firmware
import booster.proto.firmwarerpc.FirmwareGrpcGrpc
import booster.proto.firmwarerpc.FirmwareGrpcGrpcKt
import booster.proto.rpc.Rpc
import booster.proto.rpc.RobotGrpcGrpc
import booster.proto.rpc.RobotGrpcGrpcKt
import io.grpc.ManagedChannel
import io.grpc.Server
import io.grpc.ServerServiceDefinition
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.inprocess.InProcessChannelBuilder
import io.grpc.inprocess.InProcessServerBuilder
import io.grpc.stub.StreamObserver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's three unary calls through the coroutine stubs to in-process servers built on the tree's ImplBase classes.
 * Under Robolectric, since a failed call reaches kotlinx-coroutines-android's handler, which reads android.os.Build.
 */
@RunWith(RobolectricTestRunner::class)
class RobotGrpcStubsTest {
    /**
     * Filled by channelTo and shut down in close; a test may open more than one.
     */
    private val servers = mutableListOf<Server>()
    private val channels = mutableListOf<ManagedChannel>()

    private fun channelTo(service: ServerServiceDefinition): ManagedChannel {
        val name = InProcessServerBuilder.generateName()
        // generateName gives each server its own name, so servers from different tests never share
        // an address. directExecutor runs calls on the calling thread.
        servers += InProcessServerBuilder.forName(name).directExecutor().addService(service).build().start()
        return InProcessChannelBuilder.forName(name).directExecutor().build().also { channels += it }
    }

    @After
    fun close() {
        // Channels are shut down before servers, and shutdownNow does not wait for calls still in
        // flight.
        channels.forEach { it.shutdownNow() }
        servers.forEach { it.shutdownNow() }
    }

    /**
     * A unary answer is exactly one onNext followed by onCompleted.
     */
    private fun <T> StreamObserver<T>.reply(value: T) {
        onNext(value)
        onCompleted()
    }

    @Test
    fun robotMoveAsRpc2RobotSenderBuildsItReachesTheRobot() = runBlocking {
        // The handler sets this before it replies, so it is filled in by the time the response
        // returns.
        var received: Rpc.RobotMoveRequest? = null
        val robot = object : RobotGrpcGrpc.RobotGrpcImplBase() {
            override fun robotRequest(request: Base.RpcRequest, responseObserver: StreamObserver<Base.RpcResponse>) {
                // The payload travels as opaque bytes; parsing it back as RobotMoveRequest shows
                // the move arrived intact.
                received = Rpc.RobotMoveRequest.parseFrom(request.payload)
                // apiId and uuid are echoed so the caller can match the response.
                // OPERATION_LOW_BATTERY shows that a non-success status still comes back as a
                // normal response message.
                responseObserver.reply(Base.RpcResponse.newBuilder().setApiId(request.apiId).setUuid(request.uuid)
                    .setOperationStatus(Base.OperationStatus.OPERATION_LOW_BATTERY).setServerVersion(2).build())
            }
        }
        // A negative vy and a nonzero vyaw put signs and floats into the equality check.
        val move = Rpc.RobotMoveRequest.newBuilder().setVx(0.5f).setVy(-0.25f).setVyaw(1f).build()
        val request = Base.RpcRequest.newBuilder().setApiId(Base.RpcApiId.ROBOT_MOVE).setUuid("u-1")
            .setPayload(move.toByteString()).setToken("t").setClientVersion(1).build()

        val response = RobotGrpcGrpcKt.RobotGrpcCoroutineStub(channelTo(robot.bindService())).robotRequest(request)

        assertEquals(move, received)
        assertEquals(Base.RpcApiId.ROBOT_MOVE, response.apiId)
        assertEquals("u-1", response.uuid)
        assertEquals(Base.OperationStatus.OPERATION_LOW_BATTERY, response.operationStatus)
    }

    @Test
    fun firmwareRequestIsAnswered() = runBlocking {
        val robot = object : FirmwareGrpcGrpc.FirmwareGrpcImplBase() {
            override fun robotRequest(request: Firmware.FirmwareRpcRequest, responseObserver: StreamObserver<Firmware.FirmwareRpcResponse>) {
                responseObserver.reply(Firmware.FirmwareRpcResponse.newBuilder().setApiId(request.apiId).setUuid(request.uuid)
                    .setOperationStatus(Base.OperationStatus.OPERATION_SUCCESS).build())
            }
        }
        val request = Firmware.FirmwareRpcRequest.newBuilder()
            .setApiId(Firmware.FirmwareRpcApiId.GET_DOWNLOAD_FIRMWARE_PROGRESS).setUuid("f-1").build()

        val response = FirmwareGrpcGrpcKt.FirmwareGrpcCoroutineStub(channelTo(robot.bindService())).robotRequest(request)

        assertEquals(Firmware.FirmwareRpcApiId.GET_DOWNLOAD_FIRMWARE_PROGRESS, response.apiId)
        assertEquals("f-1", response.uuid)
    }

    @Test
    fun firmwareServerWithoutTheMethodAnswersUnimplemented() {
        // With no override, the ImplBase default answers UNIMPLEMENTED, and the coroutine stub
        // raises that as a StatusException.
        val robot = object : FirmwareGrpcGrpc.FirmwareGrpcImplBase() {}
        val stub = FirmwareGrpcGrpcKt.FirmwareGrpcCoroutineStub(channelTo(robot.bindService()))

        // runBlocking sits inside the lambda, so the exception leaves runBlocking and reaches
        // assertThrows.
        val error = assertThrows(StatusException::class.java) {
            runBlocking { stub.robotRequest(Firmware.FirmwareRpcRequest.getDefaultInstance()) }
        }
        assertEquals(Status.Code.UNIMPLEMENTED, error.status.code)
    }

    @Test
    fun agentManagerRpcRequestIsAnswered() = runBlocking {
        val robot = object : AgentMgrGrpcGrpc.AgentMgrGrpcImplBase() {
            override fun rpcRequest(request: BoosterAgentBase.RpcRequest, responseObserver: StreamObserver<BoosterAgentBase.RpcResponse>) {
                // Copies apiId and requestId into the response header and returns the payload
                // unchanged, so all three can be checked on the client.
                val header = BoosterAgentBase.RpcResponseHeader.newBuilder().setApiId(request.header.apiId)
                    .setRequestId(request.header.requestId).build()
                responseObserver.reply(BoosterAgentBase.RpcResponse.newBuilder().setHeader(header).setPayload(request.payload).build())
            }
        }
        val request = BoosterAgentBase.RpcRequest.newBuilder()
            .setHeader(BoosterAgentBase.RpcRequestHeader.newBuilder()
                .setApiId(BoosterAgentBase.RpcApiID.RPC_API_ID_GET_AGENTS).setRequestId("r-7"))
            .setPayload(com.google.protobuf.ByteString.copyFromUtf8("agents")).build()

        val response = AgentMgrGrpcGrpcKt.AgentMgrGrpcCoroutineStub(channelTo(robot.bindService())).rpcRequest(request)

        assertEquals(BoosterAgentBase.RpcApiID.RPC_API_ID_GET_AGENTS, response.header.apiId)
        assertEquals("r-7", response.header.requestId)
        assertEquals("agents", response.payload.toStringUtf8())
    }

    @Test
    fun lowBatteryStatusStandsInBaseDescriptor() {
        // Looks up value 4003 by number in the file descriptor, then checks that its name, the
        // enum's valueDescriptor and forNumber all agree on it.
        val value = Base.getDescriptor().findEnumTypeByName("OperationStatus").findValueByNumber(4003)

        assertEquals("OPERATION_LOW_BATTERY", value.name)
        assertEquals(value, Base.OperationStatus.OPERATION_LOW_BATTERY.valueDescriptor)
        assertEquals(Base.OperationStatus.OPERATION_LOW_BATTERY, Base.OperationStatus.forNumber(4003))
    }
}
