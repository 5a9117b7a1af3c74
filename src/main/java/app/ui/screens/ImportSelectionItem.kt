package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import okio.a_2

/**
 * Stateless; every item emits the same call with fixed arguments.
 */
public object ImportSelectionItem {
  @Composable
  public operator fun LazyItemScope.invoke() {
    a_2.h(32, Modifier, currentComposer, 6)
  }
}
