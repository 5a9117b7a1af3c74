package app.ui.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.mt.pronto.data.model.TodoItem;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AiFailureMessageSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State todoState;
    public final MutableState shownFlagState;
    public final MutableState messageState;

    public AiFailureMessageSync(State todoState, MutableState shownFlagState, MutableState messageState, Continuation completion) {
        super(2, completion);
        this.todoState = todoState;
        this.shownFlagState = shownFlagState;
        this.messageState = messageState;
    }

    @Override
    public final Continuation create(Object p2, Continuation completion) {
        return new AiFailureMessageSync(this.todoState, this.shownFlagState, this.messageState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a fresh copy bound to the given continuation and runs its body with Unit. The
        // captured states are shared between copies.
        return ((AiFailureMessageSync) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result carries a failure. The body has no suspension point, so
        // it always finishes within this one call.
        ResultKt.throwOnFailure(obj);
        TodoItem todoItem = (TodoItem) this.todoState.getValue();
        if (todoItem != null && todoItem.getAiAnalysisFailed() && !todoItem.isAIAnalyzing() && !((Boolean) this.shownFlagState.getValue()).booleanValue()) {
            // The flag is set before the message so a later run sees it and skips.
            this.shownFlagState.setValue(Boolean.TRUE);
            this.messageState.setValue("AI\u5206\u6790\u5931\u8d25\uff0c\u70b9\u51fbAI\u5206\u6790\u6309\u94ae\u53ef\u8fdb\u884c\u91cd\u8bd5");
        }
        return Unit.INSTANCE;
    }
}
