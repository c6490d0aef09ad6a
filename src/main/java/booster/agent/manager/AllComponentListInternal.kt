/*
 * Holds a list of ComponentNode roots plus unrecognized wire bytes, and converts AllComponentList
 * values to and from protobuf wire format for gRPC through MARSHALLER. Encoding turns the value
 * into this internal form and writes it through a WireEncoderJvm into a Buffer. Decoding fills a
 * fresh instance from a WireDecoderJvm and only then runs checkRequiredFields. copyInternal
 * deep-copies the roots, and equals, hashCode and asString all look only at roots, each after
 * checkRequiredFields.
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
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

class AllComponentListInternal: InternalMessage(0), AllComponentList.Builder {
    /**
     * Computed once, on first read, and cached; changes to roots after that read do not change it.
     */
    override val _size: Int by lazy { computeSize() }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.AllComponentList"
    }

    object MARSHALLER : GrpcMarshaller<AllComponentList> {
        override fun encode(
            value: AllComponentList,
            config: GrpcMarshallerConfig,
        ): Source {
            val buf = Buffer()
            val encoder = WireEncoderJvm(buf)
            val internal = value.asInternal()
            try {
                internal.encodeWith(encoder, null)
            } catch (exception: IOException) {
                // IOException is checked, so it is rewrapped as an unchecked RuntimeException to
                // fit the encode signature.
                throw RuntimeException(exception)
            }
            // Flushing before returning makes sure bytes still held by the encoder are written
            // into buf.
            encoder.flush()
            return buf
        }

        override fun decode(
            source: Source,
            config: GrpcMarshallerConfig,
        ): AllComponentList = WireDecoderJvm(source).use<WireDecoderJvm, AllComponentListInternal> {
            AllComponentListInternal().apply {
                try {
                    AllComponentListInternal.decodeWith(this, it, null)
                } catch (exception: InvalidProtocolBufferException) {
                    // Rethrows protobuf-java's exception as the library's decoding exception, with
                    // a fixed message when the original has none.
                    throw ProtobufDecodingException(
                        exception.message ?: "Failed to decode protobuf message.",
                        exception,
                    )
                }
                // Runs only after decoding succeeded, so it checks the fully filled message.
                checkRequiredFields()
            }
        }
    }

    override val `_unknownFields`: Buffer = Buffer()
    internal var `_unknownFieldsEncoder`: WireEncoder? = null

    /**
     * Until roots is assigned, reading it yields an empty list.
     */
    internal val __rootsDelegate = MsgFieldDelegate(null) { emptyList<ComponentNode>() }
    override var roots: List<ComponentNode> by __rootsDelegate

    /**
     * Roots are copied node by node before body runs, so body can replace them; unknown fields are
     * copied after body runs.
     */
    fun copyInternal(body: AllComponentListInternal.() -> Unit): AllComponentListInternal = AllComponentListInternal().apply {
        this.roots = this@AllComponentListInternal.roots.map { node ->
            node.copy()
        }
        this.body()
        this@AllComponentListInternal.`_unknownFields`.copyTo(this.`_unknownFields`)
    }

    override fun copyInternal(): AllComponentListInternal = copyInternal { }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never compares equal.
        if (other == null || javaClass != other.javaClass) return false
        other as AllComponentListInternal
        other.checkRequiredFields()
        // Only roots take part in equality; unknown fields are ignored.
        if (this.roots != other.roots) return false
        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        // Uses only roots, matching equals.
        return this.roots.hashCode()
    }

    override fun toString(): String {
        return asString()
    }

    /**
     * With indent 2, the roots line starts with 6 spaces and the closing parenthesis with 2.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentSpace = " ".repeat(indent)
        val contentIndentSpace = " ".repeat(indent + 4)

        return buildString {
            appendLine("AllComponentList(")
            appendLine("${contentIndentSpace}roots=${this@AllComponentListInternal.roots},")
            append("${indentSpace})")
        }
    }

    companion object {
        /**
         * One shared empty instance, created on first use.
         */
        val DEFAULT: AllComponentList by lazy {
            AllComponentListInternal()
        }
    }
}
