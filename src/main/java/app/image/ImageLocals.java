/*
 * Declares LocalLoader, a static composition local whose default comes from RequestFactory(4); a
 * changed provided value recomposes everything beneath the provider.
 */
package app.image;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.mcp.RequestFactory;

public abstract class ImageLocals {
    public static final ProvidableCompositionLocal LocalLoader = CompositionLocalKt.staticCompositionLocalOf(new RequestFactory(4));
}
