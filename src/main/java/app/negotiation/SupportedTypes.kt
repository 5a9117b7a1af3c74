/*
 * Fixed set of five classes: ByteArray, String, ModelItemClick, u and DecodedBody.
 */
package app.negotiation

import content.DecodedBody
import http.ModelItemClick
import io.ktor.utils.io.u
import kotlin.reflect.KClass

object SupportedTypes {
    val types: Set<KClass<*>> = setOf(
        ByteArray::class,
        String::class,
        ModelItemClick::class,
        u::class,
        DecodedBody::class
    )
}
