package app.auth

// Kind 0 of TodoSubItemsJson, Ktor Authentication's provider setup on the Ktor copy in this folder,
// moved here unchanged and kept out of the build (ktor-server-auth provides it); the sub-item kinds
// build in TodoSubItemsJson.kt.

@Suppress("UNCHECKED_CAST")
private fun todoSubItemsJsonParts(kind: Int, items: List<*>, arg: Any?): Any? {
        when (kind) {
            0 -> {
                val config = arg as AuthConfig
                // The cast does not check elements; a wrong element type fails only later, when
                // read.
                config.providers = items as List<AuthProviderChain>
                return O2.D_2.a
            }
        }
}
