package booster.agent.manager

import booster.agent.base.OperationStatus
import java.net.ServerSocket
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.rpc.grpc.client.GrpcClient
import kotlinx.rpc.withService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import robotstub.RobotStandIn

/**
 * A server-streaming call through the kotlinx AgentMgrGrpc stub to the robot stand-in on loopback (free
 * ports, so other runs on this machine do not collide). Under Robolectric, since a failed call reaches
 * kotlinx-coroutines-android's handler, which reads android.os.Build.
 */
@RunWith(RobolectricTestRunner::class)
class AgentMgrGrpcStreamingTest {
    private lateinit var robot: RobotStandIn
    private lateinit var client: GrpcClient

    private fun freePort(): Int = ServerSocket(0).use { it.localPort }
    private val defaultPorts = listOf(RobotStandIn.rpcPort, RobotStandIn.agentMgrPort, RobotStandIn.agentPushPort,
        RobotStandIn.statusPort, RobotStandIn.videoPort, RobotStandIn.handEyePort, RobotStandIn.announcePort)

    @Before
    fun start() {
        RobotStandIn.rpcPort = freePort(); RobotStandIn.agentMgrPort = freePort(); RobotStandIn.agentPushPort = freePort()
        RobotStandIn.statusPort = freePort(); RobotStandIn.videoPort = freePort(); RobotStandIn.handEyePort = freePort()
        RobotStandIn.announcePort = freePort()
        robot = RobotStandIn.start("127.0.0.1")
        client = GrpcClient("127.0.0.1", RobotStandIn.agentMgrPort) { credentials = plaintext() }
    }

    @After
    fun stop() {
        client.shutdown()
        robot.close()
        // The ports are static: later tests in this JVM expect the stand-in on its usual ones.
        val p = defaultPorts
        RobotStandIn.rpcPort = p[0]; RobotStandIn.agentMgrPort = p[1]; RobotStandIn.agentPushPort = p[2]
        RobotStandIn.statusPort = p[3]; RobotStandIn.videoPort = p[4]; RobotStandIn.handEyePort = p[5]
        RobotStandIn.announcePort = p[6]
    }

    @Test
    fun downloadCloudSkillStreamsEachTransferStage() = runBlocking {
        val events = client.withService<AgentMgrGrpc>()
            .DownloadCloudSkill(DownloadCloudSkillRequest { cloudSkillId = 42uL; mode = CloudSkillDownloadMode.INSTALL })
            .toList()

        assertEquals(
            listOf(CloudSkillTransferStage.PREPARING, CloudSkillTransferStage.TRANSFERRING, CloudSkillTransferStage.COMPLETED),
            events.map { it.stage },
        )
        val done = events.last()
        assertEquals("42", done.itemId)
        assertEquals(100u, done.progressPercent)
        assertEquals(OperationStatus.SUCCESS, done.operationStatus)
        assertEquals("cloud-42", done.localSkillId)
    }
}
