package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.text.selection.h;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import backdrop.BackdropState;

import com.mt.pronto.data.model.TodoItem;

import java.util.List;

public final class ShuffledTodoItemsContent implements c3.p {
    public final List $ids;
    public final BackdropState $state;

    public ShuffledTodoItemsContent(List ids, BackdropState backdropState) {
        this.$ids = ids;
        this.$state = backdropState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        TodoItem warmupItem;
        int dirty;
        LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        boolean even = false;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(lazyItemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // As in LazyTodoItemsContent, the row runs when dirty & 147 differs from 146 or when the
        // low bit is set.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            int id = ((Number) this.$ids.get(index)).intValue();
            final BackdropState backdropState = this.$state;
            composer.startReplaceGroup(-792624408);
            // Java % keeps the sign of the dividend, so -4 counts as even and -3, giving -1,
            // counts as odd.
            if (id % 2 == 0) {
                even = true;
            }
            warmupItem = WarmupOverlayKt.warmupItem(even);
            composer.startReplaceGroup(390077124);
            Object remembered = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // The slots are filled only while empty and never replaced, so later compositions read
            // the same singleton instances back.
            if (remembered == companion.getEmpty()) {
                remembered = ConstantActions.EMPTY_ACTION;
                composer.updateRememberedValue(remembered);
            }
            c3.a_2 emptyAction = (c3.a_2) remembered;
            // The second and third slots follow the same empty-then-fill pattern under their own
            // group keys.
            Object remembered2 = h.i(composer, 390078116);
            if (remembered2 == companion.getEmpty()) {
                remembered2 = ConstantActions.SECOND_ACTION;
                composer.updateRememberedValue(remembered2);
            }
            c3.a_2 secondAction = (c3.a_2) remembered2;
            Object remembered3 = h.i(composer, 390079428);
            if (remembered3 == companion.getEmpty()) {
                remembered3 = ConstantActions.THIRD_ACTION;
                composer.updateRememberedValue(remembered3);
            }
            c3.a_2 thirdAction = (c3.a_2) remembered3;
            composer.endReplaceGroup();
            TodoCardKt.TodoCard(warmupItem, backdropState, emptyAction, secondAction, thirdAction, false, false, null, null, true, false, false, null, false, null, null, composer, 28032, 6, 130016);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return O2.D_2.a;
    }
}
