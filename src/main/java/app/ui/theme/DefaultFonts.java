/*
 * Holds shared Compose generic font families: sansSerif and fontFamily both come from
 * getSansSerif() and monospace from getMonospace(), and ThemePresets.sansSerif() reads the
 * sansSerif field set in the static block.
 */
package app.ui.theme;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.GenericFontFamily;

public abstract class DefaultFonts {
    public static final GenericFontFamily sansSerif;

    /**
     * The text family of headers; the same sans-serif family.
     */
    public static final GenericFontFamily fontFamily = FontFamily.Companion.getSansSerif();

    public static final GenericFontFamily monospace = FontFamily.Companion.getMonospace();

    public static GenericFontFamily getSansSerif() {
        return sansSerif;
    }

    static {
        FontFamily.Companion companion = FontFamily.Companion;
        sansSerif = companion.getSansSerif();
        companion.getMonospace();
    }
}
