/*
 * Stateless composable body that draws the icon from the moreVertIcon helper, sized by a fixed
 * modifier; its single instance is wrapped once in SingletonLambdas and reused.
 */
package app.ui.detail;

import app.util.ComposeHelpersKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.ui.IconsKt;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.theme.AppColors;

/**
 * 以主文本色绘制 20dp 大小的图标
 */
public final class IconLambda implements Function2<Object, Object, Object> {
    public static final IconLambda instance = new IconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Same skip test as the other lambdas: low two bits equal to 2 together with a skipping
        // composer means nothing is redrawn.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1195945992, intValue, -1, "com.mt.pronto.ui.screens.detail.ComposableSingletons$TodoDetailImageSectionKt.lambda-1.<anonymous> (TodoDetailImageSection.kt:568)");
            }
            // The colour is read from the composer on each run, so a theme change reaches the icon
            // whenever this body executes.
            ComposeHelpersKt.moreVertIcon(ComposeHelpersKt.textPrimaryValue(composer, 0), ComposeHelpersKt.sizeDp(Modifier.Companion, 20f), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
