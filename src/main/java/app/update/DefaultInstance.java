/*
 * Shared UpdateResult instance that carries no fields of its own.
 */
package app.update;

public final class DefaultInstance
        extends UpdateResult {

    public static final DefaultInstance instance = new DefaultInstance();


}
