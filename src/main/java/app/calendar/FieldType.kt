package app.calendar

/**
 * Kind of an editable card field ([EditField.fieldType]); picks the editor the detail screen shows.
 * RAW_TEXT is the unparsed source text.
 */
enum class FieldType {
    TEXT,
    DATE,
    TIME,
    NUMBER,
    LOCATION,
    RAW_TEXT,
}
