/*
 * Compose body that draws one fixed drawable resource at 22 dp through
 * ComposeHelpersKt.materialIcon. Compose calls invoke with a Composer and a changed mask. If the
 * mask shows nothing changed and the composer is skipping, the group is skipped. Otherwise the
 * painter is loaded and drawn, between trace events when tracing is on. The single shared instance
 * is wrapped by GlassBarLambdas.iconOne.
 */
package ui.glass;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.common.UnitValue;
import app.util.ComposeHelpersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GlassBarIconOne implements Function2 {
    public static final GlassBarIconOne instance = new GlassBarIconOne();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int flag = ((Number) changedArg).intValue();
        // A mask with (flag & 3) == 2 means no input changed and the call is not forced. For
        // example, flag 2 with skipping on skips the body, while flag 3 has bit 0 set and always
        // draws.
        if ((flag & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(117417820, flag, -1,
                        "com.mt.pronto.ui.designsystem.glass.ComposableSingletons$GlassBottomBarKt.lambda-1.<anonymous> (GlassBottomBar.kt:219)");
            }
            // painterResource is composable, so it is called with this composer inside the group
            // on each draw.
            Painter painter = PainterResources_androidKt.painterResource(
                    2131034190, composer, 0);
            ComposeHelpersKt.materialIcon(painter, null,
                    ComposeHelpersKt.sizeDp(Modifier.Companion, 22f),
                    composer, 0x1b0);
            // The end event is guarded by the same check as the start event, so the body runs the
            // same whether tracing is on or off.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
