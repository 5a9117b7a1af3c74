/*
 * Forwards every call to the wrapped InputStream but reports its own available() count, which
 * stays large until the stream ends and then drops to zero.
 */
package io.stream;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
    public final InputStream delegate;
    /**
     * Starts at 1073741824 and changes only when a read returns -1; for example, a read() that
     * hits end of stream sets it to 0, while skip() leaves it unchanged.
     */
    public int available = 1073741824;

    public LimitedInputStream(InputStream delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int available() {
        return available;
    }

    @Override
    public final void close() throws IOException {
        delegate.close();
    }

    @Override
    public final int read() throws IOException {
        int result = delegate.read();
        if (result == -1) available = 0;
        return result;
    }

    @Override
    public final int read(byte[] b) throws IOException {
        int result = delegate.read(b);
        if (result == -1) available = 0;
        return result;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        int result = delegate.read(b, off, len);
        if (result == -1) available = 0;
        return result;
    }

    @Override
    public final long skip(long x) throws IOException {
        return delegate.skip(x);
    }
}
