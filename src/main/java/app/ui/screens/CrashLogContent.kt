/*
 * Renders a collapsible crash-log panel whose header row toggles a list body. Two MutableState
 * values come from the caller and are shared with it. The first, visible, is flipped by tapping
 * the header and drives the AnimatedVisibility around the list. The second, selectedLog, is handed
 * on to CrashLogSection along with the CrashHandler. The header shows the number of entries in
 * model.crashLogs when there are any. invoke is declared on AnimatedVisibilityScope, so callers
 * emit it from inside an AnimatedVisibility content block.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.crash.CrashHandler
import app.ui.shape.CornerShape
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import java.io.File

//  关于页面中的崩溃日志面板
class CrashLogContent(
    // 动画状态
    private val visible: MutableState<Boolean>,
    // 崩溃日志来源
    private val model: CrashHandler,
    // 选中的崩溃日志内容
    private val selectedLog: MutableState<File?>)
{
    /**
     * visible is read during composition, so flipping it in onClick recomposes this panel and
     * re-evaluates the AnimatedVisibility below.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // 作用：记住标题行点击用的交互源
        val interactionSource = remember { MutableInteractionSource() }
        // 崩溃日志面板
        Column {
            // Fixed gap between the panel and the content above it.
            Spacer(modifier = Modifier.height(32.dp))

            // clip comes before background, so the semi-transparent fill is cut to the 20dp
            // corners; swapping them would paint square corners behind the content.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    // 作用：20.dp 圆角裁剪
                    .clip(CornerShape(20.dp))
                    // 作用：半透明的表面背景色
                    .background(AppColors.getSurfaceColor(alpha = 0.7f))
            ) {
                Column {
                    // clickable comes before padding in the chain, so the tap target is the whole
                    // padded row and not just the text.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            // 作用：点击标题行展开或收起日志列表
                            .clickable (
                                // 作用：点击事件的互动源
                                interactionSource = interactionSource,
                                // 作用：不显示点击效果
                                indication = null,
                                // 作用：切换展开状态
                                onClick = { visible.value = !visible.value }
                            )
                            .padding(horizontal = 20.dp, vertical = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = "崩溃日志",
                            style = TextStyle(
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            color = AppColors.getTextPrimary(),
                            fontFamily = DefaultFonts.sansSerif
                        ))
                        // The count label appears only when logs exist. For example, 3 logs show
                        // "3 条" at the right end, while an empty list leaves the title alone.
                        if (model.crashLogs.isNotEmpty()) {
                            Text(
                            text = "${model.crashLogs.size} 条",
                            style = TextStyle(
                                fontSize = 14.sp,
                                color = AppColors.getTextSecondary(),
                                fontFamily = DefaultFonts.sansSerif
                            ))
                        }
                    }

                    // Only the body animates; the header row stays outside this block, so the
                    // panel can be reopened after it is collapsed.
                    AnimatedVisibility(visible = visible.value) {
                        // The caller's selectedLog MutableState object is forwarded as is, so the
                        // section and the caller share one selection state.
                        CrashLogSection(logStore = model, selectedLog = selectedLog)
                    }
                }
            }
        }
    }
}
