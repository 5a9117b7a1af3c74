package ui.glass

import app.ui2.ThemeConfig
import com.mt.pronto.data.model.TodoCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class GlassDialogTest {
    @Test
    fun confirmationDialogShowsTitleMessageAndBothButtons() {
        for (mode in listOf(ThemeConfig.LIGHT, ThemeConfig.DARK)) {
            val texts = renderInTheme(mode, "confirmation-dialog-${mode.name.lowercase()}.png") {
                ConfirmationDialog(
                    title = "确认删除",
                    message = "确定要删除\"买牛奶\"吗？此操作不可撤销。",
                    confirmText = "删除",
                    dismissText = "取消",
                    onConfirm = {},
                    onDismiss = {},
                )
            }
            assertEquals(listOf("确认删除", "确定要删除\"买牛奶\"吗？此操作不可撤销。", "取消", "删除"), texts)
        }
    }

    @Test
    fun addFieldDialogOffersOnlyFieldsNotYetAdded() {
        for (mode in listOf(ThemeConfig.LIGHT, ThemeConfig.DARK)) {
            val texts = renderInTheme(mode, "add-field-dialog-${mode.name.lowercase()}.png") {
                AddFieldDialog(arrayListOf("date", "number"), TodoCategory.DELIVERY, {}, { _, _ -> })
            }
            assertTrue(texts.toString(), texts.containsAll(listOf("添加自定义字段", "通用选项", "时间", "地点", "备注", "快递选项", "快递公司", "驿站/柜机", "完成")))
            // "date" and "number" are already on the card
            assertTrue(texts.toString(), "日期" !in texts && "取件码" !in texts)
        }
    }
}
