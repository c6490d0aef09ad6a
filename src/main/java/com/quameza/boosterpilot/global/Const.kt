/*
 * Top-level string constants for the default and soccer agent IDs and for two framework component
 * IDs.
 */
package com.quameza.boosterpilot.global

const val DEFAULT_AGENT_ID = "com.boosterobotics.default"
const val SOCCER_AGENT_ID = "com.boosterobotics.soccer"

const val AGENT_SETTINGS_COMPONENT_ID = "FrameworkComponent:ParameterConfig"
const val ORCHESTRATION_COMPONENT_ID = "FrameworkComponent:Orchestration"
