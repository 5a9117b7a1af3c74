/*
 * Resolves the image loader for a composition: a value provided through the given composition
 * local wins; otherwise a process-wide loader stored in L0.a_2.b is built on first use from the
 * current Context and returned on later calls.
 */
package app.image;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.profile.ProfileInstallerImpl;

public abstract class ImageLoaderProvider {
    public static final ProfileInstallerImpl imageLoaderFactory = new ProfileInstallerImpl(6);

    public static final L0.f_2 getImageLoader(ProvidableCompositionLocal $this$imageLoader, Composer $composer) {
        L0.f_2 imageLoaderInstance = (L0.f_2) $composer.consume($this$imageLoader);
        if (imageLoaderInstance != null) {
            return imageLoaderInstance;
        }
        Context context = (Context) $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        L0.k_2 sharedInstance = L0.a_2.b;
        // The lock is taken only while the field is null, and the field is read again inside it,
        // so two threads racing here build one loader and both return it.
        if (sharedInstance == null) {
            // Create the shared loader once, under the holder's lock.
            synchronized (L0.a_2.a) {
                sharedInstance = L0.a_2.b;
                if (sharedInstance == null) {
                    context.getApplicationContext();
                    sharedInstance = i3.G.q(context);
                    L0.a_2.b = sharedInstance;
                }
            }
        }
        return sharedInstance;
    }
}
