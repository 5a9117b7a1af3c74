/*
 * Single shared instance holding the provider taken from DialogAction and a fixed version of 2.
 */
package settings;

import provider.Provider;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();

    public final Provider provider = DialogAction.provider;

    public final int version = 2;

    public Defaults() {
    }
}
