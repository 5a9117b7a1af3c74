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
) {
    /** A field added through the add-field dialog, which hands its key and label: empty editable text. */
    constructor(key: String, label: String) : this(key, label, "", true, FieldType.TEXT)
}
