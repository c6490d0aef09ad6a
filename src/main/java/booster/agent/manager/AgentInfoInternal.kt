/*
 * Holds the mutable AgentInfo message: seventeen properties, each backed by a MsgFieldDelegate,
 * with only localeName tracked through presenceMask. copyInternal, asString, equals and hashCode
 * all check that presence slot before touching localeName. An unset localeName is therefore
 * skipped when copying, printed as <unset> and hashed as 0. MARSHALLER is the gRPC entry point:
 * decode fills a fresh instance through decodeWith and then runs checkRequiredFields, while encode
 * writes asInternal() of any AgentInfo into a new buffer. Bytes kept in _unknownFields are carried
 * into every copy.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder

import booster.agent.common.LocaleString
import booster.agent.common.LocaleStringInternal
import booster.agent.common.asInternal
import booster.agent.common.checkRequiredFields

/**
 * InternalMessage receives 1, the number of entries in PresenceIndices, so presenceMask has one
 * slot. The class also implements AgentInfo.Builder, which is why every property is a var.
 */
public class AgentInfoInternal : InternalMessage(1), AgentInfo.Builder {
    /**
     * Slot numbers in presenceMask; localeName is the only field whose set or unset state is
     * recorded.
     */
    internal object PresenceIndices {
        const val localeName: Int = 0
    }

    /**
     * Each delegate takes a presence slot, null for fields without one, and a lambda returning the
     * zero value of its type: "" for strings, 0 for Int, false for Boolean, 0uL for ULong.
     */
    internal val __idDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    internal val __versionDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    internal val __agentApiLevelDelegate: MsgFieldDelegate<Int> = MsgFieldDelegate(null) { 0 }
    internal val __gaitDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    internal val __gaitSubTypeDelegate: MsgFieldDelegate<Int> = MsgFieldDelegate(null) { 0 }
    internal val __descriptionDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    internal val __appImageDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    internal val __assignedShortcutDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    internal val __canUninstallDelegate: MsgFieldDelegate<Boolean> = MsgFieldDelegate(null) { false }
    internal val __runningDelegate: MsgFieldDelegate<Boolean> = MsgFieldDelegate(null) { false }
    internal val __agentStateDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    internal val __latestExecTimeDelegate: MsgFieldDelegate<ULong> = MsgFieldDelegate(null) { 0uL }
    internal val __updateTimeDelegate: MsgFieldDelegate<ULong> = MsgFieldDelegate(null) { 0uL }
    internal val __installTimeDelegate: MsgFieldDelegate<ULong> = MsgFieldDelegate(null) { 0uL }
    internal val __logoPathDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    /**
     * localeName alone passes a presence slot, and its lambda returns the shared
     * LocaleStringInternal.DEFAULT rather than building a new instance.
     */
    internal val __localeNameDelegate: MsgFieldDelegate<LocaleString> = MsgFieldDelegate(PresenceIndices.localeName) { LocaleStringInternal.DEFAULT }
    internal val __lowQosThresholdMsDelegate: MsgFieldDelegate<Int> = MsgFieldDelegate(null) { 0 }

    override var id: String by __idDelegate
    override var version: String by __versionDelegate
    override var agentApiLevel: Int by __agentApiLevelDelegate
    override var gait: String by __gaitDelegate
    override var gaitSubType: Int by __gaitSubTypeDelegate
    override var description: String by __descriptionDelegate
    override var appImage: String by __appImageDelegate
    override var assignedShortcut: String by __assignedShortcutDelegate
    override var canUninstall: Boolean by __canUninstallDelegate
    override var running: Boolean by __runningDelegate
    override var agentState: String by __agentStateDelegate
    override var latestExecTime: ULong by __latestExecTimeDelegate
    override var updateTime: ULong by __updateTimeDelegate
    override var installTime: ULong by __installTimeDelegate
    override var logoPath: String by __logoPathDelegate
    override var localeName: LocaleString by __localeNameDelegate
    override var lowQosThresholdMs: Int by __lowQosThresholdMsDelegate

    /**
     * Copies every field, then runs body on the copy so the caller's edits overwrite the copied
     * values; unknown-field bytes are appended only after body has run.
     */
    fun copyInternal(body: AgentInfoInternal.() -> Unit): AgentInfoInternal {
        val copiedMessage = AgentInfoInternal()
        copiedMessage.id = this.id
        copiedMessage.version = this.version
        copiedMessage.agentApiLevel = this.agentApiLevel
        copiedMessage.gait = this.gait
        copiedMessage.gaitSubType = this.gaitSubType
        copiedMessage.description = this.description
        copiedMessage.appImage = this.appImage
        copiedMessage.assignedShortcut = this.assignedShortcut
        copiedMessage.canUninstall = this.canUninstall
        copiedMessage.running = this.running
        copiedMessage.agentState = this.agentState
        copiedMessage.latestExecTime = this.latestExecTime
        copiedMessage.updateTime = this.updateTime
        copiedMessage.installTime = this.installTime
        copiedMessage.logoPath = this.logoPath
        // localeName is deep-copied through its own copyInternal only when set; when unset it is
        // never assigned, so the copy leaves it unassigned as well.
        if (presenceMask[PresenceIndices.localeName]) {
            copiedMessage.localeName = this.localeName.asInternal().copyInternal()
        }
        copiedMessage.lowQosThresholdMs = this.lowQosThresholdMs
        copiedMessage.body()
        _unknownFields.copyTo(copiedMessage._unknownFields)
        return copiedMessage
    }

    /**
     * The no-argument override is copyInternal with an empty body, i.e. a plain copy.
     */
    override fun copyInternal(): AgentInfoInternal = copyInternal { }

    /**
     * by lazy runs computeSize once, on first access, and returns that cached number afterwards,
     * even if properties change later.
     */
    override val _size by lazy {
        computeSize()
    }

    /**
     * Renders a multi-line dump: the header starts at the caller's column, each field sits four
     * spaces deeper, and the closing parenthesis returns to indent. With indent 0, id follows four
     * spaces and localeName's nested dump is asked for indent 4, so its own fields land at eight.
     */
    fun asString(indent: Int = 0): String {
        // checkRequiredFields runs before anything is printed, so toString goes through the same
        // check.
        checkRequiredFields()
        val spaces = " ".repeat(indent)
        val nestedIndentSpaces = " ".repeat(indent + 4)
        return buildString {
            appendLine("AgentInfo(")
            append(nestedIndentSpaces).append("id=").append(id.toString()).appendLine(",")
            append(nestedIndentSpaces).append("version=").append(version.toString()).appendLine(",")
            append(nestedIndentSpaces).append("agentApiLevel=").append(agentApiLevel.toString()).appendLine(",")
            append(nestedIndentSpaces).append("gait=").append(gait.toString()).appendLine(",")
            append(nestedIndentSpaces).append("gaitSubType=").append(gaitSubType.toString()).appendLine(",")
            append(nestedIndentSpaces).append("description=").append(description.toString()).appendLine(",")
            append(nestedIndentSpaces).append("appImage=").append(appImage.toString()).appendLine(",")
            append(nestedIndentSpaces).append("assignedShortcut=").append(assignedShortcut.toString()).appendLine(",")
            append(nestedIndentSpaces).append("canUninstall=").append(canUninstall.toString()).appendLine(",")
            append(nestedIndentSpaces).append("running=").append(running.toString()).appendLine(",")
            append(nestedIndentSpaces).append("agentState=").append(agentState.toString()).appendLine(",")
            append(nestedIndentSpaces).append("latestExecTime=").append(latestExecTime.toString()).appendLine(",")
            append(nestedIndentSpaces).append("updateTime=").append(updateTime.toString()).appendLine(",")
            append(nestedIndentSpaces).append("installTime=").append(installTime.toString()).appendLine(",")
            append(nestedIndentSpaces).append("logoPath=").append(logoPath.toString()).appendLine(",")
            // An unset localeName prints the literal localeName=<unset>, instead of the default
            // value's contents.
            if (presenceMask[PresenceIndices.localeName]) append(nestedIndentSpaces).append("localeName=").append(localeName.asInternal().asString(indent + 4)).appendLine(",")
            else append(nestedIndentSpaces).appendLine("localeName=<unset>,")
            append(nestedIndentSpaces).append("lowQosThresholdMs=").append(lowQosThresholdMs.toString()).appendLine(",")
            append(spaces).append(')')
        }
    }

    /**
     * Two messages are equal only when both are exactly AgentInfoInternal, their presence masks
     * match and every field compares equal. checkRequiredFields runs on this before even the
     * identity shortcut, and on other once its type is confirmed.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        // Comparing exact classes means any other AgentInfo implementation, or a subclass, is
        // never equal here.
        if (other == null || other::class != AgentInfoInternal::class) return false
        other as AgentInfoInternal
        other.checkRequiredFields()
        if (presenceMask != other.presenceMask) return false
        if (this.id != other.id) return false
        if (this.version != other.version) return false
        if (this.agentApiLevel != other.agentApiLevel) return false
        if (this.gait != other.gait) return false
        if (this.gaitSubType != other.gaitSubType) return false
        if (this.description != other.description) return false
        if (this.appImage != other.appImage) return false
        if (this.assignedShortcut != other.assignedShortcut) return false
        if (this.canUninstall != other.canUninstall) return false
        if (this.running != other.running) return false
        if (this.agentState != other.agentState) return false
        if (this.latestExecTime != other.latestExecTime) return false
        if (this.updateTime != other.updateTime) return false
        if (this.installTime != other.installTime) return false
        if (this.logoPath != other.logoPath) return false
        // The masks already matched, so when localeName is unset on this it is unset on other too,
        // and the stored values are not compared.
        if (presenceMask[PresenceIndices.localeName] && this.localeName != other.localeName) return false
        if (this.lowQosThresholdMs != other.lowQosThresholdMs) return false
        return true
    }

    /**
     * Folds each field in declaration order as result = 31 * result + hash, with Int overflow
     * wrapping silently. An unset localeName adds 0, in line with equals ignoring it in that case.
     */
    override fun hashCode(): Int {
        checkRequiredFields()
        var result = 0
        result = 31 * result + this.id.hashCode()
        result = 31 * result + this.version.hashCode()
        result = 31 * result + this.agentApiLevel.hashCode()
        result = 31 * result + this.gait.hashCode()
        result = 31 * result + this.gaitSubType.hashCode()
        result = 31 * result + this.description.hashCode()
        result = 31 * result + this.appImage.hashCode()
        result = 31 * result + this.assignedShortcut.hashCode()
        result = 31 * result + this.canUninstall.hashCode()
        result = 31 * result + this.running.hashCode()
        result = 31 * result + this.agentState.hashCode()
        result = 31 * result + this.latestExecTime.hashCode()
        result = 31 * result + this.updateTime.hashCode()
        result = 31 * result + this.installTime.hashCode()
        result = 31 * result + this.logoPath.hashCode()
        result = 31 * result + if (presenceMask[PresenceIndices.localeName]) this.localeName.hashCode() else 0
        result = 31 * result + this.lowQosThresholdMs.hashCode()
        return result
    }

    override fun toString(): String = asString()

    public companion object {
        // Created on first access and then shared by every reader; it is a fresh instance with
        // nothing assigned.
        val DEFAULT: AgentInfo by lazy {
            AgentInfoInternal()
        }
    }

    /**
     * Bridges kotlinx.rpc gRPC and this class; the config argument is accepted but never read by
     * either method.
     */
    internal object MARSHALLER : kotlinx.rpc.grpc.marshaller.GrpcMarshaller<AgentInfo> {
        override fun decode(
            value: kotlinx.io.Source,
            config: kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig,
        ): AgentInfo {
            val decoder = WireDecoder(value)
            // use closes the decoder when the block ends, including on the early return and when
            // an exception escapes.
            decoder.use {
                val internalMessage = AgentInfoInternal()
                try {
                    // Only InvalidProtocolBufferException is rewrapped, as
                    // ProtobufDecodingException with a fallback message when the original has
                    // none; other exceptions propagate unchanged.
                    AgentInfoInternal.decodeWith(internalMessage, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // The required-field check runs only after decodeWith has consumed the input
                // without error.
                internalMessage.checkRequiredFields()
                return internalMessage
            }
        }

        override fun encode(
            value: AgentInfo,
            config: kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig,
        ): kotlinx.io.Source? {
            val buffer = kotlinx.io.Buffer()
            val encoder = WireEncoder(buffer)
            try {
                // On IOException the error goes to handleException and null is returned, so
                // callers must cope with a missing Source; other exceptions are not caught.
                value.asInternal().encodeWith(encoder, null)
            } catch (ioe: IOException) {
                kotlinx.rpc.internal.utils.handleException(ioe)
                return null
            }
            // flush pushes anything the encoder still holds into buffer before the buffer is
            // returned as the Source.
            encoder.flush()
            return buffer
        }
    }

    internal var _unknownFieldsEncoder: WireEncoder? = null
    /**
     * Raw bytes of fields not modelled by this class; copyInternal appends them onto the copy's
     * buffer.
     */
    override val _unknownFields = kotlinx.io.Buffer()

    internal object DESCRIPTOR {
        // Full protobuf name of the message type.
        val fullName: String = "booster.agent.manager.AgentInfo"
    }
}
