package com.mt.pronto

import android.os.SystemClock
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl

/**
 * The application Robolectric starts in place of ProntoApp (it picks "Test" + the manifest's
 * class by name). On a phone androidx.startup's InitializationProvider, named in the manifest,
 * sets WorkManager up before ProntoApp.onCreate; Robolectric installs no providers, so this does
 * that step, with a WorkManager of this test's own application (its database, alarms and
 * workers), since every test starts a new one in the same JVM. Its clock adds the main looper's
 * clock to the wall clock, so a delay that runs out on the looper (ShadowLooper.idleFor) has also
 * run out for WorkManager, as both clocks move together on a phone. A phone starts ProntoApp once
 * per process, so the crash handler it installs chains to the JVM's handler, not to the one the
 * previous test's app installed (the same CrashHandler instance, which would call itself).
 */
class TestProntoApp : ProntoApp() {
    override fun onCreate() {
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
        val configuration = Configuration.Builder().setClock { System.currentTimeMillis() + SystemClock.uptimeMillis() }.build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(this, configuration))
        super.onCreate()
    }

    companion object {
        private val jvmHandler = Thread.getDefaultUncaughtExceptionHandler()
    }
}
