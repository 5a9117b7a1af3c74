/*
 * Returns the shared GroupSectionContentSerializer instance as the KSerializer here.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class GroupSectionContent {
    public final KSerializer serializer() {
        return GroupSectionContentSerializer.INSTANCE;
    }
}
