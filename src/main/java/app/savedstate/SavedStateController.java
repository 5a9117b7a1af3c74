/*
 * Restores and saves the owner's registry state as one nested Bundle kept under a fixed key.
 * performRestore must run once, before the owner's lifecycle reaches STARTED, and leaves the
 * nested bundle, or null, in the owner's restoredState. performSave later builds a bundle from
 * those restored entries plus each registered provider's saveState() result.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import app.common.Pair;
import database.DatabaseUtils;
import app.util.ComposeHelpers;
import app.util2.ListFactory;
import registry.SavedStateOwner;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class SavedStateController {
    public final SavedStateOwner owner;
    public final SavedStateRegistry registry;

    public SavedStateController(SavedStateOwner impl) {
        this.owner = impl;
        this.registry = new SavedStateRegistry(impl);
    }

    public final void performRestore(Bundle bundle) {
        SavedStateOwner impl = this.owner;
        if (!impl.isAttached) {
            impl.attach();
        }
        // STARTED and RESUMED both compare at or above STARTED, so a restore is rejected from
        // STARTED onward.
        if (impl.lifecycleOwner.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            throw new IllegalStateException(("performRestore cannot be called when owner is " + impl.lifecycleOwner.getLifecycle().getCurrentState()).toString());
        }
        if (impl.isRestored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        // A null bundle or a missing key leaves restoredState null instead of failing.
        impl.restoredState = bundle != null && bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key") ? ComposeHelpers.getBundleOrThrow("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle) : null;
        impl.isRestored = true;
    }

    public final void performSave(Bundle bundle) {
        SavedStateOwner impl = this.owner;
        Bundle createBundle = DatabaseUtils.createBundle(Arrays.copyOf(new Pair[0], 0));
        Bundle bundle2 = impl.restoredState;
        if (bundle2 != null) {
            // Restored entries are copied first, so keys that no provider writes are saved again;
            // provider results are written after them.
            createBundle.putAll(bundle2);
        }
        synchronized (impl.lock) {
            // The provider map is walked under the owner's lock.
            for (Map.Entry entry : (Set<Map.Entry>) impl.providers.entrySet()) {
                ListFactory.putBundle(createBundle, (String) entry.getKey(), ((AnalyzeContentContinuation) entry.getValue()).saveState());
            }
        }
        // With no restored entries and no providers, the key is not written into the outgoing
        // bundle.
        if (!createBundle.isEmpty()) {
            ListFactory.putBundle(bundle, "androidx.lifecycle.BundlableSavedStateRegistry.key", createBundle);
        }
    }
}
