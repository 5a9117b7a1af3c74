package com.mt.pronto.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.mt.pronto.data.model.glm.GLMException
import com.mt.pronto.data.repository.ai.GroupInfo
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import app.reminder.TodoNotificationManager
import ai.todo.analysis.TodoAiAnalyzer
import ai.todo.analysis.TodoRepository

class AIAnalysisWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Repository, notification and analyzer calls all run on the IO dispatcher rather than
        // CoroutineWorker's default dispatcher.
        return withContext(Dispatchers.IO) {
            doWorkCoroutine()
        }
    }

    private suspend fun doWorkCoroutine(): Result {
        val input = WorkerInput.from(inputData)

        log("Starting AI analysis for todo: ${input.todoId}")

        return try {
            val dependencies = WorkerDependencies()

            if (input.todoId.isNotEmpty()) {
                val claimed = analyzeTodo(
                    input.todoId,
                    dependencies.repository,
                    dependencies.notificationManager
                )

                if (!claimed) {
                    return buildFailureData("Todo already processed", input.todoId)
                }
            }

            runAnalysisWithRetry(input, dependencies)

        } catch (e: CancellationException) {
            val currentTodoId = input.todoId
            if (currentTodoId.isNotEmpty()) {
                log("Work cancelled for todo: $currentTodoId, releasing claim")
                // A fresh WorkerDependencies is built here because the instance created inside the
                // try block is out of scope.
                val dependencies = WorkerDependencies()
                releaseClaim(currentTodoId, dependencies.repository)
            }
            // Rethrowing lets WorkManager see the work as cancelled rather than failed.
            throw e
        } catch (e: Exception) {
            log("Unexpected error in AI analysis worker: ${e.message}")
            buildFailureData(e.message ?: "Unexpected error", input.todoId)
        }
    }

    private suspend fun analyzeTodo(
        todoId: String,
        repository: TodoRepository,
        notificationManager: TodoNotificationManager?
    ): Boolean {
        val aiClaimId = "worker-$todoId-${System.currentTimeMillis()}"
        val claimed = repository.claimAiAnalysis(todoId, aiClaimId)

        if (!claimed) {
            log("Todo $todoId already claimed or finished, skipping")
            return false
        }

        log("Worker claimed analysis for todo $todoId")

        repository.getTodoById(todoId)?.let { todo ->
            val reminderTime = todo.reminderTime

            if (todo.isLiveUpdate && notificationManager != null &&
                (reminderTime == null || reminderTime <= System.currentTimeMillis())
            ) {
                notificationManager.showLiveUpdate(todo, false)
            }
        }

        return true
    }

    private suspend fun releaseClaim(todoId: String, repository: TodoRepository) {
        repository.releaseAiAnalysis(todoId)
        log("Worker released claim for todo $todoId")
    }

    private suspend fun runAnalysisWithRetry(
        input: WorkerInput,
        dependencies: WorkerDependencies
    ): Result {
        val aiSettingsRepo = dependencies.aiSettingsRepository
        // The setting is read once, so changing it mid-run does not change the attempt count.
        val isAutoRetryEnabled = aiSettingsRepo.settings.value.autoRetry
        // One attempt plus six retries when auto-retry is enabled
        val maxAttempts = if (isAutoRetryEnabled) 7 else 1

        log("🔄 执行分析重试逻辑: isAutoRetryEnabled=$isAutoRetryEnabled, maxAttempts=$maxAttempts")

        var lastException: Exception? = null

        try {
            for (attempt in 0 until maxAttempts) {
                val attemptStartTime = System.currentTimeMillis()

                log("Analysis attempt ${attempt + 1}/$maxAttempts for todo ${input.todoId}")
                log("🔄 第 ${attempt + 1}/$maxAttempts 次分析尝试开始")

                // Attempts run back to back with no delay between them, and a failed attempt does
                // not end the loop early.
                val result = matchGroups(input, dependencies.repository, dependencies.aiAnalysisRepository!!, dependencies.notificationManager)

                val attemptDuration = System.currentTimeMillis() - attemptStartTime
                if (result.isSuccess) {
                    log("Analysis succeeded for todo ${input.todoId} in ${attemptDuration}ms (attempt ${attempt + 1})")
                    log("✅ 第 ${attempt + 1} 次分析成功，耗时 ${attemptDuration}ms")
                    return Result.success(Data.Builder().putString("todo_id", input.todoId).build())
                }

                val exception = result.exceptionOrNull()
                // If the failure is a Throwable that is not an Exception, lastException becomes
                // null and the final message falls back to the unknown-error text.
                lastException = exception as? Exception

                log("Analysis attempt ${attempt + 1} failed for todo ${input.todoId} after ${attemptDuration}ms: ${lastException?.message}")
                log("❌ 第 ${attempt + 1} 次分析失败，耗时 ${attemptDuration}ms: ${lastException?.message}")

                // The retrying mark is written only once, after the first failure, and only when
                // more attempts will follow. NonCancellable keeps that write from being abandoned
                // if the work is cancelled during it.
                if (attempt == 0 && isAutoRetryEnabled) {
                    log("First attempt failed, sending retry notification for todo ${input.todoId}")
                    withContext(NonCancellable) {
                        dependencies.repository.markAiRetrying(input.todoId)
                    }
                }
            }

            log("All retries failed for todo ${input.todoId} (autoRetry: $isAutoRetryEnabled)")
            return handleFinalFailure(input.todoId, lastException, isAutoRetryEnabled, dependencies)

        } catch (e: CancellationException) {
            log("Analysis cancelled for todo ${input.todoId}, handling failure")
            // If an earlier attempt had already failed, that error decides the message, for
            // example a timeout from attempt 1 when cancellation arrives during attempt 2.
            // Otherwise the cancellation itself is used and maps to the unknown case.
            val exceptionToUse = lastException ?: e
            handleFinalFailure(input.todoId, exceptionToUse, isAutoRetryEnabled, dependencies)
            throw e
        }
    }

    private suspend fun handleFinalFailure(
        todoId: String,
        exception: Exception?,
        isAutoRetryEnabled: Boolean,
        dependencies: WorkerDependencies
    ): Result {
        log("❌ handleFinalFailure called for todo $todoId, exception: ${exception?.message}")

        val notificationManager = dependencies.notificationManager
        val currentTodo = dependencies.repository.getTodoById(todoId)

        if (currentTodo != null) {
            log("Todo found: isLiveUpdate=${currentTodo.isLiveUpdate}, reminderTime=${currentTodo.reminderTime}")

            currentTodo.let { todo ->
                if (todo.isLiveUpdate) {
                    notificationManager?.refreshTodoNotification(todo.id)
                }
                notificationManager?.cancelLiveUpdate(todo.id)

                val updatedTodo = todo.copy(
                    isAIAnalyzing = false,
                    aiAnalysisFailed = true,
                    aiRetryCount = 0,
                    processingToken = null
                )
                dependencies.repository.updateTodo(updatedTodo)
                val reminderTime = updatedTodo.reminderTime

                if (reminderTime != null && reminderTime > System.currentTimeMillis()) {
                    log("⏰ Scheduling reminder for failed todo $todoId at ${updatedTodo.reminderTime}")
                    notificationManager?.showTodoNotification(updatedTodo)
                    if (updatedTodo.isLiveUpdate) {
                        log("Showing failure notification for scheduled todo $todoId")
                        notificationManager?.showReminderNotification(updatedTodo)
                    }
                } else if (reminderTime != null) {
                    log("📢 Reminder time passed, showing failure notification for todo $todoId")
                    if (!updatedTodo.isLiveUpdate) {
                        notificationManager?.showReminderNotification(updatedTodo)
                    } else {
                        notificationManager?.showLiveUpdate(updatedTodo, true)
                    }
                } else if (updatedTodo.isLiveUpdate) {
                    log("Showing failure notification for todo $todoId")
                    notificationManager?.showLiveUpdate(updatedTodo, true)
                } else {
                    log("Not showing notification: isLiveUpdate=${updatedTodo.isLiveUpdate}, reminderTime=${updatedTodo.reminderTime}")
                }
            }
        } else {
            log("Todo $todoId not found in handleFinalFailure")
        }

        // The client's own GLMException subtypes are checked before the java.net types. A null
        // exception falls to UNKNOWN, and ApiError codes outside the three listed groups become
        // API_ERROR.
        val failureType = when (exception) {
            is GLMException.Timeout -> FailureType.TIMEOUT
            is GLMException.RateLimitExceeded -> FailureType.RATE_LIMITED
            is GLMException.NetworkError -> FailureType.NETWORK
            is GLMException.InvalidRequest -> FailureType.INVALID_REQUEST
            is GLMException.ApiError -> when (exception.code) {
                "INSUFFICIENT_BALANCE" -> FailureType.INSUFFICIENT_BALANCE
                "AUTH_FAILED", "INVALID_TOKEN" -> FailureType.AUTH_ERROR
                "EMPTY_RESPONSE" -> FailureType.EMPTY_RESPONSE
                else -> FailureType.API_ERROR
            }
            is SocketTimeoutException -> FailureType.TIMEOUT
            is UnknownHostException, is ConnectException, is SocketException -> FailureType.NETWORK
            else -> FailureType.UNKNOWN
        }

        // Most types get a fixed user-facing text. INVALID_REQUEST adds the exception's message,
        // and API_ERROR and UNKNOWN show that message with a fixed fallback.
        val errorMessage = when (failureType) {
            FailureType.TIMEOUT -> "AI 响应超时，请稍后重试"
            FailureType.RATE_LIMITED -> "请求过于频繁，请稍后再试"
            FailureType.NETWORK -> "网络连接失败，请检查网络"
            FailureType.INVALID_REQUEST -> "请求参数错误：${exception?.message}"
            FailureType.INSUFFICIENT_BALANCE -> "账户余额不足，请充值后重试"
            FailureType.AUTH_ERROR -> "API 密钥无效，请检查设置"
            FailureType.EMPTY_RESPONSE -> "AI 返回内容为空"
            FailureType.API_ERROR -> exception?.message ?: "API 错误"
            FailureType.UNKNOWN -> exception?.message ?: "未知错误"
        }

        // The suffix reports six retries, the same as the seven attempts minus the first that are
        // allowed when auto-retry is on.
        val finalErrorMessage = if (isAutoRetryEnabled) {
            "$errorMessage（已重试 6 次）"
        } else {
            errorMessage
        }
        return buildFailureData(finalErrorMessage, todoId)
    }

    /**
     * Failures are wrapped into kotlin.Result so the retry loop can count them as attempts, while
     * CancellationException is rethrown so cancellation still stops the loop.
     */
    private suspend fun matchGroups(
        input: WorkerInput,
        repository: TodoRepository,
        aiAnalyzer: TodoAiAnalyzer,
        notificationManager: TodoNotificationManager?
    ): kotlin.Result<Unit> {
        return try {
            val groups = repository.getAllGroups()
            log("📂 获取到 ${groups.size} 个分组")

            // Groups without a description are sent with an empty string, so every GroupInfo
            // carries a non-null description.
            val userGroups = groups.map { group ->
                GroupInfo(
                    group.id,
                    group.name,
                    group.description ?: ""
                )
            }
            log("获取到 ${userGroups.size} 个用户分组用于AI匹配")

            val result = aiAnalyzer.analyzeContent(
                todoItemId = input.todoId,
                imagePath = input.imagePath,
                text = input.textContent,
                groups = userGroups,
                temperature = input.temperature
            )

            // Notifications are dispatched only after a successful analysis. A failure passes the
            // analyzer's own error on unchanged.
            result.fold(
                onSuccess = {
                    log("📨 aiAnalysisRepository 返回: isSuccess=true, isFailure=false")
                    notificationManager?.dispatchNotifications(input.todoId)
                    kotlin.Result.success(Unit)
                },
                onFailure = { e ->
                    log("📨 aiAnalysisRepository 返回: isSuccess=false, isFailure=true")
                    kotlin.Result.failure(e)
                }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            kotlin.Result.failure(e)
        }
    }

    private fun log(message: String) {
        Log.d("AIAnalysisWorker", message)
    }

    companion object {
        fun buildFailureData(
            errorMessage: String,
            todoId: String?
        ): Result {
            val data = Data.Builder()
                .apply { todoId?.let { putString("todo_id", it) } }
                .putString("error_message", errorMessage)
                .build()
            return Result.failure(data)
        }
    }
}
