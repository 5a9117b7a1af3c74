package app.ui.screens;

import android.content.Context;
import android.widget.Toast;

/**
 * Coroutine body that pastes clipboard text into the editor. It either replaces the current text
 * or appends on a new line, then shows a short toast for the outcome.
 */
public final class ClipboardPasteEffect extends U2.i_2 implements c3.n_2 {
    public final c3.a_2 readClipboard;
    public final Context context;
    public final boolean append;
    public final c3.k_2 onTextChange;
    public final String currentText;

    public ClipboardPasteEffect(c3.a_2 readClipboard, boolean append, c3.k_2 onTextChange, String currentText, Context context, S2.c_2 continuation) {
        super(2, continuation);
        this.readClipboard = readClipboard;
        this.append = append;
        this.onTextChange = onTextChange;
        this.currentText = currentText;
        this.context = context;
    }

    @Override
    public final S2.c_2 create(Object value, S2.c_2 continuation) {
        return new ClipboardPasteEffect(this.readClipboard, this.append, this.onTextChange, this.currentText, this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClipboardPasteEffect) create((D4.A_2) scope, (S2.c_2) continuation)).invokeSuspend(O2.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        T2.a_2 coroutineSingletons = T2.a_2.COROUTINE_SUSPENDED;
        q2.d_2.K(result);
        O2.l_2 pair = (O2.l_2) this.readClipboard.invoke();
        boolean zBooleanValue = ((Boolean) pair.d).booleanValue();
        String str = (String) pair.e;
        Context context = this.context;
        // Clipboard text counts as content only after a successful read, when it is non-null and
        // passes the t4.k_2.P check. Every other case shows the empty-clipboard toast and leaves
        // the text unchanged.
        if (zBooleanValue && str != null && !t4.k_2.P(str)) {
            if (this.append) {
                // For example, current "a" and clipboard "b" give "a\nb". An empty current text
                // still gets a leading newline.
                this.onTextChange.invoke(this.currentText + "\n" + str);
            } else {
                this.onTextChange.invoke(str);
            }
            Toast.makeText(context, "已粘贴剪贴板内容", 0).show();
        } else {
            Toast.makeText(context, "剪贴板为空", 0).show();
        }
        return O2.D_2.a;
    }
}
