package app.ui.theme;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.GenericFontFamily;

/**
 * Holds the platform sans-serif family, resolved once when the class loads.
 */
public abstract class DefaultFonts {
    public static final GenericFontFamily sansSerif;

    public static GenericFontFamily getSansSerif() {
        return sansSerif;
    }

    static {
        FontFamily.Companion companion = FontFamily.Companion;
        sansSerif = companion.getSansSerif();
        companion.getMonospace();
    }
}
