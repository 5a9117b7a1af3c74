/*
 * Holds six ComposableLambda wrappers created once when the class initialises, each around a
 * shared stateless lambda object with a fixed integer key; the false argument makes them
 * untracked.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1401679563, false, DeviceMigrationLambda.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(556491002, false, MigrationStepsContent.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1540395332, false, SingletonComposableLambda.DEVICE_MIGRATION_NOTE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-608005499, false, DeviceMigrationPlaceholder.Instance);
    /**
     * The key here, -672894078, matches the trace ID that SpacerPreviewLambda reports, so its
     * trace events carry the same number as this wrapper.
     */
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-672894078, false, SpacerPreviewLambda.instance);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-1008721317, false, SettingsSingletonLambda.singleton4);
}
