package metadata

import D4.t
import K3.T_2
import K3.Z_2

class TypeTable(
    val types: List<T_2>
) {
    /**
     * Nullable marking happens only here. A list passed directly is kept unchanged.
     */
    constructor(typeTable: Z_2) : this(typeTable.computeTypes())

    /** Returns the type at [index], with types from the first nullable index on marked nullable. **/
    fun get(index: Int): T_2 = types[index]

    companion object {
        private fun Z_2.computeTypes(): List<T_2> {
            val originalTypes: List<T_2> = f
            // Bit 1 of the presence mask tells whether a first nullable index is set.
            if ((e and 1) != 1) return originalTypes

            // Every type at or after this index is rebuilt; earlier ones are returned as they are.
            val firstNullable = g
            return originalTypes.mapIndexed { i, type ->
                if (i >= firstNullable) {
                    // Rebuilds the type with the nullable flag set.
                    val builder = T_2.p(type)
                    builder.g = builder.g or 2
                    builder.i = true
                    val nullableType = builder.f()
                    // A rebuilt type that is not initialized aborts the whole conversion.
                    if (!nullableType.isInitialized) {
                        throw t(5)
                    }
                    nullableType
                } else {
                    type
                }
            }
        }
    }
}
