/*
 * Coroutine effect that pastes clipboard text into a text field through onTextChange and reports
 * the outcome with a short Toast. It calls readClipboard once, then either replaces the field text
 * or appends to the currentText captured at construction, so edits made after the effect was built
 * are not in the appended result.
 */
package app.ui.screens;

import kotlin.Pair;
import kotlin.text.StringsKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.widget.Toast;

public final class ClipboardPasteEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 readClipboard;
    public final Context context;
    public final boolean append;
    public final Function1 onTextChange;
    public final String currentText;

    public ClipboardPasteEffect(Function0 readClipboard, boolean append, Function1 onTextChange, String currentText, Context context, Continuation continuation) {
        super(2, continuation);
        this.readClipboard = readClipboard;
        this.append = append;
        this.onTextChange = onTextChange;
        this.currentText = currentText;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ClipboardPasteEffect(this.readClipboard, this.append, this.onTextChange, this.currentText, this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClipboardPasteEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // readClipboard must return a Pair of a Boolean and a String or null; any other shape
        // fails these casts with ClassCastException.
        Pair pair = (Pair) this.readClipboard.invoke();
        boolean zBooleanValue = ((Boolean) pair.getFirst()).booleanValue();
        String str = (String) pair.getSecond();
        Context context = this.context;
        // Pasting happens only when the flag is true and the text is non-null and not blank, so a
        // clipboard holding only spaces or newlines counts as empty.
        if (zBooleanValue && str != null && !StringsKt.isBlank(str)) {
            if (this.append) {
                // Appending puts a newline between the parts: current text a and clipboard b give
                // a, a newline, then b.
                this.onTextChange.invoke(this.currentText + "\n" + str);
            } else {
                this.onTextChange.invoke(str);
            }
            Toast.makeText(context, "已粘贴剪贴板内容", Toast.LENGTH_SHORT).show();
        } else {
            // This empty-clipboard toast also shows when the flag from readClipboard is false,
            // even if the pair carried text.
            Toast.makeText(context, "剪贴板为空", Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
