package com.mt.pronto

import androidx.work.Configuration
import androidx.work.WorkManager

/**
 * The application Robolectric starts in place of ProntoApp (it picks "Test" + the manifest's
 * class by name). On a phone androidx.startup's InitializationProvider, named in the manifest,
 * sets WorkManager up before ProntoApp.onCreate; Robolectric installs no providers, so this does
 * that step. WorkManager stays set up for the JVM once the first test has done it.
 */
class TestProntoApp : ProntoApp() {
    override fun onCreate() {
        if (!WorkManager.isInitialized()) WorkManager.initialize(this, Configuration.Builder().build())
        super.onCreate()
    }
}
