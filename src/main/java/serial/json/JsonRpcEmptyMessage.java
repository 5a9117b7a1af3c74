/*
 * Singleton empty message implementing JsonRpcEmptyMarker. Any JsonRpcEmptyMessage equals any
 * other and all share one constant hash code, so equality never depends on identity beyond the
 * type. Its serializer is built on first request through ListFactory.lazyWithMode with PUBLICATION
 * mode from ReminderActionFactory(4) and then reused from serializerLazy.
 */
package serial.json;

import app.common.Lazy;
import app.common.ThreadSafetyMode;
import app.util2.ListFactory;

import kotlinx.serialization.KSerializer;

@serial.annotation.Serializable
public final class JsonRpcEmptyMessage implements JsonRpcEmptyMarker {
    public static final JsonRpcEmptyMessage INSTANCE = new JsonRpcEmptyMessage();
    public static final Object serializerLazy = ListFactory.lazyWithMode(ThreadSafetyMode.PUBLICATION, new ReminderActionFactory(4));

    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof JsonRpcEmptyMessage;
    }

    public final int hashCode() {
        return 1096955593;
    }

    /**
     * The text is fixed, so every instance prints the same name.
     */
    public final String toString() {
        return "JSONRPCEmptyMessage";
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }
}
