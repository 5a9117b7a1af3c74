/*
 * Handles finished work tagged "ai_analysis" in two steps: a one-off pass over the current work
 * list, then collection of that tag's flow. In both, SUCCEEDED work goes to
 * ProntoApp.onAnalysisSuccess and FAILED work to ProntoApp.handleAnalysisError. The app's
 * processingTodos collection, keyed by work id string, is shared by both steps, so work already
 * recorded there is not handled again.
 */
package app.ui2

import androidx.work.WorkInfo
import com.mt.pronto.ProntoApp

class AiWorkObserver(
    private val app: ProntoApp
) {
    suspend fun run() {
        
        // get() blocks on WorkManager's future; any failure gives an empty list, so the first pass
        // is skipped and the flow is still collected.
        val workInfos = try {
            app.aiService.workManager.getWorkInfosByTag("ai_analysis").get()
        } catch (e: Exception) {
            emptyList()
        }
        
        for (workInfo in workInfos) {
            val workIdString = workInfo.id.toString()
            if (app.processingTodos.contains(workIdString)) {
                AppAccessor.log("Skipping already processed work: ${workInfo.id}")
                continue
            }
            when (workInfo.state) {
                WorkInfo.State.SUCCEEDED -> {
                    // The id is recorded before the handler runs, so the same finished work is not
                    // handled again even if the handler throws.
                    app.processingTodos.add(workIdString)
                    
                    ProntoApp.onAnalysisSuccess(app, workInfo)
                    // pruneWork removes every finished record in WorkManager, not only those
                    // tagged here.
                    app.aiService.workManager.pruneWork()
                }
                WorkInfo.State.FAILED -> {
                    app.processingTodos.add(workIdString)
                    
                    ProntoApp.handleAnalysisError(app, workInfo)
                    app.aiService.workManager.pruneWork()
                }
                else -> {
                    
                }
            }
        }
        
        // Keep handling AI analysis work as it finishes.
        app.aiService.workManager.getWorkInfosByTagFlow("ai_analysis").collect { updatedWorkInfos ->
            for (workInfo in updatedWorkInfos) {
                val workIdString = workInfo.id.toString()
                if (app.processingTodos.contains(workIdString)) {
                    continue
                }
                when (workInfo.state) {
                    WorkInfo.State.SUCCEEDED -> {
                        app.processingTodos.add(workIdString)
                        ProntoApp.onAnalysisSuccess(app, workInfo)
                    }
                    WorkInfo.State.FAILED -> {
                        app.processingTodos.add(workIdString)
                        ProntoApp.handleAnalysisError(app, workInfo)
                    }
                    else -> {
                        
                    }
                }
            }
        }
    }
}
