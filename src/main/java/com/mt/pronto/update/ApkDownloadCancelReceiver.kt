package com.mt.pronto.update

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.ui.screens.ActionLambda

/**
 * The "取消" action of the download progress notification: cancels the APK download work.
 */
class ApkDownloadCancelReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "com.mt.pronto.ACTION_CANCEL_DOWNLOAD") {
            ActionLambda(context, 2).invoke()
        }
    }
}
