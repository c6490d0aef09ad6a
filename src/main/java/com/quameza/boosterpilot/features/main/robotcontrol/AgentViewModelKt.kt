/*
 * Declares a component id string constant that is visible only inside this file.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

private const val ACTION_CREATE_COMPONENT_ID = "FrameworkComponent:ActionCreate"
