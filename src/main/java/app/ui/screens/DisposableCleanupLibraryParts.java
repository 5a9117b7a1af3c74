package app.ui.screens;

// Library part of DisposableCleanup, kept out of the build: its last
// kind is activity-compose's launcher holder (ManagedActivityResultLauncher), which the library
// provides.

import launchers.LauncherRef;
import registry.LauncherHolder;

final class DisposableCleanupLibraryParts {
    void dispose(Object target) {
        switch (0) {
            default: {
                // The holder must be set before this effect is disposed, or dispose throws.
                LauncherHolder holder = ((LauncherRef) target).holder;
                if (holder == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                // Launches with the input stored in the holder at dispose time.
                holder.launcher.launch(holder.input);
                return;
            }
        }
    }
}
