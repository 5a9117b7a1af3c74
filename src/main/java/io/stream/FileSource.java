/*
 * Serves a file as a CachedBody. source() opens the path through the given FileSystem on first
 * call and returns that same buffered source afterwards, and close() marks the body closed and
 * quietly closes both the source and the cleanup handle. Both methods synchronize on the instance,
 * so a concurrent source() cannot open the file after close() has run.
 */
package io.stream;

import data.DatabaseUtils;
import resource.CleanupHandle;
import util.io.IoUtils;

import okio.BufferedSource;
import okio.FileSystem;
import okio.Okio;
import okio.Path;

public final class FileSource extends CachedBody {
    public final Path path;
    public final FileSystem fileSystem;
    public final String name;
    public final CleanupHandle cleanup;
    public boolean closed;
    public BufferedSource bufferedSource;

    public FileSource(Path path, FileSystem fileSystem, String sourceName, CleanupHandle cleanup) {
        this.path = path;
        this.fileSystem = fileSystem;
        this.name = sourceName;
        this.cleanup = cleanup;
    }

    /**
     * File-backed bodies carry no cache entry, so callers must accept null here.
     */
    @Override
    public final DatabaseUtils getCacheEntry() {
        return null;
    }

    @Override
    public final synchronized void close() {
        // Setting closed before releasing resources makes any later source() call throw instead of
        // reopening the file.
        this.closed = true;
        BufferedSource bs = bufferedSource;
        if (bs != null) IoUtils.closeQuietly(bs);
        CleanupHandle clean = cleanup;
        // The cleanup handle is optional; a null one is simply skipped.
        if (clean != null) IoUtils.closeQuietly(clean);
    }

    // Opens the file lazily and reuses the same buffered source afterwards.
    @Override
    public final synchronized BufferedSource source() {
        if (closed) throw new IllegalStateException("closed");
        BufferedSource existing = bufferedSource;
        if (existing != null) return existing;
        // Opening happens at most once per instance; the wrapped source is cached in
        // bufferedSource.
        bufferedSource = Okio.buffer(fileSystem.source(path));
        return bufferedSource;
    }
}
