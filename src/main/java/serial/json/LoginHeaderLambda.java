/*
 * Singleton companion for JsonRpcMessage; serializer() returns the shared HeaderItem instance.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class LoginHeaderLambda {
    public static final LoginHeaderLambda INSTANCE = new LoginHeaderLambda();

    public final KSerializer serializer() {
        return HeaderItem.INSTANCE;
    }
}
