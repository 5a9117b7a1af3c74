/*
 * Returns the shared FolderContent instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class CategoryListContent {
    public final KSerializer serializer() {
        return FolderContent.INSTANCE;
    }
}
