// Stand-in for the kotlinx-rpc 0.11.0-grpc preview runtime (not served by any registry): the
// annotation that ties a service interface to its generated descriptor object.
package kotlinx.rpc.internal

import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
public annotation class WithServiceDescriptor(val stub: KClass<*>)

/** Marks generated code that only the runtime should call. */
public annotation class InternalRpcApi
