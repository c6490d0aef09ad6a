/*
 * Adds nothing to OnlineComponentWebActivity; onCreate only calls the inherited setup.
 */
package com.quameza.boosterpilot.features.main.agent

import android.os.Bundle

class LandOnlineComponentWebActivity : OnlineComponentWebActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
