/*
 * Exposes the coroutine-suspended marker as a static constant, the value a suspending call returns
 * when it has not finished.
 */
package app.common;

import app.coroutine.intrinsics.CoroutineSingletons;

public abstract class SuspendMarkers {
    public static final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
}
