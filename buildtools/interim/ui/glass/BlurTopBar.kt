package ui.glass

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.kyant.backdrop.Backdrop

/*
 * INTERIM build scaffold, not project code. The staged compile copies this file into
 * target/staged-src only while src/main/java/ui/glass/BlurTopBar.kt is still excluded (it waits for
 * app/core); once the real top bar compiles it takes this one's place by itself. Same signature,
 * plain title and slots, no glass.
 */
@Composable
fun BlurTopBar(
    text: String,
    backdrop: Backdrop,
    modifier: Modifier = Modifier,
    showBackdrop: Boolean,
    forceDark: Boolean = false,
    leading: @Composable (Backdrop) -> Unit,
    trailing: @Composable (Backdrop) -> Unit = {},
) {
    Box(modifier.fillMaxWidth().height(104.dp)) {
        Box(Modifier.align(Alignment.BottomStart).padding(16.dp)) { leading(backdrop) }
        BasicText(text, Modifier.align(Alignment.BottomCenter).padding(bottom = 24.dp))
        Box(Modifier.align(Alignment.BottomEnd).padding(16.dp)) { trailing(backdrop) }
    }
}
