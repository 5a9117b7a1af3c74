/*
 * Handler that launches a new ClipboardPasteEffect coroutine in the captured scope each time it is
 * invoked, giving it the captured action, flag, callback, text and context, and returns at once
 * without waiting for the coroutine.
 */
package app.ui.screens;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchAsyncAction implements Function0 {
    public final boolean flag;
    public final String text;
    public final Function0 action;
    public final CoroutineScope scope;
    public final Function1 callback;
    public final Context context;

    public LaunchAsyncAction(CoroutineScope coroutineScope, Function0 action, boolean flag, Function1 callback, String text, Context context) {
        this.scope = coroutineScope;
        this.action = action;
        this.flag = flag;
        this.callback = callback;
        this.text = text;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // An empty extra context and DEFAULT start mean the coroutine runs in the scope's own
        // context and is scheduled immediately. Cancelling the scope cancels it as well.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClipboardPasteEffect(this.action, this.flag, this.callback, this.text, this.context, null));
        return Unit.INSTANCE;
    }
}
