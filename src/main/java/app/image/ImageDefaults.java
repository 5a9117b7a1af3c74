/*
 * Builds and returns the ImageState for a request inside its own replaceable group, filling in
 * ImageState.defaultArgs, Fit scaling, the default filter quality and the image loader read from
 * composition before calling ScreenContentLambda.create.
 */
package app.image;

import app.ui.screens.DispatchLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.ContentScale;

public abstract class ImageDefaults {

    public static final ImageState rememberDefaultImage(V0.i_2 request, Composer $composer) {
        $composer.startReplaceableGroup(236159766);
        DispatchLambda request2 = ImageState.defaultArgs;
        ContentScale contentScaleFit = ContentScale.Companion.getFit();
        int fit = DrawScope.Companion.getDefaultFilterQuality_f_v9h1I();
        L0.f_2 imageLoaderRememberImageLoader = ImageLoaderProvider.getImageLoader(ImageLocals.LocalLoader, $composer);
        ImageState imageState = ScreenContentLambda.create(request, imageLoaderRememberImageLoader, request2, contentScaleFit, fit, $composer);
        // The group closes after create, so that call's slots stay inside it.
        $composer.endReplaceableGroup();
        return imageState;
    }
}
