package com.quameza.kmp

import cloudstub.CloudServer
import java.net.HttpURLConnection
import java.net.URL

/** Signs in to the cloud stand-in (its account API) and returns the access token. */
fun CloudServer.signIn(email: String = "demo@example.com", password: String = "demo1234"): String {
    val c = URL(baseUrl() + "api/v2/auth/login").openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("Content-Type", "application/json")
    c.outputStream.use { it.write("""{"email":"$email","password":"$password"}""".toByteArray()) }
    val body = c.inputStream.use { it.readBytes().decodeToString() }
    return Regex("\"access\"\\s*:\\s*\"([^\"]+)\"").find(body)!!.groupValues[1]
}
