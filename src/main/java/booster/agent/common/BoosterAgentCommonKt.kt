/*
 * Converts the ShortcutInfo and LocaleString messages to and from protobuf wire format, and maps
 * CryptographicAlgorithm numbers to enum values. Public message types are cast to their internal
 * classes through asInternal before any field access. computeSize predicts the encoded byte count
 * field by field, and encodeWith writes fields in number order, then extensions, then kept unknown
 * bytes. decodeWith reads tags until input ends and stores unknown ones in _unknownFields, so a
 * later encodeWith writes them back. ShortcutInfo nests a LocaleString under field 3, so each of
 * its methods calls the LocaleString counterpart for that field.
 */
package booster.agent.common

import com.google.protobuf.CodedOutputStream

import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.isValidFieldNr
import kotlinx.rpc.protobuf.internal.readOrSkipUnknownField

/**
 * Works only on LocaleStringInternal instances; any other implementation of LocaleString fails
 * with IllegalStateException from error().
 */
public fun booster.agent.common.LocaleString.asInternal(): booster.agent.common.LocaleStringInternal =
    this as? booster.agent.common.LocaleStringInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")

public fun booster.agent.common.ShortcutInfoInternal.checkRequiredFields() {
    // Bit 0 of presenceMask marks localeName as set, and every method here uses it, not a
    // default-value check, to decide whether field 3 exists.
    if (presenceMask[0]) {
        localeName.asInternal().checkRequiredFields()
    }
}

// Serialized size in bytes, unknown fields included.
  internal fun booster.agent.common.ShortcutInfoInternal.computeSize(): Int {
  // Emptiness is checked on UTF-16 chars, but the prefix uses UTF-8 bytes: "é" is 1 char yet 2
  // bytes, giving 1 tag byte + 1 length byte + 2 = 4.
  val __mct_id = if (id.length > 0) {
      val length = id.encodeToByteArray().size
      require(isValidFieldNr(1)) { "Invalid field number: 1" }
      CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
          CodedOutputStream.computeUInt32SizeNoTag(length) + length
  } else 0
  // Each key is its own tagged field-2 entry, not packed, so keys ["a","bc"] cost (1+1+1) +
  // (1+1+2) = 7 bytes.
  val __mct_keys = if (keys.isNotEmpty()) {
      var allTagsSize = 0
      for (element in keys) {
          val length = element.encodeToByteArray().size
          require(isValidFieldNr(2)) { "Invalid field number: 2" }
          allTagsSize += CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
              CodedOutputStream.computeUInt32SizeNoTag(length) + length
      }
      allTagsSize
      } else 0
  val __mct_localeName = if (presenceMask[0]) {
      // The nested message's _size supplies both the length prefix and the body byte count.
      val size = localeName.asInternal()._size
      require(isValidFieldNr(3)) { "Invalid field number: 3" }
      CodedOutputStream.computeUInt32SizeNoTag((3 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
          CodedOutputStream.computeUInt32SizeNoTag(size) + size
  } else 0
  val __mct_componentId = if (componentId.length > 0) {
      val length = componentId.encodeToByteArray().size
      require(isValidFieldNr(4)) { "Invalid field number: 4" }
      CodedOutputStream.computeUInt32SizeNoTag((4 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
          CodedOutputStream.computeUInt32SizeNoTag(length) + length
  } else 0
  // False is the default and is skipped, while true always costs one tag byte plus one bool byte.
  val __mct_isDefault = if (isDefault) {
      require(isValidFieldNr(5)) { "Invalid field number: 5" }
      CodedOutputStream.computeUInt32SizeNoTag((5 shl 3) or WireType.VARINT.ordinal) +
          CodedOutputStream.computeBoolSizeNoTag(isDefault)
  } else 0
  // Raw bytes kept from decoding are counted unchanged and narrowed to Int in the sum.
  val __mct__unknownFields = this._unknownFields.size
  return __mct_id + __mct_keys + __mct_localeName + __mct_componentId + __mct_isDefault + __mct__unknownFields.toInt()
}

public fun booster.agent.common.ShortcutInfo.asInternal(): booster.agent.common.ShortcutInfoInternal =
    this as? booster.agent.common.ShortcutInfoInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Numbers 0–3 map to named constants; any other number, such as 7, becomes UNRECOGNIZED(7), so the
 * number is kept.
 */
public fun booster.agent.common.CryptographicAlgorithm.Companion.fromNumber(number: kotlin.Int): booster.agent.common.CryptographicAlgorithm = when (number) {
    0 -> booster.agent.common.CryptographicAlgorithm.ALGORITHM_UNKNOWN

    1 -> booster.agent.common.CryptographicAlgorithm.ALGORITHM_MD5

    2 -> booster.agent.common.CryptographicAlgorithm.ALGORITHM_SHA1

    3 -> booster.agent.common.CryptographicAlgorithm.ALGORITHM_SHA256

    else -> booster.agent.common.CryptographicAlgorithm.UNRECOGNIZED(number)
}

public fun booster.agent.common.ShortcutInfoInternal.Companion.decodeWith(msg: booster.agent.common.ShortcutInfoInternal, decoder: WireDecoder, config: ProtoConfig?) {
  while (true) {
    // A null tag ends the loop, which is how the end of this message's input is detected.
    val tag = decoder.readTag() ?: break
    val wireType = tag.wireType
    val fieldNr = tag.fieldNr

    when {
      fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED -> {
        msg.id = decoder.readString()
      }
      fieldNr == 2 && wireType == WireType.LENGTH_DELIMITED -> {
        (msg.__keysDelegate.getOrCreate(msg) { mutableListOf<String>() } as MutableList<String>).add(decoder.readString())
      }
      fieldNr == 3 && wireType == WireType.LENGTH_DELIMITED -> {
        // An existing localeName is reused, so a second field 3 merges into the first instead of
        // replacing it.
        val localeName = msg.__localeNameDelegate.getOrCreate(msg) { booster.agent.common.LocaleStringInternal() }
        decoder.readMessage(localeName.asInternal()) { message, messageDecoder ->
          booster.agent.common.LocaleStringInternal.decodeWith(message, messageDecoder, config)
        }
      }
      fieldNr == 4 && wireType == WireType.LENGTH_DELIMITED -> {
        msg.componentId = decoder.readString()
      }
      fieldNr == 5 && wireType == WireType.VARINT -> {
        msg.isDefault = decoder.readBool()
      }
      else -> {
        // A known field number arriving with an unexpected wire type also lands here and is kept
        // as unknown.
        if (wireType == WireType.END_GROUP) {
          throw ProtobufDecodingException("Unexpected END_GROUP tag.")
        }
        // Fields this message does not know are kept as raw bytes.
        if (msg._unknownFieldsEncoder == null) {
          // The encoder is created only on the first unknown tag, so messages without unknown
          // fields allocate none.
          msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
      }
    }
  }
  // Flushing before the encoder is dropped makes every byte written through it reach
  // _unknownFields; clearing it lets a later decode start a fresh one.
  msg._unknownFieldsEncoder?.flush()
  msg._unknownFieldsEncoder = null
}

public fun booster.agent.common.ShortcutInfoInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
  if (id.length > 0) {
    encoder.writeString(1, id)
  }
  if (keys.isNotEmpty()) {
    for (element in keys) {
      encoder.writeString(2, element)
    }
  }
  if (presenceMask[0]) {
    encoder.writeMessage(3, localeName.asInternal()) { encodeWith(it, config) }
  }
  if (componentId.length > 0) {
    encoder.writeString(4, componentId)
  }
  if (isDefault) {
    encoder.writeBool(5, isDefault)
  }
  for ((fieldNr, extension) in _extensions) {
    extension.encode(fieldNr, encoder)
  }
  // Unknown fields kept by decodeWith are written back verbatim, so they survive a decode and
  // re-encode.
  encoder.writeRawBytes(_unknownFields)
}

// LocaleString has no required fields.
public fun booster.agent.common.LocaleStringInternal.checkRequiredFields() {
}

public fun booster.agent.common.LocaleStringInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
  if (en.length > 0) {
    encoder.writeString(1, en)
  }
  if (zh.length > 0) {
    encoder.writeString(2, zh)
  }
  for ((fieldNr, extension) in _extensions) {
    extension.encode(fieldNr, encoder)
  }
  encoder.writeRawBytes(_unknownFields)
}

/**
 * Uses the same tag loop as ShortcutInfo's decoder: fields 1 and 2 overwrite, so a repeated field
 * keeps its last value, and anything else is stored as unknown bytes.
 */
public fun booster.agent.common.LocaleStringInternal.Companion.decodeWith(msg: booster.agent.common.LocaleStringInternal, decoder: WireDecoder, config: ProtoConfig?) {
  while (true) {
    val tag = decoder.readTag() ?: break
    val wireType = tag.wireType
    val fieldNr = tag.fieldNr

    when {
      fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED -> {
        msg.en = decoder.readString()
      }
      fieldNr == 2 && wireType == WireType.LENGTH_DELIMITED -> {
        msg.zh = decoder.readString()
      }
      else -> {
        if (wireType == WireType.END_GROUP) {
          throw ProtobufDecodingException("Unexpected END_GROUP tag.")
        }
        // Fields this message does not know are kept as raw bytes.
        if (msg._unknownFieldsEncoder == null) {
          msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
      }
    }
  }
  msg._unknownFieldsEncoder?.flush()
  msg._unknownFieldsEncoder = null
}

// Serialized size in bytes, unknown fields included.
internal fun booster.agent.common.LocaleStringInternal.computeSize(): Int {
  // As with id, the UTF-8 byte length, not the char count, goes into the length prefix.
  val __mct_en = if (en.length > 0) {
      val length = en.encodeToByteArray().size
      require(isValidFieldNr(1)) { "Invalid field number: 1" }
      CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
          CodedOutputStream.computeUInt32SizeNoTag(length) + length
  } else 0
  val __mct_zh = if (zh.length > 0) {
      val length = zh.encodeToByteArray().size
      require(isValidFieldNr(2)) { "Invalid field number: 2" }
      CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
          CodedOutputStream.computeUInt32SizeNoTag(length) + length
  } else 0
  val __mct__unknownFields = this._unknownFields.size
  return __mct_en + __mct_zh + __mct__unknownFields.toInt()
}
