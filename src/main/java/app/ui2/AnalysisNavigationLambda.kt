package app.ui2

import app.navgraph.TabNavigationState
import com.mt.pronto.ui.navigation.Screen

/**
 * Opens the detail of a screenshot's new todo, unless the analysis runs in the background
 * ([backgroundAnalysis]). The navigation case of app/ui/ActionLambda.kt (variant 4), which stays
 * out with the rest of that merged lambda.
 */
class AnalysisNavigationLambda(private val backgroundAnalysis: Boolean, private val navState: TabNavigationState) : (String) -> Unit {
    override fun invoke(todoId: String) {
        if (!backgroundAnalysis) navState.navigate(Screen.Detail(todoId))
    }
}
