/*
 * Supplies a lazy-list item that emits only a fixed 32 dp vertical gap, run as an operator with
 * LazyItemScope as its receiver.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp

public object ImportSelectionItem {
  @Composable
  public operator fun LazyItemScope.invoke() {
    Spacer(Modifier.height(32.dp))
  }
}
