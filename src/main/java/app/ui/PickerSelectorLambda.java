/*
 * Composable body that draws a month list for kind 0 and a year list for any other kind, handing
 * it a selection handler. Each branch first checks whether composition can be skipped. It then
 * builds or reuses a remembered ClearHandler inside a replace group and passes the list, the index
 * and that handler on. The handler sits in the composer's slot and is rebuilt only when onSelect
 * changes or nothing has been stored yet.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import java.util.List;

public final class PickerSelectorLambda implements c3.n_2 {
    public final int kind;
    public final List list;
    public final int index;
    public final c3.k_2 onSelect;
    public final MutableState state;

    public PickerSelectorLambda(List list, int index, c3.k_2 onSelect, MutableState state, int kind) {
        this.kind = kind;
        this.list = list;
        this.index = index;
        this.onSelect = onSelect;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer)composerArg;
                // Read as Number, so any boxed numeric changed value is accepted.
                int changed = ((Number)changedArg).intValue();
                // Skips only when the low two bits equal 2 and the composer allows skipping:
                // changed 2 or 6 can skip, while 0, 1 or 3 always compose.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Tracing comes in pairs, traceEventStart here and traceEventEnd after the
                    // list call, both gated on isTraceInProgress.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            966689079,
                            changed,
                            -1,
                            "com.mt.pronto.ui.components.MonthSelector.<anonymous>.<anonymous> (CustomTimePicker.kt:604)"
                        );
                    }

                    // endReplaceGroup below closes this group before monthList is called; the
                    // start and end calls must stay balanced.
                    composer.startReplaceGroup(-1694769249);
                    c3.k_2 onSelect = this.onSelect;
                    boolean selectChanged = composer.changed(onSelect);
                    Object remembered = composer.rememberedValue();
                    // composer.changed is called on every pass, before the short-circuit, and the
                    // Empty sentinel covers the first composition when no value is remembered.
                    if (selectChanged || remembered == Composer.Companion.getEmpty()) {
                        // Only onSelect is compared as a key; state is captured when the handler
                        // is built and is not compared.
                        remembered = new ClearHandler(0, this.state, onSelect);
                        composer.updateRememberedValue(remembered);
                    }

                    c3.k_2 handler = (c3.k_2)remembered;
                    composer.endReplaceGroup();
                    // A literal 0 is passed as monthList's changed flags rather than forwarding
                    // changed.
                    CustomTimePickerKt.monthList(this.list, this.index, handler, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return O2.D_2.a;
            }
            default: {
                Composer composer = (Composer)composerArg;
                int changed = ((Number)changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            622466452,
                            changed,
                            -1,
                            "com.mt.pronto.ui.components.YearSelector.<anonymous>.<anonymous> (CustomTimePicker.kt:452)"
                        );
                    }

                    composer.startReplaceGroup(1951990629);
                    c3.k_2 onSelect = this.onSelect;
                    boolean selectChanged = composer.changed(onSelect);
                    Object remembered = composer.rememberedValue();
                    if (selectChanged || remembered == Composer.Companion.getEmpty()) {
                        // Same scheme as kind 0 with its own group key; ClearHandler gets 1
                        // instead of 0, and the result goes to yearList.
                        remembered = new ClearHandler(1, this.state, onSelect);
                        composer.updateRememberedValue(remembered);
                    }

                    c3.k_2 handler = (c3.k_2)remembered;
                    composer.endReplaceGroup();
                    CustomTimePickerKt.yearList(this.list, this.index, handler, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return O2.D_2.a;
            }
        }
    }
}
