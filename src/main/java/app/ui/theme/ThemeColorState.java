/*
 * Computes one theme color as a Compose function object. Each invoke() reads the selected color
 * and theme mode from the two MutableState holders and finds the first ThemePresets entry whose
 * color or backgroundColor equals that color. It then picks one of that preset's two colors by the
 * mode ordinal and the dark flag, and returns the result boxed through ComposeHelpersKt.boxColor.
 */
package app.ui.theme;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;

import app.ui2.ThemeConfig;

import app.util.ComposeHelpersKt;
import kotlin.jvm.functions.Function0;

public final class ThemeColorState implements Function0 {
    public final MutableState selectedColor;
    public final MutableState themeMode;
    public final boolean dark;
    public final int mode;

    /**
     * The mode argument is stored but only chooses between switch branches whose steps are the
     * same.
     */
    public ThemeColorState(boolean darkTheme, MutableState selectedColor, MutableState themeMode, int mode) {
        this.mode = mode;
        this.dark = darkTheme;
        this.selectedColor = selectedColor;
        this.themeMode = themeMode;
    }

    // Finds the preset matching the selected color (falling back to the first one) and picks its color for the theme mode.
    @Override
    public final Object invoke() {
        // Both branches below run identical steps, so every mode value gives the same color.
        switch (mode) {
            case 0: {
                Object matched = null;
                // The scan stops at the first preset in list order whose foreground or background
                // equals the selected color.
                for (Object item : ThemePresets.presets) {
                    GroupColor gc = (GroupColor) item;
                    if (ComposeHelpersKt.colorEquals(gc.color, ComposeHelpersKt.colorValue(selectedColor.getValue())) ||
                            ComposeHelpersKt.colorEquals(gc.backgroundColor, ComposeHelpersKt.colorValue(selectedColor.getValue()))) {
                        matched = item;
                        break;
                    }
                }
                GroupColor colorsList = (GroupColor) matched;
                // With no match the first preset is used; CollectionsKt.first throws
                // NoSuchElementException only on an empty list.
                if (colorsList == null) colorsList = (GroupColor) CollectionsKt.first(ThemePresets.presets);
                long res;
                // Example: the selected color equals the third preset's backgroundColor and the
                // mode ordinal is 1, so the result is that preset's color; with ordinal 0 it
                // depends on dark instead.
                switch (((ThemeConfig) themeMode.getValue()).ordinal()) {
                    case 0:
                        res = dark ? colorsList.backgroundColor : colorsList.color;
                        break;
                    case 1:
                        res = colorsList.color;
                        break;
                    case 2:
                        res = colorsList.backgroundColor;
                        break;
                    default:
                        // Reached for an ordinal above 2, which the three cases do not handle.
                        throw new NoWhenBranchMatchedException();
                }
                return ComposeHelpersKt.boxColor(res);
            }
            default: {
                Object matched = null;
                for (Object item : ThemePresets.presets) {
                    GroupColor gc = (GroupColor) item;
                    if (ComposeHelpersKt.colorEquals(gc.color, ComposeHelpersKt.colorValue(selectedColor.getValue())) ||
                            ComposeHelpersKt.colorEquals(gc.backgroundColor, ComposeHelpersKt.colorValue(selectedColor.getValue()))) {
                        matched = item;
                        break;
                    }
                }
                GroupColor colorsList = (GroupColor) matched;
                if (colorsList == null) colorsList = (GroupColor) CollectionsKt.first(ThemePresets.presets);
                long res;
                switch (((ThemeConfig) themeMode.getValue()).ordinal()) {
                    case 0:
                        res = dark ? colorsList.backgroundColor : colorsList.color;
                        break;
                    case 1:
                        res = colorsList.color;
                        break;
                    case 2:
                        res = colorsList.backgroundColor;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return ComposeHelpersKt.boxColor(res);
            }
        }
    }
}
