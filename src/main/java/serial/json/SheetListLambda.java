/*
 * Returns the shared CategoryIcons instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class SheetListLambda {
    public final KSerializer serializer() {
        return CategoryIcons.INSTANCE;
    }
}
