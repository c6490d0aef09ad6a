// Stand-in for the kotlinx-rpc 0.11.0-grpc preview runtime (not served by any registry): the API
// markers of generated code, and the report of an error a marshaller swallows.
package kotlinx.rpc.internal.utils

/** Marks generated code that only the runtime should call. */
public annotation class InternalRpcApi

/** Marks API that may still change. */
public annotation class ExperimentalRpcApi

/** Reports an error that a caller recovers from instead of throwing. */
public fun handleException(error: Throwable) {
    System.err.println("kotlinx-rpc: $error")
}
