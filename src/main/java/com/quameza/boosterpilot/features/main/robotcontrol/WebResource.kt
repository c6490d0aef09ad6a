/*
 * Locates web content bound by Gson from JSON; entry falls back to index.html when not set.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import com.google.gson.annotations.SerializedName

data class WebResource(

    @SerializedName("web_resource_path")
    var webResourcePath: String = "",
    @SerializedName("entry")
    var entry: String = "index.html",
    @SerializedName("sign")
    var sign: String = ""
)
