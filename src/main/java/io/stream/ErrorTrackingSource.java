/*
 * Wraps an okio Source and remembers the last exception thrown by read() before rethrowing it.
 */
package io.stream;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class ErrorTrackingSource extends ForwardingSource {
    public Exception error;

    public ErrorTrackingSource(Source delegate) {
        super(delegate);
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        try {
            return super.read(sink, byteCount);
        } catch (Exception e) {
            // The stored error is never cleared, so it stays set after later successful reads.
            error = e;
            throw e;
        }
    }
}
