/*
 * Wires the skill icon resource mapper, keyer and fetcher factory into a Coil ImageLoader builder,
 * and adds string helpers for spotting http(s) URLs and decoding base64 image payloads.
 */
package com.quameza.kmp.internal.feature.skill

import coil3.ImageLoader
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * 将技能单图 URI 接入 Coil 请求链路。
 */
fun ImageLoader.Builder.addSkillIconResourceComponents(): ImageLoader.Builder = components {
    add(SkillIconResourceMapper())
        .add(SkillIconResourceKeyer())
        .add(SkillIconResourceFetcher.Factory())
}

internal fun String.isHttpUrl(): Boolean =
    startsWith("http://", ignoreCase = true) || startsWith("https://", ignoreCase = true)

@OptIn(ExperimentalEncodingApi::class)
/**
 * 解码 base64 图片字节，兼容带 "base64," 前缀的 data URL。
 *
 * @return 解码后的图片字节。
 */
internal fun String.decodeBase64Image(): ByteArray {
    // If there is no "base64," marker the whole string is decoded, so "data:image/png;base64,AAAA"
    // and "AAAA" give the same bytes.
    val base64 = substringAfter("base64,", this)
    return Base64.decode(base64)
}
