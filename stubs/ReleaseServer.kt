// Stand-in for the app's release server (update check and APK download), for tests and local
// runs: a small HTTP server on loopback, not part of the app. It serves the releases found in the
// folder it is given, one sub-folder per version:
//   <folder>/<version>/notes.md        release notes (optional)
//   <folder>/<version>/prerelease      marks a pre-release (optional, empty)
//   <folder>/<version>/<name>.apk      the file to download
// GET /releases answers the releases newest first in the GitHub releases format;
// GET /download/<version>/<name> sends the file. Tests start it in-process; main() runs it alone
// (compiled with the tests: java -cp target/test-classes:<kotlin-stdlib.jar> stubs.ReleaseServerKt <folder> [port]).
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Instant

class ReleaseServer(private val folder: File, port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/releases") { send(it, 200, releasesJson().toByteArray(), "application/json") }
        server.createContext("/download/") { exchange ->
            val parts = exchange.requestURI.path.removePrefix("/download/").split("/")
            val file = if (parts.size == 2) File(File(folder, parts[0]), parts[1]) else null
            if (file == null || !file.isFile || parts.any { it == ".." }) {
                send(exchange, 404, "not found".toByteArray(), "text/plain")
            } else {
                exchange.responseHeaders.add("Content-Type", "application/vnd.android.package-archive")
                exchange.sendResponseHeaders(200, file.length())
                exchange.responseBody.use { out -> file.inputStream().use { it.copyTo(out) } }
            }
        }
    }

    fun start(): ReleaseServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun releasesJson(): String {
        val versions = folder.listFiles { f -> f.isDirectory }.orEmpty()
            .sortedWith { a, b -> compareVersions(b.name, a.name) }
        return versions.joinToString(",", "[", "]") { dir ->
            val assets = dir.listFiles { f -> f.name.endsWith(".apk") }.orEmpty().joinToString(",", "[", "]") {
                """{"name":${quote(it.name)},"size":${it.length()},""" +
                    """"browser_download_url":${quote("$baseUrl/download/${dir.name}/${it.name}")}}"""
            }
            val notes = File(dir, "notes.md").takeIf { it.isFile }?.readText().orEmpty()
            """{"tag_name":${quote("v" + dir.name)},"name":${quote(dir.name)},"body":${quote(notes)},""" +
                """"draft":false,"prerelease":${File(dir, "prerelease").exists()},""" +
                """"published_at":${quote(Instant.ofEpochMilli(dir.lastModified()).toString())},"assets":$assets}"""
        }
    }

    private fun compareVersions(a: String, b: String): Int {
        val x = a.substringBefore('-').split(".").map { it.toIntOrNull() ?: 0 }
        val y = b.substringBefore('-').split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return (!a.contains('-')).compareTo(!b.contains('-'))
    }

    private fun quote(s: String) = buildString {
        append('"')
        for (c in s) when {
            c == '"' || c == '\\' -> append('\\').append(c)
            c == '\n' -> append("\\n")
            c < ' ' -> append(String.format("\\u%04x", c.code))
            else -> append(c)
        }
        append('"')
    }

    private fun send(exchange: HttpExchange, code: Int, body: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}

fun main(args: Array<String>) {
    val server = ReleaseServer(File(args[0]), args.getOrNull(1)?.toInt() ?: 8765).start()
    println("release server at ${server.baseUrl}")
}
