/*
 * Wraps a callback as a node of a circular doubly linked list whose head is stored in queue.d.
 * cancel and moveToFront hold queue.c's lock, act only while running is false, and store each
 * helper's returned head back into queue.d.
 */
package app.queue

import com.facebook.internal.WorkQueue

class QueuedTask(val queue: WorkQueue, val callback: Runnable) : WorkQueue.WorkItem {
    var prev: QueuedTask?
    var next: QueuedTask?
    var running: Boolean

    init {
        prev = null
        next = null
        running = false
    }

    override fun cancel(): Boolean {
        queue.c.lock()
        try {
            if (!running) {
                queue.d =
                    removeFromList(
                        queue.d,
                    )
                return true
            }
            return false
        } finally {
            queue.c.unlock()
        }
    }

    override fun moveToFront() {
        queue.c.lock()
        try {
            if (!running) {
                // Unlink first, because addToList asserts that both links are null.
                queue.d =
                    removeFromList(
                        queue.d,
                    )
                queue.d =
                    addToList(queue.d, true)
            }
        } finally {
            queue.c.unlock()
        }
    }

    override fun isRunning(): Boolean {
        return running
    }

    /**
     * An empty list makes this node link to itself. Otherwise the node goes right after list, so
     * adding B to a lone A gives A.next = B and B.next = A. The returned head is this node or
     * list, as toFront picks.
     */
    fun addToList(list: QueuedTask?, toFront: Boolean): QueuedTask {
        var list = list
        assert(prev == null)
        assert(this.next == null)
        if (list == null) {
            list = this
            next = list
            prev = next
        } else {
            prev = list
            next = list.next
            this.next?.prev = this
            prev?.next = this.next?.prev
        }
        return if (toFront) {
            this
        } else {
            list
        }
    }

    fun removeFromList(list: QueuedTask?): QueuedTask? {
        var list = list
        assert(prev != null)
        assert(this.next != null)
        // If this node was the head, the head moves to prev, or becomes null when the node was
        // alone.
        if (list === this) {
            list = if (this.prev == this) {
                null
            } else {
                this.prev
            }
        }
        prev?.next = this.next
        next?.prev = prev
        next = null
        prev = next
        return list
    }
}
