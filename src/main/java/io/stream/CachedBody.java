/*
 * Closeable body contract: subclasses supply a cache entry and a BufferedSource.
 */
package io.stream;

import data.DatabaseUtils;

import java.io.Closeable;

import okio.BufferedSource;

public abstract class CachedBody implements Closeable {
    public abstract DatabaseUtils getCacheEntry();
    public abstract BufferedSource source();
}
