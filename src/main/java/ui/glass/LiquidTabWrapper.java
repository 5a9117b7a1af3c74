/*
 * Composable body with three variants chosen by kind: kinds 0 and 1 run a captured composable
 * lambda, and any other kind draws an icon whose image and description follow a boolean state.
 * Each variant skips when its inputs are unchanged and the composer allows skipping, and emits
 * trace events only while tracing is active.
 */
package ui.glass;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import app.common.UnitValue;
import app.util.ComposeHelpersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.theme.AppColors;

public final class LiquidTabWrapper implements Function2 {
    public final int kind;
    /**
     * A ComposableLambda for kinds 0 and 1, a MutableState holding a Boolean for other kinds;
     * invoke casts it by kind.
     */
    public final Object state;

    public LiquidTabWrapper(Object state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer composer2 = (Composer) composer;
                int changedFlags = ((Number) changed).intValue();
                // The body is skipped only when the low two changed bits equal 2 and the composer
                // reports skipping; otherwise it runs.
                if ((changedFlags & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The trace start and end checks must pair, so both are guarded the same way.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(392930950, changedFlags, -1,
                                "com.mt.pronto.ui.designsystem.glass.LiquidTabContent.<anonymous>.<anonymous>.<anonymous> (GlassBottomBar.kt:366)");
                    }
                    ((ComposableLambda) this.state).invoke(composer2, Integer.valueOf(0));
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer3 = (Composer) composer;
                int changedFlags = ((Number) changed).intValue();
                // Same skip rule as kind 0; only the trace key and label differ.
                if ((changedFlags & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1309461977, changedFlags, -1,
                                "com.mt.pronto.ui.theme.ThemeWrapper.<anonymous> (ThemeWrapper.kt:38)");
                    }
                    ((ComposableLambda) this.state).invoke(composer3, Integer.valueOf(0));
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Every kind other than 0 and 1 takes this branch, so state must hold a Boolean
            // MutableState here.
            default: {
                Composer composer4 = (Composer) composer;
                int changedFlags = ((Number) changed).intValue();
                if ((changedFlags & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-558015620, changedFlags, -1,
                                "com.mt.pronto.mcp.ui.MCPSettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MCPSettingsScreen.kt:225)");
                    }
                    State visible = (MutableState) this.state;
                    // The painter and the description string are both chosen by the same boolean,
                    // so the icon and its label always switch together.
                    Painter painter = PainterResources_androidKt.painterResource(((Boolean) visible.getValue()).booleanValue() ? 2131034151 : 2131034152, composer4, 0);
                    String string = ((Boolean) visible.getValue()).booleanValue() ? "隐藏" : "显示";
                    int stableFlag = AppColors.$stable;
                    // The icon is tinted with the theme's secondary text colour and uses the plain
                    // Modifier.
                    ComposeHelpersKt.painterIcon(painter, string, Modifier.Companion, AppColors.INSTANCE.textSecondaryColor(composer4, 0), composer4, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
