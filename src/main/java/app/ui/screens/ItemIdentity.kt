package app.ui.screens

/**
 * The migration steps' text fields' onValueChange (MigrationStepsContent, kinds 0 to 3, one per
 * step): the fields show fixed text, so a change is dropped.
 */
class ItemIdentity(private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) = Unit
}
