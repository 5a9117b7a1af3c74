package app.ui.screens;

import androidx.compose.runtime.MutableState;

import java.io.File;

import app.update.AppUpdateInfo;

public final class UpdateDownloadEffect extends U2.i_2 implements c3.n_2 {
    public final MutableState selectedFile;
    public final MutableState fileInfo;
    public final MutableState result;

    public UpdateDownloadEffect(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, S2.c_2 continuation) {
        super(2, continuation);
        this.selectedFile = mutableState;
        this.fileInfo = mutableState2;
        this.result = mutableState3;
    }

    @Override
    public final S2.c_2 create(Object obj, S2.c_2 continuation) {
        return new UpdateDownloadEffect(this.selectedFile, this.fileInfo, this.result, continuation);
    }

    @Override // c3.n_2
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateDownloadEffect) create((D4.A_2) obj, (S2.c_2) obj2)).invokeSuspend(O2.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        T2.a_2 coroutineSingletons = T2.a_2.COROUTINE_SUSPENDED;
        q2.d_2.K(obj);
        // A selected update always wins. The stored file pair is used only when no update is
        // selected.
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) this.selectedFile.getValue();
        if (appUpdateInfo == null) {
            O2.l_2 pair = (O2.l_2) this.fileInfo.getValue();
            if (pair != null) {
                // The pair's first part is the file, and its second part is the string passed as
                // the first AppUpdateInfo argument. The size comes from the file length, which is
                // 0 for a missing file.
                File file = (File) pair.d;
                appUpdateInfo = new AppUpdateInfo((String) pair.e, "\u5df2\u4e0b\u8f7d\u7684\u66f4\u65b0\u5305", "", file.length(), "", file, false);
            } else {
                // When neither source is set, the result is cleared to null.
                appUpdateInfo = null;
            }
        }
        this.result.setValue(appUpdateInfo);
        return O2.D_2.a;
    }
}
