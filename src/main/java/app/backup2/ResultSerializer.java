package app.backup2;

import app.util2.ListFactory;

/**
 * Stateless singleton; all behaviour is inherited from ListFactory.
 */
public final class ResultSerializer extends ListFactory {
    public static final ResultSerializer INSTANCE = new ResultSerializer();
}
