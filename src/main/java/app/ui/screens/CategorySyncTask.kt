package app.ui.screens

import androidx.compose.runtime.MutableState
import app.backup.ImportViewModel
import com.mt.pronto.data.model.ParentCategory
import com.mt.pronto.data.model.TodoCategory

/**
 * 同步外部分类/父分类到编辑状态与脏标记。
 */
class CategorySyncTask(
    private val category: TodoCategory?,
    private val parentCategory: ParentCategory?,
    private val categoryViewModel: ImportViewModel,
    private val categoryNameState: MutableState<String?>,
    private val parentNameState: MutableState<String?>,
    private val changedState: MutableState<Boolean>
) {
    /**
     * Compares the incoming names with the stored ones before overwriting them. A stored category
     * name equal to the sentinel "__UNINITIALIZED__" skips the comparison, so the first sync never
     * sets the dirty flag.
     */
    suspend fun run() {
        val categoryName = category?.name
        val parentName = parentCategory?.name
        
        // When external data changes and we are not in uninitialized state, mark as changed
        if (categoryNameState.value != "__UNINITIALIZED__" && 
            (categoryNameState.value != categoryName || parentNameState.value != parentName)) {
            // Only ever set to true here. Nothing in this task clears it.
            changedState.value = true
        }
        
        // Pass the current category on to the view model
        categoryViewModel.filterByCategory(category)
        
        // Must come after the comparison. Assigning earlier would make the names always match, and
        // the dirty flag would never be set.
        categoryNameState.value = categoryName
        parentNameState.value = parentName
    }
}
