// Uses kotlinx.serialization's internal ObjectSerializer for the navigation screen objects.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navgraph

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import com.mt.pronto.data.model.CategorySelectionState
import com.mt.pronto.ui.navigation.Screen
import kotlinx.serialization.internal.ObjectSerializer
import okhttp3.OkHttpClient
import ui.defaults.Defaults
import ui.shape.ClipShape
import ui.shape.RoundedCornerShape

/**
     * Factory for default values, screen serializers and shared objects; [kind] selects which one.
     */
    class ScreenFactory(private val kind: Int) : () -> Any? {
        
        /**
         * Each call builds a new object, except kind 28, which hands back Defaults.standard as it
         * stands. Callers that need one shared instance must keep the result themselves. Kinds 3
         * to 24 give ObjectSerializer instances for the Screen singleton objects. Each one's
         * serial name is the object's fully qualified name, and each has no annotations. Any kind
         * above 28 falls back to a new ClipShape, the same as kind 27.
         */
        override fun invoke(): Any? {
            return when (kind) {
                // Kinds 0 and 2 give identical but independent list states, each starting at item
                // 0 with offset 0.
                0 -> LazyListState()
                // The selection state starts from CategorySelectionState's no-argument
                // constructor. It is wrapped in a MutableState so Compose observes when it is
                // replaced.
                1 -> mutableStateOf(CategorySelectionState())
                2 -> LazyListState()
                // An ObjectSerializer writes the object as an empty structure. On decoding it
                // returns this same singleton, so a restored route is the identical Screen
                // instance and equality checks against it hold.
                3 -> ObjectSerializer("com.mt.pronto.ui.navigation.Screen.AIGuide", Screen.AIGuide, emptyArray())
                4 -> ObjectSerializer("com.mt.pronto.ui.navigation.Screen.AISettings", Screen.AISettings, emptyArray())
                5 -> ObjectSerializer("com.mt.pronto.ui.navigation.Screen.About", Screen.About, emptyArray())
                6 -> ObjectSerializer("com.mt.pronto.ui.navigation.Screen.AdvancedSettings", Screen.AdvancedSettings, emptyArray())
                7 -> ObjectSerializer("com.mt.pronto.ui.navigation.Screen.Archive", Screen.Archive, emptyArray())
                8 -> ObjectSerializer("com.mt.pronto.ui.navigation.Screen.AutoBackupSettings", Screen.AutoBackupSettings, emptyArray())
                9 -> ObjectSerializer("com.mt.pronto.ui.navigation.Screen.BackupMigration", Screen.BackupMigration, emptyArray())
                10 -> ObjectSerializer("com.mt.pronto.ui.navigation.Screen.Changelog", Screen.Changelog, emptyArray())
                11 -> ObjectSerializer("com.mt.pronto.ui.navigation.Screen.DeviceMigration", Screen.DeviceMigration, emptyArray())
                12 -> ObjectSerializer("com.mt.pronto.ui.navigation.Screen.DisplayAndTheme", Screen.DisplayAndTheme, emptyArray())
                13 -> ObjectSerializer("com.mt.pronto.ui.navigation.Screen.Group", Screen.Group, emptyArray())
                14 -> ObjectSerializer("com.mt.pronto.ui.navigation.Screen.Home", Screen.Home, emptyArray())
                15 -> ObjectSerializer("com.mt.pronto.ui.navigation.Screen.MCPSettings", Screen.MCPSettings, emptyArray())
                16 -> ObjectSerializer("com.mt.pronto.ui.navigation.Screen.PrivacyPolicy", Screen.PrivacyPolicy, emptyArray())
                17 -> ObjectSerializer("com.mt.pronto.ui.navigation.Screen.QuickFeatures", Screen.QuickFeatures, emptyArray())
                18 -> ObjectSerializer("com.mt.pronto.ui.navigation.Screen.Search", Screen.Search, emptyArray())
                19 -> ObjectSerializer("com.mt.pronto.ui.navigation.Screen.Settings", Screen.Settings, emptyArray())
                20 -> ObjectSerializer("com.mt.pronto.ui.navigation.Screen.StorageCleanup", Screen.StorageCleanup, emptyArray())
                21 -> ObjectSerializer("com.mt.pronto.ui.navigation.Screen.TabOrderSettings", Screen.TabOrderSettings, emptyArray())
                22 -> ObjectSerializer("com.mt.pronto.ui.navigation.Screen.Timeline", Screen.Timeline, emptyArray())
                23 -> ObjectSerializer("com.mt.pronto.ui.navigation.Screen.UpdateSettings", Screen.UpdateSettings, emptyArray())
                24 -> ObjectSerializer("com.mt.pronto.ui.navigation.Screen.UserAgreement", Screen.UserAgreement, emptyArray())
                // A new OkHttpClient per call brings its own connection pool and dispatcher each
                // time.
                25 -> OkHttpClient()
                26 -> RoundedCornerShape(28.dp)
                27 -> ClipShape()
                28 -> Defaults.standard
                else -> ClipShape()
            }
        }
    }
