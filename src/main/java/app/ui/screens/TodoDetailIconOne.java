package app.ui.screens;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.IconsKt;
import app.ui.theme.AppColors;

public final class TodoDetailIconOne implements Function2<Object, Object, Object> {
    public static final TodoDetailIconOne INSTANCE = new TodoDetailIconOne();

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Composer composer = (Composer) obj1;
        int intValue = ((Number) obj2).intValue();
        // With the low two bits of the change mask equal to 2 while the composer is skipping, the
        // group is skipped and the icon drawn last time stays.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1878465837, intValue, -1, "com.mt.pronto.ui.screens.ComposableSingletons$TodoDetailScreenV2Kt.lambda-1.<anonymous> (TodoDetailScreenV2.kt:458)");
            }
            int i = AppColors.$stable;
            IconsKt.BackIcon(AppColors.getTextPrimary(composer), SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl((float) 20)), composer, 48, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
