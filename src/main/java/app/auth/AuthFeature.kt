/*
 * Carries the configuration builder for one installed feature, and publishes a shared plugin of
 * kind 2 plus the attribute key that identifies the feature.
 */
package app.auth

import kotlin.reflect.typeOf

class AuthFeature {
    /**
     * Lateinit, so reading it before it is assigned throws.
     */
    lateinit var config: AuthConfigBuilder

    companion object {
        @JvmField
        val plugin = AuthPlugin(2)

        @JvmField
        val key = z2.a_2(
            "AuthenticationHolder",
            G2.a_2(
                AuthFeature::class,
                // The type is optional; reflection may be unavailable at runtime.
                try {
                    typeOf<AuthFeature>()
                } catch (e: Throwable) {
                    null
                },
            ),
        )
    }
}
