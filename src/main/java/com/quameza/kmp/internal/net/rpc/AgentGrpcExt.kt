package com.quameza.kmp.internal.net.rpc

import kotlinx.io.Buffer
import kotlinx.io.readByteArray
import kotlinx.io.bytestring.ByteString
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller

/**
 * Inverse of toRpcResult, so both sides must use the marshaller for the same message type.
 */
internal fun <Req> Req.toPayloadByteString(marshaller: GrpcMarshaller<Req>): ByteString =
    // Serialises the request into its raw binary form.
    ByteString(marshaller.encode(this, null)!!.readByteArray())

/**
 * Decodes a response payload into the Kotlin rpc model.
 */
internal fun <Resp> ByteString.toRpcResult(marshaller: GrpcMarshaller<Resp>): Resp {
    // Copies the bytes into a new Buffer, because the marshaller decodes from a Buffer.
    val buf = Buffer().apply { write(toByteArray()) }
    return marshaller.decode(buf, null)
}
