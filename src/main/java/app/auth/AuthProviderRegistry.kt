/*
 * Gathers authentication providers for a call: addProvider stores each one under a single fixed
 * map name and also appends it, paired with its update callback, to an ordered list.
 */
package app.auth

import kotlin.reflect.typeOf

class AuthProviderRegistry(
    var call: h2.c_2,
) {
    companion object {
        @JvmField
        val key = z2.a_2(
            "AuthContext",
            G2.a_2(
                AuthProviderRegistry::class,
                // The type is optional; reflection may be unavailable at runtime.
                try {
                    typeOf<AuthProviderRegistry>()
                } catch (e: Throwable) {
                    null
                },
            ),
        )
    }

    val attributes = HashMap<String, AuthProvider>()

    val providerList = D0.o(1, false)

    val providers = AuthProviderList()

    fun addProvider(
        provider: AuthProvider,
        updateCall: c3.o,
    ) {
        // Because the key is fixed, each addition overwrites the previous map entry, while the
        // list keeps every provider.
        attributes["BearerAuth"] = provider
        providers.items.add(O2.l_2(provider, updateCall))
    }
}
