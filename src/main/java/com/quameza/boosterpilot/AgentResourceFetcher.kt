/*
 * Loads an AgentResource's bytes as a Coil image source, reading and writing through the image
 * loader's disk cache. fetch first looks for a cache snapshot under the model's string form and
 * serves it as a disk result on a hit. On a miss it obtains the bytes, writes them through a cache
 * editor, and serves the committed snapshot. Cache failures are logged and skipped, leaving the
 * bytes to be served from memory, while cancellation is rethrown.
 */
package com.quameza.boosterpilot

import coil3.ImageLoader
import coil3.decode.DataSource
import coil3.decode.ImageSource
import coil3.disk.DiskCache
import coil3.fetch.Fetcher
import coil3.fetch.SourceFetchResult
import coil3.request.Options

import com.quameza.boosterpilot.utils.log.BLog

import java.util.concurrent.CancellationException

import okio.Buffer
import okio.buffer

internal class AgentResourceFetcher : Fetcher {

    private val model: AgentResource
    private val options: Options
    private val diskCache: DiskCache?

    constructor(model: AgentResource, options: Options, diskCache: DiskCache?) {
        this.model = model
        this.options = options
        this.diskCache = diskCache
    }
    override suspend fun fetch(): SourceFetchResult? {
        // This is the same string AgentResourceKeyer returns, so a resource's memory and disk
        // entries share one key, and changing any field in toString gives a new entry.
        val key = model.toString()

        val snapshotResult = try {
            // When the request's policy disables reads, the lookup is skipped and treated as a
            // miss.
            val cacheElement = if (options.diskCachePolicy.readEnabled) diskCache else null

            cacheElement?.let { cache ->
                cache.openSnapshot(key)?.let { snapshot ->
                    Pair(
                        cache, snapshot
                    )
                }
            }
        } catch (e: CancellationException) {
            // On the JVM, coroutine cancellation uses this exception type, so it must propagate
            // instead of being logged as a cache error.
            throw e
        } catch (e: Exception) {
            BLog.w("CoilAgentResource","read agent resource disk cache failed", e)
            null
        }
        if (snapshotResult != null) {
            val (diskCache, snapshot) = snapshotResult
            // The snapshot is passed as closeable, so it stays open until Coil has finished
            // reading the file.
            return SourceFetchResult(
                source = ImageSource(
                    file = snapshot.data,
                    fileSystem = diskCache.fileSystem,
                    diskCacheKey = key,
                    closeable = snapshot
                ),
                mimeType = null,
                dataSource = DataSource.DISK
            )
        }

        // A null here ends the fetch with null before any cache editor is opened.
        val byteArray = fetchAgentResource(model) ?: return null

        val editorResult = try {
            val cacheElement = if (options.diskCachePolicy.writeEnabled) diskCache else null
            cacheElement?.let { cache ->
                cache.openEditor(key)?.let { editor ->
                    Pair(
                        cache, editor
                    )
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            BLog.w("CoilAgentResource","open agent resource disk cache editor failed", e)
            null
        }
        if (editorResult != null) {
            val (diskCache, editor) = editorResult
            try {
                // use closes the sink even when the write throws, and a normal close flushes the
                // buffered bytes before the commit.
                diskCache.fileSystem.sink(editor.data).buffer().use { sink ->
                    sink.write(byteArray)
                }
                // If the commit yields no snapshot, control falls through to the in-memory result
                // below.
                editor.commitAndOpenSnapshot()?.let { snapshot ->
                    return SourceFetchResult(
                        source = ImageSource(
                            file = snapshot.data,
                            fileSystem = diskCache.fileSystem,
                            diskCacheKey = key,
                            closeable = snapshot
                        ),
                        mimeType = null,
                        dataSource = DataSource.NETWORK
                    )
                }
            } catch (e: CancellationException) {
                // Aborting discards the partial write before the cancellation propagates.
                editor.abort()
                throw e
            } catch (e: Exception) {
                editor.abort()
                BLog.w("CoilAgentResource","write agent resource disk cache failed", e)
            }
        }

        // No usable disk cache: serve the downloaded bytes from memory.
        val buffer = Buffer()
        buffer.write(byteArray)
        // The request's file system is supplied because an in-memory buffer has no cache file
        // system of its own.
        return SourceFetchResult(
            source = ImageSource(
                source = buffer,
                fileSystem = options.fileSystem
            ),
            mimeType = null,
            dataSource = DataSource.NETWORK
        )
    }


    class Factory : Fetcher.Factory<AgentResource> {

        /**
         * A null disk cache makes the fetcher skip every cache step.
         */
        override fun create(data: AgentResource, options: Options, imageLoader: ImageLoader): Fetcher {
            // The loader's own disk cache, through its public accessor.
            return AgentResourceFetcher(
                data, options, imageLoader.diskCache
            )
        }
    }
}
