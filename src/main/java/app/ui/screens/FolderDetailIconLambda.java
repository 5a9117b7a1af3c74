/*
 * Calls moreVertIcon with the primary text colour and a modifier from sizeDp with 20f, and skips
 * the call when the composer reports nothing to redo. ComposableSingletons2 wraps the single
 * INSTANCE as its lambda7.
 */
package app.ui.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.IconsKt;
import app.ui.theme.AppColors;

/* compiled from: FolderDetailScreen.kt */
public final class FolderDetailIconLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Holds no state, so one shared instance serves every composition.
     */
    public static final FolderDetailIconLambda INSTANCE = new FolderDetailIconLambda();

    @Override // c3.n_2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when the low two flag bits equal 2 and the composer is skipping. Any other
        // flags redraw the icon.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(489663635, intValue, -1, "com.mt.pronto.ui.screens.ComposableSingletons$FolderDetailScreenKt.lambda-7.<anonymous> (FolderDetailScreen.kt:437)");
            }
            int i4 = AppColors.$stable;
            app.util.ComposeHelpersKt.moreVertIcon(app.util.ComposeHelpersKt.textPrimaryValue(composer, 0), app.util.ComposeHelpersKt.sizeDp(Modifier.Companion, 20f), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
