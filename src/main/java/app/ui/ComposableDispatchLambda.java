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

import app.backup.ConnectionViewModel;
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
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One class serves fifteen call sites, chosen by kind. Each case casts the four Object slots, so
 * every slot must hold the type its case expects or invoke throws ClassCastException.
 */
public final class ComposableDispatchLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int flags;

    /**
     * The third and fourth arguments go to third and fourth. The next overload stores them the
     * other way round, and Java picks between the two by the static argument types.
     */
    public ComposableDispatchLambda(
        Object first,
        Object second,
        Function1 third,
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
     * The third argument is stored in fourth and the fourth in third.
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
        Function1 onChange,
        FocusRequester focusRequester,
        Modifier modifier,
        int flags
    ) {
        // The slots are filled out of order so that case 5 reads them back in searchInputField
        // order: text, onChange, focusRequester, modifier.
        this.kind = 5;
        this.first = text;
        this.third = onChange;
        this.second = focusRequester;
        this.fourth = modifier;
        this.flags = flags;
    }

    // kind 12
    public ComposableDispatchLambda(ArrayList items, List list, Set firstSet, Set secondSet, int flags) {
        // items goes to second and list to first. Case 12 reads them back in the order items,
        // list, firstSet, secondSet.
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
                // Bit 0 forces the call. Cases 0 to 12 all build the changed word this way.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                List categories = (List)this.first;
                ParentCategory parent = (ParentCategory)this.fourth;
                CommonBlurHeaderKt.categorySelector(categories, (TodoCategory)this.second, parent, (Function1)this.third, composer, updated);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ArrayList fields = (ArrayList)this.first;
                Function0 onDismiss = (Function0)this.fourth;
                Function2 content = (Function2)this.third;
                GlassDialogKt.AddFieldDialog(
                    fields,
                    (TodoCategory)this.second,
                    onDismiss,
                    content,
                    composer,
                    updated
                );
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // fourth is passed before third here, so the last two AboutContent callbacks come
                // from the slots in that order.
                AboutScreen.AboutContent(
                    (Function0)this.first,
                    (Function0)this.second,
                    (Function0)this.fourth,
                    (Function0)this.third,
                    composer,
                    updated
                );
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function0 action = (Function0)this.fourth;
                Function1 callback = (Function1)this.third;
                BackupMigrationScreenKt.backupMigrationScreen(
                    (Function0)this.first,
                    (Function0)this.second,
                    action,
                    callback,
                    composer,
                    updated
                );
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function1 onQueryChange = (Function1)this.third;
                Function1 onResult = (Function1)this.fourth;
                SearchScreenKt.searchScreen(
                    (SearchViewModel)this.first,
                    (Function0)this.second,
                    onQueryChange,
                    onResult,
                    composer,
                    updated
                );
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FocusRequester focusRequester = (FocusRequester)this.second;
                Modifier modifier = (Modifier)this.fourth;
                SearchScreenKt.searchInputField(
                    (String)this.first,
                    (Function1)this.third,
                    focusRequester,
                    modifier,
                    composer,
                    updated
                );
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TimelineScreenKt.timelineScreen(
                    (ConnectionViewModel)this.first,
                    (LazyListState)this.second,
                    (Function1)this.third,
                    (Function0)this.fourth,
                    composer,
                    updated
                );
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String id = (String)this.first;
                Function0 onBack = (Function0)this.second;
                Function1 firstCallback = (Function1)this.third;
                Function1 secondCallback = (Function1)this.fourth;
                TodoDetailComposables.todoDetailScreenV2(id, onBack, firstCallback, secondCallback, composer, updated);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ImagePainter painter = (ImagePainter)this.second;
                Alignment alignment = (Alignment)this.fourth;
                ContentScale contentScale = (ContentScale)this.third;
                ImageKt.Image(
                    (Modifier)this.first,
                    painter,
                    alignment,
                    contentScale,
                    composer,
                    updated
                );
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TodoItem item = (TodoItem)this.first;
                Function0 action = (Function0)this.fourth;
                // third must be the Modifier.Companion instance itself; any other Modifier fails
                // this cast.
                Modifier.Companion modifier = (Modifier.Companion)this.third;
                TodoDetailAIButtonKt.AIAnalysisButton(
                    item,
                    (Function0)this.second,
                    action,
                    modifier,
                    composer,
                    updated
                );
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TodoDetailImageSectionKt.imagePreviewOverlay(
                    (String)this.first,
                    (Rect)this.second,
                    (BackdropState)this.fourth,
                    (Function0)this.third,
                    composer,
                    updated
                );
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // A null in first passes this cast and reaches ListFactory.create as null.
                Boolean value = (Boolean)this.first;
                androidx.lifecycle.A_2 owner = (androidx.lifecycle.A_2)this.fourth;
                Function1 callback = (Function1)this.third;
                ListFactory.create(
                    value,
                    (ListContentFunction)this.second,
                    owner,
                    callback,
                    composer,
                    updated
                );
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ArrayList items = (ArrayList)this.second;
                Set firstSet = (Set)this.fourth;
                Set secondSet = (Set)this.third;
                StateCollectors.collect(items, (List)this.first, firstSet, secondSet, composer, updated);
                return Unit.INSTANCE;
            }
            case 13: {
                // Cases 13 and default differ from the rest: the raw changed value is passed on as
                // received, flags travels as a separate argument, and the callee's result is
                // returned instead of Unit.INSTANCE.
                Composer composer = (Composer)composerArg;
                int changed = (Integer)changedArg;
                Function2 content = (Function2)this.third;
                int flags = this.flags;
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
            // Any kind not listed, including negatives, lands here, so first must then hold a
            // ComposableLambdaImpl.
            default: {
                Composer composer = (Composer)composerArg;
                int changed = (Integer)changedArg;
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
