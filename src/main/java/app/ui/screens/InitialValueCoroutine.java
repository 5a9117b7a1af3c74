/*
 * Coroutine body that seeds two shared values from optional inputs: a title goes into the title
 * state only when that state is blank, and a URI goes into the URI state only when it is still
 * null. create rebinds all five captures to a new continuation, and invoke runs the copy once
 * synchronously, returning Unit.
 */
package app.ui.screens;

import kotlin.text.StringsKt;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.net.Uri;

import androidx.compose.runtime.MutableState;

import app.common.UnitValue;

public final class InitialValueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Run once for each non-null input, whether or not the matching state was changed.
     */
    public final Function0 $onDone;
    public final String $title;
    public final MutableState $titleState;
    public final Uri $uri;
    public final MutableState $uriState;

    public InitialValueCoroutine(String str, Uri uri, Function0 actionCallback, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$title = str;
        this.$uri = uri;
        this.$onDone = actionCallback;
        this.$titleState = mutableState;
        this.$uriState = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InitialValueCoroutine(this.$title, this.$uri, this.$onDone, this.$titleState, this.$uriState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InitialValueCoroutine create = (InitialValueCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.instance;
        create.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Function0 actionCallback = this.$onDone;
        // Fill in the shared values only where nothing has been entered yet
        if (this.$title != null) {
            MutableState mutableState = this.$titleState;
            if (StringsKt.isBlank((String) mutableState.getValue())) {
                mutableState.setValue(this.$title);
            }
            // Runs even when the existing text was kept.
            actionCallback.invoke();
        }
        // With both a title and a URI given, onDone runs twice; with neither, it never runs.
        if (this.$uri != null) {
            MutableState mutableState2 = this.$uriState;
            // A URI already present is never replaced.
            if ((Uri) mutableState2.getValue() == null) {
                mutableState2.setValue(this.$uri);
            }
            actionCallback.invoke();
        }
        return UnitValue.instance;
    }
}
