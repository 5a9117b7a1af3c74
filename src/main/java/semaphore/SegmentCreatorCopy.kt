/*
 * Builds segments exactly as SegmentCreator does, with the same arguments.
 */
package semaphore

import kotlinx.coroutines.sync.SemaphoreSegment

internal val SegmentCreatorCopy = { id: Long, prev: SemaphoreSegment? ->
    SemaphoreSegment(id, prev, 0)
}
