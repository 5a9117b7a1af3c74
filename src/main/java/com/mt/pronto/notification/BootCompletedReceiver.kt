/*
 * Schedules a one-off reminder restore after the device boots: any of the three boot broadcasts
 * enqueues RestoreRemindersWorker with a 30-second delay and a boot_completed trigger.
 */
package com.mt.pronto.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit

class BootCompletedReceiver : BroadcastReceiver() {

    companion object {}

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED || 
            intent?.action == Intent.ACTION_LOCKED_BOOT_COMPLETED ||
            intent?.action == "android.intent.action.QUICKBOOT_POWERON") {
            
            if (context != null) {
                val restoreWork = OneTimeWorkRequestBuilder<RestoreRemindersWorker>()
                    .setInitialDelay(30, TimeUnit.SECONDS)
                    .setInputData(workDataOf("trigger" to "boot_completed"))
                    .build()

                // REPLACE under one unique name means a locked-boot broadcast followed by the
                // normal boot broadcast leaves a single pending restore, its delay counted from
                // the later one.
                WorkManager.getInstance(context)
                    .enqueueUniqueWork("restore_reminders_after_boot", ExistingWorkPolicy.REPLACE, restoreWork)
            }
        }
    }
}
