/*
 * Cached body that hands out a single buffered source and exposes optional cache metadata.
 * source() and close() are synchronized on the instance, so a close cannot interleave with a
 * source() call.
 */
package io.stream

import data.DatabaseUtils
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.buffer
import util.Closeables

internal class FileSource2(
    source: BufferedSource,
    private val metadata: DatabaseUtils?,
) : CachedBody() {
    private var sourceValue: BufferedSource? = source
    private var isClosed = false

    override fun getCacheEntry(): DatabaseUtils? = metadata

    @Synchronized
    override fun source(): BufferedSource {
        // After close(), every source() call throws IllegalStateException.
        check(!isClosed) { "closed" }
        // No file path is set, so reopening a missing source fails with a NullPointerException.
        val file: Path? = null
        return sourceValue ?: FileSystem.SYSTEM.source(file!!).buffer().also { sourceValue = it }
    }

    @Synchronized
    override fun close() {
        isClosed = true
        sourceValue?.let { Closeables.close(it) }
    }
}
