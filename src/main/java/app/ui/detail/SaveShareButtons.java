/*
 * Composable content that renders a pair of text buttons for one image path, save to album first
 * and share image second. The two kinds run the same steps under different group keys and trace
 * labels, and each passes its own kind, 0 or 1, into the actions it builds. Each action is a
 * Function0 cached in the composition and rebuilt only when the inputs it is keyed on change, so
 * recompositions otherwise hand the buttons the same action objects.
 */
package app.ui.detail;

import app.ui.TextButtonKt;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveShareButtons implements Function2<Object, Object, Object> {

    /**
     * 当前图片路径
     */
    public final String path;

    /**
     * 传给保存与分享动作的状态
     */
    public final MutableState state;

    /**
     * 0：详情页的图片预览浮层；其余：独立的图片预览页
     */
    public final int kind;

    /**
     * Launch scope captured by the save action; it is compared by instance when deciding whether
     * to rebuild that action.
     */
    public final CoroutineScope scope;

    /**
     * Used by both actions and compared by instance, so a new Context object rebuilds both cached
     * actions.
     */
    public final Context context;

    public SaveShareButtons(int kind, CoroutineScope coroutineScope, Context context, MutableState state, String path) {
        this.kind = kind;
        this.scope = coroutineScope;
        this.context = context;
        this.path = path;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // Skips both buttons when the low two bits of the changed flags are 2 and the
                // composer is skipping; otherwise the full body below runs.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1220949357, intValue, -1, "com.mt.pronto.ui.screens.detail.ImagePreviewOverlay.<anonymous>.<anonymous> (TodoDetailImageSection.kt:580)");
                    }
                    // Each cached action lives in its own replace group with a fixed key, so the
                    // slot read by rememberedValue stays in a fixed position; the order save
                    // group, save button, share group, share button has to stay as written.
                    composer.startReplaceGroup(-395627573);
                    boolean scopeChanged = composer.changedInstance(this.scope);
                    final CoroutineScope coroutineScope = this.scope;
                    final Context context = this.context;
                    // The non-short-circuit | makes every changed call run and record its input in
                    // the slot table each time, whatever the earlier results were.
                    boolean scopeOrContextChanged = scopeChanged | composer.changedInstance(context);
                    final String path = this.path;
                    boolean saveInputsChanged = scopeOrContextChanged | composer.changed(path);
                    Object rememberedSave = composer.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    // Builds the save action on first composition, when the slot is still Empty,
                    // or when scope, context or path differ; the state field is not part of the
                    // key, so a new state object alone keeps the old action.
                    if (saveInputsChanged || rememberedSave == companion.getEmpty()) {
                        Object saveValue = new ActionRunner(0, coroutineScope, context, this.state, path);
                        composer.updateRememberedValue(saveValue);
                        rememberedSave = saveValue;
                    }
                    Function0<Unit> saveAction = (Function0<Unit>) rememberedSave;
                    composer.endReplaceGroup();
                    // Button text and the integer resource argument are the same in both kinds;
                    // only the action object differs.
                    TextButtonKt.TextButton("保存到相册", saveAction, null, false, false, 2131034234, false, composer, 6, 92);
                    composer.startReplaceGroup(-395606376);
                    // The share action is keyed on context and path only, since it is built
                    // without the coroutine scope.
                    boolean shareInputsChanged = composer.changedInstance(context) | composer.changed(path);
                    Object shareValue = composer.rememberedValue();
                    if (shareInputsChanged || shareValue == companion.getEmpty()) {
                        shareValue = new ShareImageAction(context, path, this.state, 0);
                        composer.updateRememberedValue(shareValue);
                    }
                    Function0<Unit> shareAction = (Function0<Unit>) shareValue;
                    composer.endReplaceGroup();
                    TextButtonKt.TextButton("分享图片", shareAction, null, false, false, 2131034240, false, composer, 6, 92);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-356945570, intValue, -1, "com.mt.pronto.ImagePreviewScreen.<anonymous>.<anonymous> (ImagePreviewActivity.kt:243)");
                    }
                    // Same sequence as kind 0, with this kind's own group keys and trace label,
                    // and both actions built with kind 1.
                    composer.startReplaceGroup(377737277);
                    boolean scopeChanged = composer.changedInstance(this.scope);
                    final CoroutineScope coroutineScope = this.scope;
                    final Context context = this.context;
                    boolean scopeOrContextChanged = scopeChanged | composer.changedInstance(context);
                    final String path = this.path;
                    boolean saveInputsChanged = scopeOrContextChanged | composer.changed(path);
                    Object rememberedSave = composer.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    if (saveInputsChanged || rememberedSave == companion.getEmpty()) {
                        Object saveValue = new ActionRunner(1, coroutineScope, context, this.state, path);
                        composer.updateRememberedValue(saveValue);
                        rememberedSave = saveValue;
                    }
                    Function0<Unit> saveAction = (Function0<Unit>) rememberedSave;
                    composer.endReplaceGroup();
                    TextButtonKt.TextButton("保存到相册", saveAction, null, false, false, 2131034234, false, composer, 6, 92);
                    composer.startReplaceGroup(377760614);
                    boolean shareInputsChanged = composer.changedInstance(context) | composer.changed(path);
                    Object shareValue = composer.rememberedValue();
                    if (shareInputsChanged || shareValue == companion.getEmpty()) {
                        shareValue = new ShareImageAction(context, path, this.state, 1);
                        composer.updateRememberedValue(shareValue);
                    }
                    Function0<Unit> shareAction = (Function0<Unit>) shareValue;
                    composer.endReplaceGroup();
                    TextButtonKt.TextButton("分享图片", shareAction, null, false, false, 2131034240, false, composer, 6, 92);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
