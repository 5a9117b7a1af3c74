/*
 * Companion whose serializer comes from AnimationFrameAction.cachedSerializer, read through its
 * Lazy value, and cast.
 */
package serial.json;

import app.common.Lazy;

import kotlinx.serialization.KSerializer;

public final class AnimationFrameActionCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) AnimationFrameAction.cachedSerializer).getValue();
    }
}
