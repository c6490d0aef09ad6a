/*
 * Looks up a RobotConnectionScopeManager in the Koin scope of the given component each time it is
 * invoked. The optional qualifier and parameters producer are forwarded so Koin can pick a
 * matching definition.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import android.content.ComponentCallbacks

import com.quameza.boosterpilot.data.session.RobotConnectionScopeManager

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RobotConnectionScopeManagerProvider(
    private val inject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<RobotConnectionScopeManager> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): RobotConnectionScopeManager =
        inject.getKoinScope().get<RobotConnectionScopeManager>(qualifier = qualifier,
            parameters = parameters)
}
