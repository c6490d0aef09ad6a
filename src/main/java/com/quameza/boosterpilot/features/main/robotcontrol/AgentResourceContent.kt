/*
 * Carries an agent resource package as Base64 text. toBinary decodes it to raw bytes again on each
 * call.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

class AgentResourceContent(
    //agent资源包，使用base64编码
    var resource_content: String = ""
) {
    @OptIn(ExperimentalEncodingApi::class)
    fun toBinary(): ByteArray {
        return Base64.decode(resource_content)
    }
}
