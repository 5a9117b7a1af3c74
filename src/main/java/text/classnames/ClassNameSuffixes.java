/*
 * Fixed two-item list of suffix strings, "Kt$" followed by "$", in that order.
 */
package text.classnames;

import app.util2.ListFactory;

import java.util.List;

public abstract class ClassNameSuffixes {
    public static final List suffixes = ListFactory.listOf("Kt$", "$");
}
