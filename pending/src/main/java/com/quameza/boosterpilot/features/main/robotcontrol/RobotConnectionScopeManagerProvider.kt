package com.quameza.boosterpilot.features.main.robotcontrol

import android.content.ComponentCallbacks

import com.quameza.boosterpilot.data.session.RobotConnectionScopeManager

import kotlin.jvm.functions.Function0

import org.intellij.markdown.flavours.gfm.StrikeThroughDelimiterParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RobotConnectionScopeManagerProvider(
    private val inject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<RobotConnectionScopeManager> {
    /**
     * Each call looks up the Koin scope of inject again; whether the same
     * RobotConnectionScopeManager returns depends on how it is defined there.
     */
    override fun invoke(): RobotConnectionScopeManager =
        StrikeThroughDelimiterParser.getKoinScope(inject).get<RobotConnectionScopeManager>(qualifier = qualifier,
            parameters = parameters)
}
