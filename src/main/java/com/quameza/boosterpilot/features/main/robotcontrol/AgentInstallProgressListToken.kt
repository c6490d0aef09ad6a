/*
 * Carries the full List<AgentInstallProgress> type, generic argument included, for Gson
 * deserialization.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import com.google.gson.reflect.TypeToken

class AgentInstallProgressListToken : TypeToken<List<AgentInstallProgress>>()
