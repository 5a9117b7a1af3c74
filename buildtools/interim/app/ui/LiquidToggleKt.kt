package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/*
 * INTERIM build scaffold, not project code. The staged compile copies this file into
 * target/staged-src only while src/main/java/app/ui/LiquidToggleKt.kt is still excluded; once the
 * real toggle compiles it takes this one's place by itself. Same signature, a plain switch.
 */
@Composable
fun LiquidToggleNoBackdrop(
    checked: Boolean,
    onSelect: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    Box(
        modifier.size(51.dp, 31.dp).clip(CircleShape)
            .background(if (checked) Color(0xFF34C759) else Color(0x33787878))
            .toggleable(value = checked, enabled = enabled, role = Role.Switch, onValueChange = onSelect)
    )
}
