package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.common.UnitValue;
import app.ui.screens.AISettingsScreenKtKt;
import app.ui.screens.AutoBackupSettingsScreenKtKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import com.mt.pronto.data.model.ModelInfo;
import com.mt.pronto.data.model.TodoItem;

public final class TodoItemUpdateLambda implements Function2 {
    public final int kind;
    public final Object value;
    public final boolean isSelected;
    public final Function0 onAction;
    public final boolean isEnabled;
    public final int changed;

    public TodoItemUpdateLambda(TodoItem todoItem, boolean selected, boolean enabled,
                                Function0 callback, int flags) {
        this.kind = 0;
        this.value = todoItem;
        this.isSelected = selected;
        this.isEnabled = enabled;
        this.onAction = callback;
        this.changed = flags;
    }

    /**
     * General form used for all kinds; here the callback comes before the enabled flag, the
     * reverse of the first constructor.
     */
    public TodoItemUpdateLambda(Object value, boolean selected, Function0 callback,
                                boolean enabled, int flags, int kind) {
        this.kind = kind;
        this.value = value;
        this.isSelected = selected;
        this.onAction = callback;
        this.isEnabled = enabled;
        this.changed = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Stored mask with its lowest bit set, which forces the row to recompose when it
                // is re-run.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // renderTodoItem takes enabled before the callback, while the other two rows take
                // the callback before enabled; each call orders the fields to match its target.
                TodoSelectionUiKt.renderTodoItem((TodoItem) this.value, this.isSelected, this.isEnabled, this.onAction, composer, changedFlags);
                return UnitValue.instance;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ModelInfo modelInfo = (ModelInfo) this.value;
                Function0 onAction = this.onAction;
                AISettingsScreenKtKt.ModelOptionRow(modelInfo, this.isSelected, onAction, this.isEnabled, composer, changedFlags);
                return UnitValue.instance;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String displayName = (String) this.value;
                Function0 onAction = this.onAction;
                AutoBackupSettingsScreenKtKt.FrequencyOptionRow(displayName, this.isSelected, onAction, this.isEnabled, composer, changedFlags);
                return UnitValue.instance;
            }
        }
    }
}
