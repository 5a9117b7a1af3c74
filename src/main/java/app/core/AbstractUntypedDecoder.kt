/*
 * Supplies a kotlinx.serialization decoder base that throws on every primitive read, while inline
 * and structure calls hand back the same instance, so a subclass overrides only the reads it
 * supports. Each element read forwards to its single-value read, so overriding decodeInt also
 * covers decodeIntElement. The companion adds Compose helpers: a full-screen dialog wrapper that
 * tracks its own visibility, and two remembered colors derived from the application's dark-mode
 * and theme-color state.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.LiveUpdateOptionsDialogContent
import com.kyant.backdrop.backdrops.rememberLayerBackdrop as rememberBackdrop
import com.mt.pronto.ProntoApp
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import app.ui.theme.isDarkTheme as isAppInDarkTheme
import app.ui.theme.ThemePresets.presets as themePresets

/**
 * Base [Decoder] and [CompositeDecoder] whose single-value reads all fail with a
 * [SerializationException]; element reads delegate to the matching single-value read.
 * The companion holds assorted static helpers.
 */
abstract class AbstractUntypedDecoder(@JvmField val kind: Int) : Decoder, CompositeDecoder {
    /**
     * Returning Nothing lets every primitive override type-check while always throwing; being
     * open, a subclass can change the error for all unsupported reads in one place.
     */
    open fun unsupported(): Nothing =
        throw SerializationException("${this::class} can't retrieve untyped values")

    /**
     * Returning this means inline value classes are read by this same instance, so any read a
     * subclass overrides also serves inline wrappers.
     */
    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this
    override fun decodeBoolean(): Boolean = unsupported()
    override fun decodeByte(): Byte = unsupported()
    override fun decodeChar(): Char = unsupported()
    override fun decodeFloat(): Float = unsupported()
    override fun decodeInt(): Int = unsupported()
    /**
     * Reports every value as present, so nullable reads never short-circuit to null at this level.
     */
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

    /**
     * The object is its own CompositeDecoder and endStructure does nothing, so no per-structure
     * state is kept; a subclass needing such state must override both.
     */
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

    /**
     * Passes the element's own descriptor rather than the parent's, which is what decodeInline
     * receives for that element.
     */
    override fun decodeInlineElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Decoder = decodeInline(descriptor.getElementDescriptor(index))

    /**
     * previousValue is ignored, so a repeated element replaces earlier content instead of merging
     * with it.
     */
    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?,
    ): T = decodeSerializableValue(deserializer)

    /**
     * With the inherited decodeNotNullMark returning true this always decodes; null comes back
     * only if a subclass's mark reports false and the deserializer's descriptor is not itself
     * nullable.
     */
    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?,
    ): T? =
        if (deserializer.descriptor.isNullable || decodeNotNullMark()) decodeSerializableValue(deserializer)
        else null

    /**
     * Only when kind is 15 does the text become the simple class name; the !! throws for anonymous
     * classes, whose simpleName is null.
     */
    override fun toString(): String = when(kind) {
        15 -> this::class.simpleName!!
        else -> super.toString()
    }

    /**
     * Matches toString for kind 15 so instances of one class hash alike; equals is not overridden,
     * so equal hashes do not make them equal.
     */
    override fun hashCode(): Int = when(kind) {
        15 -> toString().hashCode()
        else -> super.hashCode()
    }

    companion object {
        /**
         * Mutable static field shared by all instances, with no synchronization.
         */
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
            // Created once per composition and passed to the content; a dismiss request sets it
            // false before onDismiss is called.
            val visible = remember { mutableStateOf(true) }
            val darkTheme = isAppInDarkTheme()
            val density = LocalDensity.current
            // Paints an opaque black or white base, chosen from the current theme, under the
            // captured content.
            val backdrop = rememberBackdrop(onDraw = {
                drawRect(if (darkTheme) Color.Black else Color.White)
                drawContent()
            })
            // Both layout flags below are false so the content can size itself and draw behind the
            // system bars.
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

        @Composable
        @JvmStatic
        fun rememberThemeBackgroundColor(): Color {
            val app = ProntoApp.instance
            val darkTheme = isAppInDarkTheme()
            val themeMode = app.darkMode
            val mode = themeMode.value
            val themeColor = app.themeColor
            val color = themeColor.value
            // Keyed on mode, color and darkTheme so the derived state is rebuilt when any changes;
            // reading the .value fields above also subscribes this composable to them.
            val state = remember(mode, color, darkTheme) {
                derivedStateOf {
                    // Matches the stored color against either variant of each preset; an unmatched
                    // color falls back to the first preset.
                    val preset = themePresets.firstOrNull {
                        it.light == themeColor.value || it.dark == themeColor.value
                    } ?: themePresets.first()
                    // Ordinal 1 forces the light color, 2 forces the dark color, and any other
                    // ordinal follows the system dark-theme flag.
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
            val themeMode = app.darkMode
            val mode = themeMode.value
            val themeColor = app.themeColor
            val color = themeColor.value
            val state = remember(mode, color, darkTheme) {
                derivedStateOf {
                    // Same mode mapping as the background color, but only black or white results,
                    // so a theme-color change rebuilds the state without changing its value.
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
