/*
 * Works as a no-argument callback that checks the name and description inputs against the selected
 * group, calling onMatch when both are equal and otherwise raising the mismatch flag.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import com.mt.pronto.data.model.Group

class GroupMatchChecker constructor(
  private val onMatch: () -> Unit,
  private val nameInput: MutableState<String>,
  private val selectedGroup: MutableState<Group?>,
  private val descriptionInput: MutableState<String>,
  private val mismatch: MutableState<Boolean>,
  private val kind: Int
) : Function0<Unit> {
  override fun invoke() {
    when(kind) {
      0 -> {
        // Elvis binds tighter than ==, so with no group selected each input is compared with an
        // empty string, and two empty inputs count as a match.
        if (nameInput.value == selectedGroup.value?.name ?: "" 
            && descriptionInput.value == selectedGroup.value?.description ?: "") {
          onMatch()
        } else {
          mismatch.value = true
        }
      }
      else -> {
        if (nameInput.value == selectedGroup.value?.name ?: "" 
            && descriptionInput.value == selectedGroup.value?.description ?: "") {
          onMatch()
        } else {
          mismatch.value = true
        }
      }
    }
  }
}
