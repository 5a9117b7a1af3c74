package com.mt.pronto.worker

import androidx.work.Data

/**
 * The input of AIAnalysisWorker, written by AnalysisScheduler.toData. A missing todo id reads as
 * an empty string and a missing temperature as 0.3.
 */
data class WorkerInput(
    val todoId: String,
    val imagePath: String?,
    val textContent: String?,
    val temperature: Float
) {
    fun toData(): Data = Data.Builder()
        .putString(KEY_TODO_ID, todoId)
        .putString(KEY_IMAGE_PATH, imagePath)
        .putString(KEY_TEXT_CONTENT, textContent)
        .putFloat(KEY_TEMPERATURE, temperature)
        .build()

    companion object {
        const val KEY_TODO_ID = "todo_id"
        const val KEY_IMAGE_PATH = "image_path"
        const val KEY_TEXT_CONTENT = "text_content"
        const val KEY_TEMPERATURE = "temperature"

        fun from(data: Data): WorkerInput = WorkerInput(
            todoId = data.getString(KEY_TODO_ID) ?: "",
            imagePath = data.getString(KEY_IMAGE_PATH),
            textContent = data.getString(KEY_TEXT_CONTENT),
            temperature = data.getFloat(KEY_TEMPERATURE, 0.3f)
        )
    }
}
