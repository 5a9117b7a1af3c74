/*
 * Renders one of twelve destinations, chosen by index, whose screens need nothing beyond the
 * content function and the composer. invoke applies the usual Compose skip test to the incoming
 * change mask, brackets the screen call with trace events when a trace is running, and returns
 * UnitValue.instance. Unlike ArgsContentLambda it holds no navigation state and remembers no
 * callbacks, so nothing here is cached in the slot table.
 */
package app.navgraph;

import app.common.UnitValue;
import app.mcp.settings.MCPSettingsScreenKt;
import app.ui.screens.AdvancedSettingsScreenKtKt;
import app.ui.screens.AIGuideScreenKt;
import app.ui.screens.AutoBackupSettingsScreenKtKt;
import app.ui.screens.ChangelogScreenKt;
import app.ui.screens.DisplayAndThemeSettingsScreenKt;
import app.ui.screens.PrivacyPolicyScreenKt;
import app.ui.screens.QuickFeaturesScreenKtKt;
import app.ui.screens.StorageCleanupKtKt;
import app.ui.screens.TabOrderScreensKt;
import app.ui.screens.UpdateSettingsScreenKt;
import app.ui.screens.UserAgreementScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

// Composable content of a navigation destination that only needs the back callback, selected by index.
public final class RouteContentLambda implements Function2 {
    /**
     * Chooses the screen: 0 AI guide, 1 MCP settings, 2 advanced settings, 3 privacy policy, 4
     * user agreement, 5 changelog, 6 update settings, 7 storage cleanup, 8 tab order, 9 auto
     * backup, 10 quick features. Every other value, negative ones too, renders display and theme
     * settings.
     */
    public final int index;
    /**
     * Forwarded as the first argument of whichever screen is chosen; this class never calls it
     * itself.
     */
    public final Function0 content;

    /**
     * index comes first here, whereas ArgsContentLambda takes it last, so callers of each
     * constructor must follow its own order.
     */
    public RouteContentLambda(int index, Function0 content) {
        this.index = index;
        this.content = content;
    }

    /**
     * arg0 must be a Composer and arg1 a Number holding the change mask, or the casts throw
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (index) {
            case 0: {
                Composer composer = (Composer) arg0;
                int changed = ((Number) arg1).intValue();
                // Skips when the mask's low two bits equal 2 and the composer allows skipping, for
                // example changed = 2 or 6; changed = 0 or 1 always composes. Cases 0 and 3 and
                // the default write this test negated, with the skip in the else-part; the outcome
                // is the same.
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress()) {
                        // The start here and the end after the screen call are each guarded by
                        // isTraceInProgress, so nothing is recorded when no trace is running.
                        ComposerKt.traceEventStart(529491911, changed, -1, "com.mt.pronto.ui.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:518)");
                    }
                    // The screen receives 0 as its change mask, which gives it no information
                    // about its argument, so it checks the content function itself.
                    int stableTag = 0;
                    AIGuideScreenKt.AIGuideScreen(RouteContentLambda.this.content, composer, stableTag);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // skipToGroupEnd keeps what the previous composition emitted for this group,
                    // so the screen is not called.
                    composer.skipToGroupEnd();
                }
                return UnitValue.instance;
            }
            case 1: {
                Composer composer = (Composer) arg0;
                int changed = ((Number) arg1).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1666131127, changed, -1, "com.mt.pronto.ui.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:523)");
                    }
                    boolean z = false;
                    // MCPSettingsScreen also takes a default mask, here 2. Bit 1 is set, so its
                    // second parameter takes its declared default. The 0 before it, from z being
                    // false, is the change mask.
                    MCPSettingsScreenKt.MCPSettingsScreen(RouteContentLambda.this.content, null, composer, z ? 1 : 0, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.instance;
            }
            case 2: {
                Composer composer = (Composer) arg0;
                int changed = ((Number) arg1).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-687783000, changed, -1, "com.mt.pronto.ui.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:528)");
                    }
                    int stableTag2 = 0;
                    AdvancedSettingsScreenKtKt.AdvancedSettingsScreen(RouteContentLambda.this.content, composer, stableTag2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.instance;
            }
            case 3: {
                Composer composer = (Composer) arg0;
                int changed = ((Number) arg1).intValue();
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1268913254, changed, -1, "com.mt.pronto.ui.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:543)");
                    }
                    boolean z2 = false;
                    // z2 is false, so the change mask passed is 0, the same value the int locals
                    // give in the other branches.
                    PrivacyPolicyScreenKt.PrivacyPolicyScreen(RouteContentLambda.this.content, composer, z2 ? 1 : 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.instance;
            }
            case 4: {
                Composer composer = (Composer) arg0;
                int changed = ((Number) arg1).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2047705915, changed, -1, "com.mt.pronto.ui.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:548)");
                    }
                    int stableTag3 = 0;
                    UserAgreementScreenKt.UserAgreementScreen(RouteContentLambda.this.content, composer, stableTag3);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.instance;
            }
            case 5: {
                Composer composer = (Composer) arg0;
                int changed = ((Number) arg1).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1069357788, changed, -1, "com.mt.pronto.ui.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:553)");
                    }
                    boolean z3 = false;
                    ChangelogScreenKt.ChangelogScreen(RouteContentLambda.this.content, composer, z3 ? 1 : 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.instance;
            }
            case 6: {
                Composer composer = (Composer) arg0;
                int changed = ((Number) arg1).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(887338466, changed, -1, "com.mt.pronto.ui.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:566)");
                    }
                    int stableTag4 = 0;
                    UpdateSettingsScreenKt.updateSettingsScreen(RouteContentLambda.this.content, composer, stableTag4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.instance;
            }
            case 7: {
                Composer composer = (Composer) arg0;
                int changed = ((Number) arg1).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1865686593, changed, -1, "com.mt.pronto.ui.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:571)");
                    }
                    boolean z4 = false;
                    StorageCleanupKtKt.StorageCleanupScreen(RouteContentLambda.this.content, composer, z4 ? 1 : 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.instance;
            }
            case 8: {
                Composer composer = (Composer) arg0;
                int changed = ((Number) arg1).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1450932576, changed, -1, "com.mt.pronto.ui.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:576)");
                    }
                    int stableTag5 = 0;
                    // As in every numbered branch, only the content function and a zero mask reach
                    // the screen, so the screen itself decides what to recompose.
                    TabOrderScreensKt.TabOrderSettingsScreen(RouteContentLambda.this.content, composer, stableTag5);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.instance;
            }
            case 9: {
                Composer composer = (Composer) arg0;
                int changed = ((Number) arg1).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-423762135, changed, -1, "com.mt.pronto.ui.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:593)");
                    }
                    int stableTag6 = 0;
                    AutoBackupSettingsScreenKtKt.AutoBackupSettingsScreen(RouteContentLambda.this.content, composer, stableTag6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.instance;
            }
            case 10: {
                Composer composer = (Composer) arg0;
                int changed = ((Number) arg1).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1889414826, changed, -1, "com.mt.pronto.ui.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:499)");
                    }
                    int stableTag7 = 0;
                    QuickFeaturesScreenKtKt.QuickFeaturesScreen(RouteContentLambda.this.content, composer, stableTag7);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.instance;
            }
            // Reached for index 11 and for any value outside 0 to 10, so an unexpected index
            // renders display and theme settings instead of throwing.
            default: {
                Composer composer = (Composer) arg0;
                int changed = ((Number) arg1).intValue();
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1427204343, changed, -1, "com.mt.pronto.ui.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:504)");
                    }
                    boolean z5 = false;
                    // z5 is false, so the screen again receives a change mask of 0.
                    DisplayAndThemeSettingsScreenKt.displayAndThemeSettingsScreen(RouteContentLambda.this.content, composer, z5 ? 1 : 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                // Every branch returns this same unit value, whether it composed the screen or
                // skipped it.
                return UnitValue.instance;
            }
        }
    }
}
