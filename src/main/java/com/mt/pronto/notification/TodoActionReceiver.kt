package com.mt.pronto.notification

import ai.todo.analysis.AgreementStore
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.reminder.AiAnalysisStarter
import app.reminder.CompleteTodoAction
import app.reminder.LiveUpdateReminder
import app.reminder.SubItemCompletionNotifier
import app.reminder.SubItemTimestampCoroutine
import app.reminder.TodoDeletionCoroutine
import app.reminder.TodoReanalysisCoroutine
import com.mt.pronto.ProntoApp
import kotlinx.coroutines.launch

class TodoActionReceiver : BroadcastReceiver() {
    
    companion object {
        /**
         * Used as notificationId when the intent carries no such extra.
         */
        const val DEFAULT_VALUE = 0
    }
    
    override fun onReceive(context: Context, intent: Intent) {
        val agreementStore = AgreementStore(context)
        // Until the agreement is accepted every action is ignored, including cancelling a sub-item
        // notification.
        if (agreementStore.needsAgreement()) {
            return
        }
        
        val todoId = intent.getStringExtra("todo_id")
        if (todoId.isNullOrBlank()) return
        
        val app = context.applicationContext as ProntoApp
        val repository = app.todoRepository
        val notificationScheduler = app.notificationScheduler
        val appScope = app.appScope
        
        // Handlers launch on appScope, held by the application rather than by this short-lived
        // receiver, and an unknown action does nothing.
        when (intent.action) {
            "com.mt.pronto.ACTION_COMPLETE" -> {
                appScope.launch {
                    CompleteTodoAction(repository, todoId, notificationScheduler)
                }
            }
            "com.mt.pronto.ACTION_REANALYZE" -> {
                appScope.launch {
                    TodoReanalysisCoroutine(repository, todoId, app, notificationScheduler)
                }
            }
            "com.mt.pronto.ACTION_CANCEL_ANALYSIS" -> {
                appScope.launch {
                    AiAnalysisStarter(repository, todoId, app)
                }
            }
            "com.mt.pronto.ACTION_DELETE" -> {
                appScope.launch {
                    TodoDeletionCoroutine(repository, todoId, notificationScheduler, this@TodoActionReceiver)
                }
            }
            "com.mt.pronto.ACTION_DISMISS_LIVE_UPDATE" -> {
                appScope.launch {
                    LiveUpdateReminder(repository, todoId, notificationScheduler)
                }
            }
            "com.mt.pronto.ACTION_COMPLETE_SUB_ITEM" -> {
                val subItemId = intent.getStringExtra("sub_item_id")
                val notificationId = intent.getIntExtra("notificationId", DEFAULT_VALUE)
                // A missing or blank sub_item_id drops the tap, while a missing notificationId
                // reaches the notifier as 0.
                if (!subItemId.isNullOrBlank()) {
                    appScope.launch {
                        SubItemCompletionNotifier(repository, subItemId, context, notificationId, notificationScheduler)
                    }
                }
            }
            "com.mt.pronto.ACTION_DISMISS_SUB_ITEM" -> {
                val subItemId = intent.getStringExtra("sub_item_id")
                if (!subItemId.isNullOrBlank()) {
                    // Derives a non-negative id from the sub-item id: masking with 0x7FFFFFFF
                    // clears the sign bit, so a hash of -5 becomes 2147483643.
                    val hiddenNotificationId = ("subitem_$subItemId").hashCode() and 0x7FFFFFFF
                    // Cancelled synchronously, before the coroutine is even scheduled.
                    NotificationManagerCompat.from(context).cancel(hiddenNotificationId)
                    appScope.launch {
                        SubItemTimestampCoroutine(repository, subItemId)
                    }
                }
            }
        }
    }
}
