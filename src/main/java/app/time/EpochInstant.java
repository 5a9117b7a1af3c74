/*
 * Holds a parsed epoch second and precision, and converts them to a TimePoint on demand, rejecting
 * seconds outside the TimePoint range.
 */
package app.time;

import common.DateTimeRangeException;

public final class EpochInstant implements InstantProvider {

    /**
     * 解析结果的 epoch_second。<br>
     * The epoch_second of the parsing result.
     */
    public final long epochSecond;
    /**
     * 解析结果的 precision。<br>
     * The precision of the parsing result.
     */
    public final int precision;

    public EpochInstant(long epochSecond, int precision) {
        this.epochSecond = epochSecond;
        this.precision = precision;
    }

    @Override
    public final TimePoint toInstant() {
        long time = epochSecond;

        // Both bounds are inclusive, so exactly TimePoint.MIN.seconds or TimePoint.MAX.seconds
        // still converts; the range is checked only here, never in the constructor.
        if (time >= TimePoint.MIN.seconds && time <= TimePoint.MAX.seconds) {
            return AppNavGraphUpdateScope.ofEpochSecond(precision, time);
        } else {
            throw new DateTimeRangeException("The parsed date is outside the range representable by Instant (Unix epoch second " + time + ")", 4);
        }
    }
}
