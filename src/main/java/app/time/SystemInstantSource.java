package app.time;

/**
 * 单例引用。<br>
 * Singleton reference that delegates to {@link ClockHolder#CLOCK}.
 */
public final class SystemInstantSource implements InstantSource {

    public static final SystemInstantSource INSTANCE = new SystemInstantSource();

    @Override
    public TimePoint now2() {
        // Reads ClockHolder.CLOCK on every call; that clock is fixed once, when ClockHolder
        // initializes.
        return ClockHolder.CLOCK.now2();
    }
}
