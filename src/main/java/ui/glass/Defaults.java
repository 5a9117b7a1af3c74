/*
 * Static start values shared through class fields: offsets and index.
 */
package ui.glass;

import app.util.ComposeHelpersKt;

public abstract class Defaults {
    public static long initialOffset;
    public static final int defaultIndex = 0;
    public static long lastOffset = ComposeHelpersKt.offsetZero();
}
