/*
 * Encodes, decodes, sizes and checks an app event envelope and three of its payload messages in
 * the protobuf wire format, using kotlinx.rpc protobuf internals and the CodedOutputStream size
 * helpers. The envelope holds an api level in field 1 and a oneof event in fields 10 to 13, and
 * each event branch hands off to that payload's own functions. Each decoder reads tags until the
 * input ends, fills the known fields, and copies every other field into _unknownFields through a
 * temporary encoder that it flushes and drops at the end. Each encoder writes the known fields,
 * then extensions, then those saved unknown bytes, so unrecognised data survives a decode and
 * re-encode round trip.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.CodedOutputStream

import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.isValidFieldNr
import kotlinx.rpc.protobuf.internal.readOrSkipUnknownField

/**
 * Only the oneof branch that is currently set is validated, by delegating to that payload's own
 * check. The api level is a plain scalar, so it has nothing to check.
 */
@OptIn(kotlinx.rpc.internal.utils.InternalRpcApi::class)
public fun AppEventEnvelopeInternal.checkRequiredFields() {
        when (val event = this.event) {
            
            is AppEventEnvelope.Event.AgentEvent -> event.value.asInternal().checkRequiredFields()
            is AppEventEnvelope.Event.CurrentAgentChanged -> event.value.asInternal().checkRequiredFields()
            is AppEventEnvelope.Event.CurrentAgentNotification -> event.value.asInternal().checkRequiredFields()
            is AppEventEnvelope.Event.AgentInstallFromStoreProgress -> event.value.asInternal().checkRequiredFields()
            // An envelope with no event set passes the check.
            null -> {}
        }
}

/**
 * Returns the encoded byte count by adding tag, length-prefix and payload sizes for each field
 * that encodeWith would write, plus the saved unknown bytes.
 */
@OptIn(kotlinx.rpc.internal.utils.InternalRpcApi::class)
internal fun AppEventEnvelopeInternal.computeSize(): Int {
        var sum = 0
        // A zero api level is the proto3 default and is left off the wire, the same rule
        // encodeWith uses, so both count the same fields.
        if (agentManagerApiLevel != 0u) {
            if (!isValidFieldNr(1)) {
                throw IllegalArgumentException("Invalid field number: 1")
            }
            with(WireType.VARINT) {
                // The tag is the field number shifted left by three bits, with the wire type's
                // ordinal in the low bits. Both the tag and an api level of 5 fit in one byte
                // each, giving 2 bytes. toInt keeps the bit pattern, and computeUInt32SizeNoTag
                // reads it as unsigned, so values above Int.MAX_VALUE still count as 5 bytes.
                sum += CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or ordinal) + CodedOutputStream.computeUInt32SizeNoTag(agentManagerApiLevel.toInt())
            }
        }
        
        when (val event = this.event) {
            
            is AppEventEnvelope.Event.AgentEvent -> {
                val msgData = event.value.asInternal()
                // The nested message's _size is used as its payload length and also as the value
                // of its varint length prefix.
                val msgSize = msgData._size
                if (!isValidFieldNr(10)) {
                    throw IllegalArgumentException("Invalid field number: 10")
                }
                with(WireType.LENGTH_DELIMITED) {
                    // For a 300-byte payload, the tag for fields 10 to 15 fits in one byte because
                    // (15 shl 3) or 7 is 127, and 300 needs a 2-byte length varint, so 1 + 2 + 300
                    // = 303 bytes. The same arithmetic applies to fields 11 to 13 below.
                    sum += CodedOutputStream.computeUInt32SizeNoTag((10 shl 3) or ordinal) + msgSize + CodedOutputStream.computeUInt32SizeNoTag(msgSize)
                }
            }
            is AppEventEnvelope.Event.CurrentAgentChanged -> {
                val msgData = event.value.asInternal()
                val msgSize = msgData._size
                if (!isValidFieldNr(11)) {
                    throw IllegalArgumentException("Invalid field number: 11")
                }
                with(WireType.LENGTH_DELIMITED) {
                    sum += CodedOutputStream.computeUInt32SizeNoTag((11 shl 3) or ordinal) + msgSize + CodedOutputStream.computeUInt32SizeNoTag(msgSize)
                }
            }
            is AppEventEnvelope.Event.CurrentAgentNotification -> {
                val msgData = event.value.asInternal()
                val msgSize = msgData._size
                if (!isValidFieldNr(12)) {
                    throw IllegalArgumentException("Invalid field number: 12")
                }
                with(WireType.LENGTH_DELIMITED) {
                    sum += CodedOutputStream.computeUInt32SizeNoTag((12 shl 3) or ordinal) + msgSize + CodedOutputStream.computeUInt32SizeNoTag(msgSize)
                }
            }
            is AppEventEnvelope.Event.AgentInstallFromStoreProgress -> {
                val msgData = event.value.asInternal()
                val msgSize = msgData._size
                if (!isValidFieldNr(13)) {
                    throw IllegalArgumentException("Invalid field number: 13")
                }
                with(WireType.LENGTH_DELIMITED) {
                    sum += CodedOutputStream.computeUInt32SizeNoTag((13 shl 3) or ordinal) + msgSize + CodedOutputStream.computeUInt32SizeNoTag(msgSize)
                }
            }
            null -> {}
        }
        // Unknown fields are counted by their raw byte length because encodeWith writes them out
        // verbatim.
        sum += _unknownFields.size.toInt()
        return sum
}

/**
 * Merges fields from the decoder into msg rather than starting from an empty message, so fields
 * that are already set stay unless the input overwrites them.
 */
@OptIn(kotlinx.rpc.internal.utils.InternalRpcApi::class)
public fun AppEventEnvelopeInternal.Companion.decodeWith(msg: AppEventEnvelopeInternal,
      decoder: WireDecoder, config: ProtoConfig?) {
        while (true) {
        // A null tag means the input is exhausted, which is the only normal way out of the loop.
        val tag = decoder.readTag() ?: break
        when (tag.wireType) {
            // An END_GROUP with no matching START_GROUP makes the input malformed, so decoding
            // stops with an exception.
            WireType.END_GROUP -> { throw ProtobufDecodingException("Unexpected END_GROUP tag.") }
            
            else -> {
                val wireType: WireType; val fieldNr = tag; wireType = fieldNr.wireType
                when {
                    // A known field number with an unexpected wire type does not match here and
                    // falls through to the unknown-field branch instead of being misread.
                    fieldNr.fieldNr == 1 && wireType == WireType.VARINT -> msg.agentManagerApiLevel = decoder.readUInt32()
                    // If the oneof already holds an AgentEvent, a repeated field 10 merges into
                    // that same message. If another branch was set, a fresh
                    // AgentEventEnvelopeInternal replaces it, so the last oneof field on the wire
                    // wins. Fields 11 to 13 follow the same pattern.
                    fieldNr.fieldNr == 10 && wireType == WireType.LENGTH_DELIMITED -> { var proto = msg.event?.let { if (it is AppEventEnvelope.Event.AgentEvent) it.value else null } ; if (proto == null) { proto = AgentEventEnvelopeInternal() ; msg.event = AppEventEnvelope.Event.AgentEvent(proto) } ; decoder.readMessage(proto.asInternal(), { target, input -> AgentEventEnvelopeInternal.decodeWith(target, input, config) }) }
                    fieldNr.fieldNr == 11 && wireType == WireType.LENGTH_DELIMITED -> { var proto = msg.event?.let { if (it is AppEventEnvelope.Event.CurrentAgentChanged) it.value else null } ; if (proto == null) { proto = CurrentAgentChangedEventInternal() ; msg.event = AppEventEnvelope.Event.CurrentAgentChanged(proto) } ; decoder.readMessage(proto.asInternal(), { target, input -> CurrentAgentChangedEventInternal.decodeWith(target, input, config) }) }
                    fieldNr.fieldNr == 12 && wireType == WireType.LENGTH_DELIMITED -> { var proto = msg.event?.let { if (it is AppEventEnvelope.Event.CurrentAgentNotification) it.value else null } ; if (proto == null) { proto = CurrentAgentNotificationEventInternal() ; msg.event = AppEventEnvelope.Event.CurrentAgentNotification(proto) } ; decoder.readMessage(proto.asInternal(), { target, input -> CurrentAgentNotificationEventInternal.decodeWith(target, input, config) }) }
                    fieldNr.fieldNr == 13 && wireType == WireType.LENGTH_DELIMITED -> { var proto = msg.event?.let { if (it is AppEventEnvelope.Event.AgentInstallFromStoreProgress) it.value else null } ; if (proto == null) { proto = AgentInstallFromStoreProgressEventInternal() ; msg.event = AppEventEnvelope.Event.AgentInstallFromStoreProgress(proto) } ; decoder.readMessage(proto.asInternal(), { target, input -> AgentInstallFromStoreProgressEventInternal.decodeWith(target, input, config) }) }
                    else -> run {
                        // unknown fields are kept so they are written back unchanged
                        if (msg._unknownFieldsEncoder == null) {
                            // The encoder is created only when the first unknown field appears,
                            // and it appends into msg._unknownFields.
                            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                        }
                        // The non-null assertion holds because the encoder was assigned just
                        // above.
                        decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
                    }
                }
            }
        }
        }
        // Flushing pushes any buffered bytes into _unknownFields before the encoder is dropped.
        // Without it, computeSize and encodeWith could see an incomplete byte count.
        msg._unknownFieldsEncoder?.flush()
        // Clearing the encoder makes a later decodeWith on the same message start a new one.
        msg._unknownFieldsEncoder = null
}

@OptIn(kotlinx.rpc.internal.utils.InternalRpcApi::class)
public fun AppEventEnvelopeInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
        // A zero api level is skipped, matching computeSize.
        if (agentManagerApiLevel != 0u) {
            val localVar = agentManagerApiLevel
            encoder.writeUInt32(1, localVar)
        }
        // Only the active oneof branch is written. A null event writes nothing for fields 10 to
        // 13.
        when (val event = this.event) {
            is AppEventEnvelope.Event.AgentEvent -> {
                encoder.writeMessage(10, event.value.asInternal()) { encodeWith(it, config) }
                
            }
            is AppEventEnvelope.Event.CurrentAgentChanged -> {
                encoder.writeMessage(11, event.value.asInternal()) { encodeWith(it, config) }
                
            }
            is AppEventEnvelope.Event.CurrentAgentNotification -> {
                encoder.writeMessage(12, event.value.asInternal()) { encodeWith(it, config) }
                
            }
            is AppEventEnvelope.Event.AgentInstallFromStoreProgress -> {
                encoder.writeMessage(13, event.value.asInternal()) { encodeWith(it, config) }
                
            }
            null -> {}
        }
        // Extensions are written after the known fields and before the raw unknown bytes.
        for ((fieldNr, value) in _extensions) {
            encoder.writeExtension(fieldNr, value)
        }
        // Unknown fields saved by decodeWith are written back unchanged, at the end of the
        // message.
        encoder.writeRawBytes(_unknownFields)
}

/**
 * Turns the public message type into its internal implementation. Any other implementation of the
 * interface fails through error with an IllegalStateException that names its class.
 */
@OptIn(kotlinx.rpc.internal.utils.InternalRpcApi::class)
public fun AppEventEnvelope.asInternal(): AppEventEnvelopeInternal { return this as? AppEventEnvelopeInternal ?: error("Message ${this::class.simpleName} is a non-internal message type.") }

@OptIn(kotlinx.rpc.internal.utils.InternalRpcApi::class)
public fun CurrentAgentChangedEvent.asInternal(): CurrentAgentChangedEventInternal { return this as? CurrentAgentChangedEventInternal ?: error("Message ${this::class.simpleName} is a non-internal message type.") }

/**
 * Writes the agent as field 1 only when presence bit 0 is set, so an agent that was never set is
 * told apart from an empty one.
 */
@OptIn(kotlinx.rpc.internal.utils.InternalRpcApi::class)
public fun CurrentAgentChangedEventInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
        // This presence check matches computeSize and checkRequiredFields for this message, so all
        // three treat the agent the same way.
        if (presenceMask.get(0)) {
            val localVar = agent.asInternal()
            encoder.writeMessage(1, localVar) { encodeWith(it, config) }
        }
        for ((fieldNr, value) in _extensions) {
            encoder.writeExtension(fieldNr, value)
        }
        encoder.writeRawBytes(_unknownFields)
}

@OptIn(kotlinx.rpc.internal.utils.InternalRpcApi::class)
public fun CurrentAgentNotificationEvent.asInternal(): CurrentAgentNotificationEventInternal { return this as? CurrentAgentNotificationEventInternal ?: error("Message ${this::class.simpleName} is a non-internal message type.") }

@OptIn(kotlinx.rpc.internal.utils.InternalRpcApi::class)
public fun AgentInstallFromStoreProgressEvent.asInternal(): AgentInstallFromStoreProgressEventInternal { return this as? AgentInstallFromStoreProgressEventInternal ?: error("Message ${this::class.simpleName} is a non-internal message type.") }

@OptIn(kotlinx.rpc.internal.utils.InternalRpcApi::class)
public fun CurrentAgentNotificationEventInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
        // An empty string is the proto3 default and is left off the wire. The same rule applies to
        // each of the four string fields.
        if (agentId.length > 0) {
            val localVar = agentId
            encoder.writeString(1, localVar)
        }
        if (notificationLevel.length > 0) {
            val localVar = notificationLevel
            encoder.writeString(2, localVar)
        }
        if (notificationEvent.length > 0) {
            val localVar = notificationEvent
            encoder.writeString(3, localVar)
        }
        if (notificationMsg.length > 0) {
            val localVar = notificationMsg
            encoder.writeString(4, localVar)
        }
        for ((fieldNr, value) in _extensions) {
            encoder.writeExtension(fieldNr, value)
        }
        encoder.writeRawBytes(_unknownFields)
}

@OptIn(kotlinx.rpc.internal.utils.InternalRpcApi::class)
public fun AgentInstallFromStoreProgressEventInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
        // Each task is written as its own length-delimited field 1 record, in list order, and an
        // empty list writes nothing.
        if (tasks.isNotEmpty()) {
            for (item in tasks) {
                encoder.writeMessage(1, item.asInternal()) { encodeWith(it, config) }
            }
        }
        for ((fieldNr, value) in _extensions) {
            encoder.writeExtension(fieldNr, value)
        }
        encoder.writeRawBytes(_unknownFields)
}

@OptIn(kotlinx.rpc.internal.utils.InternalRpcApi::class)
public fun CurrentAgentChangedEventInternal.checkRequiredFields() {
        // The agent is validated only when present. An absent agent is not an error here.
        if (presenceMask.get(0)) {
            agent.asInternal().checkRequiredFields()
        }
}

/**
 * This message has only string fields, so there is nothing to validate.
 */
public fun CurrentAgentNotificationEventInternal.checkRequiredFields() {
        
}

@OptIn(kotlinx.rpc.internal.utils.InternalRpcApi::class)
public fun AgentInstallFromStoreProgressEventInternal.checkRequiredFields() {
        // Every task in the list is validated in turn, and the first failure propagates out.
        for (item in tasks) {
            item.asInternal().checkRequiredFields()
        }
}

@OptIn(kotlinx.rpc.internal.utils.InternalRpcApi::class)
internal fun CurrentAgentChangedEventInternal.computeSize(): Int {
        var sum = 0
        // This counts the agent only when presence bit 0 is set, matching what encodeWith writes.
        if (presenceMask.get(0)) {
            val msgData = agent.asInternal()
            val msgSize = msgData._size
            if (!isValidFieldNr(1)) {
                throw IllegalArgumentException("Invalid field number: 1")
            }
            with(WireType.LENGTH_DELIMITED) {
                sum += CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or ordinal) + msgSize + CodedOutputStream.computeUInt32SizeNoTag(msgSize)
            }
        }
        sum += _unknownFields.size.toInt()
        return sum
}

@OptIn(kotlinx.rpc.internal.utils.InternalRpcApi::class)
internal fun CurrentAgentNotificationEventInternal.computeSize(): Int {
        var sum = 0
        // The emptiness test is the same one encodeWith uses, so size and output agree on which
        // strings appear. The same holds for the other three strings.
        if (agentId.length > 0) {
            if (!isValidFieldNr(1)) {
                throw IllegalArgumentException("Invalid field number: 1")
            }
            with(WireType.LENGTH_DELIMITED) {
                // The length comes from the UTF-8 byte count, not the character count. For
                // example, "é" has length 1 but takes 2 bytes. For agentId "abc" the field takes a
                // 1-byte tag, a 1-byte length and 3 bytes of data, 5 bytes in all.
                val bytes = agentId.encodeToByteArray()
                sum += CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or ordinal) + bytes.size + CodedOutputStream.computeUInt32SizeNoTag(bytes.size)
            }
        }
        if (notificationLevel.length > 0) {
            if (!isValidFieldNr(2)) {
                throw IllegalArgumentException("Invalid field number: 2")
            }
            with(WireType.LENGTH_DELIMITED) {
                val bytes = notificationLevel.encodeToByteArray()
                sum += CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or ordinal) + bytes.size + CodedOutputStream.computeUInt32SizeNoTag(bytes.size)
            }
        }
        if (notificationEvent.length > 0) {
            if (!isValidFieldNr(3)) {
                throw IllegalArgumentException("Invalid field number: 3")
            }
            with(WireType.LENGTH_DELIMITED) {
                val bytes = notificationEvent.encodeToByteArray()
                sum += CodedOutputStream.computeUInt32SizeNoTag((3 shl 3) or ordinal) + bytes.size + CodedOutputStream.computeUInt32SizeNoTag(bytes.size)
            }
        }
        if (notificationMsg.length > 0) {
            if (!isValidFieldNr(4)) {
                throw IllegalArgumentException("Invalid field number: 4")
            }
            with(WireType.LENGTH_DELIMITED) {
                val bytes = notificationMsg.encodeToByteArray()
                sum += CodedOutputStream.computeUInt32SizeNoTag((4 shl 3) or ordinal) + bytes.size + CodedOutputStream.computeUInt32SizeNoTag(bytes.size)
            }
        }
        sum += _unknownFields.size.toInt()
        return sum
}

@OptIn(kotlinx.rpc.internal.utils.InternalRpcApi::class)
internal fun AgentInstallFromStoreProgressEventInternal.computeSize(): Int {
        var sum = 0
        if (tasks.isNotEmpty()) {
            // Each task adds its own tag and length prefix. Two tasks of sizes 10 and 200 add (1 +
            // 1 + 10) + (1 + 2 + 200) = 215 bytes.
            for (item in tasks) {
                val msgData = item.asInternal()
                val msgSize = msgData._size
                if (!isValidFieldNr(1)) {
                    throw IllegalArgumentException("Invalid field number: 1")
                }
                with(WireType.LENGTH_DELIMITED) {
                    sum += CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or ordinal) + msgSize + CodedOutputStream.computeUInt32SizeNoTag(msgSize)
                }
            }
        }
        // The saved unknown bytes are added after all tasks, as encodeWith writes them last.
        sum += _unknownFields.size.toInt()
        return sum
}

/**
 * Merges fields from the decoder into an existing CurrentAgentChangedEventInternal, with the same
 * tag loop and unknown-field handling as the envelope decoder.
 */
@OptIn(kotlinx.rpc.internal.utils.InternalRpcApi::class)
public fun CurrentAgentChangedEventInternal.Companion.decodeWith(msg: CurrentAgentChangedEventInternal,
      decoder: WireDecoder, config: ProtoConfig?) {
        while (true) {
        val tag = decoder.readTag() ?: break
        when (tag.wireType) {
            WireType.END_GROUP -> { throw ProtobufDecodingException("Unexpected END_GROUP tag.") }
            
            else -> {
                val wireType: WireType; val fieldNr = tag; wireType = fieldNr.wireType
                when {
                    // When the agent delegate holds no value yet, an empty AgentInfoInternal is
                    // stored first and the bytes are decoded into it. A second field 1 therefore
                    // merges into the same agent instead of replacing it.
                    fieldNr.fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED -> { val proto = msg.__agentDelegate ; if (!proto.valueSet) { proto.storeValue(msg, AgentInfoInternal()) } ; decoder.readMessage((proto.value as AgentInfo).asInternal(), { target, input -> AgentInfoInternal.decodeWith(target, input, config) }) }
                    else -> run {
                        // unknown fields are kept so they are written back unchanged
                        if (msg._unknownFieldsEncoder == null) {
                            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                        }
                        decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
                    }
                }
            }
        }
        }
        msg._unknownFieldsEncoder?.flush()
        msg._unknownFieldsEncoder = null
}

/**
 * Decodes the four string fields of the notification event. Every other tag is kept as an unknown
 * field.
 */
@OptIn(kotlinx.rpc.internal.utils.InternalRpcApi::class)
public fun CurrentAgentNotificationEventInternal.Companion.decodeWith(msg: CurrentAgentNotificationEventInternal,
      decoder: WireDecoder, config: ProtoConfig?) {
        while (true) {
        val tag = decoder.readTag() ?: break
        when (tag.wireType) {
            WireType.END_GROUP -> { throw ProtobufDecodingException("Unexpected END_GROUP tag.") }
            
            else -> {
                val wireType: WireType; val fieldNr = tag; wireType = fieldNr.wireType
                when {
                    // If a string field appears more than once, each read overwrites the last, so
                    // the final occurrence on the wire is kept.
                    fieldNr.fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED -> msg.agentId = decoder.readString()
                    fieldNr.fieldNr == 2 && wireType == WireType.LENGTH_DELIMITED -> msg.notificationLevel = decoder.readString()
                    fieldNr.fieldNr == 3 && wireType == WireType.LENGTH_DELIMITED -> msg.notificationEvent = decoder.readString()
                    fieldNr.fieldNr == 4 && wireType == WireType.LENGTH_DELIMITED -> msg.notificationMsg = decoder.readString()
                    else -> run {
                        // unknown fields are kept so they are written back unchanged
                        if (msg._unknownFieldsEncoder == null) {
                            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                        }
                        decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
                    }
                }
            }
        }
        }
        msg._unknownFieldsEncoder?.flush()
        msg._unknownFieldsEncoder = null
}

/**
 * Decodes the repeated task list of the install progress event.
 */
@OptIn(kotlinx.rpc.internal.utils.InternalRpcApi::class)
public fun AgentInstallFromStoreProgressEventInternal.Companion.decodeWith(msg: AgentInstallFromStoreProgressEventInternal,
      decoder: WireDecoder, config: ProtoConfig?) {
        while (true) {
        val tag = decoder.readTag() ?: break
        when (tag.wireType) {
            WireType.END_GROUP -> { throw ProtobufDecodingException("Unexpected END_GROUP tag.") }
            
            else -> {
                val wireType: WireType; val fieldNr = tag; wireType = fieldNr.wireType
                when {
                    // The list is created through the delegate on the first field 1. Each record
                    // is decoded into a new AgentInstallFromStoreTaskInternal and appended, so the
                    // tasks keep their wire order and any earlier tasks stay.
                    fieldNr.fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED -> { val proto = msg.__tasksDelegate ; if (!proto.valueSet) { proto.storeValue(msg, ArrayList<AgentInstallFromStoreTask>()) } ; val list = proto.value as MutableList<AgentInstallFromStoreTask> ; val item = AgentInstallFromStoreTaskInternal() ; decoder.readMessage(item.asInternal(), { target, input -> AgentInstallFromStoreTaskInternal.decodeWith(target, input, config) }) ; list.add(item) }
                    else -> run {
                        // unknown fields are kept so they are written back unchanged
                        if (msg._unknownFieldsEncoder == null) {
                            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                        }
                        decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
                    }
                }
            }
        }
        }
        // The flush and reset here follow the same order as in the envelope decoder, for the same
        // reasons.
        msg._unknownFieldsEncoder?.flush()
        msg._unknownFieldsEncoder = null
}
