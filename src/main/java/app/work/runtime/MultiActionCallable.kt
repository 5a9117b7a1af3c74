package app.work.runtime

import ai.todo.analysis.TodoRepository
import app.reminder.TodoNotificationManager
import com.mt.pronto.data.model.TodoItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import screens.TodoItemJob

class MultiActionCallable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val caseIndex: Int
) : Function0<Any?> {

    /** Case 5, the detail screen's AI analysis button: scope, todo, repository, notification manager. */
    constructor(coroutineScope: CoroutineScope, todoItem: TodoItem, repository: TodoRepository, notificationManager: TodoNotificationManager, i: Int) :
        this(first = coroutineScope, second = todoItem, third = repository, fourth = notificationManager, caseIndex = i)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (caseIndex) {
            // These casts throw ClassCastException if the fields were filled for a different case.
            // launch returns at once without waiting for the job.
            5 -> {
                val todoItem = second as TodoItem
                val repository = third as TodoRepository
                val modalTitle = fourth as TodoNotificationManager
                (first as CoroutineScope).launch(block = TodoItemJob(modalTitle, null, todoItem, repository))
                return Unit
            }
        }
        return Unit
    }
}
