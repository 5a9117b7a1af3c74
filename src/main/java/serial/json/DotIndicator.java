/*
 * Returns the shared DotIndicatorSerializer instance as the KSerializer here.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class DotIndicator {
    public final KSerializer serializer() {
        return DotIndicatorSerializer.INSTANCE;
    }
}
