package com.mt.pronto;

/** Build constants of the app (the version also stands in ProntoApp, About and the update client). */
public final class BuildConfig {
    public static final String VERSION_NAME = "2.0.5";
    /** Set in alpha and bug-fix builds, where About shows a Beta badge; off in a release. */
    public static final boolean IS_ALPHA = false;
    public static final boolean IS_BUGFIX = false;
}
