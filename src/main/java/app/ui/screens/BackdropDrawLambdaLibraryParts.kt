package app.ui.screens

// Kinds 11 and 12 of BackdropDrawLambda, kept out of the build: Compose
// foundation's text internals on R8 names (a selection handle's cached drawing and its semantics),
// which the library draws itself; nothing in the app makes these kinds.

internal fun backdropDrawLibraryKind(kind: Int, color: Long, arg0: Any?): Any = when (kind) {
        11 -> androidx.compose.foundation.text.f(color, arg0 as androidx.compose.ui.draw.CacheDrawScope)
        12 -> androidx.compose.foundation.text.b(color, arg0 as androidx.compose.ui.semantics.SemanticsPropertyReceiver)
        else -> error(kind)
}
