package app.data.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.mt.pronto.data.model.TodoItem

/**
 * Nothing is run at construction; each invoke call prepares and runs a new statement on the
 * connection it is given.
 */
class TodoDaoTask(val mode: Int, val category: String?, val searchText: String?) : (Any?) -> Any {
   // 0: filtered, non-archived todo query (category and search text)
   // else: deletes a todo/group cross reference (todo id and group id)

   override operator fun invoke(p1: Any?): Any {
      // Every value other than 0, such as 1 or -3, takes the delete branch.
      if (mode == 0) {
         // A p1 that is not a SQLiteConnection throws ClassCastException here, before any SQL
         // runs.
         return getTodosByCategoryFlow(p1 as SQLiteConnection, category, searchText)
      } else {
         val sql = "DELETE FROM todo_group_cross_ref WHERE todoId = ? AND groupId = ?"
         val stmt = (p1 as SQLiteConnection).prepare(sql)
         stmt.use {
            // A null category or searchText throws NullPointerException before step, so nothing is
            // deleted.
            it.bindText(1, category!!)
            it.bindText(2, searchText!!)
            // A DELETE returns no row, so the result of step is ignored and only the side effect
            // matters.
            it.step()
         }
         // Unit is returned only to satisfy the Any return type; callers get no count of deleted
         // rows.
         return Unit
      }
   }

   /**
    * The list is built eagerly while the statement is open and holds every matching row at once.
    */
   private fun getTodosByCategoryFlow(connection: SQLiteConnection, category: String?, searchText: String?): List<TodoItem> {
      // Each filter has the form "? IS NULL OR …", so a null value turns that filter off. The
      // search matches a substring of title, description or displayContent. Sorting puts
      // incomplete rows (0) before completed ones, then newest createdAt first, with ties broken
      // by higher id.
      val sql = """
        SELECT * FROM todos 
        WHERE isArchived = 0 
        AND (? IS NULL OR category = ?)
        AND (? IS NULL OR title LIKE '%' || ? || '%' OR description LIKE '%' || ? || '%' OR displayContent LIKE '%' || ? || '%')
        ORDER BY isCompleted ASC, createdAt DESC, id DESC
    """
      val stmt = connection.prepare(sql)
      stmt.use { stmt ->

         if(category == null) stmt.bindNull(1) else stmt.bindText(1, category)
         if(category == null) stmt.bindNull(2) else stmt.bindText(2, category)
         if(searchText == null) stmt.bindNull(3) else stmt.bindText(3, searchText)
         if(searchText == null) stmt.bindNull(4) else stmt.bindText(4, searchText)
         if(searchText == null) stmt.bindNull(5) else stmt.bindText(5, searchText)
         if(searchText == null) stmt.bindNull(6) else stmt.bindText(6, searchText)

         // Columns are looked up by name because of SELECT *, so the column order does not matter.
         // A missing column throws here before any row is read.
         val iId = getColumnIndexOrThrow(stmt, "id")
         val iTitle = getColumnIndexOrThrow(stmt, "title")
         val iDescription = getColumnIndexOrThrow(stmt, "description")
         val iCategory = getColumnIndexOrThrow(stmt, "category")
         val iImagePath = getColumnIndexOrThrow(stmt, "imagePath")
         val iIsCompleted = getColumnIndexOrThrow(stmt, "isCompleted")
         val iCreatedAt = getColumnIndexOrThrow(stmt, "createdAt")
         val iUpdatedAt = getColumnIndexOrThrow(stmt, "updatedAt")
         val iCompletedAt = getColumnIndexOrThrow(stmt, "completedAt")
         val iNotificationId = getColumnIndexOrThrow(stmt, "notificationId")
         val iShowInWidget = getColumnIndexOrThrow(stmt, "showInWidget")
         val iIsLiveUpdate = getColumnIndexOrThrow(stmt, "isLiveUpdate")
         val iReminderTime = getColumnIndexOrThrow(stmt, "reminderTime")
         val iIsImmediateLiveUpdate = getColumnIndexOrThrow(stmt, "isImmediateLiveUpdate")
         val iIsAIGenerated = getColumnIndexOrThrow(stmt, "isAIGenerated")
         val iAiAnalyzedAt = getColumnIndexOrThrow(stmt, "aiAnalyzedAt")
         val iIsAIAnalyzing = getColumnIndexOrThrow(stmt, "isAIAnalyzing")
         val iAiAnalysisFailed = getColumnIndexOrThrow(stmt, "aiAnalysisFailed")
         val iAiAnalysisStartedAt = getColumnIndexOrThrow(stmt, "aiAnalysisStartedAt")
         val iAiRetryCount = getColumnIndexOrThrow(stmt, "aiRetryCount")
         val iAiMaxRetries = getColumnIndexOrThrow(stmt, "aiMaxRetries")
         val iAiSourceText = getColumnIndexOrThrow(stmt, "aiSourceText")
         val iAiAnalysisType = getColumnIndexOrThrow(stmt, "aiAnalysisType")
         val iAiAnalysisData = getColumnIndexOrThrow(stmt, "aiAnalysisData")
         val iRelatedTodoIds = getColumnIndexOrThrow(stmt, "relatedTodoIds")
         val iGroupId = getColumnIndexOrThrow(stmt, "groupId")
         val iFolderId = getColumnIndexOrThrow(stmt, "folderId")
         val iIsArchived = getColumnIndexOrThrow(stmt, "isArchived")
         val iArchivedAt = getColumnIndexOrThrow(stmt, "archivedAt")
         val iProcessingToken = getColumnIndexOrThrow(stmt, "processingToken")
         val iAiCancelledAt = getColumnIndexOrThrow(stmt, "aiCancelledAt")
         val iDisplayContent = getColumnIndexOrThrow(stmt, "displayContent")
         val iContentGroup = getColumnIndexOrThrow(stmt, "contentGroup")
         val iRawJson = getColumnIndexOrThrow(stmt, "rawJson")
         val iMatchedGroupIds = getColumnIndexOrThrow(stmt, "matchedGroupIds")
         val iNotificationDismissedAt = getColumnIndexOrThrow(stmt, "notificationDismissedAt")

         val list = ArrayList<TodoItem>()
         // step returns false once the rows run out, so an empty result gives an empty list.
         while (stmt.step()) {
            val item = TodoItem(
               stmt.getText(iId),
               stmt.getText(iTitle),
               if (stmt.isNull(iDescription)) null else stmt.getText(iDescription),
               stmt.getText(iCategory),
               if (stmt.isNull(iImagePath)) null else stmt.getText(iImagePath),
               stmt.getLong(iIsCompleted).toInt() != 0,
               stmt.getLong(iCreatedAt),
               stmt.getLong(iUpdatedAt),
               if (stmt.isNull(iCompletedAt)) null else stmt.getLong(iCompletedAt),
               stmt.getLong(iNotificationId).toInt(),
               stmt.getLong(iShowInWidget).toInt() != 0,
               stmt.getLong(iIsLiveUpdate).toInt() != 0,
               if (stmt.isNull(iReminderTime)) null else stmt.getLong(iReminderTime),
               stmt.getLong(iIsImmediateLiveUpdate).toInt() != 0,
               stmt.getLong(iIsAIGenerated).toInt() != 0,
               if (stmt.isNull(iAiAnalyzedAt)) null else stmt.getLong(iAiAnalyzedAt),
               stmt.getLong(iIsAIAnalyzing).toInt() != 0,
               stmt.getLong(iAiAnalysisFailed).toInt() != 0,
               if (stmt.isNull(iAiAnalysisStartedAt)) null else stmt.getLong(iAiAnalysisStartedAt),
               stmt.getLong(iAiRetryCount).toInt(),
               stmt.getLong(iAiMaxRetries).toInt(),
               if (stmt.isNull(iAiSourceText)) null else stmt.getText(iAiSourceText),
               if (stmt.isNull(iAiAnalysisType)) null else stmt.getText(iAiAnalysisType),
               if (stmt.isNull(iAiAnalysisData)) null else stmt.getText(iAiAnalysisData),
               if (stmt.isNull(iRelatedTodoIds)) null else stmt.getText(iRelatedTodoIds),
               if (stmt.isNull(iGroupId)) null else stmt.getText(iGroupId),
               if (stmt.isNull(iFolderId)) null else stmt.getText(iFolderId),
               stmt.getLong(iIsArchived).toInt() != 0,
               if (stmt.isNull(iArchivedAt)) null else stmt.getLong(iArchivedAt),
               if (stmt.isNull(iProcessingToken)) null else stmt.getText(iProcessingToken),
               if (stmt.isNull(iAiCancelledAt)) null else stmt.getLong(iAiCancelledAt),
               if (stmt.isNull(iDisplayContent)) null else stmt.getText(iDisplayContent),
               if (stmt.isNull(iContentGroup)) null else stmt.getText(iContentGroup),
               if (stmt.isNull(iRawJson)) null else stmt.getText(iRawJson),
               if (stmt.isNull(iMatchedGroupIds)) null else stmt.getText(iMatchedGroupIds),
               if (stmt.isNull(iNotificationDismissedAt)) null else stmt.getLong(iNotificationDismissedAt),
            )
            list.add(item)
         }
         // Returning from inside use still closes the statement.
         return list
      }
   }
}
