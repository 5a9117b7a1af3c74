/*
 * Implements many unrelated one-argument callbacks in one class, chosen by caseIndex, each
 * combining the captured value with the argument. Case 0 reads work info rows for a work name
 * inside a database transaction and maps them. Cases 1 to 5 serve zooming: they map rects and
 * offsets, apply a transformation to a graphics layer, store the layout size and launch an offset
 * animation. Cases 6 to 9 adapt a Callable, a database holder, a Room helper factory and an entry
 * handler. The remaining cases format collection elements or cancel a future. The captured value
 * and argument must have the types the chosen case casts to.
 */
package app.work.runtime

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.times
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import dbentries.Entry
import dbentries.EntryHandler
import futures.ResultFuture
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Callable
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import roomdb.BoundQuery
import roomdb.DbConfig
import roomdb.DbHolder
import roomdb.RoomDb
import sqlite.SqlDatabase
import work.WorkConstraints
import work.WorkData
import workimpl.TypeConverters
import workmodel.CursorQueries
import workmodel.WorkInfoRow
import zoom.TransformationSource
import zoom.ZoomBounds
import zoom.ZoomState
import zoomimpl.OffsetAnimationJob
import zoomimpl.ZoomMath
import zoomimpl.ZoomNode
import zoomimpl.ZoomTransformation

class SwitchFunction1(@JvmField val captured: Any?, @JvmField val caseIndex: Int) :
    Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val db = p1 as WorkDatabase
            val mapper = WorkSpec.WORK_INFO_MAPPER
            val dao = db.C()
            // The query has one placeholder. The column order in this SELECT fixes the cursor
            // indexes 0 to 22 read below.
            val query = BoundQuery.acquire(1, "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)")
            // The captured value is the name bound to that single placeholder.
            query.bindString(1, captured as String)
            val database = dao.database
            database.checkThread()
            // The main query and both relation fills run in one transaction. It is committed only
            // if setTransactionSuccessful is reached before endTransaction.
            database.beginTransaction()
            val rows = try {
                val cursor = CursorQueries.query(database, query, true)
                try {
                    // One list per work spec id, filled by the dao before the rows are built
                    val firstListsById = HashMap<String, ArrayList<String>>()
                    val secondListsById = HashMap<String, ArrayList<Any?>>()
                    // The first pass only collects distinct ids as map keys with empty lists. A
                    // repeated id keeps the list already stored.
                    while (cursor.moveToNext()) {
                        val firstKey = cursor.getString(0)
                        if (!firstListsById.containsKey(firstKey)) {
                            firstListsById.put(firstKey, ArrayList())
                        }
                        val secondKey = cursor.getString(0)
                        if (!secondListsById.containsKey(secondKey)) {
                            secondListsById.put(secondKey, ArrayList())
                        }
                    }
                    // Rewinds to before the first row, so the second pass starts again at row 0.
                    cursor.moveToPosition(-1)
                    dao.fillFirstRelations(firstListsById)
                    dao.fillSecondRelations(secondListsById)
                    // The cursor's row count serves as the initial capacity, since one row is
                    // built per cursor row.
                    val list = ArrayList<WorkInfoRow>(cursor.getCount())
                    while (cursor.moveToNext()) {
                        val id = cursor.getString(0)
                        val state = TypeConverters.intToState(cursor.getInt(1))
                        val output = WorkData.fromByteArray(cursor.getBlob(2))
                        val runAttemptCount = cursor.getInt(3)
                        val generation = cursor.getInt(4)
                        val initialDelay = cursor.getLong(14)
                        val intervalDuration = cursor.getLong(15)
                        val flexDuration = cursor.getLong(16)
                        val backoffPolicy = TypeConverters.intToBackoffPolicy(cursor.getInt(17))
                        val backoffDelayDuration = cursor.getLong(18)
                        val lastEnqueueTime = cursor.getLong(19)
                        val periodCount = cursor.getInt(20)
                        val nextScheduleTimeOverride = cursor.getLong(21)
                        val stopReason = cursor.getInt(22)
                        val networkType = TypeConverters.intToNetworkType(cursor.getInt(5))
                        val networkRequest = TypeConverters.bytesToNetworkRequest(cursor.getBlob(6))
                        // Boolean columns are stored as integers, and any nonzero value counts as
                        // true.
                        val requiresCharging = cursor.getInt(7) != 0
                        val requiresDeviceIdle = cursor.getInt(8) != 0
                        val requiresBatteryNotLow = cursor.getInt(9) != 0
                        val requiresStorageNotLow = cursor.getInt(10) != 0
                        val triggerContentUpdateDelay = cursor.getLong(11)
                        val triggerMaxContentDelay = cursor.getLong(12)
                        val contentUriTriggers = TypeConverters.bytesToContentUriTriggers(cursor.getBlob(13))
                        val constraints = WorkConstraints(
                            networkRequest,
                            networkType,
                            requiresCharging,
                            requiresDeviceIdle,
                            requiresBatteryNotLow,
                            requiresStorageNotLow,
                            triggerContentUpdateDelay,
                            triggerMaxContentDelay,
                            contentUriTriggers
                        )
                        // Both lists are looked up by the row's id column, the same key used in
                        // the first pass.
                        val firstList = firstListsById.get(cursor.getString(0))
                        val secondList = secondListsById.get(cursor.getString(0))
                        val row = WorkInfoRow(
                            id,
                            state,
                            output,
                            initialDelay,
                            intervalDuration,
                            flexDuration,
                            constraints,
                            runAttemptCount,
                            backoffPolicy,
                            backoffDelayDuration,
                            lastEnqueueTime,
                            periodCount,
                            generation,
                            nextScheduleTimeOverride,
                            stopReason,
                            firstList,
                            secondList
                        )
                        list.add(row)
                    }
                    // Success is marked only after every row is built. If an exception occurs
                    // earlier, this is skipped and endTransaction does not commit.
                    database.setTransactionSuccessful()
                    list
                } finally {
                    // The cursor is closed and the query released even when building a row throws,
                    // and both happen before the transaction ends.
                    cursor.close()
                    query.release()
                }
            } finally {
                database.endTransaction()
            }
            // The mapper turns the raw rows into the returned value after the transaction has
            // ended.
            mapper.apply(rows)
        }
        1 -> {
            val viewport = p1 as Rect
            val transformation = captured as ZoomTransformation
            val scale = transformation.scale
            // The top-left goes through ZoomMath.times with the scale, and the size is multiplied
            // per axis, so a 10x20 size at scale 2 becomes 20x40. translate then shifts the rect
            // by the offset.
            Rect(ZoomMath.times(viewport.topLeft, scale), viewport.size * scale).translate(transformation.offset)
        }
        2 -> {
            val result = p1 as GraphicsLayerScope
            // The transformation is read each time the layer block runs, so every redraw uses the
            // current value.
            val measured = (captured as TransformationSource).invoke() as ZoomTransformation
            val scale = measured.scale
            result.scaleX = scale.scaleX
            result.scaleY = scale.scaleY
            result.rotationZ = 0.0f
            val offset = measured.offset
            result.translationX = offset.x
            result.translationY = offset.y
            // With the origin at (0,0), a point p is drawn at p times scale plus offset. Rotation
            // is reset to zero above.
            result.transformOrigin = TransformOrigin(0.0f, 0.0f)
            Unit
        }
        3 -> {
            // Converts the pixel IntSize to a float Size before storing it in the state.
            val size = (p1 as IntSize).toSize()
            (captured as ZoomState).layoutSize.value = size
            Unit
        }
        4 -> {
            val offset = p1 as Offset
            val bounds = captured as ZoomBounds
            // Makes the offset relative to the bounds' center. For example, (50,50) with bounds of
            // size 100x80 has center (50,40) and gives (0,10).
            offset - bounds.size.center
        }
        5 -> {
            val offset = p1 as DpOffset
            val node = captured as ZoomNode
            // Starts the animation in the node's scope and returns without waiting for it.
            node.coroutineScope.launch(block = OffsetAnimationJob(node, offset, null))
            Unit
        }
        // Returns whatever the Callable yields, and its exceptions propagate to the caller.
        6 -> {
            (captured as Callable<*>).call()
        }
        // Assigns the database passed in to the holder, replacing any earlier value.
        7 -> {
            (captured as DbHolder).database = p1 as SqlDatabase
            Unit
        }
        // Returns the open helper that the RoomDb builds from the given configuration.
        8 -> {
            val config = p1 as DbConfig
            (captured as RoomDb).createOpenHelper(config)
        }
        9 -> {
            val entry = p1 as Entry
            (captured as EntryHandler).handle(entry)
            Unit
        }
        // Cases 10 to 12 print a collection's reference to itself as "(this)"
        10 -> {
            // The check uses identity, not equals, so an equal but distinct element prints
            // normally. A null element prints as "null".
            if (p1 === captured) "(this)" else p1.toString()
        }
        11 -> {
            if (p1 === captured) "(this)" else p1.toString()
        }
        12 -> {
            if (p1 === captured) "(this)" else p1.toString()
        }
        else -> {
            (captured as ResultFuture<*>).cancel(false)
            // Any index above 12 or below 0 calls cancel with false on the captured future and
            // returns Unit.
            Unit
        }
    }
}
