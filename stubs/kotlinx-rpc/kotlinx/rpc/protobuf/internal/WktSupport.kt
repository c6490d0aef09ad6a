// Stand-in for the kotlinx-rpc 0.11.0-grpc preview runtime (not served by any registry): the double
// fields that the well-known type google.protobuf.Value writes (number_value).
package kotlinx.rpc.protobuf.internal

public fun WireEncoder.writeDouble(fieldNr: Int, value: Double): Unit =
    (this as WireEncoderJvm).codedOutputStream.writeDouble(fieldNr, value)

public fun WireSize.double(@Suppress("UNUSED_PARAMETER") value: Double): Int = 8
