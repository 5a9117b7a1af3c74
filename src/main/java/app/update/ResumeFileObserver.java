/*
 * Lifecycle observer that resolves the update APK file for the request's versionName each time its
 * owner resumes, and writes it to fileState. Every other lifecycle event is ignored. The lookup is
 * repeated on every resume rather than cached, so the state follows the file as it is found at
 * that moment.
 */
package app.update;

import versioning.VersionUtils;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;

 public final class ResumeFileObserver
            implements LifecycleEventObserver {

        public final Context    context;
        public final AppUpdateInfo request;
        public final MutableState   fileState;

        public ResumeFileObserver(Context context,
                           AppUpdateInfo request,
                           MutableState fileState) {
            this.context   = context;
            this.request   = request;
            this.fileState = fileState;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            // source is not used, so the observer behaves the same for whichever owner it is
            // registered with.
            if (event == Lifecycle.Event.ON_RESUME) {
                AppUpdateInfo r = this.request;
                File resolved = VersionUtils.getUpdateApkFile(
                        this.context, r.versionName
                );
                this.fileState.setValue(resolved);
            }
        }
}
