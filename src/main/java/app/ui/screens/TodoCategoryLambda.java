/*
 * Restart callback shared by three category composables. Variant 0 calls
 * AddTodoSheetKt.categoryListSection, variant 1 calls CategorySelectionKt.categorySection, and any
 * other value calls CategorySelectorKt.categoryListSection. Each call passes the same captured
 * text, list, category and callback, with the captured changed flags plus bit 0.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.mt.pronto.data.model.TodoCategory;

import app.common.UnitValue;
import app.ui.detail.CategorySelectorKt;
import functions.ComposeFunction2;
import functions.ValueCallback;

import java.util.List;

public final class TodoCategoryLambda implements ComposeFunction2 {
    public final String text;
    public final List list;
    public final TodoCategory category;
    public final ValueCallback callback;
    public final int changedFlags;
    /**
     * Set directly by the caller. Values other than 0 and 1 route to the default branch.
     */
    public final int variant;

    public TodoCategoryLambda(String text, List list, TodoCategory category, ValueCallback callback, int changedFlags, int variant) {
        this.variant = variant;
        this.text = text;
        this.list = list;
        this.category = category;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        switch (variant) {
            case 0: {
                Composer composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                // For example, changedFlags of 0 become updateChangedFlags(1), so the section
                // recomposes rather than skips.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                AddTodoSheetKt.categoryListSection(text, list, category, callback, composer, updateChangedFlags);
                return UnitValue.instance;
            }
            case 1: {
                Composer composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                CategorySelectionKt.categorySection(text, list, category, callback, composer, updateChangedFlags);
                return UnitValue.instance;
            }
            default: {
                Composer composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                CategorySelectorKt.categoryListSection(text, list, category, callback, composer, updateChangedFlags);
                return UnitValue.instance;
            }
        }
    }
}
