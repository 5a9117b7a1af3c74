package app.core

import android.app.NotificationChannel
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.app.NotificationManagerCompat
import backdrop.rememberBackdrop
import com.mt.pronto.ProntoApp
import com.mt.pronto.ui.navigation.Screen
import app.ui.LiveUpdateOptionsDialogContent
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import navigation.AppState
import navigation.Navigator
import tabs.Tab
import theme.isAppInDarkTheme
import theme.themePresets

/**
 * Base [Decoder] and [CompositeDecoder] whose single-value reads all fail with a
 * [SerializationException]; element reads delegate to the matching single-value read.
 * The companion holds assorted static helpers.
 */
abstract class AbstractUntypedDecoder(@JvmField val kind: Int) : Decoder, CompositeDecoder {
    open fun unsupported(): Nothing =
        throw SerializationException("${this::class} can't retrieve untyped values")

    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this
    override fun decodeBoolean(): Boolean = unsupported()
    override fun decodeByte(): Byte = unsupported()
    override fun decodeChar(): Char = unsupported()
    override fun decodeFloat(): Float = unsupported()
    override fun decodeInt(): Int = unsupported()
    override fun decodeNotNullMark(): Boolean = true
    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = unsupported()
    override fun decodeShort(): Short = unsupported()
    override fun decodeLong(): Long = unsupported()
    override fun decodeDouble(): Double = unsupported()
    override fun decodeString(): String = unsupported()

    override fun decodeFloatElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Float = decodeFloat()

    override fun decodeLongElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Long = decodeLong()

    override fun decodeByteElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Byte = decodeByte()

    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    override fun endStructure(descriptor: SerialDescriptor) {}

    override fun decodeBooleanElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Boolean = decodeBoolean()

    override fun decodeShortElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Short = decodeShort()

    override fun decodeCharElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Char = decodeChar()

    override fun decodeDoubleElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Double = decodeDouble()

    override fun decodeIntElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Int = decodeInt()

    override fun decodeStringElement(
        descriptor: SerialDescriptor,
        index: Int
    ): String = decodeString()

    override fun decodeInlineElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Decoder = decodeInline(descriptor.getElementDescriptor(index))

    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?,
    ): T = decodeSerializableValue(deserializer)

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?,
    ): T? =
        if (deserializer.descriptor.isNullable || decodeNotNullMark()) decodeSerializableValue(deserializer)
        else null

    override fun toString(): String = when(kind) {
        15 -> this::class.simpleName!!
        else -> super.toString()
    }

    override fun hashCode(): Int = when(kind) {
        15 -> toString().hashCode()
        else -> super.hashCode()
    }

    companion object {
        @JvmField
        var flag: Boolean = false

        @Composable
        @JvmStatic
        fun LiveUpdateOptionsDialog(
            onDismiss: () -> Unit,
            onSchedule: () -> Unit,
            onSendNow: () -> Unit,
            enabled: Boolean,
        ) {
            val visible = remember { mutableStateOf(true) }
            val darkTheme = isAppInDarkTheme()
            val density = LocalDensity.current
            val backdrop = rememberBackdrop(onDraw = {
                drawRect(if (darkTheme) Color.Black else Color.White)
                drawContent()
            })
            Dialog(
                onDismissRequest = {
                    visible.value = false
                    onDismiss()
                },
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true,
                    usePlatformDefaultWidth = false,
                    decorFitsSystemWindows = false,
                ),
            ) {
                LiveUpdateOptionsDialogContent(
                    visible, density, onDismiss, onSchedule, onSendNow, backdrop, darkTheme, enabled
                )
            }
        }

        @JvmStatic
        fun createNotificationChannels(context: Context) {
            val manager = NotificationManagerCompat.from(context)
            val persistentChannel = NotificationChannel("todo_persistent_channel", "\u8bb0\u5fc6\u63d0\u9192", 2)
            persistentChannel.description = "\u6301\u7eed\u6027\u8bb0\u5fc6\u4e8b\u9879\u901a\u77e5"
            persistentChannel.setShowBadge(false)
            persistentChannel.lockscreenVisibility = 1
            val liveUpdateChannel = NotificationChannel("todo_live_update_channel", "\u5b9e\u65f6\u52a8\u6001", 4)
            liveUpdateChannel.description = "Live Updates \u5b9e\u65f6\u52a8\u6001\u901a\u77e5"
            liveUpdateChannel.setShowBadge(true)
            liveUpdateChannel.lockscreenVisibility = 1
            val foregroundChannel =
                NotificationChannel("todo_foreground_service_channel", "\u540e\u53f0\u670d\u52a1", 1)
            foregroundChannel.description = "\u540e\u53f0\u670d\u52a1\u901a\u77e5"
            foregroundChannel.setShowBadge(false)
            foregroundChannel.lockscreenVisibility = -1
            foregroundChannel.enableLights(false)
            foregroundChannel.enableVibration(false)
            foregroundChannel.setSound(null, null)
            val subItemChannel = NotificationChannel("todo_sub_item_channel", "\u5f85\u529e\u5b50\u9879", 3)
            subItemChannel.description =
                "\u5feb\u9012\u53d6\u4ef6\u7801\u3001\u53d6\u9910\u7801\u7b49\u5b50\u9879\u901a\u77e5"
            subItemChannel.enableLights(true)
            subItemChannel.enableVibration(true)
            subItemChannel.setShowBadge(true)
            manager.createNotificationChannels(
                listOf(persistentChannel, liveUpdateChannel, foregroundChannel, subItemChannel)
            )
        }

        @Composable
        @JvmStatic
        fun rememberAppState(): AppState {
            val context = LocalContext.current
            val app = context.applicationContext as ProntoApp
            val darkTheme = isAppInDarkTheme()
            val preset = themePresets.firstOrNull {
                it.light == app.themeColor.value || it.dark == app.themeColor.value
            } ?: themePresets.first()
            val backgroundColor = when (app.themeMode.value.ordinal) {
                0 -> if (darkTheme) preset.dark else preset.light
                1 -> preset.light
                2 -> preset.dark
                else -> throw NoWhenBranchMatchedException()
            }
            val backdrop = rememberBackdrop()
            val startTab = app.tabOrder.value.firstOrNull() ?: "HOME"
            val initialTab = when (startTab) {
                "TIMELINE" -> Tab.TIMELINE
                "GROUP" -> Tab.GROUP
                else -> Tab.HOME
            }
            val startScreen = when (startTab) {
                "TIMELINE" -> Screen.Timeline
                "GROUP" -> Screen.Group
                else -> Screen.Home
            }
            val selectedTab = rememberSaveable(
                saver = Saver<MutableState<Tab>, String>(
                    save = { it.value.name },
                    restore = { mutableStateOf(Tab.valueOf(it)) },
                ),
            ) { mutableStateOf(initialTab) }
            val navigator = rememberSaveable(saver = Navigator.saver) { Navigator(startScreen) }
            val appState = remember { AppState(navigator, backdrop, backgroundColor, selectedTab, app) }
            appState.backdrop = backdrop
            appState.backgroundColor = backgroundColor
            return appState
        }

        @Composable
        @JvmStatic
        fun rememberThemeBackgroundColor(): Color {
            val app = ProntoApp.instance
            val darkTheme = isAppInDarkTheme()
            val themeMode = app.themeMode
            val mode = themeMode.value
            val themeColor = app.themeColor
            val color = themeColor.value
            val state = remember(mode, color, darkTheme) {
                derivedStateOf {
                    val preset = themePresets.firstOrNull {
                        it.light == themeColor.value || it.dark == themeColor.value
                    } ?: themePresets.first()
                    when (themeMode.value.ordinal) {
                        1 -> preset.light
                        2 -> preset.dark
                        else -> if (darkTheme) preset.dark else preset.light
                    }
                }
            }
            return state.value
        }

        @Composable
        @JvmStatic
        fun rememberThemeBlurTintColor(): Color {
            val app = ProntoApp.instance
            val darkTheme = isAppInDarkTheme()
            val themeMode = app.themeMode
            val mode = themeMode.value
            val themeColor = app.themeColor
            val color = themeColor.value
            val state = remember(mode, color, darkTheme) {
                derivedStateOf {
                    val dark = when (themeMode.value.ordinal) {
                        1 -> false
                        2 -> true
                        else -> darkTheme
                    }
                    if (dark) Color.Black else Color.White
                }
            }
            return state.value
        }

    }
}
