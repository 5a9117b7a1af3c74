/*
 * Holds two composable lambdas created once at class load, each registered as untracked under the
 * same key its body passes to the trace call.
 */
package app.ui.detail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SingletonLambdas {

    /**
     * 叉号文本的 Composable 单例
     */
    public static final ComposableLambda closeLambda = ComposableLambdaKt.composableLambdaInstance(-393588929, false, CloseGlyphLambda.instance);

    /**
     * 图标的 Composable 单例
     */
    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(1195945992, false, IconLambda.instance);
}
