/*
 * Supplies a fixed resource id as the view tag key for this view tree host key.
 */
package ui.tags;

import androidx.compose.runtime.ViewTreeHostDefaultKey;

public final class ViewTreeHostTagKey implements ViewTreeHostDefaultKey {
    @Override
    public final int getTagKey() {
        return R.id.inspection_slot_table_set;
    }
}
