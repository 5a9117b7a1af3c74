/*
 * Restart lambda for the image composable: when the Compose runtime re-runs it with a Composer and
 * an int, it calls LocalSearchState again with the model, modifier, content builder, alignment,
 * scale and filter quality captured at construction.
 */
package app.image;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

public final class ImageContent2 implements c3.n_2 {
    public final ImageModel $model;
    public final Modifier $modifier;
    public final c3.k_2 $contentBuilder;
    public final Alignment $alignment;
    public final ContentScale $contentScale;
    public final int $filterQuality;
    public final int $changed;
    public final int $default;

    public ImageContent2(ImageModel $model, Modifier modifier, c3.k_2 $contentBuilder, Alignment alignment, ContentScale $contentScale, int $filterQuality, int i, int i2) {
        this.$model = $model;
        this.$modifier = modifier;
        this.$contentBuilder = $contentBuilder;
        this.$alignment = alignment;
        this.$contentScale = $contentScale;
        this.$filterQuality = $filterQuality;
        this.$changed = i;
        this.$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only cast and null-checked by the getClass call below, so a null
        // there throws NullPointerException; its value is otherwise unused.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored changed flags get bit 1 set before normalising. The default mask, one bit per
        // parameter, is passed on as saved.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int iUpdateChangedFlags2 = this.$default;
        ImageModel imageModel = this.$model;
        Modifier modifier = this.$modifier;
        c3.k_2 contentBuilder = this.$contentBuilder;
        Alignment alignment = this.$alignment;
        ContentScale contentScale = this.$contentScale;
        // Every captured value is passed through unchanged except the changed flags, so a
        // recomposition repeats the original call.
        AdvancedSettingsContentLambda.LocalSearchState(imageModel, modifier, contentBuilder, alignment, contentScale, this.$filterQuality, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
        return O2.D_2.a;
    }
}
