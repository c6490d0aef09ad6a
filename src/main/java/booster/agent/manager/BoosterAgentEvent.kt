/*
 * Converts the agent event envelope and the event messages it can carry to and from the protobuf
 * binary wire format, and also sizes and validates them; every function is an extension on an
 * Internal message class or its Companion. An envelope holds an agent id, an API level and at most
 * one event, chosen through the Event oneof, and events may nest component lists, deletions,
 * toasts, values or teaching updates. Decoding walks the tag stream, merges into existing nested
 * instances when the same oneof branch or field repeats, and keeps unmatched fields as raw bytes
 * that encoding appends after the known fields and extensions. Parent size functions read each
 * child's _size and share the varint arithmetic of tagSize and lengthDelimitedSize at the end.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*
import com.google.protobuf.kotlin.*

import com.google.protobuf.CodedOutputStream
import com.google.protobuf.kotlin.ValueInternal
import com.google.protobuf.kotlin.asInternal
import com.google.protobuf.kotlin.decodeWith
import com.google.protobuf.kotlin.encodeWith

import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.isValidFieldNr
import kotlinx.rpc.protobuf.internal.readOrSkipUnknownField

/**
 * Every size, check and encode path reaches the envelope through this cast, so an envelope
 * implementation other than AgentEventEnvelopeInternal stops the call with the
 * IllegalStateException thrown by error.
 */
public fun AgentEventEnvelope.asInternal(): AgentEventEnvelopeInternal {
    if (this is AgentEventEnvelopeInternal) return this
    error("Message ${this::class.simpleName} is a non-internal message type.")
}

/**
 * Only the event branch that is set is validated, by recursing into that event's own check; a null
 * event passes without work. The branches here must stay in step with those in computeSize,
 * decodeWith and encodeWith when an event kind is added.
 */
@Suppress("KotlinRedundantDiagnosticSuppress")
public fun AgentEventEnvelopeInternal.checkRequiredFields() {
    event?.let { when(it) {
        is AgentEventEnvelope.Event.StateTransition -> it.value.asInternal().checkRequiredFields()
        is AgentEventEnvelope.Event.UiComponentsChanged -> it.value.asInternal().checkRequiredFields()
        is AgentEventEnvelope.Event.ComponentPushMessage -> it.value.asInternal().checkRequiredFields()
        is AgentEventEnvelope.Event.OrchUpdated -> it.value.asInternal().checkRequiredFields()
        is AgentEventEnvelope.Event.OrchDeleted -> it.value.asInternal().checkRequiredFields()
        is AgentEventEnvelope.Event.OrchTeachingPublish -> it.value.asInternal().checkRequiredFields()
    } }
}

/**
 * Sums exactly the bytes encodeWith writes for known fields, skipping the same defaults (empty id,
 * level 0, null event), then adds the retained unknown bytes.
 */
internal fun AgentEventEnvelopeInternal.computeSize(): Int {
    var result = 0
    // The string is measured in UTF-8 bytes, not chars: agentId "ab" costs 1 tag byte + 1 length
    // byte + 2 = 4, and the single character "é" also costs 1 + 1 + 2 = 4.
    if (agentId.isNotEmpty()) result += tagSize(1, WireType.LENGTH_DELIMITED) + lengthDelimitedSize(agentId.encodeToByteArray().size)
    // Level 1 costs 1 tag byte + 1 = 2 and level 300 costs 1 + 2 = 3. toInt turns levels above
    // Int.MAX_VALUE negative, which computeUInt32SizeNoTag sizes as the full 5-byte unsigned
    // 32-bit varint.
    if (agentApiLevel != 0u) result += tagSize(2, WireType.VARINT) + CodedOutputStream.computeUInt32SizeNoTag(agentApiLevel.toInt())
    // Only the set branch is counted, under field number 10 to 15 as in encodeWith. A child whose
    // _size is 200 adds 1 tag byte + 2 length-prefix bytes + 200 = 203.
    event?.let { result += when (it) {
        is AgentEventEnvelope.Event.StateTransition -> tagSize(10, WireType.LENGTH_DELIMITED) + lengthDelimitedSize(it.value.asInternal()._size)
        is AgentEventEnvelope.Event.UiComponentsChanged -> tagSize(11, WireType.LENGTH_DELIMITED) + lengthDelimitedSize(it.value.asInternal()._size)
        is AgentEventEnvelope.Event.ComponentPushMessage -> tagSize(12, WireType.LENGTH_DELIMITED) + lengthDelimitedSize(it.value.asInternal()._size)
        is AgentEventEnvelope.Event.OrchUpdated -> tagSize(13, WireType.LENGTH_DELIMITED) + lengthDelimitedSize(it.value.asInternal()._size)
        is AgentEventEnvelope.Event.OrchDeleted -> tagSize(14, WireType.LENGTH_DELIMITED) + lengthDelimitedSize(it.value.asInternal()._size)
        is AgentEventEnvelope.Event.OrchTeachingPublish -> tagSize(15, WireType.LENGTH_DELIMITED) + lengthDelimitedSize(it.value.asInternal()._size)
    }
    }
    // Unknown fields are written back verbatim by encodeWith, so their byte count is added as is.
    return result + _unknownFields.size.toInt()
}

/**
 * Maps wire numbers onto lifecycle constants; every other number, negative or newer than this
 * code, is wrapped in UNRECOGNIZED so it survives decoding and can be written back. For example 3
 * gives ACTIVE and 9 gives UNRECOGNIZED(9).
 */
@Suppress("DuplicatedCode", "KotlinRedundantDiagnosticSuppress")
public fun AgentLifecycleState.Companion.fromNumber(number: Int): AgentLifecycleState {
    return when (number) {
        // Number 0 becomes UNKNOWN, the value computeSize and encodeWith treat as unset and leave
        // out.
        0 -> AgentLifecycleState.UNKNOWN
        1 -> AgentLifecycleState.UNINITIALIZED
        2 -> AgentLifecycleState.INACTIVE
        3 -> AgentLifecycleState.ACTIVE
        4 -> AgentLifecycleState.FINALIZED
        else -> AgentLifecycleState.UNRECOGNIZED(number)
    }
}

/**
 * Same cast as for the envelope; sizing, checking and encoding a state transition all go through
 * it.
 */
public fun AgentStateTransitionEvent.asInternal(): AgentStateTransitionEventInternal {
    if (this is AgentStateTransitionEventInternal) return this
    error("Message ${this::class.simpleName} is a non-internal message type.")
}

@Suppress("KotlinRedundantDiagnosticSuppress")
public fun AgentStateTransitionEventInternal.checkRequiredFields() {
    // message doesn't have any required fields
}

/**
 * Each enum field costs a one-byte tag plus the varint of its number, and UNKNOWN is skipped: from
 * = INACTIVE (2) and to = ACTIVE (3) give 2 + 2 = 4 bytes.
 */
internal fun AgentStateTransitionEventInternal.computeSize(): Int {
    var result = 0
    // The number is sized as a 64-bit varint, so an UNRECOGNIZED value with a negative number is
    // counted at the 10-byte length of its sign-extended form.
    if (from != AgentLifecycleState.UNKNOWN) result += tagSize(1, WireType.VARINT) + CodedOutputStream.computeUInt64SizeNoTag(from.number.toLong())
    if (to != AgentLifecycleState.UNKNOWN) result += tagSize(2, WireType.VARINT) + CodedOutputStream.computeUInt64SizeNoTag(to.number.toLong())
    return result + _unknownFields.size.toInt()
}

public fun AgentUiComponentsChangedEvent.asInternal(): AgentUiComponentsChangedEventInternal {
    if (this is AgentUiComponentsChangedEventInternal) return this
    error("Message ${this::class.simpleName} is a non-internal message type.")
}

/**
 * Validates the update branch that is set, then every toast; a null update and an empty toast list
 * add no work.
 */
@Suppress("KotlinRedundantDiagnosticSuppress")
public fun AgentUiComponentsChangedEventInternal.checkRequiredFields() {
    update?.let { when (it) {
        is AgentUiComponentsChangedEvent.Update.All -> it.value.asInternal().checkRequiredFields()
        is AgentUiComponentsChangedEvent.Update.Changed -> it.value.asInternal().checkRequiredFields()
        is AgentUiComponentsChangedEvent.Update.Deleted -> it.value.asInternal().checkRequiredFields()
    }
    }
    toasts.forEach { it.asInternal().checkRequiredFields() }
}

/**
 * Each toast is counted separately with its own tag 10 and length prefix, so repeated messages are
 * not packed. Two toasts with _size 4 and 6 add (1 + 1 + 4) + (1 + 1 + 6) = 14 bytes.
 */
internal fun AgentUiComponentsChangedEventInternal.computeSize(): Int {
    var result = 0
    if (toasts.isNotEmpty()) toasts.forEach { result += tagSize(10, WireType.LENGTH_DELIMITED) + lengthDelimitedSize(it.asInternal()._size) }
    // Only one of All, Changed and Deleted is counted, under field 1, 2 or 3 respectively.
    update?.let { result += when (it) {
        is AgentUiComponentsChangedEvent.Update.All -> tagSize(1, WireType.LENGTH_DELIMITED) + lengthDelimitedSize(it.value.asInternal()._size)
        is AgentUiComponentsChangedEvent.Update.Changed -> tagSize(2, WireType.LENGTH_DELIMITED) + lengthDelimitedSize(it.value.asInternal()._size)
        is AgentUiComponentsChangedEvent.Update.Deleted -> tagSize(3, WireType.LENGTH_DELIMITED) + lengthDelimitedSize(it.value.asInternal()._size)
    }}
    return result + _unknownFields.size.toInt()
}

public fun ComponentList.asInternal(): ComponentListInternal {
    if (this is ComponentListInternal) return this
    error("Message ${this::class.simpleName} is a non-internal message type.")
}

@Suppress("KotlinRedundantDiagnosticSuppress")
public fun ComponentListInternal.checkRequiredFields() {
    // A component list passes when every node passes; an empty list passes at once.
    components.forEach { it.asInternal().checkRequiredFields() }
}

/**
 * Each node adds its tag, length prefix and _size, so an empty list costs only its unknown bytes.
 */
internal fun ComponentListInternal.computeSize(): Int {
    var result = 0
    if (components.isNotEmpty()) components.forEach { result += tagSize(1, WireType.LENGTH_DELIMITED) + lengthDelimitedSize(it.asInternal()._size) }
    return result + _unknownFields.size.toInt()
}

public fun DeletedComponents.asInternal(): DeletedComponentsInternal {
    if (this is DeletedComponentsInternal) return this
    error("Message ${this::class.simpleName} is a non-internal message type.")
}

@Suppress("KotlinRedundantDiagnosticSuppress")
public fun DeletedComponentsInternal.checkRequiredFields() {
    // Each deleted entry is checked in turn; entries have no required fields of their own, so this
    // only walks the list.
    components.forEach { it.asInternal().checkRequiredFields() }
}

internal fun DeletedComponentsInternal.computeSize(): Int {
    var result = 0
    if (components.isNotEmpty()) components.forEach { result += tagSize(1, WireType.LENGTH_DELIMITED) + lengthDelimitedSize(it.asInternal()._size) }
    return result + _unknownFields.size.toInt()
}

public fun DeletedComponent.asInternal(): DeletedComponentInternal {
    if (this is DeletedComponentInternal) return this
    error("Message ${this::class.simpleName} is a non-internal message type.")
}

@Suppress("KotlinRedundantDiagnosticSuppress")
public fun DeletedComponentInternal.checkRequiredFields() {
    // message doesn't have any required fields
}

internal fun DeletedComponentInternal.computeSize(): Int {
    var result = 0
    // An id of "c1" adds 1 + 1 + 2 = 4 bytes; a type other than UNKNOWN adds a one-byte tag plus
    // the varint of its number.
    if (id.isNotEmpty()) result += tagSize(1, WireType.LENGTH_DELIMITED) + lengthDelimitedSize(id.encodeToByteArray().size)
    if (type != ComponentType.UNKNOWN) result += tagSize(2, WireType.VARINT) + CodedOutputStream.computeUInt64SizeNoTag(type.number.toLong())
    return result + _unknownFields.size.toInt()
}

public fun AgentComponentPushMessageEvent.asInternal(): AgentComponentPushMessageEventInternal {
    if (this is AgentComponentPushMessageEventInternal) return this
    error("Message ${this::class.simpleName} is a non-internal message type.")
}

@Suppress("KotlinRedundantDiagnosticSuppress")
public fun AgentComponentPushMessageEventInternal.checkRequiredFields() {
    // The nested value is validated only when presence bit 0 is set, the same bit that decides
    // whether computeSize and encodeWith include field 2.
    if (presenceMask[0]) { message.asInternal().checkRequiredFields() }
}

internal fun AgentComponentPushMessageEventInternal.computeSize(): Int {
    var result = 0
    if (componentId.isNotEmpty()) result += tagSize(1, WireType.LENGTH_DELIMITED) + lengthDelimitedSize(componentId.encodeToByteArray().size)
    // Presence, not content, decides inclusion: a present value whose _size is 0 still costs its
    // one-byte tag and a one-byte zero length, 2 bytes in all.
    if (presenceMask[0]) result += tagSize(2, WireType.LENGTH_DELIMITED) + lengthDelimitedSize(message.asInternal()._size)
    return result + _unknownFields.size.toInt()
}

public fun AgentOrchestrationUpdatedEvent.asInternal(): AgentOrchestrationUpdatedEventInternal {
    if (this is AgentOrchestrationUpdatedEventInternal) return this
    error("Message ${this::class.simpleName} is a non-internal message type.")
}

@Suppress("KotlinRedundantDiagnosticSuppress")
public fun AgentOrchestrationUpdatedEventInternal.checkRequiredFields() {
    // As with the push message, presence bit 0 gates the recursion into the orchestration info.
    if (presenceMask[0]) { orch.asInternal().checkRequiredFields() }
}

internal fun AgentOrchestrationUpdatedEventInternal.computeSize(): Int {
    var result = 0
    // Field 1 is counted only when presence bit 0 is set, with the info's _size behind its length
    // prefix.
    if (presenceMask[0]) result += tagSize(1, WireType.LENGTH_DELIMITED) + lengthDelimitedSize(orch.asInternal()._size)
    return result + _unknownFields.size.toInt()
}

public fun AgentOrchestrationDeletedEvent.asInternal(): AgentOrchestrationDeletedEventInternal {
    if (this is AgentOrchestrationDeletedEventInternal) return this
    error("Message ${this::class.simpleName} is a non-internal message type.")
}

@Suppress("KotlinRedundantDiagnosticSuppress")
public fun AgentOrchestrationDeletedEventInternal.checkRequiredFields() {
    // message doesn't have any required fields
}

internal fun AgentOrchestrationDeletedEventInternal.computeSize(): Int {
    var result = 0
    // orchId "o-1" adds 1 + 1 + 3 = 5 bytes; an empty id adds nothing.
    if (orchId.isNotEmpty()) result += tagSize(1, WireType.LENGTH_DELIMITED) + lengthDelimitedSize(orchId.encodeToByteArray().size)
    return result + _unknownFields.size.toInt()
}

public fun AgentOrchestrationTeachingEvent.asInternal(): AgentOrchestrationTeachingEventInternal {
    if (this is AgentOrchestrationTeachingEventInternal) return this
    error("Message ${this::class.simpleName} is a non-internal message type.")
}

@Suppress("KotlinRedundantDiagnosticSuppress")
public fun AgentOrchestrationTeachingEventInternal.checkRequiredFields() {
    // Validates whichever of Data and Stopped is set; a null update passes.
    update?.let { when (it) {
        is AgentOrchestrationTeachingEvent.Update.Data -> it.value.asInternal().checkRequiredFields()
        is AgentOrchestrationTeachingEvent.Update.Stopped -> it.value.asInternal().checkRequiredFields()
    }
    }
}

internal fun AgentOrchestrationTeachingEventInternal.computeSize(): Int {
    var result = 0
    // A track type other than UNKNOWN adds a one-byte tag plus the varint of its number.
    if (trackType != AgentTrackType.UNKNOWN) result += tagSize(1, WireType.VARINT) + CodedOutputStream.computeUInt64SizeNoTag(trackType.number.toLong())
    // Only the set branch is counted, Data under field 2 and Stopped under field 3.
    update?.let { result += when (it) {
        is AgentOrchestrationTeachingEvent.Update.Data -> tagSize(2, WireType.LENGTH_DELIMITED) + lengthDelimitedSize(it.value.asInternal()._size)
        is AgentOrchestrationTeachingEvent.Update.Stopped -> tagSize(3, WireType.LENGTH_DELIMITED) + lengthDelimitedSize(it.value.asInternal()._size)
    }
    }
    return result + _unknownFields.size.toInt()
}

public fun TeachingData.asInternal(): TeachingDataInternal {
    if (this is TeachingDataInternal) return this
    error("Message ${this::class.simpleName} is a non-internal message type.")
}

@Suppress("KotlinRedundantDiagnosticSuppress")
public fun TeachingDataInternal.checkRequiredFields() {
    // The track content is validated only when presence bit 0 marks it as set.
    if (presenceMask[0]) { content.asInternal().checkRequiredFields() }
}

internal fun TeachingDataInternal.computeSize(): Int {
    var result = 0
    // Counted only when presence bit 0 is set, matching encodeWith.
    if (presenceMask[0]) result += tagSize(1, WireType.LENGTH_DELIMITED) + lengthDelimitedSize(content.asInternal()._size)
    return result + _unknownFields.size.toInt()
}

public fun TeachingStopped.asInternal(): TeachingStoppedInternal {
    if (this is TeachingStoppedInternal) return this
    error("Message ${this::class.simpleName} is a non-internal message type.")
}

@Suppress("KotlinRedundantDiagnosticSuppress")
public fun TeachingStoppedInternal.checkRequiredFields() {
    // message doesn't have any required fields
}

internal fun TeachingStoppedInternal.computeSize(): Int {
    var result = 0
    // The reason is measured in UTF-8 bytes, like every other string field here.
    if (reason.isNotEmpty()) result += tagSize(1, WireType.LENGTH_DELIMITED) + lengthDelimitedSize(reason.encodeToByteArray().size)
    return result + _unknownFields.size.toInt()
}

/**
 * Reads tags until readTag returns null and dispatches on field number and wire type together, so
 * a known number that arrives with another wire type falls to the unknown branch and is kept
 * rather than misread. A repeated scalar overwrites: two agentId fields leave the second value.
 */
public fun AgentEventEnvelopeInternal.Companion.decodeWith(msg: AgentEventEnvelopeInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        // A null tag is the only normal way out of the loop; everything after it finishes the
        // message.
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> msg.agentId = decoder.readString()
            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> msg.agentApiLevel = decoder.readUInt32()
            // Branch 10 merges into the existing StateTransition if event already holds one;
            // otherwise a fresh instance replaces whatever branch was set, so fields 11 then 10
            // leave only the StateTransition and drop the earlier UiComponentsChanged data.
            tag.fieldNr == 10 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                var field = msg.event.let {  it as? AgentEventEnvelope.Event.StateTransition }?.let { it.value }
                if (field == null) {
                    val internalNew = AgentStateTransitionEventInternal()
                    field = internalNew
                    // event is assigned before the payload is read, so if readMessage throws,
                    // msg.event already holds the partly filled instance.
                    internalNew.also { 
                        msg.event = AgentEventEnvelope.Event.StateTransition(it)
                    }
                }
                // Inside the lambda, msg and decoder shadow the outer names and refer to the
                // nested message and the decoder passed to the lambda; config is forwarded to each
                // nested decode.
                decoder.readMessage(field.asInternal()) { msg, decoder -> AgentStateTransitionEventInternal.decodeWith(msg, decoder, config) }
            }
            tag.fieldNr == 11 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                var field = msg.event.let {  it as? AgentEventEnvelope.Event.UiComponentsChanged }?.let { it.value }
                if (field == null) {
                    val internalNew = AgentUiComponentsChangedEventInternal()
                    field = internalNew
                    internalNew.also { 
                        msg.event = AgentEventEnvelope.Event.UiComponentsChanged(it)
                    }
                }
                decoder.readMessage(field.asInternal()) { msg, decoder -> AgentUiComponentsChangedEventInternal.decodeWith(msg, decoder, config) }
            }
            // Branch 12 follows the same merge-or-replace rule, so a later push message merges its
            // fields into an earlier push message instead of starting over.
            tag.fieldNr == 12 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                var field = msg.event.let {  it as? AgentEventEnvelope.Event.ComponentPushMessage }?.let { it.value }
                if (field == null) {
                    val internalNew = AgentComponentPushMessageEventInternal()
                    field = internalNew
                    internalNew.also { 
                        msg.event = AgentEventEnvelope.Event.ComponentPushMessage(it)
                    }
                }
                decoder.readMessage(field.asInternal()) { msg, decoder -> AgentComponentPushMessageEventInternal.decodeWith(msg, decoder, config) }
            }
            tag.fieldNr == 13 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                var field = msg.event.let {  it as? AgentEventEnvelope.Event.OrchUpdated }?.let { it.value }
                if (field == null) {
                    val internalNew = AgentOrchestrationUpdatedEventInternal()
                    field = internalNew
                    internalNew.also { 
                        msg.event = AgentEventEnvelope.Event.OrchUpdated(it)
                    }
                }
                decoder.readMessage(field.asInternal()) { msg, decoder -> AgentOrchestrationUpdatedEventInternal.decodeWith(msg, decoder, config) }
            }
            tag.fieldNr == 14 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                var field = msg.event.let {  it as? AgentEventEnvelope.Event.OrchDeleted }?.let { it.value }
                if (field == null) {
                    val internalNew = AgentOrchestrationDeletedEventInternal()
                    field = internalNew
                    internalNew.also { 
                        msg.event = AgentEventEnvelope.Event.OrchDeleted(it)
                    }
                }
                decoder.readMessage(field.asInternal()) { msg, decoder -> AgentOrchestrationDeletedEventInternal.decodeWith(msg, decoder, config) }
            }
            tag.fieldNr == 15 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                var field = msg.event.let {  it as? AgentEventEnvelope.Event.OrchTeachingPublish }?.let { it.value }
                if (field == null) {
                    val internalNew = AgentOrchestrationTeachingEventInternal()
                    field = internalNew
                    internalNew.also { 
                        msg.event = AgentEventEnvelope.Event.OrchTeachingPublish(it)
                    }
                }
                decoder.readMessage(field.asInternal()) { msg, decoder -> AgentOrchestrationTeachingEventInternal.decodeWith(msg, decoder, config) }
            }
            else -> {
                // A stray END_GROUP has no group to close and is rejected with an
                // IllegalStateException instead of being stored.
                if (tag.wireType == WireType.END_GROUP) {
                    error("Unexpected END_GROUP tag.")
                }
                // The encoder writing into _unknownFields is created only on the first unknown
                // tag, so a message without unknown fields never gets one.
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                // readOrSkipUnknownField is given the tag and that encoder and consumes the
                // field's payload, so the loop resumes at the next tag.
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }

    // Flushing pushes anything the encoder still holds into _unknownFields before computeSize or
    // encodeWith read it; resetting to null makes a later decode into the same message start a new
    // encoder.
    msg._unknownFieldsEncoder?.flush(); msg._unknownFieldsEncoder = null
}

/**
 * Writes field 1, field 2, the set event branch, then extensions, then the raw unknown bytes.
 * Defaults (empty agentId, level 0, null event) are not written, which keeps the output in step
 * with computeSize.
 */
public fun AgentEventEnvelopeInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (agentId.isNotEmpty()) encoder.writeString(1, agentId)
    if (agentApiLevel != 0u) encoder.writeUInt32(2, agentApiLevel)
    // Each branch writes its child as a length-delimited message under the number that computeSize
    // and decodeWith use, and the lambda runs the child's own encodeWith.
    event?.let {
        when (it) {
            is AgentEventEnvelope.Event.StateTransition -> encoder.writeMessage(10, it.value.asInternal()) { encodeWith(it, config) }
            is AgentEventEnvelope.Event.UiComponentsChanged -> encoder.writeMessage(11, it.value.asInternal()) { encodeWith(it, config) }
            is AgentEventEnvelope.Event.ComponentPushMessage -> encoder.writeMessage(12, it.value.asInternal()) { encodeWith(it, config) }
            is AgentEventEnvelope.Event.OrchUpdated -> encoder.writeMessage(13, it.value.asInternal()) { encodeWith(it, config) }
            is AgentEventEnvelope.Event.OrchDeleted -> encoder.writeMessage(14, it.value.asInternal()) { encodeWith(it, config) }
            is AgentEventEnvelope.Event.OrchTeachingPublish -> encoder.writeMessage(15, it.value.asInternal()) { encodeWith(it, config) }
        }
    }
    // Extensions go out after the known fields and before the unknown bytes.
    for (field in _extensions) {
        encoder.writeExtension(field.key, field.value)
    }
    // Unknown bytes captured by decodeWith go out last and unchanged, so fields this code does not
    // know survive a decode-then-encode round trip.
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Both enum fields go through fromNumber, so an out-of-range number such as 9 is stored as
 * UNRECOGNIZED(9) instead of failing the decode.
 */
public fun AgentStateTransitionEventInternal.Companion.decodeWith(msg: AgentStateTransitionEventInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.VARINT -> msg.from = decoder.readEnum().let { AgentLifecycleState.fromNumber(it) }
            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> msg.to = decoder.readEnum().let { AgentLifecycleState.fromNumber(it) }
            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    error("Unexpected END_GROUP tag.")
                }
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }

    msg._unknownFieldsEncoder?.flush(); msg._unknownFieldsEncoder = null
}

/**
 * Neither field is written when it is UNKNOWN; an UNRECOGNIZED value is written with the number it
 * was decoded from.
 */
public fun AgentStateTransitionEventInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (from != AgentLifecycleState.UNKNOWN) encoder.writeEnum(1, from.number)
    if (to != AgentLifecycleState.UNKNOWN) encoder.writeEnum(2, to.number)
    for (field in _extensions) {
        encoder.writeExtension(field.key, field.value)
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Toasts under field 10 are appended one per occurrence, while the update oneof under fields 1 to
 * 3 follows the same merge-or-replace rule as the envelope's event.
 */
public fun AgentUiComponentsChangedEventInternal.Companion.decodeWith(msg: AgentUiComponentsChangedEventInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 10 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                // getOrInitUnsafe returns the existing toast list or creates an empty one through
                // the delegate; the cast to MutableList lets decoding append to it.
                val field = msg.__toastsDelegate.getOrInitUnsafe(msg) { mutableListOf<Toast>() } as MutableList<Toast>
                // Each toast is decoded into a fresh instance and added only after readMessage
                // returns, so a toast whose payload fails to decode is not added.
                val internalNew = ToastInternal()
                decoder.readMessage(internalNew.asInternal()) { msg, decoder -> ToastInternal.decodeWith(msg, decoder, config) }
                field.add(internalNew)
            }
            // All and Changed both carry a ComponentList and differ only in field number and
            // branch, so a Changed payload after an All one replaces it rather than merging.
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                var field = msg.update.let {  it as? AgentUiComponentsChangedEvent.Update.All }?.let { it.value }
                if (field == null) {
                    val internalNew = ComponentListInternal()
                    field = internalNew
                    internalNew.also { 
                        msg.update = AgentUiComponentsChangedEvent.Update.All(it)
                    }
                }
                decoder.readMessage(field.asInternal()) { msg, decoder -> ComponentListInternal.decodeWith(msg, decoder, config) }
            }
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                var field = msg.update.let {  it as? AgentUiComponentsChangedEvent.Update.Changed }?.let { it.value }
                if (field == null) {
                    val internalNew = ComponentListInternal()
                    field = internalNew
                    internalNew.also { 
                        msg.update = AgentUiComponentsChangedEvent.Update.Changed(it)
                    }
                }
                decoder.readMessage(field.asInternal()) { msg, decoder -> ComponentListInternal.decodeWith(msg, decoder, config) }
            }
            // Deleted carries a DeletedComponents list and replaces an All or Changed branch read
            // earlier.
            tag.fieldNr == 3 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                var field = msg.update.let {  it as? AgentUiComponentsChangedEvent.Update.Deleted }?.let { it.value }
                if (field == null) {
                    val internalNew = DeletedComponentsInternal()
                    field = internalNew
                    internalNew.also { 
                        msg.update = AgentUiComponentsChangedEvent.Update.Deleted(it)
                    }
                }
                decoder.readMessage(field.asInternal()) { msg, decoder -> DeletedComponentsInternal.decodeWith(msg, decoder, config) }
            }
            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    error("Unexpected END_GROUP tag.")
                }
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }

    msg._unknownFieldsEncoder?.flush(); msg._unknownFieldsEncoder = null
}

/**
 * Toasts are written first under field 10, then the update under 1 to 3, so field numbers on the
 * wire are not ascending; decodeWith accepts them in any order.
 */
public fun AgentUiComponentsChangedEventInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (toasts.isNotEmpty()) toasts.forEach { encoder.writeMessage(10, it.asInternal()) { encodeWith(it, config) } }
    update?.let {
        when (it) {
            is AgentUiComponentsChangedEvent.Update.All -> encoder.writeMessage(1, it.value.asInternal()) { encodeWith(it, config) }
            is AgentUiComponentsChangedEvent.Update.Changed -> encoder.writeMessage(2, it.value.asInternal()) { encodeWith(it, config) }
            is AgentUiComponentsChangedEvent.Update.Deleted -> encoder.writeMessage(3, it.value.asInternal()) { encodeWith(it, config) }
        }
    }
    for (field in _extensions) {
        encoder.writeExtension(field.key, field.value)
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Each field 1 occurrence becomes a new ComponentNode appended in wire order; nodes from separate
 * occurrences are never merged into one another.
 */
public fun ComponentListInternal.Companion.decodeWith(msg: ComponentListInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = msg.__componentsDelegate.getOrInitUnsafe(msg) { mutableListOf<ComponentNode>() } as MutableList<ComponentNode>
                val internalNew = ComponentNodeInternal()
                decoder.readMessage(internalNew.asInternal()) { msg, decoder -> ComponentNodeInternal.decodeWith(msg, decoder, config) }
                field.add(internalNew)
            }
            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    error("Unexpected END_GROUP tag.")
                }
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }

    msg._unknownFieldsEncoder?.flush(); msg._unknownFieldsEncoder = null
}

/**
 * id and type overwrite on repeat, so the last occurrence of each wins.
 */
public fun DeletedComponentInternal.Companion.decodeWith(msg: DeletedComponentInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> msg.id = decoder.readString()
            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> msg.type = decoder.readEnum().let { ComponentType.fromNumber(it) }
            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    error("Unexpected END_GROUP tag.")
                }
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }

    msg._unknownFieldsEncoder?.flush(); msg._unknownFieldsEncoder = null
}

/**
 * Writes one field 1 per component in list order, matching the per-element sizing in computeSize.
 */
public fun ComponentListInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (components.isNotEmpty()) components.forEach { encoder.writeMessage(1, it.asInternal()) { encodeWith(it, config) } }
    for (field in _extensions) {
        encoder.writeExtension(field.key, field.value)
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Same append-per-occurrence scheme as the component list, with DeletedComponent elements.
 */
public fun DeletedComponentsInternal.Companion.decodeWith(msg: DeletedComponentsInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = msg.__componentsDelegate.getOrInitUnsafe(msg) { mutableListOf<DeletedComponent>() } as MutableList<DeletedComponent>
                val internalNew = DeletedComponentInternal()
                decoder.readMessage(internalNew.asInternal()) { msg, decoder -> DeletedComponentInternal.decodeWith(msg, decoder, config) }
                field.add(internalNew)
            }
            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    error("Unexpected END_GROUP tag.")
                }
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }

    msg._unknownFieldsEncoder?.flush(); msg._unknownFieldsEncoder = null
}

/**
 * Empty id and UNKNOWN type are left out, matching computeSize.
 */
public fun DeletedComponentInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (id.isNotEmpty()) encoder.writeString(1, id)
    if (type != ComponentType.UNKNOWN) encoder.writeEnum(2, type.number)
    for (field in _extensions) {
        encoder.writeExtension(field.key, field.value)
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * One field 1 per deleted entry, in list order.
 */
public fun DeletedComponentsInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (components.isNotEmpty()) components.forEach { encoder.writeMessage(1, it.asInternal()) { encodeWith(it, config) } }
    for (field in _extensions) {
        encoder.writeExtension(field.key, field.value)
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Field 1 overwrites on repeat; field 2 merges into the Value held by __messageDelegate, creating
 * one on first use, so repeated occurrences combine rather than replace.
 */
public fun AgentComponentPushMessageEventInternal.Companion.decodeWith(msg: AgentComponentPushMessageEventInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> msg.componentId = decoder.readString()
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> decoder.readMessage(msg.__messageDelegate.getOrInitUnsafe(msg) { ValueInternal() }.asInternal()) { msg, decoder -> ValueInternal.decodeWith(msg, decoder, config) }
            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    error("Unexpected END_GROUP tag.")
                }
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }

    msg._unknownFieldsEncoder?.flush(); msg._unknownFieldsEncoder = null
}

/**
 * componentId is skipped when empty and the value when presence bit 0 is clear.
 */
public fun AgentComponentPushMessageEventInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (componentId.isNotEmpty()) encoder.writeString(1, componentId)
    if (presenceMask[0]) encoder.writeMessage(2, message.asInternal()) { encodeWith(it, config) }
    for (field in _extensions) {
        encoder.writeExtension(field.key, field.value)
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Uses the same get-or-create merge as the push message, here for the orchestration info under
 * field 1.
 */
public fun AgentOrchestrationUpdatedEventInternal.Companion.decodeWith(msg: AgentOrchestrationUpdatedEventInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> decoder.readMessage(msg.__orchDelegate.getOrInitUnsafe(msg) { OrchestrationInfoInternal() }.asInternal()) { msg, decoder -> OrchestrationInfoInternal.decodeWith(msg, decoder, config) }
            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    error("Unexpected END_GROUP tag.")
                }
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }

    msg._unknownFieldsEncoder?.flush(); msg._unknownFieldsEncoder = null
}

/**
 * Writes the orchestration info only when presence bit 0 is set, under the same field number that
 * decodeWith reads.
 */
public fun AgentOrchestrationUpdatedEventInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (presenceMask[0]) encoder.writeMessage(1, orch.asInternal()) { encodeWith(it, config) }
    for (field in _extensions) {
        encoder.writeExtension(field.key, field.value)
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Only a length-delimited field 1 is known; all else, including field 1 with another wire type,
 * lands in _unknownFields.
 */
public fun AgentOrchestrationDeletedEventInternal.Companion.decodeWith(msg: AgentOrchestrationDeletedEventInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> msg.orchId = decoder.readString()
            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    error("Unexpected END_GROUP tag.")
                }
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }

    msg._unknownFieldsEncoder?.flush(); msg._unknownFieldsEncoder = null
}

/**
 * An empty orchId produces no field 1, so only extensions and unknown bytes are written.
 */
public fun AgentOrchestrationDeletedEventInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (orchId.isNotEmpty()) encoder.writeString(1, orchId)
    for (field in _extensions) {
        encoder.writeExtension(field.key, field.value)
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * trackType comes from AgentTrackType.fromNumber and overwrites on repeat; Data and Stopped
 * replace each other, and a repeat of the same branch merges into it.
 */
public fun AgentOrchestrationTeachingEventInternal.Companion.decodeWith(msg: AgentOrchestrationTeachingEventInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.VARINT -> msg.trackType = decoder.readEnum().let { AgentTrackType.fromNumber(it) }
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                var field = msg.update.let {  it as? AgentOrchestrationTeachingEvent.Update.Data }?.let { it.value }
                if (field == null) {
                    val internalNew = TeachingDataInternal()
                    field = internalNew
                    internalNew.also { 
                        msg.update = AgentOrchestrationTeachingEvent.Update.Data(it)
                    }
                }
                decoder.readMessage(field.asInternal()) { msg, decoder -> TeachingDataInternal.decodeWith(msg, decoder, config) }
            }
            tag.fieldNr == 3 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                var field = msg.update.let {  it as? AgentOrchestrationTeachingEvent.Update.Stopped }?.let { it.value }
                if (field == null) {
                    val internalNew = TeachingStoppedInternal()
                    field = internalNew
                    internalNew.also { 
                        msg.update = AgentOrchestrationTeachingEvent.Update.Stopped(it)
                    }
                }
                decoder.readMessage(field.asInternal()) { msg, decoder -> TeachingStoppedInternal.decodeWith(msg, decoder, config) }
            }
            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    error("Unexpected END_GROUP tag.")
                }
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }

    msg._unknownFieldsEncoder?.flush(); msg._unknownFieldsEncoder = null
}

/**
 * Writes the track type unless it is UNKNOWN, then the set update branch, then extensions and
 * unknown bytes.
 */
public fun AgentOrchestrationTeachingEventInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (trackType != AgentTrackType.UNKNOWN) encoder.writeEnum(1, trackType.number)
    update?.let {
        when (it) {
            is AgentOrchestrationTeachingEvent.Update.Data -> encoder.writeMessage(2, it.value.asInternal()) { encodeWith(it, config) }
            is AgentOrchestrationTeachingEvent.Update.Stopped -> encoder.writeMessage(3, it.value.asInternal()) { encodeWith(it, config) }
        }
    }
    for (field in _extensions) {
        encoder.writeExtension(field.key, field.value)
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Field 1 merges into the track content held by __contentDelegate, created on first use.
 */
public fun TeachingDataInternal.Companion.decodeWith(msg: TeachingDataInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> decoder.readMessage(msg.__contentDelegate.getOrInitUnsafe(msg) { OrchestrationTrackContentInternal() }.asInternal()) { msg, decoder -> OrchestrationTrackContentInternal.decodeWith(msg, decoder, config) }
            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    error("Unexpected END_GROUP tag.")
                }
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }

    msg._unknownFieldsEncoder?.flush(); msg._unknownFieldsEncoder = null
}

/**
 * The content is written only when presence bit 0 is set, matching computeSize.
 */
public fun TeachingDataInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (presenceMask[0]) encoder.writeMessage(1, content.asInternal()) { encodeWith(it, config) }
    for (field in _extensions) {
        encoder.writeExtension(field.key, field.value)
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * The reason string overwrites on repeat, so the last field 1 wins.
 */
public fun TeachingStoppedInternal.Companion.decodeWith(msg: TeachingStoppedInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> msg.reason = decoder.readString()
            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    error("Unexpected END_GROUP tag.")
                }
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }

    msg._unknownFieldsEncoder?.flush(); msg._unknownFieldsEncoder = null
}

/**
 * An empty reason is left out, so a bare stop encodes to extensions and unknown bytes alone.
 */
public fun TeachingStoppedInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (reason.isNotEmpty()) encoder.writeString(1, reason)
    for (field in _extensions) {
        encoder.writeExtension(field.key, field.value)
    }
    encoder.writeRawBytes(_unknownFields)
}

// Encoded size of a field tag; rejects field numbers protobuf does not allow.
internal fun tagSize(fieldNr: Int, wireType: WireType): Int {
    // Field numbers that isValidFieldNr rejects fail here with the IllegalArgumentException thrown
    // by require, before any size is returned.
    require(isValidFieldNr(fieldNr)) { "Invalid field number: $fieldNr" }
    // The tag is the field number shifted left three bits with the wire type's ordinal or-ed in,
    // sized as a varint. Field 15 shifts to 120, so with an ordinal below 8 it fits one byte;
    // field 16 shifts to 128 and needs two.
    return CodedOutputStream.computeUInt32SizeNoTag((fieldNr shl 3) or wireType.ordinal)
}

// Encoded size of a length-delimited payload including its length prefix.
internal fun lengthDelimitedSize(length: Int): Int =
    CodedOutputStream.computeUInt64SizeNoTag(length.toLong()) + length
