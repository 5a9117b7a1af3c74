package com.mt.pronto.notification

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.mt.pronto.ProntoApp

class RestoreRemindersWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return try {
            val app = applicationContext as ProntoApp
            val currentTime = System.currentTimeMillis()
            
            val allTodos = app.todoRepository.getAllTodosList()
            
            val todosToRestore = allTodos.filter { todo ->
                !todo.isCompleted && (
                    (todo.reminderTime != null) || 
                    todo.isLiveUpdate
                )
            }
            
            var restoredCount = 0
            var liveUpdateCount = 0
            
            todosToRestore.forEach { todo ->
                if (todo.reminderTime != null && todo.reminderTime > currentTime) {
                    app.notificationScheduler.showTodoNotification(todo)
                    restoredCount++
                }
                
                if (todo.isLiveUpdate &&
                    !app.notificationScheduler.isNotificationActive(todo.id) &&
                    todo.reminderTime == null &&
                    !todo.isAIAnalyzing) {
                    app.notificationScheduler.showLiveUpdate(todo, false)
                    liveUpdateCount++
                }
            }
            
            Result.success()
            
        } catch (e: Exception) {
            // Any exception ends the work as failed, so WorkManager does not retry it.
            Result.failure()
        }
    }
}
