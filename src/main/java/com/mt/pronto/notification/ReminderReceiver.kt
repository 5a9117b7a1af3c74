package com.mt.pronto.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.mt.pronto.ProntoApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.reminder.TodoCompletionCoroutine

class ReminderReceiver : BroadcastReceiver() {

    /**
     * A new scope exists per receiver instance and is never cancelled here; the launched work runs
     * after onReceive has returned.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onReceive(context: Context?, intent: Intent?) {
        val ctx = context ?: return
        val it = intent ?: return

        if (it.action != "com.mt.pronto.ACTION_REMINDER") return

        val todoId = it.getStringExtra("todo_id") ?: return
        val blank = todoId.isBlank()
        if (blank) return

        val app = ctx.applicationContext as ProntoApp

        scope.launch {
            TodoCompletionCoroutine(app, todoId)
        }
    }
}
