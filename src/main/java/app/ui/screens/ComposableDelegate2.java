/*
 * Packs twenty different calls into one two-argument callable, so a caller can hold a function
 * together with its two captured arguments and an int, and run it later. The constructor stores a
 * case number in classId. invoke takes a Composer and an Integer and switches on classId to pick
 * the target. Cases 0 to 8 and the default call app screen functions with the stored flags and
 * return O2.D_2.a. Cases 9 to 18 pass the incoming Integer on and return whatever their target
 * returns.
 */
package app.ui.screens;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.ui.Modifier;

import app.mcp.settings.MCPSettingsScreenKt;
import app.mcp3.McpViewModel;
import app.shizuku.ShizukuStatus;
import app.ui.detail.SubItemEditSectionKt;
import app.ui.detail.TodoDetailHeaderKt;
import app.ui.theme.AppTheme;
import app.update.AppUpdateInfo;
import app.update.UpdateDialogKt;
import app.ui2.ThemeConfig;
import com.mt.pronto.data.model.TodoCategory;
import com.mt.pronto.data.model.TodoItem;
import com.mt.pronto.data.model.TodoSubItem;
import com.mt.pronto.data.repository.ai.DisplayField;

import java.io.File;

public final class ComposableDelegate2 implements c3.n_2 {
    /**
     * Values 0 to 18 pick a case. Every other value falls to the default branch, including the 19
     * set by the McpViewModel constructor.
     */
    public final int classId;
    /**
     * First captured argument. Its expected type depends on classId, so a value that does not
     * match the case raises ClassCastException in invoke.
     */
    public final Object arg0;
    /**
     * Second captured argument, cast per case like arg0. Cases 9, 12 and 16 pass it on without a
     * cast.
     */
    public final Object arg1;
    /**
     * In cases 0 to 8 and the default this is a changed-flags word. In cases 9 to 18 it is passed
     * next to the incoming Integer in the target's argument list.
     */
    public final int arg2;

    /**
     * The two general constructors fill the same fields and differ only in where the int that
     * becomes arg2 sits among the parameters. The last int is classId in both.
     */
    public ComposableDelegate2(Object obj, int i4, Object obj2, int i5) {
        this.classId = i5;
        this.arg0 = obj;
        this.arg2 = i4;
        this.arg1 = obj2;
    }

    /**
     * Fixes classId at 19 so invoke reaches the default branch. That branch expects arg1 to be the
     * c3.a_2 callback and arg0 the view model.
     */
    public ComposableDelegate2(c3.a_2 actionCallback, McpViewModel mcpViewModel, int i4) {
        this.classId = 19;
        this.arg1 = actionCallback;
        this.arg0 = mcpViewModel;
        this.arg2 = i4;
    }

    public ComposableDelegate2(Object obj, Object obj2, int i4, int i5) {
        this.classId = i5;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = i4;
    }

    /**
     * Both casts run before the switch, so a non-Composer first argument or a non-Integer second
     * argument throws even in branches that ignore them.
     */
    @Override // c3.n_2
    public final Object invoke(Object obj, Object obj2) {
        int i4 = this.classId;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i4) {
            case 0:
                num.intValue();
                // Ignores the incoming Integer and passes arg2 with its lowest bit set, run
                // through updateChangedFlags, as the flags word. For example, with arg2 = 6 the
                // value handed in is updateChangedFlags(7). Cases 1 to 8 and the default follow
                // the same pattern.
                AboutScreen.CrashLogDetailDialog((File) this.arg0, (c3.a_2) this.arg1, composer, RecomposeScopeImplKt.updateChangedFlags(this.arg2 | 1));
                return O2.D_2.a;
            case 1:
                num.intValue();
                AddTodoSheetKt.expandableCategorySelector((TodoCategory) this.arg0, (c3.k_2) this.arg1, composer, RecomposeScopeImplKt.updateChangedFlags(this.arg2 | 1));
                return O2.D_2.a;
            case 2:
                num.intValue();
                AdvancedSettingsScreenKt.ShizukuStatusCard((ShizukuStatus) this.arg0, (c3.a_2) this.arg1, composer, RecomposeScopeImplKt.updateChangedFlags(this.arg2 | 1));
                return O2.D_2.a;
            case 3:
                num.intValue();
                DisplayAndThemeSettingsScreenKt.darkModeOptions((ThemeConfig) this.arg0, (c3.k_2) this.arg1, composer, RecomposeScopeImplKt.updateChangedFlags(this.arg2 | 1));
                return O2.D_2.a;
            case 4:
                num.intValue();
                SubItemEditSectionKt.FallbackFieldEditRows((TodoSubItem) this.arg0, (c3.n_2) this.arg1, composer, RecomposeScopeImplKt.updateChangedFlags(this.arg2 | 1));
                return O2.D_2.a;
            case 5:
                num.intValue();
                SubItemEditSectionKt.DisplayFieldEditRow((DisplayField) this.arg0, (c3.k_2) this.arg1, composer, RecomposeScopeImplKt.updateChangedFlags(this.arg2 | 1));
                return O2.D_2.a;
            case 6:
                num.intValue();
                TodoDetailHeaderKt.TodoDetailHeaderSection((TodoItem) this.arg0, (Modifier.Companion) this.arg1, composer, RecomposeScopeImplKt.updateChangedFlags(this.arg2 | 1));
                return O2.D_2.a;
            case 7:
                num.intValue();
                AppTheme.ThemeContent((ThemeConfig) this.arg0, (ComposableLambda) this.arg1, composer, RecomposeScopeImplKt.updateChangedFlags(this.arg2 | 1));
                return O2.D_2.a;
            case 8:
                num.intValue();
                UpdateDialogKt.updateDialog((AppUpdateInfo) this.arg0, (c3.a_2) this.arg1, composer, RecomposeScopeImplKt.updateChangedFlags(this.arg2 | 1));
                return O2.D_2.a;
            case 9:
                // From here to case 18 the incoming Integer is forwarded unchanged as the last
                // argument, and the target's own return value is returned instead of O2.D_2.a.
                return Transition.a((Transition) this.arg0, this.arg1, this.arg2, composer, num.intValue());
            case 10:
                return CanvasKt.c((Modifier) this.arg0, (c3.k_2) this.arg1, this.arg2, composer, num.intValue());
            case 11:
                return ContextMenuScope.b((ContextMenuScope) this.arg0, (ContextMenuColors) this.arg1, this.arg2, composer, num.intValue());
            case 12:
                // Passes arg2 before arg1, unlike the neighbouring cases. Case 17 does the same,
                // casting arg0 to the argument array and arg1 to the lambda type.
                return LazyLayoutItemContentFactoryKt.b((LazyLayoutItemProvider) this.arg0, this.arg2, this.arg1, composer, num.intValue());
            case 13:
                return CompositionLocalKt.a((ProvidedValue) this.arg0, (c3.n_2) this.arg1, this.arg2, composer, num.intValue());
            case 14:
                return CompositionLocalKt.d((ProvidedValue[]) this.arg0, (c3.n_2) this.arg1, this.arg2, composer, num.intValue());
            case 15:
                return CompositionLocalKt.c((CompositionLocalContext) this.arg0, (c3.n_2) this.arg1, this.arg2, composer, num.intValue());
            case 16:
                return ComposableLambdaImpl.p((ComposableLambdaImpl) this.arg0, this.arg1, this.arg2, composer, num.intValue());
            case 17:
                return ComposableLambdaNImpl.a((Object[]) this.arg0, this.arg2, (ComposableLambdaNImpl) this.arg1, composer, num.intValue());
            case 18:
                return LocalRetainedValuesStoreKt.a((RetainedValuesStore) this.arg0, (c3.n_2) this.arg1, this.arg2, composer, num.intValue());
            default:
                num.intValue();
                MCPSettingsScreenKt.MCPSettingsScreen((c3.a_2) this.arg1, (McpViewModel) this.arg0, composer, RecomposeScopeImplKt.updateChangedFlags(this.arg2 | 1));
                return O2.D_2.a;
        }
    }
}
