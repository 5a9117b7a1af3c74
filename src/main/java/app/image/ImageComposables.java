/*
 * Composable entry point that shows the image for a request with fixed defaults: it reads the
 * image loader from composition, wraps the request, the shared factory and that loader in an
 * ImageModel, and hands it to LocalSearchState.
 */
package app.image;

import app.profile.ProfileInstallerImpl;
import app.ui.screens.DispatchLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.ContentScale;

public abstract class ImageComposables {
    public static final void ActionOnce(V0.i_2 action, Modifier block, ContentScale composable, Composer $composer) {
        $composer.startReplaceableGroup(1451072229);
        DispatchLambda value$iv = ImageState.defaultArgs;
        Alignment center = Alignment.Companion.getCenter();
        int fit = DrawScope.Companion.getDefaultFilterQuality_f_v9h1I();
        ProfileInstallerImpl imageLoaderFactory = ImageLoaderProvider.imageLoaderFactory;
        L0.f_2 imageLoader = ImageLoaderProvider.getImageLoader(ImageLocals.LocalLoader, $composer);
        $composer.startReplaceableGroup(2032051394);
        // ImageState.defaultArgs, centered alignment and the default filter quality are fixed
        // here, and only the request, modifier and content scale come from the caller. The inner
        // group is closed before the outer one, matching the start order.
        AdvancedSettingsContentLambda.LocalSearchState(new ImageModel(action, imageLoaderFactory, imageLoader), block, value$iv, center, composable, fit, $composer, 1572912, 0);
        $composer.endReplaceableGroup();
        $composer.endReplaceableGroup();
    }
}
