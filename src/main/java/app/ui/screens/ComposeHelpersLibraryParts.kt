package app.ui.screens

// The kind of ComposeHelpers that does not build, kept out of the build:
// Compose runtime's snapshot internals on an R8 name (a global-snapshot observer over a
// SnapshotIdSet, internal in the library, which runs its own); no app code makes this kind.

import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.SnapshotKt

internal fun composeHelpersLibraryKind(delegate: (Any?) -> Any?, p1: Any?): Any? {
        when (0) {
            else -> return SnapshotKt.b(delegate, p1 as SnapshotIdSet)
        }
}
