/*
 * Exposes one JsonEncoder built lazily: json holds a MapBuilder made by ListFactory.lazy from
 * ReminderActionFactory(5), and getJson() reads its value and casts it, so construction waits
 * until the first call.
 */
package serial.json;

import encoding.JsonEncoder;

import app.common.MapBuilder;
import app.util2.ListFactory;
import util.collections.SharedDefaults;

public abstract class JsonConfig {
    public static final MapBuilder json;

    public static final JsonEncoder getJson() {
        return (JsonEncoder) json.getValue();
    }

    static {
        new kotlinx.serialization.json.c_2(SharedDefaults.INSTANCE);
        json = ListFactory.lazy(new ReminderActionFactory(5));
    }
}
