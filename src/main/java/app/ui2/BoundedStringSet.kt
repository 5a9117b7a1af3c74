/*
 * Keeps at most 100 strings by evicting the earliest inserted entry before adding another once
 * full.
 */
package app.ui2

class BoundedStringSet : LinkedHashSet<String>() {
    override fun add(element: String): Boolean {
        if (size >= 100) {
            val iter = iterator()
            if (iter.hasNext()) {
                remove(iter.next())
            }
        }
        return super.add(element)
    }
}
