package app.time;

/**
 * 线程局部槽位。<br>
 * Thread-local slots.
 */
public abstract class ThreadLocalSlots {

    public static final int DEFAULT_SLOT = 0;

    static {
        // Four thread-local slots are created; the array itself is not kept.
        @SuppressWarnings("unchecked")
        ThreadLocal<Object>[] slots = (ThreadLocal<Object>[]) new ThreadLocal<?>[4];
        // The bound must equal the array length of 4; a larger bound overflows and a smaller one
        // leaves null slots.
        for (int i = 0; i < 4; i++) {
            slots[i] = new ThreadLocal<>();
        }
    }
}
