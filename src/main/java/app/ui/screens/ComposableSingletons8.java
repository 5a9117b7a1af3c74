/*
 * Creates, once when the class loads, three shared ComposableLambda wrappers around stateless
 * singleton content objects, each under its own fixed key, so callers reuse the same instances
 * instead of allocating new ones per composition.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons8 {
    public static final ComposableLambda defaultLambda = ComposableLambdaKt.composableLambdaInstance(-1878465837, false, TodoDetailIconOne.INSTANCE);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-2117745463, false, TodoDetailIconTwo.INSTANCE);
    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(1227181517, false, TodoDetailIconThree.INSTANCE);
}
