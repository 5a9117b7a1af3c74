/*
 * Fixed set of classes that holds only InputStream.
 */
package app.negotiation

import java.io.InputStream
import kotlin.reflect.KClass

object ReadableTypes {
    val types: Set<KClass<*>> = setOf(
        InputStream::class,
    )
}
