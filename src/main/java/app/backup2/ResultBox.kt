@file:JvmName("ResultBox")

package app.backup2

/**
 * Boxes a raw Result value (a value, or ResultKt.createFailure) as kotlin.Result for the Java
 * suspend lambdas, which cannot call Result's box-impl themselves.
 */
fun box(value: Any?): Any = Result.success(value)
