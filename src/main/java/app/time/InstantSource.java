package app.time;

/**
 * 提供当前瞬时时间。<br>
 * Provides the current instant.
 */
public interface InstantSource {

    /**
     * 返回当前瞬时时间。<br>
     * Returns the current instant.
     */
    TimePoint now2();
}
