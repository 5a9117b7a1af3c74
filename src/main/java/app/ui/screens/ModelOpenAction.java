/*
 * Turns isOpen on, then passes the repository plus sixteen MutableState objects to
 * AISettingsScreenKtKt.saveSettings. Every branch does the same write and passes the same objects.
 * Kind only chooses the argument slot that isOpen fills, with isFocused and isEditing shifting
 * around it. The other states are handed straight through and are never read or written here.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;

import ai.todo.analysis.AiSettingsStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ModelOpenAction implements Function0 {
    public final int kind;
    public final MutableState isOpen;
    public final AiSettingsStore repository;
    public final MutableState isLoading;
    public final MutableState hasError;
    public final MutableState isSaving;
    public final MutableState isDeleting;
    public final MutableState isSelected;
    public final MutableState isFocused;
    public final MutableState isEditing;
    public final MutableState showDialog;
    public final MutableState showSheet;
    public final MutableState showMenu;
    public final MutableState showSnackbar;
    public final MutableState showPicker;
    public final MutableState errorMessage;
    public final MutableState text;
    public final MutableState selection;

    /**
     * Parameter order differs from the call order: repository is the last parameter here but the
     * first argument in every saveSettings call.
     */
    public ModelOpenAction(int kind, MutableState isOpen, MutableState isLoading, MutableState hasError, MutableState isSaving, MutableState isDeleting, MutableState isSelected, MutableState isFocused, MutableState isEditing, MutableState showDialog, MutableState showSheet, MutableState showMenu, MutableState showSnackbar, MutableState showPicker, MutableState errorMessage, MutableState text, MutableState selection, AiSettingsStore repository) {
        this.kind = kind;
        this.isOpen = isOpen;
        this.repository = repository;
        this.isLoading = isLoading;
        this.hasError = hasError;
        this.isSaving = isSaving;
        this.isDeleting = isDeleting;
        this.isSelected = isSelected;
        this.isFocused = isFocused;
        this.isEditing = isEditing;
        this.showDialog = showDialog;
        this.showSheet = showSheet;
        this.showMenu = showMenu;
        this.showSnackbar = showSnackbar;
        this.showPicker = showPicker;
        this.errorMessage = errorMessage;
        this.text = text;
        this.selection = selection;
    }

    @Override
    public final Object invoke() {
        // Counting repository as argument one, kind 0 puts isOpen seventh (after isSelected), kind
        // 1 eighth (after isFocused), and any other kind ninth (after isEditing). From showDialog
        // onward, every state keeps the same position in all three branches.
        switch (this.kind) {
            case 0:
                // isOpen is written before the call, so the state object saveSettings receives
                // already holds true.
                this.isOpen.setValue(true);
                AISettingsScreenKtKt.saveSettings(this.repository, this.isLoading, this.hasError, this.isSaving, this.isDeleting, this.isSelected, this.isOpen, this.isFocused, this.isEditing, this.showDialog, this.showSheet, this.showMenu, this.showSnackbar, this.showPicker, this.errorMessage, this.text, this.selection);
                return Unit.INSTANCE;
            case 1:
                this.isOpen.setValue(true);
                AISettingsScreenKtKt.saveSettings(this.repository, this.isLoading, this.hasError, this.isSaving, this.isDeleting, this.isSelected, this.isFocused, this.isOpen, this.isEditing, this.showDialog, this.showSheet, this.showMenu, this.showSnackbar, this.showPicker, this.errorMessage, this.text, this.selection);
                return Unit.INSTANCE;
            default:
                this.isOpen.setValue(true);
                AISettingsScreenKtKt.saveSettings(this.repository, this.isLoading, this.hasError, this.isSaving, this.isDeleting, this.isSelected, this.isFocused, this.isEditing, this.isOpen, this.showDialog, this.showSheet, this.showMenu, this.showSnackbar, this.showPicker, this.errorMessage, this.text, this.selection);
                return Unit.INSTANCE;
        }
    }
}
