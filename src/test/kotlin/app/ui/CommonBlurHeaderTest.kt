package app.ui

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.ui.screens.ScreenDriver
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import com.mt.pronto.data.model.CategorySelectionState
import com.mt.pronto.data.model.ParentCategory
import com.mt.pronto.data.model.TodoCategory
import com.mt.pronto.data.model.TodoItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class CommonBlurHeaderTest {
    @Test
    fun parentChipExpandsItsSubCategoriesAndASubChipSelectsThenClears() {
        // The state lives outside the composition, so the test can read each change right after a
        // click.
        val state = mutableStateOf(CategorySelectionState())
        val todos = listOf(TodoItem(title = "午饭", category = "DINING"), TodoItem(title = "快递", category = "DELIVERY"))
        ScreenDriver {
            CommonBlurHeader(
                "记忆", rememberLazyListState(), rememberLayerBackdrop(), blurEnabled = false,
                isSelectionMode = false, selectedCount = 0, isSelectAllChecked = false,
                onCancelSelection = {}, onToggleSelectAll = {}, modifier = Modifier,
                todos = todos, categorySelectionState = state,
            )
        }.use { screen ->
            assertFalse("取餐" in screen.texts())
            screen.click("生活")
            // Clicking 生活 expands LIFE, and 取餐 then appears among its sub chips.
            assertEquals(ParentCategory.LIFE, state.value.expandedParentCategory)
            screen.await("取餐")
            screen.click("取餐")
            // 取餐 selects DINING, and clicking it again clears the selection back to null.
            assertEquals(TodoCategory.DINING, state.value.selectedCategory)
            screen.click("取餐")
            assertEquals(null, state.value.selectedCategory)
            // the one-category parent NOTES opens no sub row
            screen.click("随手记")
            assertEquals(ParentCategory.NOTES, state.value.expandedParentCategory)
            screen.idle()
            // 随手记 appears only once, as the parent chip, with no sub chip of the same name.
            assertTrue(screen.texts().count { it == "随手记" } == 1)
        }
    }
}
