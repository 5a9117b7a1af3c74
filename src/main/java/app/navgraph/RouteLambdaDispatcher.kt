/*
 * Turns one integer kind into one fixed behaviour of a single-argument function, so a single class
 * serves as many different callbacks. Each call first casts its input to the type that kind
 * expects, so the wrong type throws ClassCastException. Only the offset, back-stack, check-mark,
 * content-drawing and item-id kinds produce a value or draw anything; the others return Unit. The
 * kind is set once at construction and no state is kept between calls.
 */
package app.navgraph

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.ui.navigation.Screen
import app.ui.theme.AppColors

// Small callbacks selected by kind: slide offsets, restoring the back stack from
// saved screen ids, no-op handlers and check-mark drawing.
class RouteLambdaDispatcher(val kind: Int) : (Any?) -> Any? {

    /**
     * Branches on the constructor's kind; any kind outside 0 to 28, including a negative one,
     * falls to the final branch.
     */
    override operator fun invoke(input: Any?): Any? {
        return when (kind) {
            // Negates the size, then divides by 5 with truncation toward zero: 1080 gives -216, 7
            // gives -1, and any size under 5 gives 0.
            0 -> {
                val size = input as Int
                -size / 5
            }
            // Same offset as kind 0, e.g. 500 gives -100.
            1 -> {
                val size = input as Int
                -size / 5
            }
            2 -> {
                val size = input as Int
                -size / 5
            }
            // Rebuilds a NavigationState from saved ids in list order; mapNotNull drops every id
            // that matches no branch, so an unknown entry disappears instead of failing, and an
            // empty list gives an empty state.
            3 -> {
                // The cast checks only that the input is a List; it does not verify the element
                // type.
                @Suppress("UNCHECKED_CAST")
                val screenIds = input as List<String>
                    NavigationState(screenIds.mapNotNull { id ->
                        when {
                            // Plain ids must match exactly, so "home" or "Home " restores nothing
                            // and is dropped.
                            id == "Home" -> Screen.Home
                            id == "Timeline" -> Screen.Timeline
                            id == "Group" -> Screen.Group
                            // A blank detail id restores no screen.
                            id.startsWith("Detail:") -> {
                                // substringAfter cuts after the first "Detail:", so "Detail:42"
                                // restores Screen.Detail("42").
                                val detailId = id.substringAfter("Detail:")
                                if (!detailId.isBlank()) Screen.Detail(detailId) else null
                            }
                            id == "Archive" -> Screen.Archive
                            id == "Settings" -> Screen.Settings
                            id == "About" -> Screen.About
                            id == "Changelog" -> Screen.Changelog
                            id == "AISettings" -> Screen.AISettings
                            id == "DisplayAndTheme" -> Screen.DisplayAndTheme
                            id == "AIGuide" -> Screen.AIGuide
                            id == "MCPSettings" -> Screen.MCPSettings
                            id == "AdvancedSettings" -> Screen.AdvancedSettings
                            id == "QuickFeatures" -> Screen.QuickFeatures
                            id == "PrivacyPolicy" -> Screen.PrivacyPolicy
                            id == "UserAgreement" -> Screen.UserAgreement
                            id == "UpdateSettings" -> Screen.UpdateSettings
                            id == "StorageCleanup" -> Screen.StorageCleanup
                            id == "TabOrderSettings" -> Screen.TabOrderSettings
                            id == "BackupMigration" -> Screen.BackupMigration
                            id == "AutoBackupSettings" -> Screen.AutoBackupSettings
                            id == "DeviceMigration" -> Screen.DeviceMigration
                            // Unlike Detail, these prefixed ids keep an empty suffix, so
                            // "ImportSelection:" restores ImportSelection with an empty argument.
                            id.startsWith("ImportSelection:")
                                -> Screen.ImportSelection(id.substringAfter("ImportSelection:"))
                            id.startsWith("CategorySelection:")
                                -> Screen.CategorySelection(id.substringAfter("CategorySelection:"))
                            // A "FolderDetail:" id never reaches the Detail branch above, because
                            // startsWith tests only the start of the string.
                            id.startsWith("FolderDetail:")
                                -> Screen.FolderDetail(id.substringAfter("FolderDetail:"))
                            id == "Search" -> Screen.Search
                            else -> null
                        }
                    })
            }
            4 -> {
                // This kind and the other String kinds below only check the input type and return
                // Unit; passing an Int here throws.
                val successState = input as Boolean
                Unit
            }
            5 -> {
                val tab = input as String
                Unit
            }
            6 -> {
                // Draws an open three-point path scaled to the canvas: on 24 by 24 px the points
                // are (4.8, 12), (10.8, 18) and (19.2, 6).
                val scope = input as DrawScope
                val checkPath = Path().apply {
                    val s = scope.size
                    moveTo(s.width * 0.2f, s.height * 0.5f)
                    lineTo(s.width * 0.45f, s.height * 0.75f)
                    lineTo(s.width * 0.8f, s.height * 0.25f)
                }
                // The 2.5dp width is converted with the scope's density, so it is 5 px at density
                // 2; round caps and joins soften the ends and the corner.
                scope.drawPath(
                    path = checkPath, color = AppColors.blue,
                    style = Stroke(width = with(scope) { 2.5f.dp.toPx() }, cap = StrokeCap.Round, join = StrokeJoin.Round)
                )
                Unit
            }
            7 -> {
                val magnifier = input as String
                Unit
            }
            8 -> {
                val fabLabel = input as String
                Unit
            }
            9 -> {
                val code = input as String
                Unit
            }
            10 -> {
                val id = input as String
                Unit
            }
            11 -> {
                val scope = input as ContentDrawScope
                // Draws the wrapped content unchanged and adds nothing over it.
                scope.drawContent()
                Unit
            }
            12 -> {
                val ack = input as String
                Unit
            }
            13 -> {
                val to = input as String
                Unit
            }
            14 -> {
                val tab = input as String
                Unit
            }
            15 -> {
                val ack = input as String
                Unit
            }
            16 -> {
                val path = input as String
                Unit
            }
            17 -> {
                val url = input as String
                Unit
            }
            18 -> {
                val content = input as String
                Unit
            }
            19 -> {
                val to = input as String
                Unit
            }
            20 -> {
                val item = input as TodoItem
                // Returns the item's id; besides the offsets and the state rebuild, this is the
                // only kind that returns something other than Unit.
                item.id
            }
            21 -> {
                val path = input as String
                Unit
            }
            22 -> {
                // Same check mark as kind 6.
                val scope = input as DrawScope
                val checkPath = Path().apply {
                    val s = scope.size
                    moveTo(s.width * 0.2f, s.height * 0.5f)
                    lineTo(s.width * 0.45f, s.height * 0.75f)
                    lineTo(s.width * 0.8f, s.height * 0.25f)
                }
                scope.drawPath(
                    path = checkPath, color = AppColors.blue,
                    style = Stroke(width = with(scope) { 2.5f.dp.toPx() }, cap = StrokeCap.Round, join = StrokeJoin.Round)
                )
                Unit
            }
            23 -> {
                val ack = input as String
                Unit
            }
            24 -> {
                val maker = input as String
                Unit
            }
            25 -> {
                val ack = input as String
                Unit
            }
            26 -> {
                val code = input as String
                Unit
            }
            27 -> {
                val code = input as String
                Unit
            }
            28 -> {
                val uri = input as String
                Unit
            }
            else -> {
                // Still requires a String, whatever the unlisted kind.
                val path = input as String
                Unit
            }
        }
    }
}
