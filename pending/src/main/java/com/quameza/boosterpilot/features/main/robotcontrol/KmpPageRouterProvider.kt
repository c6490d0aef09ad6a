/*
 * Supplies a KmpPageRouter on demand from the Koin scope of the given component, passing the
 * optional qualifier and parameters through; nothing is cached here, so each call does a fresh
 * lookup.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import android.content.ComponentCallbacks

import com.quameza.kmp.api.navigation.KmpPageRouter

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KmpPageRouterProvider(
    private val inject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<KmpPageRouter> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): KmpPageRouter =
        inject.getKoinScope().get<KmpPageRouter>(qualifier = qualifier, parameters = parameters)
}
