package ai.todo.analysis

/**
 * Test kind of the member TodoAiAnalyzer.testConnection: the reply text is returned.
 */
enum class ApiTestType {
    TEXT,
    MULTIMODAL
}
