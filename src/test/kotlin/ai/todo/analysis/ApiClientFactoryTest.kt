package ai.todo.analysis

import app.ai.AIRequestBuilder
import com.mt.pronto.data.model.glm.GLMException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiClientFactoryTest {
    private val request = AIRequestBuilder.buildRequest(null, "明天 9:00 开会", emptyList(), "text-m", "image-m", "multi-m", 0.3f)

    @Test
    fun unknownKeyEndsInAuthFailure() = runBlocking {
        ProviderStandIn().use { stub ->
            try {
                ApiClientFactory.createService(stub.apiUrl).getChatCompletion("Bearer wrong", "application/json", request)
                fail("expected the provider's auth error")
            } catch (e: GLMException.ApiError) {
                assertEquals("AUTH_FAILED", e.code)
                assertTrue(e.message!!.contains("身份验证失败"))
            }
        }
    }

    @Test
    fun providerErrorCodesMapToTheirExceptions() {
        assertTrue(ApiClientFactory.toGlmException(429, "{\"error\":{\"code\":\"1302\",\"message\":\"并发过高\"}}") is GLMException.RateLimitExceeded)
        val balance = ApiClientFactory.toGlmException(429, "{\"error\":{\"code\":\"1113\",\"message\":\"余额不足\"}}")
        assertEquals("INSUFFICIENT_BALANCE", (balance as GLMException.ApiError).code)
        assertTrue(ApiClientFactory.toGlmException(400, "not json") is GLMException.InvalidRequest)
        val other = ApiClientFactory.toGlmException(500, "{\"error\":{\"code\":\"500\",\"message\":\"内部错误\"}}")
        assertEquals("内部错误", other.message)
    }
}
