/*
 * Stores up to six arguments and replays one of three calls when invoked with a Composer. Kind 0
 * draws AgreementPanel, and kind 1, from the typed constructor, draws ImportItemList. Any other
 * kind hands the six stored objects and the unboxed changed value to ComposableLambdaImpl.h. The
 * field names describe kind 1; the other kinds put different things in the same slots.
 */
package app.ui;

import app.backup.ImportViewModel;
import app.ui.screens.HomeScreenKt;
import ai.todo.analysis.AgreementStore;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

public final class LazyListComposeAction implements c3.n_2 {
    public final int kind;
    public final Object owner;
    public final Object lazyState;
    public final Object state;
    public final Object onFirst;
    public final Object modifier;
    public final Object content;
    public final int changedBits;

    /**
     * Always kind 1. In this constructor the field named modifier holds a c3.k_2 callback.
     */
    public LazyListComposeAction(ImportViewModel owner, LazyListState lazyState, MutableState state, c3.a_2 onFirst, c3.k_2 modifier, c3.a_2 content, int changedBits) {
        this.kind = 1;
        this.owner = owner;
        this.lazyState = lazyState;
        this.state = state;
        this.onFirst = onFirst;
        this.modifier = modifier;
        this.content = content;
        this.changedBits = changedBits;
    }

    /**
     * The caller chooses the kind. The parameters fill owner, onFirst, content, lazyState, state
     * and modifier in that order, which is not the field declaration order.
     */
    public LazyListComposeAction(Object owner, Object onFirst, Object content, Object lazyState, Object state, Object modifier, int changedBits, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.onFirst = onFirst;
        this.content = content;
        this.lazyState = lazyState;
        this.state = state;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override // c3.n_2
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // For kind 0, lazyState and state carry c3.a_2 callbacks. The modifier field must
                // be exactly Modifier.Companion, since any other Modifier fails the cast.
                CommonComponentsKt.AgreementPanel((AgreementStore) this.owner, (c3.a_2) this.onFirst, (c3.a_2) this.content, (c3.a_2) this.lazyState, (c3.a_2) this.state, (Modifier.Companion) this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return O2.D_2.a;
            case 1:
                HomeScreenKt.ImportItemList((ImportViewModel) this.owner, (LazyListState) this.lazyState, (MutableState) this.state, (c3.a_2) this.onFirst, (c3.k_2) this.modifier, (c3.a_2) this.content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return O2.D_2.a;
            default:
                // The stored objects are passed in constructor order. The second argument must be
                // a non-null Integer.
                return ComposableLambdaImpl.h((ComposableLambdaImpl) this.owner, this.onFirst, this.content, this.lazyState, this.state, this.modifier, this.changedBits, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
