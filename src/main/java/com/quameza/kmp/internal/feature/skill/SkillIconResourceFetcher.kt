package com.quameza.kmp.internal.feature.skill

import coil3.ImageLoader
import coil3.decode.DataSource
import coil3.decode.ImageSource
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import coil3.fetch.SourceFetchResult
import coil3.key.Keyer
import coil3.request.Options
import okio.Buffer

/**
 * A skill's icon as the robot reports it: an http(s) URL, which [SkillIconResourceMapper] hands to
 * Coil's network fetcher, or the image bytes in base64 (a bare string or a data URL), which
 * [SkillIconResourceFetcher] decodes.
 */
data class SkillIconResource(val skillId: String, val iconName: String)

/** Caches a base64 icon under its own text, so the same icon decodes once. */
internal class SkillIconResourceKeyer : Keyer<SkillIconResource> {
    override fun key(data: SkillIconResource, options: Options): String = data.iconName
}

/** Serves a base64 skill icon from memory. */
internal class SkillIconResourceFetcher(
    private val data: SkillIconResource,
    private val options: Options,
) : Fetcher {
    override suspend fun fetch(): FetchResult = SourceFetchResult(
        source = ImageSource(Buffer().write(data.iconName.decodeBase64Image()), options.fileSystem),
        mimeType = null,
        dataSource = DataSource.MEMORY,
    )

    class Factory : Fetcher.Factory<SkillIconResource> {
        override fun create(data: SkillIconResource, options: Options, imageLoader: ImageLoader): Fetcher =
            SkillIconResourceFetcher(data, options)
    }
}
