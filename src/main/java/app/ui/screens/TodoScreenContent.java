/*
 * Replays an AddTodoSheetKt.localAddTodoContent call with twenty-two captured values, including
 * state, scroll state, title, items, category, image Uri, item id, theme, content slot, texts,
 * booleans and their change callbacks. invoke takes the Composer from its first argument and
 * unboxes, then ignores, an Integer second argument. Three int fields are not passed as values;
 * they become the three changed-flag words that follow the Composer.
 */
package app.ui.screens;

import android.net.Uri;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.mt.pronto.data.model.TodoCategory;

import java.util.List;

import c3.k_2;
import c3.n_2;
import c3.o;
import d.m_2;
import d1.c_2;

public final class TodoScreenContent implements n_2 {
    public final c_2 state;
    public final ScrollState scrollState;
    public final boolean showHeader;
    public final String title;
    public final k_2 onTitleChange;
    public final List items;
    public final k_2 onItemClick;
    public final boolean checked;
    public final k_2 onCheck;
    public final TodoCategory category;
    public final k_2 onCategoryChange;
    public final Uri imageUri;
    public final k_2 onImageChange;
    public final boolean isLoading;
    public final k_2 onRetry;
    /**
     * itemId is a boxed Long, so a null id can be stored and is passed through unchanged.
     */
    public final Long itemId;
    public final k_2 onDelete;
    public final m_2 theme;
    public final o contentSlot;
    public final String subtitle;
    public final String message;
    public final boolean enabled;
    /**
     * Despite its name, scrollPosition is used only as the first changed-flag word in invoke and
     * never reaches scrollState.
     */
    public final int scrollPosition;
    public final int changedFlagsA;
    public final int changedFlagsB;

    public TodoScreenContent(c_2 state, ScrollState scrollState, boolean showHeader, String title, k_2 onTitleChange, List items, k_2 onItemClick, boolean checked, k_2 onCheck, TodoCategory category, k_2 onCategoryChange, Uri imageUri, k_2 onImageChange, boolean isLoading, k_2 onRetry, Long itemId, k_2 onDelete, m_2 theme, o contentSlot, String subtitle, String message, boolean enabled, int scrollPosition, int changedFlagsA, int changedFlagsB) {
        this.state = state;
        this.scrollState = scrollState;
        this.showHeader = showHeader;
        this.title = title;
        this.onTitleChange = onTitleChange;
        this.items = items;
        this.onItemClick = onItemClick;
        this.checked = checked;
        this.onCheck = onCheck;
        this.category = category;
        this.onCategoryChange = onCategoryChange;
        this.imageUri = imageUri;
        this.onImageChange = onImageChange;
        this.isLoading = isLoading;
        this.onRetry = onRetry;
        this.itemId = itemId;
        this.onDelete = onDelete;
        this.theme = theme;
        this.contentSlot = contentSlot;
        this.subtitle = subtitle;
        this.message = message;
        this.enabled = enabled;
        this.scrollPosition = scrollPosition;
        this.changedFlagsA = changedFlagsA;
        this.changedFlagsB = changedFlagsB;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Only the first flag word gets its lowest bit set before updateChangedFlags.
        // changedFlagsA and changedFlagsB are normalized as given and passed second and third, in
        // that order.
        AddTodoSheetKt.localAddTodoContent(this.state, this.scrollState, this.showHeader, this.title, this.onTitleChange, this.items, this.onItemClick, this.checked, this.onCheck, this.category, this.onCategoryChange, this.imageUri, this.onImageChange, this.isLoading, this.onRetry, this.itemId, this.onDelete, this.theme, this.contentSlot, this.subtitle, this.message, this.enabled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.scrollPosition | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsA), RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsB));
        return O2.D_2.a;
    }
}
