/*
 * Implements W0.h by handing G4.s.l a ConditionalFlow with classId 0 over the image state's
 * stateFlow, together with the continuation it was given.
 */
package app.image;

public final class ImageFlowLoader implements W0.h {
    public final ImageState imageState;

    public ImageFlowLoader(ImageState imageState) {
        this.imageState = imageState;
    }

    @Override
    public Object a(L0.h continuation) {
        ImageState state = this.imageState;
        return G4.s.l(new ConditionalFlow(state.stateFlow, 0), continuation);
    }
}
