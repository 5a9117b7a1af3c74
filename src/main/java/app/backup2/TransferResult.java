/*
 * Immutable outcome of a transfer: a status message and a success flag. Equality and hashing use
 * both fields.
 */
package app.backup2;

public final class TransferResult {
    public final boolean success;
    public final String message;

    /**
     * Arguments come message first, the reverse of field order. A null message makes equals and
     * hashCode throw.
     */
    public TransferResult(String message, boolean success) {
        this.success = success;
        this.message = message;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransferResult)) {
            return false;
        }
        TransferResult that = (TransferResult) other;
        return success == that.success && message.equals(that.message);
    }

    @Override
    public int hashCode() {
        int hash = Boolean.hashCode(success);
        return 31 * hash + message.hashCode();
    }

    @Override
    public String toString() {
        return "TransferResult(success=" + success + ", message=" + message + ')';
    }
}
