/*
 * Composable body that renders one navigation entry wrapped by its decorators. On each run it
 * remembers a disposal-effect factory built from the saved keys, the entry key, the active keys
 * and the entries state, and registers it as a DisposableEffect keyed by the entry key. It then
 * removes duplicate decorators and walks them from last to first, wrapping the current content
 * each time, so the wrapper for the first decorator is built last, around all the others. The
 * fully wrapped content is rendered with the same composer.
 */
package nav.decorate;

import ui.glass.SwitchLambda;

import ui.lambdas.ComposableBlock;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.Set;

import app.collection.DefaultHandler;

public final class DecoratedEntryComposable implements Function3 {

    public final Set savedKeys;
    public final String entryKey;
    public final Set activeKeys;
    public final State entriesState;
    public final List decorators;
    public final EntryContent content;

    public DecoratedEntryComposable(Set set, String str, Set set2, State state, List list, EntryContent contentInitializer) {
        this.savedKeys = set;
        this.entryKey = str;
        this.activeKeys = set2;
        this.entriesState = state;
        this.decorators = list;
        this.content = contentInitializer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // The composer may skip this body when the changed bits show nothing new; for example,
        // intValue 16 gives 16 & 17 == 16, so the first argument is false.
        if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1349345695, intValue, -1, "androidx.navigation3.runtime.decorateEntry.<anonymous>.<anonymous> (DecoratedNavEntries.kt:203)");
            }
            // A change to any of these four inputs forces a new SwitchLambda; otherwise the one
            // remembered earlier is reused on recomposition.
            boolean changedInstance = composer.changedInstance(this.savedKeys) | composer.changedInstance(this.entryKey) | composer.changedInstance(this.activeKeys) | composer.changed(this.entriesState);
            Set set = this.savedKeys;
            String str = this.entryKey;
            Set set2 = this.activeKeys;
            State state = this.entriesState;
            Object rememberedValue = composer.rememberedValue();
            // The Empty marker means nothing has been remembered at this slot yet, as on first
            // composition.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new SwitchLambda(set, str, set2, state);
                composer.updateRememberedValue(rememberedValue);
            }
            // Keying the effect by the entry key means it is disposed and set up again whenever
            // that key changes.
            EffectsKt.DisposableEffect(str, (Function1) rememberedValue, composer, 0);
            // This group must be closed by the endReplaceGroup below before the content is
            // rendered.
            composer.startReplaceGroup(358947325);
            EntryContent contentInitializer = this.content;

            // Keep only the first occurrence of each decorator
            List list = this.decorators;
            List list2;
            // RandomAccess lists are walked by index without an iterator, and an item is kept only
            // when seen.add reports true, so [a, b, a] becomes [a, b]; other lists go through the
            // library distinct.
            if (list instanceof RandomAccess) {
                DefaultHandler seen = new DefaultHandler(list.size());
                ArrayList distinct = new ArrayList<>(list.size());
                list2 = distinct;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Object item = list.get(i);
                    if (seen.add(item)) {
                        distinct.add(item);
                    }
                }
            } else {
                list2 = CollectionsKt.distinct(list);
            }
            if (!list2.isEmpty()) {
                // Starting at the end means each wrapper encloses the content built for the
                // decorators after it: with [d1, d2], d2 wraps the original content first and d1
                // then wraps that result.
                ListIterator listIterator = list2.listIterator(list2.size());
                while (listIterator.hasPrevious()) {
                    DecoratedEntry decoratedEntry = (DecoratedEntry) listIterator.previous();
                    contentInitializer = new EntryContent(contentInitializer, ComposableLambdaKt.rememberComposableLambda(-330823412, true, new ComposableBlock(2, decoratedEntry, contentInitializer), composer, 54));
                }
            }
            composer.endReplaceGroup();
            contentInitializer.render(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the output of this group as it was on the previous composition.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
