/*
 * Checks how ApiClientFactory.toGlmException turns an HTTP status and an error body into
 * GLMException types.
 */
package ai.todo.analysis

import com.mt.pronto.data.model.glm.GLMException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ApiClientFactoryTest {
    @Test
    fun providerErrorRepliesMapToTheExceptionsTheWorkerClassifies() {
        // The body's error code decides more than the status does: the two 429 replies below give
        // different types, a rate-limit exception and an INSUFFICIENT_BALANCE ApiError.
        val auth = ApiClientFactory.toGlmException(401, "{\"error\":{\"code\":\"1000\",\"message\":\"身份验证失败。\"}}")
        assertEquals("AUTH_FAILED", (auth as GLMException.ApiError).code)
        assertEquals("身份验证失败。", auth.message)
        assertTrue(ApiClientFactory.toGlmException(429, "{\"error\":{\"code\":\"1302\",\"message\":\"并发过高\"}}") is GLMException.RateLimitExceeded)
        val balance = ApiClientFactory.toGlmException(429, "{\"error\":{\"code\":\"1113\",\"message\":\"余额不足\"}}")
        assertEquals("INSUFFICIENT_BALANCE", (balance as GLMException.ApiError).code)
        // A body that is not JSON still maps by status, and the raw body is kept as the message.
        val invalid = ApiClientFactory.toGlmException(400, "not json")
        assertTrue(invalid is GLMException.InvalidRequest)
        assertEquals("not json", invalid.message)
        // A numeric JSON code comes back as its string form in ApiError.code.
        val other = ApiClientFactory.toGlmException(500, "{\"error\":{\"code\":1234,\"message\":\"内部错误\"}}")
        assertEquals("1234", (other as GLMException.ApiError).code)
    }
}
