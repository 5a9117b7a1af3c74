/*
 * Holds six ComposableLambda instances, created once when the class initializes. Each wraps a
 * singleton block under a fixed key with tracking turned off, so every composition reuses the same
 * objects.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons7 {
    public static final ComposableLambda lambda1441045475 = ComposableLambdaKt.composableLambdaInstance(1441045475, false, BackupMigrationFirstLambda.INSTANCE);
    public static final ComposableLambda lambda1432754595 = ComposableLambdaKt.composableLambdaInstance(1432754595, false, SettingsSingletonLambda.singleton2);
    /**
     * Registered with key -730590189; the field name leaves out the minus sign.
     */
    public static final ComposableLambda lambda730590189 = ComposableLambdaKt.composableLambdaInstance(-730590189, false, SettingsSingletonLambda.singleton1);
    public static final ComposableLambda lambda848174749 = ComposableLambdaKt.composableLambdaInstance(848174749, false, BackupMigrationFourthLambda.INSTANCE);
    public static final ComposableLambda lambda385377937 = ComposableLambdaKt.composableLambdaInstance(385377937, false, SettingsSingletonLambda.singleton0);
    /**
     * Its key matches the trace key that BackupMigrationIcon reports while it runs.
     */
    public static final ComposableLambda lambda506109722 = ComposableLambdaKt.composableLambdaInstance(506109722, false, BackupMigrationIcon.INSTANCE);
}
