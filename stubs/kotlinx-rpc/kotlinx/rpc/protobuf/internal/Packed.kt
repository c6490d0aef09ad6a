// Stand-in for the kotlinx-rpc 0.11.0-grpc preview runtime (not served by any registry): repeated
// double fields in packed form (one length-delimited field holding 8 bytes a value).
package kotlinx.rpc.protobuf.internal

import com.google.protobuf.WireFormat

/** Reads the values of one packed field whose tag was just read. */
public fun WireDecoder.readPackedDouble(): List<Double> {
    val input = (this as WireDecoderJvm).codedInputStream
    val oldLimit = input.pushLimit(input.readRawVarint32())
    val values = ArrayList<Double>()
    while (input.bytesUntilLimit > 0) values.add(input.readDouble())
    input.popLimit(oldLimit)
    return values
}

/** Writes [values] packed under [fieldNr]; an empty list writes nothing. */
public fun WireEncoder.writePackedDouble(fieldNr: Int, values: List<Double>) {
    if (values.isEmpty()) return
    val output = (this as WireEncoderJvm).codedOutputStream
    output.writeTag(fieldNr, WireFormat.WIRETYPE_LENGTH_DELIMITED)
    output.writeUInt32NoTag(values.size * 8)
    values.forEach { output.writeDoubleNoTag(it) }
}
