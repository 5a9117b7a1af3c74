/*
 * Composable content lambda that shows one sub-item's raw JSON for inspection. When the JSON
 * parses, the text becomes a numbered header with the sub-type followed by the object
 * re-serialised with two-space indentation; when it does not, the raw string is shown as is.
 */
package app.ui.detail;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.GenericFontFamily;
import androidx.compose.ui.unit.TextUnitKt;

import com.mt.pronto.data.model.TodoSubItem;

import org.json.JSONObject;

import app.ui.theme.AppColors;

public final class RawJsonOutput implements Function2<Object, Object, Object> {

    /**
     * 子项序号，从 0 开始，显示时加 1
     */
    public final int index;

    /**
     * 当前 sub-item，携带原始 JSON 文本与子类型信息
     */
    public final TodoSubItem item;

    public RawJsonOutput(TodoSubItem todoSubItem, int index) {
        this.item = todoSubItem;
        this.index = index;
    }

    /**
     * 使用 Monospace 等宽字体渲染：
     * 行首以【序号】子类型 为标题，随后是格式化后的 JSON 内容。
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        String text;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // This literal is used only when parsing fails and the raw text is also null; a null raw
        // text on its own is replaced by the same literal before parsing, so it still gets a
        // header.
        String fallback = "{}";
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1396419519, intValue, -1, "com.mt.pronto.ui.screens.detail.AIRawJsonOutputSection.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AIRawJsonOutputSection.kt:100)");
            }
            try {
                String rawJson = this.item.getRawJson();
                if (rawJson == null) {
                    rawJson = "{}";
                }
                JSONObject json = new JSONObject(rawJson);
                // The index is zero-based, so index 0 with sub-type X yields the header 【1】X, a
                // newline, then the indented object.
                text = "【" + (this.index + 1) + "】" + this.item.getSubType() + "\n" + json.toString(2);
            } catch (Exception e) {
                // A parse failure drops the header, so a malformed entry shows only its original
                // text.
                text = this.item.getRawJson();
                if (text == null) {
                    text = fallback;
                }
            }
            GenericFontFamily monospace = FontFamily.Companion.getMonospace();
            // Drawn at 12sp with an 18sp line height in the primary text colour.
            BasicTextKt.BasicText_RWo7tUw(text, null, new TextStyle(AppColors.getTextPrimary(composer), TextUnitKt.getSp(12), null, null, null, monospace, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(18), null, null, null, 0, 0, null, 16646108, null), null, 0, false, 0, 0, null, null, composer, 0, 1018);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
