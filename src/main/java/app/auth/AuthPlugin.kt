package app.auth

/**
 * Plugin for [AuthFeature] and its pipeline hooks; [kind] selects which of them an instance is.
 */
class AuthPlugin(val kind: Int) : h2.u<h2.b_2, AuthConfigBuilder, AuthFeature>, h2.m_2 {

    override fun a(pipeline: h2.d_2, handler: U2.i_2) {
        // Kind 0 needs a c3.n_2 handler; every other kind, including 2 from AuthFeature.plugin,
        // needs c3.o, and a mismatched handler throws ClassCastException.
        when (kind) {
            0 -> {
                val authenticate = handler as c3.n_2
                // Run the handler in its own phase right after the call phase.
                pipeline.k(h2.d_2.o_2, AuthenticatePhase)
                pipeline.n(AuthenticatePhase, D0.m_2(authenticate, null, 1))
            }
            else -> {
                val interceptor = handler as c3.o
                pipeline.k.n(u2.b_2.j, G4.L_2(interceptor as Any, null as S2.c_2?, 10))
            }
        }
    }

    override fun g(
        pipeline: h2.b_2,
        configure: c3.k_2,
    ): AuthFeature {
        // Each call builds a fresh configuration and feature, and configure runs before the
        // feature receives it.
        val configuration = AuthConfigBuilder()
        configure.invoke(configuration)
        val feature = AuthFeature()
        feature.config = configuration
        return feature
    }

    override val key: z2.a_2
        get() = AuthFeature.key

    companion object {
        @JvmField
        val AuthenticateHook = AuthPlugin(0)

        @JvmField
        val AuthenticatePhase = F2.h("Authenticate")

        @JvmField
        val NestedPipelineHook = AuthPlugin(1)
    }
}
