/*
 * Holds the shared state for a socket-based backup transfer. State flows carry progress and
 * status, and public fields hold the listening and connected sockets, which other classes such as
 * AcceptClientLambda set directly. It also counts stored records for a summary and closes both
 * sockets when a transfer ends.
 */
package app.backup2

import ai.todo.analysis.TodoRepository
import android.content.Context
import com.mt.pronto.data.backup.BackupStats
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import java.net.ServerSocket
import java.net.Socket

class BackupServer(@JvmField val context: Context, @JvmField val repository: TodoRepository) {
        @JvmField
        val progressFlow = MutableStateFlow(TransferProgress(0L, 0L, 0f))

        @JvmField
        val statusFlow = MutableStateFlow(TransferResult("", false))

        @JvmField
        var serverSocket: ServerSocket? = null
        @JvmField
        var clientSocket: Socket? = null
        /**
         * Runs on the IO dispatcher and returns any exception as a failed Result instead of
         * throwing.
         */
        suspend fun loadStats(): Result<BackupStats> = withContext(Dispatchers.IO) {
            try {
                val todos = repository.todoDao.getAllTodos()
                val groups = repository.groupDao.getAllGroups()
                val relations = repository.getAllCrossRefs().size
                Result.success(BackupStats(todos.size, groups.size, relations))
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

        /**
         * Both fields are reset to null, so AcceptClientLambda returns false until a new server
         * socket is set. Errors while closing are swallowed.
         */
        fun closeSockets() {
            try {
                serverSocket?.close()
                serverSocket = null
                clientSocket?.close()
                clientSocket = null
            } catch (e: Exception) {}
        }

        companion object {
            // Logging hook; intentionally empty.
            fun log(message: String) {}
        }

}
