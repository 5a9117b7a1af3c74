/*
 * Holds one composable lambda, created once at class initialization, that wraps the warmup overlay
 * content singleton.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda lambdaInstance =
            ComposableLambdaKt.composableLambdaInstance(1334136238, false, WarmupOverlayContent.INSTANCE);
}
