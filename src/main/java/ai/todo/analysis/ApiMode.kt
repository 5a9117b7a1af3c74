package ai.todo.analysis

/**
 * Which API the settings screen's connection test checks (see testConnection in ConnectionTest.kt).
 */
enum class ApiMode {
    TEXT,
    IMAGE,
    MULTIMODAL
}
