/*
 * Holds one agent runtime-capabilities reply as a mutable protobuf message and converts it to and
 * from gRPC wire bytes. Each field is stored in a MsgFieldDelegate, and the two optional version
 * strings are tied to bits of the inherited presenceMask, which _presence exposes read-only.
 * MARSHALLER.encode turns a public message into this internal form and writes it through a JVM
 * wire encoder into a Buffer. MARSHALLER.decode fills a fresh instance from a Source and checks
 * required fields before returning it. copyInternal, equals, hashCode and asString read the
 * presence bits, so unset optional fields are skipped, hashed as 0 or printed as <unset>.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.InternalExtensionDescriptor
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

@Suppress(
    "RemoveRedundantQualifierName",
    "RemoveExplicitTypeArguments",
    "EnumEntryName",
    "ConvertObjectToDataObject"
)
/**
 * The 2 passed to InternalMessage matches the two bit positions declared in PresenceIndices (0 and
 * 1), one for each optional field.
 */
public class GetAgentRuntimeCapabilitiesResponseInternal public constructor() :
    InternalMessage(2),
    GetAgentRuntimeCapabilitiesResponse.Builder {

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Because this is lazy, the size is computed on first read and then kept, so a field changed
     * after _size has been read is not reflected in it.
     */
    override val _size: Int by lazy { computeSize() }

    public override val _unknownFields: Buffer = Buffer()

    public companion object {
        // Built once on first access and shared by every caller, so it holds every field at its
        // default and no presence bit set.
        public val DEFAULT: GetAgentRuntimeCapabilitiesResponse by lazy { GetAgentRuntimeCapabilitiesResponseInternal() }
    }

    /**
     * The first argument is the presence index, null here so no bit is tracked; the lambda gives
     * the value read when nothing has been assigned.
     */
    internal val __robotModelDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    public override var robotModel: String by __robotModelDelegate

    internal val __platformDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    public override var platform: String by __platformDelegate

    internal val __nvidiaJetpackMainVersionDelegate: MsgFieldDelegate<String?> =
        MsgFieldDelegate(PresenceIndices.nvidiaJetpackMainVersion) { null }
    public override var nvidiaJetpackMainVersion: String? by __nvidiaJetpackMainVersionDelegate

    internal val __qtiQnnMainVersionDelegate: MsgFieldDelegate<String?> =
        MsgFieldDelegate(PresenceIndices.qtiQnnMainVersion) { null }
    public override var qtiQnnMainVersion: String? by __qtiQnnMainVersionDelegate

    /**
     * Plain Long fields have no presence bit and read as 0L until assigned.
     */
    internal val __systemApiLevelDelegate: MsgFieldDelegate<Long> = MsgFieldDelegate(null) { 0L }
    public override var systemApiLevel: Long by __systemApiLevelDelegate

    internal val __minSupportedCppApiLevelDelegate: MsgFieldDelegate<Long> = MsgFieldDelegate(null) { 0L }
    public override var minSupportedCppApiLevel: Long by __minSupportedCppApiLevelDelegate

    internal val __minSupportedPythonApiLevelDelegate: MsgFieldDelegate<Long> = MsgFieldDelegate(null) { 0L }
    public override var minSupportedPythonApiLevel: Long by __minSupportedPythonApiLevelDelegate

    /**
     * Lets the anonymous presence object below reach the enclosing message, where a bare this
     * would mean the object itself.
     */
    private val _owner: GetAgentRuntimeCapabilitiesResponseInternal = this

    /**
     * Holds no state of its own: each property reads the owner's presenceMask at call time, so it
     * always reflects the current bits.
     */
    public val _presence: GetAgentRuntimeCapabilitiesResponsePresence = object :
        GetAgentRuntimeCapabilitiesResponsePresence {
        override val hasNvidiaJetpackMainVersion: Boolean
            get() = _owner.presenceMask[PresenceIndices.nvidiaJetpackMainVersion]
        override val hasQtiQnnMainVersion: Boolean
            get() = _owner.presenceMask[PresenceIndices.qtiQnnMainVersion]

        override val _message: GetAgentRuntimeCapabilitiesResponseInternal get() = _owner

        // Extension lookup is not supported here.
        override fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean {
            throw NullPointerException()
        }
    }

    /**
     * Optional fields are copied only when their bit is set, so an unset field stays unset in the
     * copy. body runs after the field copy, so it can override copied values, and the
     * unknown-field bytes are copied last without draining this message's buffer.
     */
    fun copyInternal(body: GetAgentRuntimeCapabilitiesResponseInternal.() -> Unit): GetAgentRuntimeCapabilitiesResponseInternal {
        val new = GetAgentRuntimeCapabilitiesResponseInternal()
        new.robotModel = robotModel
        new.platform = platform
        if (_presence.hasNvidiaJetpackMainVersion) {
            new.nvidiaJetpackMainVersion = nvidiaJetpackMainVersion
        }
        if (_presence.hasQtiQnnMainVersion) {
            new.qtiQnnMainVersion = qtiQnnMainVersion
        }
        new.systemApiLevel = systemApiLevel
        new.minSupportedCppApiLevel = minSupportedCppApiLevel
        new.minSupportedPythonApiLevel = minSupportedPythonApiLevel
        new.body()

        _unknownFields.copyTo(new._unknownFields)

        return new
    }

    override fun copyInternal(): GetAgentRuntimeCapabilitiesResponseInternal {
        return copyInternal { }
    }

    /**
     * The presence masks are compared first. Once they match, both sides have the same optional
     * fields set, so each optional value is compared only when present. For example, jetpack "5"
     * on one side and unset on the other fails at the mask check. Unknown fields are not compared.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null) return false
        if (this::class != other::class) return false
        other as GetAgentRuntimeCapabilitiesResponseInternal
        other.checkRequiredFields()
        if (this.presenceMask != other.presenceMask) return false

        if (this.robotModel != other.robotModel) return false
        if (this.platform != other.platform) return false
        if (_presence.hasNvidiaJetpackMainVersion && other._presence.hasNvidiaJetpackMainVersion && this.nvidiaJetpackMainVersion != other.nvidiaJetpackMainVersion) return false
        if (_presence.hasQtiQnnMainVersion && other._presence.hasQtiQnnMainVersion && this.qtiQnnMainVersion != other.qtiQnnMainVersion) return false
        if (this.systemApiLevel != other.systemApiLevel) return false
        if (this.minSupportedCppApiLevel != other.minSupportedCppApiLevel) return false
        if (this.minSupportedPythonApiLevel != other.minSupportedPythonApiLevel) return false



        return true
    }

    /**
     * Fields are folded in declaration order as result*31 + hash, and an unset optional
     * contributes 0. A message with every field at its default hashes to 0, because the empty
     * string and 0L both hash to 0. Like equals, unknown fields are left out, so equal messages
     * get equal hashes.
     */
    override fun hashCode(): Int {
        checkRequiredFields()
        var result = 0

        result = result * 31 + this.robotModel.hashCode()
        result = result * 31 + this.platform.hashCode()
        result = result * 31 + if (_presence.hasNvidiaJetpackMainVersion) this.nvidiaJetpackMainVersion.hashCode() else 0
        result = result * 31 + if (_presence.hasQtiQnnMainVersion) this.qtiQnnMainVersion.hashCode() else 0
        result = result * 31 + this.systemApiLevel.hashCode()
        result = result * 31 + this.minSupportedCppApiLevel.hashCode()
        result = result * 31 + this.minSupportedPythonApiLevel.hashCode()


        return result
    }

    override fun toString(): String {
        return asString()
    }

    /**
     * Field lines are indented by indentationSpaces + 4 and the closing parenthesis by
     * indentationSpaces. For example, asString(2) puts fields at 6 spaces and ")" at 2. The first
     * line gets no indent, so a nested message can continue the caller's current line.
     */
    fun asString(indentationSpaces: Int = 0): String {
        checkRequiredFields()
        val outerIndent = " ".repeat(indentationSpaces)
        val indent = " ".repeat(indentationSpaces + 4)
        return buildString {
            appendLine("GetAgentRuntimeCapabilitiesResponse(")


            appendLine("${indent}robotModel=${this@GetAgentRuntimeCapabilitiesResponseInternal.robotModel},")


            appendLine("${indent}platform=${this@GetAgentRuntimeCapabilitiesResponseInternal.platform},")

            if (presenceMask[PresenceIndices.nvidiaJetpackMainVersion]) {
                appendLine("${indent}nvidiaJetpackMainVersion=${this@GetAgentRuntimeCapabilitiesResponseInternal.nvidiaJetpackMainVersion},")
            } else appendLine("${indent}nvidiaJetpackMainVersion=<unset>,")

            if (presenceMask[PresenceIndices.qtiQnnMainVersion]) {
                appendLine("${indent}qtiQnnMainVersion=${this@GetAgentRuntimeCapabilitiesResponseInternal.qtiQnnMainVersion},")
            } else appendLine("${indent}qtiQnnMainVersion=<unset>,")

            appendLine("${indent}systemApiLevel=${this@GetAgentRuntimeCapabilitiesResponseInternal.systemApiLevel},")

            appendLine("${indent}minSupportedCppApiLevel=${this@GetAgentRuntimeCapabilitiesResponseInternal.minSupportedCppApiLevel},")

            appendLine("${indent}minSupportedPythonApiLevel=${this@GetAgentRuntimeCapabilitiesResponseInternal.minSupportedPythonApiLevel},")
            append("$outerIndent)")
        }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.GetAgentRuntimeCapabilitiesResponse"
    }

    /**
     * Bit positions in presenceMask; they must stay distinct and lower than the 2 given to
     * InternalMessage.
     */
    public object PresenceIndices {
        const val nvidiaJetpackMainVersion: Int = 0

        const val qtiQnnMainVersion: Int = 1

    }

    public object MARSHALLER : GrpcMarshaller<GetAgentRuntimeCapabilitiesResponse> {

        override fun encode(value: GetAgentRuntimeCapabilitiesResponse, config: GrpcMarshallerConfig): Source {
            val internal = value.asInternal()
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            try {
                internal.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw e
            }
            // Flushing before returning makes sure any bytes the encoder still holds reach the
            // buffer handed back to gRPC.
            encoder.flush()
            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig): GetAgentRuntimeCapabilitiesResponse {
            // use closes the decoder on every exit path, including the exception rethrown below.
            WireDecoderJvm(source).use { decoder ->
                val internal = GetAgentRuntimeCapabilitiesResponseInternal()
                try {
                    GetAgentRuntimeCapabilitiesResponseInternal.decodeWith(internal, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // Wraps the protobuf parse error in the library's decoding exception, with a
                    // fixed message when the original has none, and keeps the original as the
                    // cause.
                    throw ProtobufDecodingException(
                        message = e.message ?: "Failed to decode protobuf message.",
                        cause = e
                    )
                }
                // Runs only after a successful decode, so an incomplete message is rejected here
                // rather than when a caller later reads it.
                internal.checkRequiredFields()
                return internal
            }
        }
    }
}
