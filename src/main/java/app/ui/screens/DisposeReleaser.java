/*
 * Effect cleanup that calls the static TransferViewModel.stopAll when its owning effect is
 * disposed.
 */
package app.ui.screens;

import androidx.compose.runtime.DisposableEffectResult;

import app.backup.TransferViewModel;

public final class DisposeReleaser implements DisposableEffectResult {
    @Override
    public final void dispose() {
        TransferViewModel.stopAll();
    }
}
