/*
 * Returns the shared SheetContentLambda instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class SheetHeaderLambda {
    public final KSerializer serializer() {
        return SheetContentLambda.INSTANCE;
    }
}
