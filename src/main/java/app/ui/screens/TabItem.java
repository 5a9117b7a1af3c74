/*
 * Immutable value describing one tab (an id, a label and an icon resource), with equality and
 * hashing over all three fields.
 */
package app.ui.screens;

import helpers.HashHelper;

public final class TabItem {
    public final String tabId;
    public final String tabLabel;
    public final int iconRes;

    /**
     * The icon resource comes first in the parameter list though it is the last field. tabId and
     * tabLabel must be non-null, because equals and hashCode dereference them.
     */
    public TabItem(int iconRes, String tabId, String tabLabel) {
        this.tabId = tabId;
        this.tabLabel = tabLabel;
        this.iconRes = iconRes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TabItem) {
                TabItem tabItem = (TabItem) obj;
                return this.tabId.equals(tabItem.tabId) && this.tabLabel.equals(tabItem.tabLabel) && this.iconRes == tabItem.iconRes;
            }
            return false;
        }
        return true;
    }

    /**
     * Both strings and the icon feed the hash, the same fields equals compares.
     */
    @Override
    public final int hashCode() {
        return Integer.hashCode(this.iconRes) + HashHelper.combineHash(this.tabId.hashCode() * 31, 31, this.tabLabel);
    }

    @Override
    public final String toString() {
        return "TabItem(id=" + this.tabId + ", label=" + this.tabLabel + ", iconRes=" + this.iconRes + ")";
    }
}
