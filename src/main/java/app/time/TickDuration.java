/*
 * Immutable tick count with a separate sign flag, split at construction into its quotient and
 * remainder by 10.
 */
package app.time;

public final class TickDuration {

    public static final TickDuration MAX_DURATION = new TickDuration(4611686018427387903L, true);

    static {
        new TickDuration(Long.MAX_VALUE, false);
    }

    /**
     * Total tick count.
     */
    public final long totalTicks;
    public final boolean isNegative;
    /**
     * totalTicks / 10.
     */
    public final long quotient;
    /**
     * totalTicks % 10.
     */
    public final long remainder;

    public TickDuration(long totalTicks, boolean isNegative) {
        this.totalTicks = totalTicks;
        this.isNegative = isNegative;
        long divisor = 10;
        // Java division truncates toward zero: totalTicks 25 gives quotient 2 and remainder 5, and
        // -25 gives -2 and -5, whatever isNegative says.
        this.quotient = totalTicks / divisor;
        this.remainder = totalTicks % divisor;
    }
}
