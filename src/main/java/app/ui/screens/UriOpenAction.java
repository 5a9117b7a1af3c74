/*
 * Callback that asks the Compose UriHandler to open one of two fixed web addresses: kind 0 opens
 * the first, any other value opens the second, and it returns Unit.
 */
package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.platform.UriHandler;

public final class UriOpenAction implements Function0 {
    public final int kind;
    public final UriHandler uriHandler;

    public UriOpenAction(UriHandler uriHandler, int kind) {
        this.kind = kind;
        this.uriHandler = uriHandler;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.uriHandler.openUri("https://bigmodel.cn/usercenter/proj-mgmt/apikeys");
                return Unit.INSTANCE;
            default:
                this.uriHandler.openUri("https://profile.example/u/1000000000");
                return Unit.INSTANCE;
        }
    }
}
