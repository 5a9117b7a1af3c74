/*
 * Packs several unrelated zero-argument actions into one Function0. The constructor stores four
 * untyped values and a case index, and invoke casts those values to whatever types the chosen
 * branch needs. If the index and the stored values do not match, this shows only when invoke runs,
 * as a cast failure. Branches write Compose state, launch coroutines, move a WorkManager worker to
 * the foreground, or return a composer call's result. An index with no branch runs a shared tail
 * that clears state and opens the AI settings screen.
 */
package app.work.runtime

// Cases of MultiActionCallable that do not build, kept out of the build:
// 0 and 8 are WorkManager and Compose runtime internals (the libraries hold them); 1 to 4, 6, 7 and
// the tail read appdata.SettingsStore / DataRepository, screens.*, holders.*, motion.* and
// nav.Navigator, defined nowhere. Case 5 builds in MultiActionCallable.kt.

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.gapbuffer.SlotReader
import androidx.compose.runtime.composer.gapbuffer.changelist.ChangeList
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Size
import androidx.work.impl.foreground.SystemForegroundService
import androidx.work.impl.model.WorkSpec
import appdata.DataRepository
import appdata.SettingsStore
import com.mt.pronto.data.model.AISettings
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.ui.navigation.Screen
import holders.StateHolder
import holdervalues.HolderValue
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import modal.ModalHost
import motion.AnimateBoundsJob
import nav.Navigator
import screens.ListEntry
import screens.RepositoryLoadJob
import screens.StateLoadJob
import screens.TodoItemJob
import work.ForegroundInfo
import work.Logger
import workforeground.ForegroundIntents
import workids.WorkSpecIds
import workimpl.WorkerWrapper

/**
 * The slots are positional. Each branch fixes which of first to fourth holds which type, so a
 * caller must fill them in that branch's order.
 */
private class MultiActionCallableLibraryParts(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val caseIndex: Int
) : Function0<Any?> {

    /**
     * Reorders the arguments into the slots that case 1 reads: first is the store, second the
     * click count, third the settings and fourth the context.
     */
    constructor(store: SettingsStore, context: Context, clickCount: MutableState<*>, settings: State<*>) :
        this(store, clickCount, settings, context, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val updater = first as ForegroundUpdater
                val uuid = second as UUID
                val foregroundInfo = third as ForegroundInfo
                val context = fourth as Context
                val uuidString = uuid.toString()

                val workSpec: WorkSpec? = updater.workSpecDao.getWorkSpec(uuidString)
                // Throws when no spec is stored under the id, or when okio.a_2.a returns true for
                // its b field. In either case nothing moves to the foreground.
                if (workSpec == null || okio.a_2.a(workSpec.b)) {
                    throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }
                val processor = updater.processor
                // The wake-lock check and both map changes all happen while processor.lock is
                // held.
                synchronized(processor.lock) {

                    Logger.get()
                    // remove both fetches the wrapper and unregisters it. A null result skips the
                    // foreground start, so only the notify intent below is sent.
                    val wrapper = processor.enqueuedWorkers.remove(uuidString) as WorkerWrapper?
                    if (wrapper != null) {
                        // The wake lock is created and acquired only while foregroundLock is null,
                        // so later workers reuse the one already held.
                        if (processor.foregroundLock == null) {
                            val newWakeLock = WakeLocks.newWakeLock(processor.appContext, "ProcessorForegroundLck")
                            processor.foregroundLock = newWakeLock
                            newWakeLock.acquire()
                        }
                        processor.foregroundWorkers.put(uuidString, wrapper)
                        val appContext = processor.appContext
                        val workSpecId = WorkSpecIds.generationalIdOf(wrapper.workSpec)
                        val startIntent = ForegroundIntents.createStartForegroundIntent(appContext, workSpecId, foregroundInfo)

                        processor.appContext.startForegroundService(startIntent)
                    }
                }
                val generationalId = WorkSpecIds.generationalIdOf(workSpec)
                // Whether or not a wrapper was found, this ACTION_NOTIFY intent carries the
                // notification, its id and service type, and the spec's id and generation to
                // SystemForegroundService.
                val intent = Intent(context, SystemForegroundService::class.java)
                intent.setAction("ACTION_NOTIFY")
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.notificationId)
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.foregroundServiceType)
                intent.putExtra("KEY_NOTIFICATION", foregroundInfo.notification)
                intent.putExtra("KEY_WORKSPEC_ID", generationalId.workSpecId)
                intent.putExtra("KEY_GENERATION", generationalId.generation)
                context.startService(intent)
                // This branch returns null, where most other branches return Unit.
                return null
            }
            1 -> {
                val intState = second as MutableState<Int>

                // 增加计数
                intState.value = intState.value + 1
                // On the tenth call the value goes from 9 to 10 and debugMode flips, then the
                // count goes back to 0, so each further ten calls flip it again.
                if (intState.value >= 10) {
                    val currentSettings = (third as State<AISettings>).value // 检查当前调试模式状态
                    val oldValue = currentSettings.debugMode
                    val store = first as SettingsStore
                    // oldValue is read from the State in third, but the copy starts from the
                    // store's own current settings, and only debugMode changes.
                    val updatedSettings = store.settings.value.copy(debugMode = !oldValue)
                    store.update(updatedSettings)

                    // 重置计数
                    intState.value = 0
                    val context = fourth as Context
                    // 如果之前是关闭状态，现在是开启状态，则显示开启消息
                    if (!oldValue) {
                        Toast.makeText(context, "已开启调试模式", Toast.LENGTH_SHORT).show()
                    } else {
                        // 如果之前是开启状态，现在是关闭状态，则显示关闭消息
                        Toast.makeText(context, "已关闭调试模式", Toast.LENGTH_SHORT).show()
                    }
                }
                return Unit
            }
            2 -> {
                val nextLabel = second as MutableState<Any>
                val sketcherRepository = third as DataRepository
                val cap = fourth as MutableState<Any>
                (first as CoroutineScope).launch(block = StateLoadJob(nextLabel, sketcherRepository, cap, null))
                return Unit
            }
            3 -> {
                // Whatever P2.u.y0 returns, its key (or null) goes into second. On every call,
                // third is cleared and fourth is reset to 0f.
                val currentDeck = P2.u.y0(first as SnapshotStateList<ListEntry>)
                (second as MutableState<Any?>).value = currentDeck?.key
                (third as MutableState<Any?>).value = null
                (fourth as MutableState<Any?>).value = 0f
                return Unit
            }
            4 -> {
                (second as MutableState<Any?>).value = null
                val job = RepositoryLoadJob(third as DataRepository, fourth as State<MutableList<ListEntry>?>, null)
                (first as CoroutineScope).launch(Dispatchers.IO, block = job)
                return Unit
            }
            6 -> {
                val canvasSize = fourth as Animatable<Size?, AnimationVector2D>
                val boundsHeight = second as Animatable<Float, AnimationVector1D>
                val boundsWidth = third as Animatable<Float, AnimationVector1D>
                (first as CoroutineScope).launch(block = AnimateBoundsJob(boundsHeight, boundsWidth, canvasSize, null))
                return Unit
            }
            7 -> {
                val holder = first as StateHolder
                // Writes three values into the holder directly, with no coroutine.
                holder.current.value = second as HolderValue
                holder.primaryList.value = third as MutableList<ListEntry>
                holder.secondaryList.value = fourth as MutableList<ListEntry>
                return Unit
            }
            8 -> {
                val reader = third as SlotReader
                // The only branch that returns a computed value: the result of GapComposer.f over
                // the four slots.
                return GapComposer.f(first as GapComposer, second as ChangeList, reader, fourth as MovableContentStateReference)
            }
        }
        // Every index without a branch above reaches this tail, for example 5 or 9. It writes
        // false into fourth and clears first and second, and only after those writes does it
        // navigate to Screen.AISettings.
        val hidden = java.lang.Boolean.FALSE
        (fourth as MutableState<Any?>).value = hidden
        (first as MutableState<Any?>).value = null
        (second as MutableState<Any?>).value = null
        (third as Navigator).navigate(Screen.AISettings)
        return Unit
    }
}
