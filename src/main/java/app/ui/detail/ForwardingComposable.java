/*
 * Restart lambda that replays one of two composable calls with the arguments it captured: kind 0
 * re-invokes SectionTitle, and any other kind re-invokes MarkdownText, both with the same text and
 * modifier.
 */
package app.ui.detail;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.update.MarkdownTextKt;

public final class ForwardingComposable implements Function2<Object, Object, Object> {

    /**
     * 容器修饰链
     */
    public final Modifier.Companion modifier;

    /**
     * 0：分区标题；其余：Markdown 文本
     */
    public final int kind;

    /**
     * 标题或 Markdown 文本
     */
    public final String text;

    /**
     * 调用方的变更标志
     */
    public final int changedBits;

    public ForwardingComposable(String text, Modifier.Companion companion, int changedBits, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = companion;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The incoming changed value is read but not used; both branches send the caller's saved
        // flags with bit 0 set, the force bit in Compose's changed-mask layout, so the replayed
        // call is not skipped.
        switch (kind) {
            case 0:
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                TodoDetailComponents.SectionTitle(this.text, this.modifier, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                int markdownChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                MarkdownTextKt.MarkdownText(this.text, this.modifier, composer, markdownChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
