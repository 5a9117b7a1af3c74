package util

/** A set holding only this value. */
fun <T> T.singleton(): Set<T> = setOf(this)
