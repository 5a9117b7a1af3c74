/*
 * Deferred call that replays one of three composable invocations with arguments captured at
 * construction, with the constructor choosing which one through kind. The seven Object slots are
 * reused across constructors for different types. invoke casts each slot back to the type its
 * constructor stored, so a slot's name only says where the value sits, not what it holds. Kinds 0
 * and 1 ignore the incoming changed value and pass flags with the lowest bit set through
 * updateChangedFlags; kind 2 passes flags and changed on unchanged.
 */
package app.ui.screens;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import app.backup.GroupsViewModel;
import H0.d_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import W.h;
import Z.f_2;

public final class DelegatingLazyContent implements Function2 {
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object first;
    public final Object second;
    public final int flags;
    public final int kind;

    /**
     * Kind 1 stores the modifier in seventh, the alignment in fourth, the two Function1 callbacks
     * in third and fifth, and the content in sixth. The kind-1 branch of invoke reads them back
     * from those slots to call d_2.c with first, second, modifier, alignment, onFirst, onSecond
     * and content, in that order.
     */
    public DelegatingLazyContent(h first, f_2 second, Modifier modifier, Alignment alignment, Function1 onFirst, Function1 onSecond, Function2 content, int flags) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.seventh = modifier;
        this.fourth = alignment;
        this.third = onFirst;
        this.fifth = onSecond;
        this.sixth = content;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0:
                ((Number) changedArg).intValue();
                // For kind 0, slots first through seventh are passed in declaration order,
                // matching the order the kind-0 constructor filled them.
                GroupScreenKt.groupScreen((GroupsViewModel) this.first, (LazyListState) this.second, (Function1) this.third, (Function0) this.fourth, (Function1) this.fifth, (Function0) this.sixth, (Function1) this.seventh, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                ((Number) changedArg).intValue();
                d_2.c((h) this.first, (f_2) this.second, (Modifier) this.seventh, (Alignment) this.fourth, (Function1) this.third, (Function1) this.fifth, (Function2) this.sixth, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                int changed = ((Number) changedArg).intValue();
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.first;
                Object sixth = this.sixth;
                int flags = this.flags;
                // Slots go to d in the order second, third, fifth, seventh, fourth, sixth, which
                // is the kind-2 constructor's parameter order, so each argument arrives in the
                // position it was given.
                return ComposableLambdaImpl.d(composableLambdaImpl, this.second, this.third, this.fifth, this.seventh, this.fourth, sixth, flags, composer, changed);
        }
    }

    public DelegatingLazyContent(GroupsViewModel groupsViewModel, LazyListState lazyListState, Function1 third, Function0 fourth, Function1 fifth, Function0 sixth, Function1 seventh, int flags) {
        this.kind = 0;
        this.first = groupsViewModel;
        this.second = lazyListState;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.flags = flags;
    }

    public DelegatingLazyContent(ComposableLambdaImpl composableLambdaImpl, Object second, Object third, Object fifth, Object seventh, Object fourth, Object sixth, int flags) {
        this.kind = 2;
        this.first = composableLambdaImpl;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.seventh = seventh;
        this.fourth = fourth;
        this.sixth = sixth;
        this.flags = flags;
    }
}
