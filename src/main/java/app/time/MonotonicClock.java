package app.time;

/**
 * 以单调时钟计算相对类初始化的经过时间。<br>
 * Computes elapsed time from a monotonic clock, relative to class initialization.
 */
public abstract class MonotonicClock {

    /**
     * 在类初始化时捕获基准单调时钟。<br>
     * Captures base monotonic clock at class initialization.
     */
    public static final long START_NANOS = System.nanoTime();

    /**
     * 返回相对类初始化的经过纳秒。<br>
     * Returns elapsed nanos relative to class initialization.
     *
     * @return 经过的纳秒数。<br>Elapsed nanos
     */
    public static long elapsedNanos() {
        // The subtraction stays correct across long overflow; the result is not wall time and
        // means nothing outside this process.
        return System.nanoTime() - START_NANOS;
    }
}
