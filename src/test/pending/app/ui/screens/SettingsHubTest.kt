package app.ui.screens

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.mt.pronto.ProntoApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Job 36: every row of the settings hub opens its page. Held here until ProntoApp and
// ui.glass.BlurTopBar build.
@RunWith(RobolectricTestRunner::class)
class SettingsHubTest {
    @Test
    fun eachRowOpensItsPage() {
        val opened = mutableListOf<String>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
            controller.get().setContent {
                settingsScreen(
                    { opened += "back" }, { opened += "About" }, { opened += "AISettings" }, { opened += "UpdateSettings" },
                    { opened += "AIGuide" }, { opened += "DisplayAndTheme" }, { opened += "BackupMigration" },
                    { opened += "QuickFeatures" }, { opened += "StorageCleanup" }, { opened += "AdvancedSettings" },
                    { opened += "TabOrderSettings" },
                )
            }
            shadowOf(Looper.getMainLooper()).idle()
            val root = findCompose(controller.get().window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
            for (row in listOf("关于", "AI 功能设置", "更新设置", "AI 功能说明", "显示与主题", "备份与迁移", "快捷功能", "存储空间清理", "高级设置", "自定义排序")) {
                click(root, row)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(
            listOf("About", "AISettings", "UpdateSettings", "AIGuide", "DisplayAndTheme", "BackupMigration", "QuickFeatures", "StorageCleanup", "AdvancedSettings", "TabOrderSettings"),
            opened,
        )
    }

    // Taps the nearest clickable node holding the text (the rows draw their titles as disabled text fields).
    private fun click(node: SemanticsNode, text: String, clickable: SemanticsNode? = null): Boolean {
        val here = node.config.getOrNull(SemanticsActions.OnClick)?.let { node } ?: clickable
        val texts = (node.config.getOrNull(SemanticsProperties.Text) ?: emptyList()).map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
        if (text in texts && here != null) {
            here.config[SemanticsActions.OnClick].action!!.invoke()
            return true
        }
        return node.children.any { click(it, text, here) }
    }

    private fun findCompose(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findCompose(v.getChildAt(i))?.let { return it }
        return null
    }
}
