/*
 * Small int helpers: copyPrefix returns a fresh copy of the first n entries of the values 1 to 6,
 * and decrement subtracts one.
 */
package app.graphics.path;

public abstract class IntArrayUtils {

    public static final int[] ONE_TO_SIX =
            new int[] { 1, 2, 3, 4, 5, 6 };

    /**
     * n must be from 0 to 6: copyPrefix(3) gives {1, 2, 3}, a negative n fails in the array
     * allocation, and an n above 6 fails in arraycopy.
     */
    public static int[] copyPrefix(int n) {
        int[] out = new int[n];
        System.arraycopy(ONE_TO_SIX, 0, out, 0, n);
        return out;
    }

    /**
     * Throws NullPointerException for 0 and otherwise returns x - 1, so decrement(5) is 4 and
     * decrement(-1) is -2.
     */
    public static int decrement(int x) {
        if (x == 0) {
            throw new NullPointerException();
        }
        return x - 1;
    }
}
