package ai.todo.analysis

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

/**
 * Runs stubs/chat_completions_stub.py (the AI provider's stand-in) on a free loopback port.
 */
class ProviderStandIn(val key: String = "test-key") : AutoCloseable {
    private val process: Process = ProcessBuilder("python3", File("stubs/chat_completions_stub.py").absolutePath, "--port", "0", "--key", key)
        .redirectError(ProcessBuilder.Redirect.INHERIT)
        .start()
    val port: Int = BufferedReader(InputStreamReader(process.inputStream)).readLine()
        ?.removePrefix("PORT ")?.trim()?.toInt()
        ?: error("provider stand-in did not start")

    /** The API URL to put into the AI settings (same path as the default provider's). */
    val apiUrl: String get() = "http://127.0.0.1:$port/api/paas/v4/"

    override fun close() {
        process.destroy()
        process.waitFor()
    }
}
