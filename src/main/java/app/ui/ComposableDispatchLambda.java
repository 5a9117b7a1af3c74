/*
 * Replays one of fifteen composable calls, picked by kind, using four untyped slots and a flag
 * word captured at construction. Kinds 0 to 12 cast the slots and set bit 0 of flags. They pass
 * the result through updateChangedFlags, ignore the incoming changed value and return the fixed
 * O2.D_2.a. Kind 13 and the default branch instead forward the raw flags and the incoming changed
 * value, and return whatever their callee returns. A slot holding the wrong type for its kind
 * fails with ClassCastException only when invoke runs, not at construction.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.ContentScale;

import com.mt.pronto.data.model.ParentCategory;
import com.mt.pronto.data.model.TodoCategory;
import com.mt.pronto.data.model.TodoItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.backup.TimelineViewModel;
import app.backup.SearchViewModel;
import app.image.ImageKt;
import app.image.ImagePainter;
import app.ui.detail.TodoDetailAIButtonKt;
import app.ui.detail.TodoDetailImageSectionKt;
import app.ui.screens.AboutScreen;
import app.ui.screens.BackupMigrationScreenKt;
import app.ui.screens.SearchScreenKt;
import app.ui.screens.TimelineScreenKt;
import app.ui.screens.TodoDetailComposables;
import app.util2.ListFactory;
import backdrop.BackdropState;
import collectors.StateCollectors;
import lists.ListContentFunction;
import ui.glass.GlassDialogKt;

public final class ComposableDispatchLambda implements c3.n_2 {
    public final int kind;
    /**
     * The slots carry no fixed type; each kind's branch in invoke decides what every slot must
     * hold.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int flags;

    /**
     * Parameters follow the field order first, second, third, fourth, which is also the order in
     * which kinds 4, 6 and 7 pass the slots to their callees.
     */
    public ComposableDispatchLambda(
        Object first,
        Object second,
        c3.k_2 third,
        O2.e_2 fourth,
        int flags,
        int kind
    ) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * Parameter order is first, second, fourth, third, so the third argument lands in the fourth
     * field. Kinds 0 to 3, 8 to 11, 13 and the default pass the slots on in this same order, so
     * the callee sees the arguments in the order written here.
     */
    public ComposableDispatchLambda(
        Object first,
        Object second,
        Object fourth,
        Object third,
        int flags,
        int kind
    ) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.flags = flags;
    }

    // kind 5
    public ComposableDispatchLambda(
        String text,
        c3.k_2 onChange,
        FocusRequester focusRequester,
        Modifier modifier,
        int flags
    ) {
        // Slots are filled out of field order so that case 5 reads them back as text, onChange,
        // focusRequester, modifier, the same order as the parameters here.
        this.kind = 5;
        this.first = text;
        this.third = onChange;
        this.second = focusRequester;
        this.fourth = modifier;
        this.flags = flags;
    }

    // kind 12
    public ComposableDispatchLambda(ArrayList items, List list, Set firstSet, Set secondSet, int flags) {
        // items goes to second, list to first and the sets to fourth then third; case 12 reads
        // them back so StateCollectors.collect receives items, list, firstSet, secondSet in
        // constructor order.
        this.kind = 12;
        this.second = items;
        this.first = list;
        this.fourth = firstSet;
        this.third = secondSet;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                // Every branch from 0 to 12 sets bit 0 the same way before updateChangedFlags; for
                // example flags 0 becomes 1 and flags 6 becomes 7.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                List categories = (List)this.first;
                ParentCategory parent = (ParentCategory)this.fourth;
                CommonBlurHeaderKt.categorySelector(categories, (TodoCategory)this.second, parent, (c3.k_2)this.third, composer, updated);
                return O2.D_2.a;
            }
            case 1: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ArrayList fields = (ArrayList)this.first;
                c3.a_2 onDismiss = (c3.a_2)this.fourth;
                c3.n_2 content = (c3.n_2)this.third;
                // Arguments go out as first, second, fourth, third, the second constructor's
                // order.
                GlassDialogKt.AddFieldDialog(
                    fields,
                    (TodoCategory)this.second,
                    onDismiss,
                    content,
                    composer,
                    updated
                );
                return O2.D_2.a;
            }
            case 2: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // All four slots must hold c3.a_2 values; the callee gets them as first, second,
                // fourth, third.
                AboutScreen.AboutContent(
                    (c3.a_2)this.first,
                    (c3.a_2)this.second,
                    (c3.a_2)this.fourth,
                    (c3.a_2)this.third,
                    composer,
                    updated
                );
                return O2.D_2.a;
            }
            case 3: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                c3.a_2 action = (c3.a_2)this.fourth;
                c3.k_2 callback = (c3.k_2)this.third;
                // first and second are c3.a_2 values, then fourth as the action and third as the
                // callback, fourth before third again.
                BackupMigrationScreenKt.backupMigrationScreen(
                    (c3.a_2)this.first,
                    (c3.a_2)this.second,
                    action,
                    callback,
                    composer,
                    updated
                );
                return O2.D_2.a;
            }
            case 4: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                c3.k_2 onQueryChange = (c3.k_2)this.third;
                c3.k_2 onResult = (c3.k_2)this.fourth;
                // Unlike most neighbouring kinds, this one passes third before fourth, matching
                // the first constructor's order.
                SearchScreenKt.searchScreen(
                    (SearchViewModel)this.first,
                    (c3.a_2)this.second,
                    onQueryChange,
                    onResult,
                    composer,
                    updated
                );
                return O2.D_2.a;
            }
            case 5: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FocusRequester focusRequester = (FocusRequester)this.second;
                Modifier modifier = (Modifier)this.fourth;
                // The order here follows the kind 5 constructor rather than the field order.
                SearchScreenKt.searchInputField(
                    (String)this.first,
                    (c3.k_2)this.third,
                    focusRequester,
                    modifier,
                    composer,
                    updated
                );
                return O2.D_2.a;
            }
            case 6: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // third again comes before fourth, and second must be the LazyListState.
                TimelineScreenKt.timelineScreen(
                    (TimelineViewModel)this.first,
                    (LazyListState)this.second,
                    (c3.k_2)this.third,
                    (c3.a_2)this.fourth,
                    composer,
                    updated
                );
                return O2.D_2.a;
            }
            case 7: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String id = (String)this.first;
                c3.a_2 onBack = (c3.a_2)this.second;
                c3.k_2 firstCallback = (c3.k_2)this.third;
                c3.k_2 secondCallback = (c3.k_2)this.fourth;
                // Another third-before-fourth kind: both callbacks are cast to c3.k_2 and passed
                // in field order after the id and onBack.
                TodoDetailComposables.todoDetailScreenV2(id, onBack, firstCallback, secondCallback, composer, updated);
                return O2.D_2.a;
            }
            case 8: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ImagePainter painter = (ImagePainter)this.second;
                Alignment alignment = (Alignment)this.fourth;
                ContentScale contentScale = (ContentScale)this.third;
                // fourth supplies the Alignment and third the ContentScale.
                ImageKt.Image(
                    (Modifier)this.first,
                    painter,
                    alignment,
                    contentScale,
                    composer,
                    updated
                );
                return O2.D_2.a;
            }
            case 9: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TodoItem item = (TodoItem)this.first;
                c3.a_2 action = (c3.a_2)this.fourth;
                // third must be exactly Modifier.Companion; any other Modifier, including a
                // chained one, fails this cast.
                Modifier.Companion modifier = (Modifier.Companion)this.third;
                TodoDetailAIButtonKt.AIAnalysisButton(
                    item,
                    (c3.a_2)this.second,
                    action,
                    modifier,
                    composer,
                    updated
                );
                return O2.D_2.a;
            }
            case 10: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // fourth carries the BackdropState and third the c3.a_2 callback.
                TodoDetailImageSectionKt.imagePreviewOverlay(
                    (String)this.first,
                    (Rect)this.second,
                    (BackdropState)this.fourth,
                    (c3.a_2)this.third,
                    composer,
                    updated
                );
                return O2.D_2.a;
            }
            case 11: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Boolean value = (Boolean)this.first;
                androidx.lifecycle.A_2 owner = (androidx.lifecycle.A_2)this.fourth;
                c3.k_2 callback = (c3.k_2)this.third;
                // fourth holds the androidx.lifecycle.A_2 owner and third the callback, again
                // fourth before third.
                ListFactory.create(
                    value,
                    (ListContentFunction)this.second,
                    owner,
                    callback,
                    composer,
                    updated
                );
                return O2.D_2.a;
            }
            case 12: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ArrayList items = (ArrayList)this.second;
                Set firstSet = (Set)this.fourth;
                Set secondSet = (Set)this.third;
                StateCollectors.collect(items, (List)this.first, firstSet, secondSet, composer, updated);
                return O2.D_2.a;
            }
            case 13: {
                Composer composer = (Composer)composerArg;
                // The incoming changed value is kept and forwarded here instead of being
                // recomputed from flags.
                int changed = (Integer)changedArg;
                c3.n_2 content = (c3.n_2)this.third;
                int flags = this.flags;
                // The callee's result is returned directly, and flags goes out raw with bit 0 left
                // as it was.
                return BasicTextContextMenuProviderKt.a(
                    (Modifier)this.first,
                    (ProvidableCompositionLocal)this.second,
                    (c3.q)this.fourth,
                    content,
                    flags,
                    composer,
                    changed
                );
            }
            default: {
                Composer composer = (Composer)composerArg;
                int changed = (Integer)changedArg;
                // first must be a ComposableLambdaImpl; ComposableLambdaImpl.k receives it plus
                // second, fourth and third uncast, then the raw flags and changed value.
                ComposableLambdaImpl lambda = (ComposableLambdaImpl)this.first;
                Object third = this.third;
                int flags = this.flags;
                return ComposableLambdaImpl.k(
                    lambda,
                    this.second,
                    this.fourth,
                    third,
                    flags,
                    composer,
                    changed
                );
            }
        }
    }
}
