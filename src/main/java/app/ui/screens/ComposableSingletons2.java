/*
 * Holds seven shared composable lambdas, each built once at class initialisation by wrapping a
 * singleton function object in composableLambdaInstance with a fixed integer key and tracking
 * turned off. The key given for lambda7 equals the trace key FolderDetailIconLambda reports, so
 * changing one key means changing the other to keep them in step.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: FolderDetailScreen.kt */
public abstract class ComposableSingletons2 {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1716123607, false, FolderDetailPlaceholderLambda.instance);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(171261454, false, FolderDetailPlaceholderItem.instance);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(581695401, false, FolderDetailLambda.instance);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-441912992, false, FolderDetailItemContent.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-801088644, false, FolderIndicatorLambda.instance);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(822475993, false, FolderIconLambda.instance);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(489663635, false, FolderDetailIconLambda.INSTANCE);
}
