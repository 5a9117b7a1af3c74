/*
 * Abstract base whose subclasses each supply a Painter through createPainter.
 */
package app.image;

import androidx.compose.ui.graphics.painter.Painter;

public abstract class ImageSource {
    public abstract Painter createPainter();
}
