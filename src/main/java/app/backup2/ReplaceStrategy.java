/*
 * Shared ListFactory marker, passed as the alternative to MergeStrategy.
 */
package app.backup2;

import app.util2.ListFactory;

public final class ReplaceStrategy extends ListFactory {
    public static final ReplaceStrategy INSTANCE = new ReplaceStrategy();
}
