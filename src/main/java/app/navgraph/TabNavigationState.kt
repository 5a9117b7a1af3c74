package app.navgraph

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import com.mt.pronto.ProntoApp
import com.kyant.backdrop.Backdrop
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

    /**
     * Holds the back stack, lock, overlay and animation state for tab navigation; routes go
     * through navigate and popBackStack so the lock and stack rules apply.
     */
    class TabNavigationState(
        val navigationState: NavigationState,
        backdrop: Backdrop,
        backdropColorValue: Long,
        val selectedTab: MutableState<Tab?>,
        app: ProntoApp
    ) {
        val backdrop = mutableStateOf(backdrop)
        /**
         * Color(ULong) reads the Long's bits as a packed color value, and getBackdropColor
         * converts back, so the same Long round-trips unchanged.
         */
        private val backdropColor = mutableStateOf(Color(backdropColorValue.toULong()))
        val navigationLocked = mutableStateOf(false)
        
        /** Returns the backdrop color */
        fun getBackdropColor(): Long {
            return backdropColor.value.value.toLong()
        }
        internal val isOverlayVisible = mutableStateOf(false)
        /** Indicates if the overlay is visible */
        fun isOverlayVisible(): Boolean {
            return isOverlayVisible.value
        }
        @JvmField internal val progress = mutableFloatStateOf(0f)
        private val animatable = Animatable(0f)
        fun getAnimatable(): Animatable<Float, AnimationVector1D> {
            return animatable
        }
        val currentScreen: ScreenRoute
            get() = navigationState.topEntry()

        /** Selection mode of the page on top, mirrored for the bar and header. */
        private val selectionMode = mutableStateOf(false)
        val isSelectionMode: Boolean
            get() = selectionMode.value
        fun setSelectionMode(enabled: Boolean) {
            selectionMode.value = enabled
            // A request ends with the selection mode it was made in.
            if (!enabled) {
                selectAllRequest = false
                exitSelectionRequest = false
            }
        }
        /** Requests from the header to the page on top: select all, leave selection mode. */
        var selectAllRequest by mutableStateOf(false)
        var exitSelectionRequest by mutableStateOf(false)
        var selectAllTrigger by mutableIntStateOf(0)
        var exitSelectionTrigger by mutableIntStateOf(0)
        fun requestSelectAll() {
            selectAllRequest = true
            selectAllTrigger++
        }
        fun requestExitSelection() {
            exitSelectionRequest = true
            exitSelectionTrigger++
        }
        /** The search text of the header; a new trigger makes the page read it. */
        var searchQuery by mutableStateOf("")
        var searchTrigger by mutableIntStateOf(0)
        
        /**
         * Checks if the stack has any non-excluded screens.
         */
        fun hasNonExcludedScreens(): Boolean {
            // A stack that holds only excluded screens counts as empty here, so popBackStack
            // leaves it alone.
            return navigationState.backStack.count { it !in ExcludedScreens.screens } > 0
        }
        
        /**
         * Pops the top screen from the stack, keeping at least one entry.
         */
        fun popBackStack() {
            // The top entry is still removed even if it is itself excluded; this check only needs
            // some non-excluded entry somewhere in the stack.
            if (hasNonExcludedScreens()) {
                // Never removes the last entry, so topEntry keeps a screen to return.
                if (navigationState.backStack.size > 1) {
                    navigationState.backStack.removeAt(navigationState.backStack.lastIndex)
                }
            }
        }
        
        /**
         * Pushes the screen unless navigation is locked or it is already on top.
         */
        fun navigate(screen: ScreenRoute) {
            // While locked, calls are dropped, not queued; resetNavigationLock clears the lock
            // after 300 ms.
            if (!navigationLocked.value) {
                // Uses equality, so an equal route is not pushed twice; the same screen with
                // different arguments is pushed.
                if (navigationState.backStack.lastOrNull() != screen) {
                    navigationState.backStack.add(screen)
                }
            }
        }
    }
