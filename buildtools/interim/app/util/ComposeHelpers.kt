package app.util

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

/*
 * INTERIM build scaffold, not project code. The staged compile copies this file into
 * target/staged-src only while src/main/java/app/util/ComposeHelpers.kt is still excluded; once
 * the real file compiles it takes this one's place by itself. It holds only LoadingDialog, as the
 * screens call it, which cannot be dismissed by the user.
 */
@Composable
fun LoadingDialog(message: String) {
    Dialog(onDismissRequest = {}) { BasicText(message) }
}
