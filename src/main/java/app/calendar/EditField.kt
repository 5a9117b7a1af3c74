package app.calendar

/**
 * Immutable; equality compares all five properties, including value and editable.
 */
data class EditField(
    val key: String,
    val label: String,
    val value: String,
    val editable: Boolean,
    val fieldType: FieldType
)
