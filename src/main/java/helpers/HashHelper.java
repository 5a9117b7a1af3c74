package helpers;

/**
 * The hash steps of the value classes' hashCode(): the running hash plus the field's hash, times
 * the multiplier.
 */
public final class HashHelper {
    private HashHelper() {
    }

    public static int hashCombine(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int hashCombineLong(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static int combineHash(int hash, int multiplier, Object value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
