/*
 * Process-wide map from service type to one registered instance. registerService files an instance
 * under the first AppServiceTypes entry it implements and drops it if none match. A later instance
 * for the same type replaces the earlier one. get returns null for types with nothing registered.
 */
package com.quameza.kmp.api.di

import com.quameza.kmp.dependency.annotation.AppServiceTypes
import kotlin.reflect.KClass

/**
 * 服务注册表：存储 service 接口 -> 实现实例的引用（全局单例）
 *
 * 不包含任何工厂逻辑。
 */
object ServiceRegistry {

    val map: MutableMap<KClass<*>, Any> = mutableMapOf()

    fun <T : Any> get(clazz: KClass<T>): T? = map[clazz] as T?

    /** The form OTAActivity calls: ServiceRegistry.get<CommToastService>(). */
    inline fun <reified T : Any> get(): T? = get(T::class)

    val allEntries: MutableSet<MutableMap.MutableEntry<KClass<*>, Any>>
        get() = map.entries

    fun registerService(service: Any) {
        // 只注册到第一个匹配的服务类型
        for (clazz in AppServiceTypes) {
            if (clazz.java.isInstance(service)) {
                map[clazz] = service
                break
            }
        }
    }
}
