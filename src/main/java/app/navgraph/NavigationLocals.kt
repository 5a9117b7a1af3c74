package app.navgraph

import androidx.compose.runtime.compositionLocalOf

/**
     * Custom CompositionLocals for providing navigation between nested composables.
     */
    object NavigationLocals {
        
        /**
         * CompositionLocal for tab navigation controller.
         */
        val LocalNavigationController = compositionLocalOf<TabNavigationState> { error("No TabNavigationState provided") }
    }
