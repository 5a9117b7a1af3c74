/*
 * Returns the shared ExcludedScreens instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class ExcludedScreensCompanion {
    public final KSerializer serializer() {
        return ExcludedScreens.INSTANCE;
    }
}
