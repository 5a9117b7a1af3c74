/*
 * Supplies three composable content blocks for the display and theme settings screen, picked by
 * classId. Each block reads the current value from the shared state field and remembers a setter
 * object bound to the app. It then passes both to darkModeOptions, themeColorOptions or
 * globalThemeColorSwitch. A setter is rebuilt only when the app instance changes or its slot is
 * empty, so the callback keeps the same identity across recompositions.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;

import app.ui2.ThemeConfig;
import com.mt.pronto.ProntoApp;
import app.util.ComposeHelpersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DisplayThemeSettingsLambda implements Function2<Object, Object, Object> {
    /**
     * 0 selects the darkModeOptions block, 1 the themeColorOptions block, and any other value the
     * globalThemeColorSwitch block.
     */
    public final int classId;
    public final ProntoApp app;
    /**
     * Holds a different value type per block: a ThemeConfig for 0, a value read through colorValue
     * for 1, and a Boolean otherwise. The state supplied must match classId or the cast in invoke
     * fails.
     */
    public final MutableState state;

    public DisplayThemeSettingsLambda(ProntoApp prontoApp, MutableState mutableState, int i4) {
        this.classId = i4;
        this.app = prontoApp;
        this.state = mutableState;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The low two flag bits decide skipping: the body is bypassed only when they equal
                // 2 and the composer reports skipping. For example, flags 2 with skipping on go to
                // skipToGroupEnd, while flags 0 or 3 always run the body.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1668998987, intValue, -1, "com.mt.pronto.ui.screens.DisplayAndThemeSettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DisplayAndThemeSettingsScreen.kt:87)");
                    }
                    ThemeConfig themeConfig = (ThemeConfig) this.state.getValue();
                    // The replace group with a fixed key brackets the remembered slot so the
                    // cached setter keeps a stable position. Each block uses its own key.
                    composer.startReplaceGroup(1632971308);
                    boolean changedInstance = composer.changedInstance(this.app);
                    Object rememberedValue = composer.rememberedValue();
                    // A new setter is made on the first composition, when the slot is empty, or
                    // when changedInstance reports a different app object. Otherwise the cached
                    // one is reused, so darkModeOptions receives the same function instance each
                    // time.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new PreferenceSetter(this.app, 2);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    // Passes 0 as the flags word, so darkModeOptions gets no changed-state hints
                    // from this caller.
                    DisplayAndThemeSettingsScreenKt.darkModeOptions(themeConfig, (Function1) rememberedValue, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-90360884, intValue2, -1, "com.mt.pronto.ui.screens.DisplayAndThemeSettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DisplayAndThemeSettingsScreen.kt:97)");
                    }
                    // colorValue turns the state's value into the long that themeColorOptions
                    // takes.
                    long unbox_impl = ComposeHelpersKt.colorValue(this.state.getValue());
                    composer2.startReplaceGroup(1632980942);
                    boolean changedInstance2 = composer2.changedInstance(this.app);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Uses ThemeColorSetter instead of PreferenceSetter but follows the same
                        // rebuild rule as the first block.
                        rememberedValue2 = new ThemeColorSetter(this.app);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    composer2.endReplaceGroup();
                    DisplayAndThemeSettingsScreenKt.themeColorOptions(unbox_impl, (Function1) rememberedValue2, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1849720755, intValue3, -1, "com.mt.pronto.ui.screens.DisplayAndThemeSettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DisplayAndThemeSettingsScreen.kt:108)");
                    }
                    boolean booleanValue = ((Boolean) this.state.getValue()).booleanValue();
                    composer3.startReplaceGroup(1632993627);
                    boolean changedInstance3 = composer3.changedInstance(this.app);
                    Object rememberedValue3 = composer3.rememberedValue();
                    if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        // Same setter class as the first block, but built with 3 instead of 2. The
                        // number is passed straight to PreferenceSetter.
                        rememberedValue3 = new PreferenceSetter(this.app, 3);
                        composer3.updateRememberedValue(rememberedValue3);
                    }
                    composer3.endReplaceGroup();
                    DisplayAndThemeSettingsScreenKt.globalThemeColorSwitch(booleanValue, (Function1) rememberedValue3, composer3, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
