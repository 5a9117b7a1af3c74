/*
 * Exposes one shared instance of a memberless StateCollectors subclass.
 */
package app.backup2;

import state.StateCollectors;

public final class DefaultScope extends StateCollectors {
    public static final DefaultScope INSTANCE = new DefaultScope();
}
