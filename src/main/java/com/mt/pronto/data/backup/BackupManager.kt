package com.mt.pronto.data.backup

import ai.todo.analysis.TodoRepository
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.room.Room
import app.backup2.BackupArchive
import com.mt.pronto.data.db.TodoDatabase

/**
 * Gate and export step of the automatic backup. Automatic backups go to the app's external
 * files folder: with that storage writable a backup may run; with it read-only only a manual
 * export to a chosen document is left.
 */
class BackupManager(private val context: Context) {

    companion object {
        fun hasBackupPermission(context: Context): Boolean =
            Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED &&
                context.getExternalFilesDir(null) != null

        fun isInDegradedMode(context: Context): Boolean =
            Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED_READ_ONLY

        /**
         * Writes a backup of all data to [uri]; the archive carries no password, so [password]
         * is not used.
         */
        suspend fun exportData(context: Context, uri: Uri, password: String): Boolean {
            // The app's database file; a worker runs after the app has opened it at its version.
            val db = Room.databaseBuilder(context, TodoDatabase::class.java, "pronto_database").build()
            return try {
                val repository = TodoRepository(db.todoDao(), db.groupDao(), db.crossRefDao(), db.subItemDao())
                BackupArchive.exportAll(context, repository, uri).isSuccess
            } finally {
                db.close()
            }
        }
    }
}
