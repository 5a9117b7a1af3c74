package app.protection;

import visibility.CommonFieldsContent;
import visibility.TodoDeleteWorker;

public final class ProtectedStaticType extends TodoDeleteWorker {

    public static final ProtectedStaticType PROTECTED_STATIC = new ProtectedStaticType("protected_static", true);

    public ProtectedStaticType(String name, boolean headersDisabled) {
        super(name, headersDisabled);
    }

    @Override
    public final String getDisplayName() {
        // The returned text contains a literal Java block comment after the keyword, not just the
        // word protected.
        return "protected/*protected static*/";
    }

    @Override
    public final TodoDeleteWorker getDefault() {
        // Always returns the shared CommonFieldsContent.DEFAULT, never this instance.
        return CommonFieldsContent.DEFAULT;
    }
}
