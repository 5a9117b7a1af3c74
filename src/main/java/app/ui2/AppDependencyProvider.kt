package app.ui2

import app.aiworker.AnalysisScheduler
import ai.todo.analysis.AgreementStore
import ai.todo.analysis.AiSettingsStore
import ai.todo.analysis.TodoAiAnalyzer
import ai.todo.analysis.TodoRepository
import androidx.room.Room
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.db.TodoDatabase
import db.Migrations
import app.reminder.TodoNotificationManager

/**
 * Provides singleton app dependencies.
 *
 * @property app The [ProntoApp] instance.
 * @property componentIndex Selects the dependency that [invoke] builds.
 */
class AppDependencyProvider(
    private val app: ProntoApp,
    private val componentIndex: Int,
) : () -> Any {

    /**
     * Index else returns a shared object. Every other index builds a new instance on each call.
     * (Indexes 3, 4 and 7 named members and a class that exist nowhere and that nothing reads.)
     */
    override operator fun invoke(): Any = when (componentIndex) {
            // Each schema version needs a migration step. A database at a version with no path
            // makes Room fail when opening it, since no destructive fallback is set.
            0 -> Room.databaseBuilder(app.applicationContext, TodoDatabase::class.java, "pronto_database")
                .addMigrations(
                    Migrations.MIGRATION_1_2, Migrations.MIGRATION_2_3, Migrations.MIGRATION_3_4,
                    Migrations.MIGRATION_4_5, Migrations.MIGRATION_5_6, Migrations.MIGRATION_6_7,
                    Migrations.MIGRATION_7_8, Migrations.MIGRATION_8_9, Migrations.MIGRATION_9_10,
                    Migrations.MIGRATION_10_11, Migrations.MIGRATION_11_12, Migrations.MIGRATION_12_13,
                    Migrations.MIGRATION_13_14, Migrations.MIGRATION_14_15, Migrations.MIGRATION_15_16,
                    Migrations.MIGRATION_16_17, Migrations.MIGRATION_17_18, Migrations.MIGRATION_18_19,
                    Migrations.MIGRATION_19_20, Migrations.MIGRATION_20_21, Migrations.MIGRATION_21_22,
                    Migrations.MIGRATION_22_23, Migrations.MIGRATION_23_24,
                ).build()
            // Reads app.database, so the index 0 database must be obtainable through app.
            1      -> TodoRepository(app.database.todoDao(), app.database.groupDao(), app.database.crossRefDao(), app.database.subItemDao())
            2  -> TodoNotificationManager(app.applicationContext, app.todoRepository)
            5     -> AiSettingsStore(app.applicationContext)
            6     -> AgreementStore(app.applicationContext)
            8   -> TodoAiAnalyzer(app.aiRepository, app.todoRepository)
            else      -> {
                val applicationContext = app.applicationContext
                // Double-checked creation of the shared scheduler instance.
                AnalysisScheduler.instance ?: synchronized(AnalysisScheduler) {
                    // Only the application context is kept, so this long-lived instance holds no
                    // shorter-lived context.
                    AnalysisScheduler.instance ?: AnalysisScheduler(applicationContext.applicationContext).also {
                        AnalysisScheduler.instance = it
                    }
                }
            }
        }
}
