/*
 * Dispatches one two-argument call on the kind fixed at construction: first and second hold the
 * values captured for that kind, and p1 and p2 are cast to that kind's parameter types, so a kind
 * paired with the wrong values fails with a ClassCastException. Kinds 1 to 3 forward to library
 * text menu and selection functions, kind 4 copies one response header into a builder, and every
 * other kind, including 0 or a negative one, runs the serializable saver.
 */
package ui.glass

// Kinds of MultiLambda that do not build, kept out of the build: the
// Ktor header-copy constructor and kinds 1 to 5 (library bodies on R8 names: Compose's text
// context menus and selection container, a Ktor response header copy, a serializable saver).

import android.content.Context
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import app.http.HeaderException
import app.http.MessageBuilder
import app.http.headers.HeaderMap
import app.http.names.KnownHeaders
import app.http.response.ResponseBuilder
import app.saveable.SaverConfiguration
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer

private class MultiLambdaLibraryParts(val kind: Int, val first: Any?, val second: Any?) {
/**
 * Builds kind 4, with the BooleanRef as first and the target builder as second, which is the order
 * kind 4's casts expect.
 */
constructor(chunked: Ref.BooleanRef, headers: HeaderMap, target: MessageBuilder) : this(4, chunked, target)

@Suppress("UNCHECKED_CAST")
fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
1 -> {
    val scope = p1 as TextContextMenuBuilderScope
    val context = p2 as Context
    TextFieldSelectionState_androidKt.b(first as TextFieldSelectionState, second as CoroutineScope, context, scope)
}
2 -> {
    val composer = p1 as Composer
    val intValue = p2 as Int
    SelectionContainerKt.g(first as (Composer, Int) -> Unit, second as SelectionManager, composer, intValue)
}
3 -> {
    val scope = p1 as TextContextMenuBuilderScope
    val context = p2 as Context
    TextFieldSelectionManager_androidKt.l(first as TextFieldSelectionManager, second as CoroutineScope, context, scope)
}
4 -> {
    val name = p1 as String
    val values = p2 as List<String>
    val headerNames = KnownHeaders.names
    // A Transfer-Encoding header sets the shared flag and is still copied; an Upgrade header
    // throws before anything is appended, so none of its values reach the builder.
    if (name == "Transfer-Encoding") {
        (first as Ref.BooleanRef).element = true
    } else if (name == "Upgrade") {
        throw HeaderException("Upgrade", "non-upgrading response")
    }
    // Each value is appended on its own, in list order; an empty list appends nothing.
    for (value in values) {
        (second as ResponseBuilder).headers.append(name, value, true)
    }
    // Kind 4 returns Unit so that every branch of the when yields a value.
    Unit
}
else -> SerializableSaverKt.b(first as KSerializer<Any?>, second as SaverConfiguration, p1 as SaverScope, p2)
}
}
