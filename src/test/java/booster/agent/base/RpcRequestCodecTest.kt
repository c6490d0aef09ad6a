/*
 * Checks that an RpcRequest comes back equal after an encode and decode through its generated
 * marshaller, both as a whole message and field by field.
 */
package booster.agent.base

import kotlinx.io.Buffer
import kotlinx.io.bytestring.ByteString
import kotlinx.io.readByteArray
import org.junit.Assert.assertEquals
import org.junit.Test

class RpcRequestCodecTest {
    /**
     * Encodes to a byte array, then decodes from a fresh Buffer, so the decoder reads only the
     * bytes the encoder produced.
     */
    private fun roundTrip(request: RpcRequest): RpcRequest {
        val bytes = RpcRequestInternal.MARSHALLER.encode(request, null)!!.readByteArray()
        return RpcRequestInternal.MARSHALLER.decode(Buffer().apply { write(bytes) }, null)
    }

    @Test
    fun headerAndPayloadComeBackEqual() {
        val request = RpcRequest {
            header = RpcRequestHeader {
                apiId = RpcApiID.SKILL_LIBRARY_OPERATION
                clientVersion = 0
                deviceId = "device-1"
                requestId = "req-42"
                appPlatform = "android"
                language = "zh"
            }
            // The payload includes a zero and a negative byte, so signed byte values are part of
            // the check.
            payload = ByteString(1, 2, 3, 0, -1)
        }

        val decoded = roundTrip(request)

        assertEquals(request, decoded)
        assertEquals(RpcApiID.SKILL_LIBRARY_OPERATION, decoded.header.apiId)
        assertEquals(0, decoded.header.clientVersion)
        assertEquals(ByteString(1, 2, 3, 0, -1), decoded.payload)
    }

    @Test
    fun unknownApiIdAndUnsetClientVersionSurvive() {
        // 6001 has no named constant; fromNumber keeps the raw number so it can travel through the
        // wire format.
        val request = RpcRequest { header = RpcRequestHeader { apiId = RpcApiID.fromNumber(6001) } }

        val decoded = roundTrip(request)

        assertEquals(6001, decoded.header.apiId.number)
        // clientVersion was never set, so it must read back as null, unlike the explicit 0 in the
        // first test.
        assertEquals(null, decoded.header.clientVersion)
        assertEquals(request, decoded)
    }
}
