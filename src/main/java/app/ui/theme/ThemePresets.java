/*
 * Defines the fixed list of color presets that the theme code searches and falls back on, together
 * with a font accessor. Each of the eight GroupColor entries is built from four colors and a
 * display label, and their order matters: ThemeColorState takes the first match and uses the first
 * entry when nothing matches. groupColors refers to the same list object, so both names always
 * yield identical contents.
 */
package app.ui.theme;

import kotlin.collections.CollectionsKt;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.font.GenericFontFamily;

import java.util.List;

public abstract class ThemePresets {
    /**
     * Colors are built from 32-bit ARGB values written as longs; adding or reordering entries
     * changes which preset becomes the default.
     */
    public static final List<GroupColor> presets = CollectionsKt.listOf(
            new GroupColor(ColorKt.Color(4294111991L), ColorKt.Color(4278190080L), ColorKt.Color(4294967295L), ColorKt.Color(4280032286L), "默认"),
            new GroupColor(ColorKt.Color(4294440951L), ColorKt.Color(4278190080L), ColorKt.Color(4294967295L), ColorKt.Color(4281545523L), "米灰"),
            new GroupColor(ColorKt.Color(4294900199L), ColorKt.Color(4279900178L), ColorKt.Color(4294967295L), ColorKt.Color(4281149984L), "便签黄"),
            new GroupColor(ColorKt.Color(4294832884L), ColorKt.Color(4279898645L), ColorKt.Color(4294967295L), ColorKt.Color(4281147429L), "樱花粉"),
            new GroupColor(ColorKt.Color(4293982207L), ColorKt.Color(4279178522L), ColorKt.Color(4294967295L), ColorKt.Color(4280166965L), "天空蓝"),
            new GroupColor(ColorKt.Color(4293983732L), ColorKt.Color(4279179794L), ColorKt.Color(4294967295L), ColorKt.Color(4280167714L), "薄荷绿"),
            new GroupColor(ColorKt.Color(4294965229L), ColorKt.Color(4279899408L), ColorKt.Color(4294967295L), ColorKt.Color(4281148704L), "蜜桃橙"),
            new GroupColor(ColorKt.Color(4294637055L), ColorKt.Color(4279570458L), ColorKt.Color(4294967295L), ColorKt.Color(4280623152L), "薰衣草紫")
    );

    /**
     * The presets under the name the detail screen reads.
     */
    public static final List<GroupColor> groupColors = presets;

    /**
     * The font family of the todo selection sheet's texts.
     */
    public static GenericFontFamily sansSerif() {
        // Returns the field filled in DefaultFonts' static block rather than calling FontFamily
        // again.
        return DefaultFonts.sansSerif;
    }

    static {
        ColorKt.Color(4283007224L);
        ColorKt.Color(4280777463L);
    }
}
