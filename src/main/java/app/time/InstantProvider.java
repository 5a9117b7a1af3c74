package app.time;

/**
 * 提供时点实例。<br>
 * Provides TimePoint instance.
 */
public interface InstantProvider {

    /**
     * 返回时点的实例。<br>
     * Returns TimePoint instance.
     *
     * @return TimePoint 实例。<br> TimePoint instance.
     */
    TimePoint toInstant();
}
