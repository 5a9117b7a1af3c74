package app.ui.screens;

import android.net.Uri;

import androidx.compose.runtime.MutableState;

import app.common.UnitValue;
import app.coroutine.SuspendContinuation;
import app.coroutine.impl.SuspendBlock;
import app.coroutine.intrinsics.SuspendMarker;
import app.functions.ActionCallback;
import app.functions.ComposeFunction2;
import app.result.ResultChecks;
import app.scope.TaskScope;
import app.text.StringUtils;

/**
 * Coroutine body that seeds the title and uri states from incoming values. Each value that is
 * present is reported through the done callback.
 */
public final class InitialValueCoroutine extends SuspendBlock implements ComposeFunction2 {
    public final ActionCallback $onDone;
    public final String $title;
    public final MutableState $titleState;
    public final Uri $uri;
    public final MutableState $uriState;

    public InitialValueCoroutine(String str, Uri uri, ActionCallback actionCallback, MutableState mutableState, MutableState mutableState2, SuspendContinuation continuation) {
        super(2, continuation);
        this.$title = str;
        this.$uri = uri;
        this.$onDone = actionCallback;
        this.$titleState = mutableState;
        this.$uriState = mutableState2;
    }

    @Override
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        return new InitialValueCoroutine(this.$title, this.$uri, this.$onDone, this.$titleState, this.$uriState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InitialValueCoroutine create = (InitialValueCoroutine) create((TaskScope) obj, (SuspendContinuation) obj2);
        UnitValue unitValue = UnitValue.instance;
        create.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(result);
        ActionCallback actionCallback = this.$onDone;
        // Fill in the shared values only where nothing has been entered yet
        if (this.$title != null) {
            MutableState mutableState = this.$titleState;
            // A title the user has already typed is kept. Only a blank state takes the incoming
            // title.
            if (StringUtils.isBlank((String) mutableState.getValue())) {
                mutableState.setValue(this.$title);
            }
            // The callback runs whenever a title was given, even if the state kept its own text.
            // With both a title and a uri it runs twice.
            actionCallback.invoke();
        }
        if (this.$uri != null) {
            MutableState mutableState2 = this.$uriState;
            // The uri is filled in only while the state still holds null.
            if ((Uri) mutableState2.getValue() == null) {
                mutableState2.setValue(this.$uri);
            }
            actionCallback.invoke();
        }
        return UnitValue.instance;
    }
}
