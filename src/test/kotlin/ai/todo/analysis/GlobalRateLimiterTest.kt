/*
 * Two back-to-back awaitRateLimit calls, made on the class rather than an instance, must return at
 * least 2000 ms apart.
 */
package ai.todo.analysis

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GlobalRateLimiterTest {
    @Test
    fun twoProviderCallsAreAtLeastTwoSecondsApart() = runBlocking {
        TodoAiAnalyzer.awaitRateLimit()
        val first = System.currentTimeMillis()
        TodoAiAnalyzer.awaitRateLimit()
        assertTrue(System.currentTimeMillis() - first >= 2000)
    }
}
