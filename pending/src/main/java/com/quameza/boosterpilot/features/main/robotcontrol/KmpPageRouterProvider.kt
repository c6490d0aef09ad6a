package com.quameza.boosterpilot.features.main.robotcontrol

import android.content.ComponentCallbacks

import com.quameza.kmp.api.navigation.KmpPageRouter

import kotlin.jvm.functions.Function0

import org.intellij.markdown.flavours.gfm.StrikeThroughDelimiterParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KmpPageRouterProvider(
    private val inject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<KmpPageRouter> {
    /**
     * Each call resolves from the Koin scope of inject, so whether the same KmpPageRouter comes
     * back depends on its Koin definition.
     */
    override fun invoke(): KmpPageRouter =
        StrikeThroughDelimiterParser.getKoinScope(inject).get<KmpPageRouter>(qualifier = qualifier, parameters = parameters)
}
