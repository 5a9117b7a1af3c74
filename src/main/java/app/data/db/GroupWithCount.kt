package app.data.db

class GroupWithCount(val id: String, val todoCount: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is GroupWithCount) {
            return false
        } else {
            if (this.id != other.id) {
                return false
            } else {
                return this.todoCount == other.todoCount
            }
        }
    }
    override fun hashCode(): Int {
        // Int arithmetic wraps on overflow. For example, an id hash of 10 and a count of 2 give
        // 10*31+2 = 312.
        return (id.hashCode() * 31) + todoCount.hashCode()
    }
    override fun toString(): String {
        return "GroupWithCount(id=" + id + ", todoCount=" + todoCount + ")"
    }
}
