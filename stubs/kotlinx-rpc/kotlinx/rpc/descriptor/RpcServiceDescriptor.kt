// Stand-in for the kotlinx-rpc 0.11.0-grpc preview runtime (not served by any registry): the
// descriptors a generated service stub declares (its callables, their types and invokators).
package kotlinx.rpc.descriptor

import kotlin.reflect.KType
import kotlinx.coroutines.flow.Flow
import kotlinx.rpc.RpcClient

public interface RpcServiceDescriptor<T> {
    public val fqName: String

    public fun createInstance(stubId: Long, client: RpcClient): T
}

/** Runs one method of an implementation [T] with the call's arguments. */
public sealed interface RpcInvokator<T> {
    public interface UnaryResponse<T> : RpcInvokator<T> {
        public suspend fun call(service: T, arguments: Array<Any?>): Any?
    }

    public interface FlowResponse<T> : RpcInvokator<T> {
        public fun call(service: T, arguments: Array<Any?>): Flow<Any?>
    }
}

public interface RpcType {
    public val kType: KType
}

public class RpcTypeDefault(override val kType: KType) : RpcType

public interface RpcParameter {
    public val name: String
    public val type: RpcType
}

public class RpcParameterDefault(override val name: String, override val type: RpcType) : RpcParameter

public interface RpcCallable<T> {
    public val name: String
    public val returnType: RpcType
    public val invokator: RpcInvokator<T>
    public val parameters: Array<out RpcParameter>
    public val isNonSuspendFunction: Boolean
}

public class RpcCallableDefault<T>(
    override val name: String,
    override val returnType: RpcType,
    override val invokator: RpcInvokator<T>,
    override val parameters: Array<out RpcParameter>,
    override val isNonSuspendFunction: Boolean,
) : RpcCallable<T>
