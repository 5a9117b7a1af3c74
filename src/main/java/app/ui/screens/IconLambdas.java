/*
 * Holds one shared composable lambda wrapping SmallIconContent. It is created once when the class
 * loads and reused by every caller.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class IconLambdas {
    public static final ComposableLambda quickIconLambda;

    static {
        quickIconLambda = ComposableLambdaKt.composableLambdaInstance(-178451143, false, SmallIconContent.INSTANCE);
    }
}
