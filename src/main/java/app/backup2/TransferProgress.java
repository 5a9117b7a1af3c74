/*
 * Immutable snapshot of a transfer's progress: bytes so far, expected total, and a fraction. Two
 * snapshots are equal only when all three fields match.
 */
package app.backup2;

public final class TransferProgress {
    public final long bytesTransferred;
    public final long totalBytes;
    public final float progress;

    public TransferProgress(long bytesTransferred, long totalBytes, float progress) {
        this.bytesTransferred = bytesTransferred;
        this.totalBytes = totalBytes;
        this.progress = progress;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransferProgress)) {
            return false;
        }
        TransferProgress that = (TransferProgress) other;
        // Float.compare makes NaN equal to NaN and treats 0.0f and -0.0f as different, unlike the
        // == operator.
        return bytesTransferred == that.bytesTransferred
                && totalBytes == that.totalBytes
                && Float.compare(progress, that.progress) == 0;
    }

    @Override
    public int hashCode() {
        // Every field compared in equals feeds the hash, so equal snapshots always hash alike. For
        // example, (0, 0, 0.0f) hashes to 0.
        int hash = Long.hashCode(bytesTransferred);
        hash = 31 * hash + Long.hashCode(totalBytes);
        return 31 * hash + Float.hashCode(progress);
    }

    @Override
    public String toString() {
        return "TransferProgress(bytesTransferred=" + bytesTransferred + ", totalBytes="
                + totalBytes + ", progress=" + progress + ')';
    }
}
