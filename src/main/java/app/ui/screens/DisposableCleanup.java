/*
 * Provides a DisposableEffectResult whose dispose runs one of two cleanups chosen by kind, with
 * target cast to match. Kind 0 expects a TransferViewModel, removes its shared import file and
 * resets the dialog state. Kind 1 expects a View and shows the status bars again through the
 * window of its Activity. Any other kind makes dispose do nothing, since the switch has no
 * default.
 */
package app.ui.screens;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.compose.runtime.DisposableEffectResult;

import app.backup.ImportSelectionState;
import app.backup.TransferViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Cleanup run when a disposable effect leaves composition. Kind selects what target is and which
 * cleanup runs.
 * The launcher kind, activity-compose's own, is in DisposableCleanupLibraryParts.java.
 */
public final class DisposableCleanup implements DisposableEffectResult {
    public final int kind;
    public final Object target;

    public DisposableCleanup(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void dispose() {
        switch (this.kind) {
            case 0: {
                // Deletes the temporary import file and resets the import state
                TransferViewModel viewModel = (TransferViewModel) this.target;
                MutableStateFlow dialogState = viewModel.dialogState;
                ImportSelectionState importSelectionState = (ImportSelectionState) dialogState.getValue();
                Uri uri = viewModel.sharedUri;
                // A null sharedUri means there is no file to remove, but the dialog state is still
                // reset below.
                if (uri != null) {
                    try {
                        ContentResolver contentResolver = viewModel.getContext().getContentResolver();
                        contentResolver.delete(uri, null, null);
                    } catch (Exception e) {
                        Log.w("DisposableCleanup", "Failed to delete temporary import file: " + e.getMessage());
                    }
                    viewModel.sharedUri = null;
                }
                // A new ImportSelectionState replaces the current value whether or not a file was
                // deleted.
                dialogState.setValue(new ImportSelectionState());
                return;
            }
            case 1: {
                View view = (View) this.target;
                Context context = view.getContext();
                Window window = null;
                // Only a context that is itself an Activity yields a window. A wrapped context
                // leaves window null, and the status bars are not shown again.
                Activity activity = context instanceof Activity ? (Activity) context : null;
                if (activity != null) {
                    window = activity.getWindow();
                }
                if (window != null) {
                    WindowInsetsControllerCompat insetsController;
                    View compat = view;
                    if (Build.VERSION.SDK_INT >= 35) {
                        insetsController = new WindowInsetsControllerCompat(window, compat);
                    } else {
                        insetsController = new WindowInsetsControllerCompat(window, compat);
                    }
                    // 1 = status bars
                    insetsController.show(1);
                }
                return;
            }
        }
    }
}
