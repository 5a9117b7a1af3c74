/*
 * Click handler that shares an image file: it sets $shareVisible to false, then, if the file at
 * $path exists, wraps it in a FileProvider content URI and starts a chooser for a JPEG send
 * intent; any exception shows a short failure Toast.
 */
package app.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.core.content.FileProvider;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareImageAction implements Function0<Unit> {
    public final int classId;
    public final Context $context;
    public final String $path;
    /**
     * Set to false first, outside the try, so it is cleared even when sharing fails or the file is
     * missing.
     */
    public final MutableState $shareVisible;

    public ShareImageAction(Context context, String str, MutableState mutableState, int i) {
        this.classId = i;
        this.$context = context;
        this.$path = str;
        this.$shareVisible = mutableState;
    }

    @Override
    public final Unit invoke() {
        switch (this.classId) {
            case 0:
                Context ctx = this.$context;
                String name = this.$path;
                this.$shareVisible.setValue(Boolean.FALSE);
                try {
                    File file = new File(name);
                    // A missing file ends the call silently, with no Toast.
                    if (file.exists()) {
                        // The authority is the package name plus .fileprovider and must match a
                        // provider declared for the app, with the file under one of its configured
                        // paths. Otherwise getUriForFile throws IllegalArgumentException, which
                        // the catch turns into the failure Toast.
                        Uri uri = FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", file);
                        Intent intent = new Intent("android.intent.action.SEND");
                        // The type is always image/jpeg, whatever the file's actual format.
                        intent.setType("image/jpeg");
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        // Grants the receiving app read access to the content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Intent shareIntent = Intent.createChooser(intent, "分享图片");
                        // NEW_TASK is needed when the context is not an Activity, since starting
                        // an activity from such a context otherwise throws.
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(shareIntent);
                    }
                } catch (Exception unused) {
                    Toast.makeText(ctx, "分享失败", Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
            default:
                Context ctx2 = this.$context;
                String name2 = this.$path;
                this.$shareVisible.setValue(Boolean.FALSE);
                try {
                    File file2 = new File(name2);
                    if (file2.exists()) {
                        Uri uri2 = FileProvider.getUriForFile(ctx2, ctx2.getPackageName() + ".fileprovider", file2);
                        Intent intent2 = new Intent("android.intent.action.SEND");
                        intent2.setType("image/jpeg");
                        intent2.putExtra("android.intent.extra.STREAM", uri2);
                        intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Intent shareIntent2 = Intent.createChooser(intent2, "分享图片");
                        shareIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx2.startActivity(shareIntent2);
                    }
                } catch (Exception unused2) {
                    Toast.makeText(ctx2, "分享失败", Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
        }
    }
}
