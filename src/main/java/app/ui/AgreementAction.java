package app.ui;

import app.common.UnitValue;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;

import ai.todo.analysis.AgreementStore;

import kotlin.jvm.functions.Function0;

import com.mt.pronto.data.model.TodoItem;

import java.util.ArrayList;
import java.util.List;

public final class AgreementAction implements Function0<Object> {
    public final int kind;
    public final boolean agreed;
    public final Object source;
    public final MutableState flagState;

    /**
     * Holds a Function0 for kind 0 and a MutableState of Boolean for kind 1; invoke casts it
     * according to kind.
     */
    public final Object onAccepted;

    public AgreementAction(boolean allSelected, List votes, MutableState votes1, MutableState onVotesChange) {
        this.kind = 1;
        this.agreed = allSelected;
        this.source = votes;
        this.flagState = votes1;
        this.onAccepted = onVotesChange;
    }

    public AgreementAction(boolean agreed, AgreementStore agreementStore, Function0 onAccepted, MutableState zero) {
        this.kind = 0;
        this.agreed = agreed;
        this.source = agreementStore;
        this.onAccepted = onAccepted;
        this.flagState = zero;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // With agreed false nothing is written and onAccepted is not called.
                if (agreed) {
                    flagState.setValue(Boolean.FALSE);

                    AgreementStore agreementStore = (AgreementStore) this.source;
                    SharedPreferences.Editor edit = agreementStore.prefs.edit();
                    edit.putBoolean("is_agreed", true);
                    edit.putString("user_agreement_version", "2026-03-23");
                    edit.putString("privacy_policy_version", "2026-03-23");
                    edit.putLong("agreed_at", System.currentTimeMillis());
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so onAccepted, called next, already reads the new values through
                    // prefs.
                    edit.apply();

                    ((Function0) this.onAccepted).invoke();
                }
                return UnitValue.instance;
            default:
                boolean allSelected = agreed;
                // allSelected is fixed when the action is built, so each press acts on the value
                // the caller passed then, not on the current set.
                if (allSelected) {
                    flagState.setValue(SetsKt.emptySet());
                    ((MutableState) onAccepted).setValue(Boolean.FALSE);
                } else {
                    Iterable<TodoItem> iterable = (List) source;
                    ArrayList destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (TodoItem item : iterable) destination.add(item.getId());
                    // toSet drops repeated ids: three items where two share an id leave a
                    // two-element set.
                    flagState.setValue(CollectionsKt.toSet(destination));
                    ((MutableState) onAccepted).setValue(Boolean.TRUE);
                }
                return UnitValue.instance;
        }
    }
}
