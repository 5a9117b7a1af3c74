/*
 * Wraps Compose Icon so that each app drawable is drawn at a fixed size, with a caller-chosen tint
 * and a Chinese content description that accessibility services read aloud. Where a variant takes
 * a modifier, the caller's chain comes first and the built-in size is appended after it.
 */
package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mt.pronto.R

// ========== 返回图标 ==========
@Composable
fun BackIcon(tint: Color, modifier: Modifier = Modifier) {
    // The caller's modifier comes before size(20.dp), so a size set by the caller constrains the
    // icon first and takes precedence.
    Icon(
        painter = painterResource(R.drawable.chevron_left),
        contentDescription = "返回",
        modifier = modifier.size(20.dp),
        tint = tint
    )
}

// ========== 关闭图标 ==========
@Composable
fun CloseIcon(tint: Color) {
    Icon(
        painter = painterResource(R.drawable.close),
        contentDescription = "关闭",
        modifier = Modifier.size(20.dp),
        tint = tint
    )
}

// ========== 展开收起图标 ==========
@Composable
fun ChevronDownIcon(tint: Color) {
    // copy(alpha = 0.6f) replaces whatever alpha the caller passes, so this chevron always draws
    // dimmer than its tint; opaque white becomes 60% white.
    Icon(
        painter = painterResource(R.drawable.expand_more),
        contentDescription = "展开更多",
        modifier = Modifier.size(20.dp),
        tint = tint.copy(alpha = 0.6f)
    )
}

// ========== 选择/完成图标 ==========
@Composable
fun CheckIcon(tint: Color, modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(R.drawable.check_circle),
        contentDescription = "确认",
        modifier = modifier.size(20.dp),
        tint = tint
    )
}

// ========== 搜索图标 ==========
@Composable
fun SearchIcon(tint: Color, modifier: Modifier) {
    // Drawn at 24dp, larger than the 20dp back and close icons, and the modifier has no default
    // here.
    Icon(
        painter = painterResource(R.drawable.search),
        contentDescription = "搜索",
        modifier = modifier.size(24.dp),
        tint = tint
    )
}

// ========== 更多选项图标 ==========
@Composable
fun MoreVertIcon(tint: Color, modifier: Modifier) {
    Icon(
        painter = painterResource(R.drawable.more_vert),
        contentDescription = "更多",
        modifier = modifier.size(24.dp),
        tint = tint
    )
}

// ========== AI/魔法图标 ==========
@Composable
fun SparkleIcon(tint: Color, modifier: Modifier) {
    // Drawn at 12dp, the smallest size in this file.
    Icon(
        painter = painterResource(R.drawable.auto_awesome),
        contentDescription = "AI",
        modifier = modifier.size(12.dp),
        tint = tint
    )
}

// ========== 导航箭头图标 ==========
@Composable
fun ChevronRightIcon(tint: Color) {
    Icon(
        painter = painterResource(R.drawable.chevron_right),
        contentDescription = "下一步",
        modifier = Modifier.size(20.dp),
        tint = tint
    )
}
