package app.auth

/*
 * Compares two failure pairs by their first element for sorting, so that AuthRetryableFailure
 * sorts before AuthFatalFailure
 */
class AuthFailureComparator : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        val first = o1 as O2.l_2
        val firstFailure = first.d as AuthProvider
        // A first element other than these two failures throws, so every pair sorted must hold one
        // of them.
        val f1 = if (firstFailure == AuthRetryableFailure) 1
        else if (firstFailure == AuthFatalFailure) 2
        else throw IllegalArgumentException("Unknown Auth fail: ${first.d}")

        val second = o2 as O2.l_2
        val secondFailure = second.d as AuthProvider
        val f2 = if (secondFailure == AuthRetryableFailure) 1
        else if (secondFailure == AuthFatalFailure) 2
        else throw IllegalArgumentException("Unknown Auth fail: ${second.d}")

        return H0.d_2.z(f1, f2)
    }
}
