/*
 * Checks the kotlinx message classes against the Java protobuf classes in both directions.
 * Messages the app sends are encoded with their MARSHALLER, then decoded back and parsed with the
 * Java parseFrom. Messages built with the Java builders are decoded by the kotlinx marshaller and
 * re-encoded, and the re-encoded bytes must parse equal to the Java original. The two helpers hold
 * the shared encode and decode steps.
 */
package booster.agent.manager

import booster.agent.common.LocaleString
import booster.agent.common.invoke
import kotlinx.io.Buffer
import kotlinx.io.readByteArray
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import org.junit.Assert.assertEquals
import org.junit.Test

/** The kotlinx messages the app sends, encoded and read back, and read by the Java protobuf stack. */
class ManagerCodecTest {
    /**
     * The !! assumes encode returns a buffer for each message these tests pass.
     */
    private fun <T> bytes(marshaller: GrpcMarshaller<T>, message: T): ByteArray =
        marshaller.encode(message, null)!!.readByteArray()

    private fun <T> decode(marshaller: GrpcMarshaller<T>, bytes: ByteArray): T =
        marshaller.decode(Buffer().apply { write(bytes) }, null)

    @Test
    fun skillLibraryOperationRequestRoundTrip() {
        val request = SkillLibraryOperationRequest {
            // Only the Play branch of the request oneof is set, and the Java side must find it
            // under play.
            request = SkillLibraryOperationRequest.Request.Play(SkillPlayRequest { skillId = "skill-7" })
        }
        val wire = bytes(SkillLibraryOperationRequestInternal.MARSHALLER, request)

        assertEquals(request, decode(SkillLibraryOperationRequestInternal.MARSHALLER, wire))
        val java = BoosterAgentManager.SkillLibraryOperationRequest.parseFrom(wire)
        assertEquals("skill-7", java.play.skillId)
    }

    @Test
    fun orchestrationRenameWithAnEmptyNameReachesTheRobotAsARename() {
        // The name is left unset, so only orchId is written; the Java side must still see the
        // ORCH_SET_NAME case and not an empty oneof.
        val request = AgentOrchestrationRequest {
            operation = AgentOrchestrationRequest.Operation.OrchSetName(OrchSetNameRequest { orchId = "o1" })
        }

        val java = BoosterAgentApi.AgentOrchestrationRequest.parseFrom(bytes(AgentOrchestrationRequestInternal.MARSHALLER, request))
        assertEquals(BoosterAgentApi.AgentOrchestrationRequest.OperationCase.ORCH_SET_NAME, java.operationCase)
        assertEquals("o1", java.orchSetName.orchId)
    }

    @Test
    fun agentInstallFromStoreRequestRoundTrip() {
        val request = AgentInstallFromStoreRequest {
            agentId = "agent-1"
            name = "Greeter"
            url = "https://store.example/agent-1.zip"
            sha256 = "ab12"
            version = "1.2.0"
        }
        val wire = bytes(AgentInstallFromStoreRequestInternal.MARSHALLER, request)

        val decoded = decode(AgentInstallFromStoreRequestInternal.MARSHALLER, wire)
        assertEquals(request, decoded)
        val java = BoosterAgentManager.AgentInstallFromStoreRequest.parseFrom(wire)
        // The Java side compares three of the five fields; the kotlinx round-trip above already
        // compares all five.
        assertEquals(listOf("agent-1", "Greeter", "1.2.0"), listOf(java.agentId, java.name, java.version))
    }

    @Test
    fun componentTreeFromTheJavaStackIsRead() {
        // Built with the Java builders, as the other side would send it: one root carrying a
        // webview body with a nested resource.
        val java = BoosterAgentComponent.AllComponentList.newBuilder().addRoots(
            BoosterAgentComponent.ComponentNode.newBuilder().setId("web-1").setDisplaySequence(3)
                .setLocaleName(booster.agent.common.BoosterAgentCommon.LocaleString.newBuilder().setEn("Panel").setZh("面板"))
                .setWebview(BoosterAgentComponent.WebViewComponent.newBuilder()
                    .setWebResource(BoosterAgentComponent.WebResource.newBuilder().setEntry("index.html").setPath("/ui"))),
        ).build()

        val list = decode(AllComponentListInternal.MARSHALLER, java.toByteArray())

        val node = list.roots.single()
        assertEquals("web-1", node.id)
        // This field decodes as unsigned on the kotlinx side, so the Java value 3 reads as 3u.
        assertEquals(3u, node.displaySequence)
        assertEquals("面板", node.localeName.zh)
        // The body oneof is read by casting to its Webview branch; any other branch fails the
        // cast.
        assertEquals("/ui", (node.body as ComponentNode.Body.Webview).value.webResource.path)
        // Re-encoding the kotlinx message must parse equal to the Java original, so no field is
        // lost in either direction.
        assertEquals(java, BoosterAgentComponent.AllComponentList.parseFrom(bytes(AllComponentListInternal.MARSHALLER, list)))
    }

    @Test
    fun skillListResponseFromTheJavaStackIsRead() {
        // Repeated tags and a nested ref with its own repeated shortcut are set, so the test
        // covers list order and nesting.
        val summary = BoosterAgentManager.SkillSummary.newBuilder().setId("s1").setRevision(4).setCreatedAt(1700L)
            .setLocaleName(booster.agent.common.BoosterAgentCommon.LocaleString.newBuilder().setEn("Wave"))
            .addTags("dance").addTags("arm")
            .setPolicy(BoosterAgentManager.SkillPolicy.newBuilder().setCanPlay(true))
            .addRefs(BoosterAgentManager.SkillAgentRefSummary.newBuilder().setAgentId("a1").setIsDefault(true).addShortcut("A+B"))
        val java = BoosterAgentManager.SkillLibraryOperationResponse.newBuilder()
            .setList(BoosterAgentManager.SkillListResponse.newBuilder().addSkills(summary)).build()

        val response = decode(SkillLibraryOperationResponseInternal.MARSHALLER, java.toByteArray())

        val skill = (response.result as SkillLibraryOperationResponse.Result.List).value.skills.single()
        assertEquals(listOf("s1", "Wave"), listOf(skill.id, skill.localeName.en))
        assertEquals(4u, skill.revision)
        // Tags must come back in the order they were added.
        assertEquals(listOf("dance", "arm"), skill.tags)
        assertEquals(true, skill.policy.canPlay)
        assertEquals(listOf("A+B"), skill.refs.single().shortcut)
        assertEquals(java, BoosterAgentManager.SkillLibraryOperationResponse.parseFrom(bytes(SkillLibraryOperationResponseInternal.MARSHALLER, response)))
    }

    @Test
    fun storeInstallProgressEventFromTheJavaStackIsRead() {
        val task = BoosterAgentManager.AgentInstallFromStoreTask.newBuilder().setAgentId("a1").setVersion("2.0")
            .setState(BoosterAgentManager.AgentInstallFromStoreState.AGENT_INSTALL_FROM_STORE_STATE_DOWNLOADING)
            .setDownloadProgress(40).setTotalProgress(20).setErrorCode(-3).setName("Greeter")
        val java = BoosterAgentAppEvent.AppEventEnvelope.newBuilder().setAgentManagerApiLevel(7)
            .setAgentInstallFromStoreProgress(BoosterAgentAppEvent.AgentInstallFromStoreProgressEvent.newBuilder().addTasks(task)).build()

        val envelope = decode(AppEventEnvelopeInternal.MARSHALLER, java.toByteArray())

        val read = (envelope.event as AppEventEnvelope.Event.AgentInstallFromStoreProgress).value.tasks.single()
        // The prefixed Java constant maps to the shorter kotlinx name DOWNLOADING.
        assertEquals(AgentInstallFromStoreState.DOWNLOADING, read.state)
        // Both progress fields decode as unsigned, so 40 and 20 read as 40u and 20u.
        assertEquals(listOf(40u, 20u), listOf(read.downloadProgress, read.totalProgress))
        // errorCode stays signed, so -3 reads back as -3.
        assertEquals(-3, read.errorCode)
        assertEquals(java, BoosterAgentAppEvent.AppEventEnvelope.parseFrom(bytes(AppEventEnvelopeInternal.MARSHALLER, envelope)))
    }
}
