package com.mt.pronto;

/** Build constants of the app (the version also stands in ProntoApp, About and the update client). */
public final class BuildConfig {
    public static final String VERSION_NAME = "2.0.5";
}
