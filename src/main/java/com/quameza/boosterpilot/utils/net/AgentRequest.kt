/*
 * Holds a request name and optional JSON parameters.
 */
package com.quameza.boosterpilot.utils.net

import org.json.JSONObject

class AgentRequest @JvmOverloads constructor(var request: String, var params: JSONObject?)
