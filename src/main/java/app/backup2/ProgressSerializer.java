package app.backup2;

import app.util2.ListFactory;

/**
 * Stateless singleton; all behaviour is inherited from ListFactory.
 */
public final class ProgressSerializer extends ListFactory {
    public static final ProgressSerializer INSTANCE = new ProgressSerializer();
}
