/*
 * Companion whose serializer comes from AiSaveCoroutine.cachedSerializer, read through its Lazy
 * value.
 */
package serial.json;

import app.common.Lazy;

import kotlinx.serialization.KSerializer;

public final class AiSaveCoroutineCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) AiSaveCoroutine.cachedSerializer).getValue();
    }
}
