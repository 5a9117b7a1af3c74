package app.update

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

/*
 * INTERIM build scaffold, not project code. The staged compile copies this file into
 * target/staged-src only while src/main/java/app/update/UpdateDialog.kt is still excluded; once
 * the real dialog compiles it takes this one's place by itself. Same signature as the real
 * dialog (which About opens), showing only the new version.
 */
@Composable
fun UpdateDialog(updateInfo: AppUpdateInfo, onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) { BasicText("v${updateInfo.versionName}") }
}
