package app.ui.screens

import androidx.compose.runtime.DisposableEffectResult

/**
 * The cleanup BackupSettingsCallback kind 3 hands to a DisposableEffect: nothing to undo.
 */
class SimpleDisposableCleanup : DisposableEffectResult {
    override fun dispose() {}
}
