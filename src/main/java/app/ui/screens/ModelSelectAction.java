/*
 * Records a chosen model's id in idState, clears flagState, then passes the repository with
 * sixteen MutableState objects to AISettingsScreenKtKt.saveSettings. All three branches make the
 * same two writes and pass the same objects. Kind only moves idState and flagState to later
 * argument slots, always keeping three arguments between them. Both writes happen before the call,
 * so the states saveSettings receives already hold the new id and false.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;

import com.mt.pronto.data.model.ModelInfo;

import ai.todo.analysis.AiSettingsStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ModelSelectAction implements Function0 {
    public final int kind;
    public final ModelInfo model;
    public final MutableState idState;
    public final MutableState flagState;
    public final AiSettingsStore repository;
    public final MutableState nameState;
    public final MutableState descState;
    public final MutableState typeState;
    public final MutableState priceState;
    public final MutableState dateState;
    public final MutableState statusState;
    public final MutableState ratingState;
    public final MutableState sizeState;
    public final MutableState colorState;
    public final MutableState sortState;
    public final MutableState filterState;
    public final MutableState searchState;
    public final MutableState pageState;
    public final MutableState selectedState;

    /**
     * The model is stored as a reference and its id is read only when invoke runs, not here.
     */
    public ModelSelectAction(ModelInfo model, MutableState idState, MutableState flagState, AiSettingsStore repository, MutableState nameState, MutableState descState, MutableState typeState, MutableState priceState, MutableState dateState, MutableState statusState, MutableState ratingState, MutableState sizeState, MutableState colorState, MutableState sortState, MutableState filterState, MutableState searchState, MutableState pageState, MutableState selectedState, int kind) {
        this.kind = kind;
        this.model = model;
        this.idState = idState;
        this.flagState = flagState;
        this.repository = repository;
        this.nameState = nameState;
        this.descState = descState;
        this.typeState = typeState;
        this.priceState = priceState;
        this.dateState = dateState;
        this.statusState = statusState;
        this.ratingState = ratingState;
        this.sizeState = sizeState;
        this.colorState = colorState;
        this.sortState = sortState;
        this.filterState = filterState;
        this.searchState = searchState;
        this.pageState = pageState;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke() {
        // Counting repository as argument one, kind 0 passes idState fourth and flagState seventh,
        // kind 1 fifth and eighth, and any other kind sixth and ninth. From ratingState onward,
        // the arguments are identical in all branches.
        switch (this.kind) {
            case 0:
                // A null model throws NullPointerException here, before either state changes or
                // saveSettings runs.
                this.idState.setValue(this.model.getId());
                this.flagState.setValue(false);
                AISettingsScreenKtKt.saveSettings(this.repository, this.nameState, this.descState, this.idState, this.typeState, this.priceState, this.flagState, this.dateState, this.statusState, this.ratingState, this.sizeState, this.colorState, this.sortState, this.filterState, this.searchState, this.pageState, this.selectedState);
                return Unit.INSTANCE;
            case 1:
                this.idState.setValue(this.model.getId());
                this.flagState.setValue(false);
                AISettingsScreenKtKt.saveSettings(this.repository, this.nameState, this.descState, this.typeState, this.idState, this.priceState, this.dateState, this.flagState, this.statusState, this.ratingState, this.sizeState, this.colorState, this.sortState, this.filterState, this.searchState, this.pageState, this.selectedState);
                return Unit.INSTANCE;
            default:
                this.idState.setValue(this.model.getId());
                this.flagState.setValue(false);
                AISettingsScreenKtKt.saveSettings(this.repository, this.nameState, this.descState, this.typeState, this.priceState, this.idState, this.dateState, this.statusState, this.flagState, this.ratingState, this.sizeState, this.colorState, this.sortState, this.filterState, this.searchState, this.pageState, this.selectedState);
                return Unit.INSTANCE;
        }
    }
}
