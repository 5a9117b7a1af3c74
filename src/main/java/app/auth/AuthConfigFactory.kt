package app.auth

/*
 * Creates an [AuthConfig] holding a single [AuthProviderChain] with [AuthStrategy.FirstSuccessful].
 */
object AuthConfigFactory : c3.a_2 {
    override fun invoke(): AuthConfig = AuthConfig().apply {
        // The chain's first argument wraps a single null rather than a provider.
        providers = m2.a_2.D(AuthProviderChain(
            m2.a_2.D(null),
            AuthStrategy.FirstSuccessful,
        ))
    }
}
