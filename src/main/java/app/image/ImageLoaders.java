/*
 * Holds image constants and resolves the request for an image: a caller-supplied one is returned
 * as is, and otherwise one is built from the current Context and remembered across recompositions.
 */
package app.image;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.unit.Constraints;

public abstract class ImageLoaders {
    /**
     * Fixed constraints of width 0 and height 0, computed once when the class loads.
     */
    public static final long zeroConstraints = Constraints.Companion.fixed_JhjzzOo(0, 0);
    public static final W0.e_2 defaultLoader;

    static {
        W0.g_2 DEFAULT = W0.g_2.c;
        defaultLoader = new W0.e_2(DEFAULT);
    }

    public static final V0.i_2 rememberImageLoader(V0.i_2 loader, Composer $composer) {
        $composer.startReplaceableGroup(1087186730);
        // The early return must close the group it opened, or the composer's group stack would be
        // left unbalanced.
        if (loader != null) {
            $composer.endReplaceableGroup();
            return loader;
        }
        Context context = (Context) $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        $composer.startReplaceableGroup(-1245195153);
        boolean $changed = $composer.changed(context) | $composer.changed(loader);
        Object it$iv = $composer.rememberedValue();
        // Rebuilt only on first composition or when the Context changes; loader is always null on
        // this path, so builder.c is set to null.
        if ($changed || it$iv == Composer.Companion.getEmpty()) {
            V0.h builder = new V0.h(context);
            builder.c = loader;
            it$iv = builder.a();
            $composer.updateRememberedValue(it$iv);
        }
        V0.i_2 imageRequest = (V0.i_2) it$iv;
        $composer.endReplaceableGroup();
        $composer.endReplaceableGroup();
        return imageRequest;
    }
}
