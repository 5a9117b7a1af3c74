package com.mt.pronto.worker

import ai.todo.analysis.AiSettingsStore
import ai.todo.analysis.TodoAiAnalyzer
import ai.todo.analysis.TodoRepository
import app.reminder.TodoNotificationManager

/**
 * The application's services that AIAnalysisWorker uses. The worker gets them with
 * WorkerDependencies(), which asks [factory]: the application sets it at start to hand over its own
 * repository, notification manager, AI settings store and analyzer.
 */
class WorkerDependencies(
    val repository: TodoRepository,
    val notificationManager: TodoNotificationManager?,
    val aiSettingsRepository: AiSettingsStore,
    val aiAnalysisRepository: TodoAiAnalyzer?
) {
    companion object {
        @Volatile
        var factory: (() -> WorkerDependencies)? = null

        operator fun invoke(): WorkerDependencies =
            factory?.invoke() ?: error("WorkerDependencies.factory is not set by the application")
    }
}
