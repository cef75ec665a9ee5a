/*
 * Represents a snapshot opened inside a MutableSnapshot parent, whose commit hands its changes,
 * ids and pinned handles to the parent. Construction calls parent.nestedActivated, and the
 * released flag makes the matching nestedDeactivated run at most once, whichever of dispose and a
 * successful tryCommit comes first.
 */
package app.handlers

import androidx.compose.runtime.snapshots.a_2

class NestedSnapshot(
    id: Long,
    invalid: a_2,
    firstObserver: Function1<Any?, Any?>?,
    secondObserver: Function1<Any?, Any?>?,
    val parent: MutableSnapshot
) : MutableSnapshot(id, invalid, firstObserver, secondObserver) {

    // Set once this snapshot has given up its reference on [parent].
    var released = false

    init {
        // The parent stays referenced while this nested snapshot is alive.
        parent.nestedActivated()
    }

    /**
     * A second dispose does nothing, and the parent is released here only if tryCommit has not
     * already done so.
     */
    override fun dispose() {
        if (!disposed) {
            super.dispose()
            if (!released) {
                released = true
                parent.nestedDeactivated()
            }
        }
    }

    override fun tryCommit(): ApplyResult {
        // A parent that is already applied or disposed cannot take this snapshot's changes.
        return if (parent.applied || parent.disposed) {
            ApplyFailure(this)
        } else {
            val currentModified = modified
            val id = snapshotId
            // References are computed only when a modified set exists, and before the lock is
            // taken.
            val references =
                if (currentModified != null) CollectionUtils.computeMerges(
                    parent.currentId(),
                    this,
                    parent.invalidIds()
                ) else null
            synchronized(CollectionUtils.lock) {
                CollectionUtils.checkOpen(this)
                // A missing or empty set skips the apply step and goes to closeLocked.
                if (currentModified != null && currentModified.size != 0) {
                    val result =
                        applyChangesLocked(parent.currentId(), currentModified, references, parent.invalidIds())
                    // On conflict this returns with applied still false and the parent not
                    // released, so dispose can still release it later.
                    if (result != ApplySuccess) return result

                    val observersOfNested = parent.modifiedSet()
                    // If the parent already tracks modified objects, this snapshot's objects are
                    // added to that set; otherwise the parent is given this set and modified is
                    // cleared here.
                    if (observersOfNested != null) {
                        observersOfNested.addAll(currentModified)
                    } else {
                        parent.setModifiedSet(currentModified)
                        modified = null
                    }
                } else {
                    closeLocked()
                }

                if (parent.currentId() < id) parent.advance()
                parent.setInvalidIds(parent.invalidIds().f(id).e(previousIds))
                parent.recordPreviousId(id)

                // Hand this snapshot's pinned handle over to the parent.
                val parentClosedId = pinnedHandle
                pinnedHandle = -1

                if (parentClosedId >= 0) {
                    val parentClosed = parent.pinnedHandles
                    // Appends the handle: parent handles [3, 7] and a handle of 9 give [3, 7, 9].
                    val newClosed = IntArray(parentClosed.size + 1)
                    parentClosed.copyInto(
                        newClosed,
                        endIndex = parentClosed.size
                    )
                    newClosed[newClosed.size - 1] = parentClosedId
                    parent.pinnedHandles = newClosed
                }

                parent.previousIds = parent.previousIds.l(previousIds)
                if (pinnedHandles.isNotEmpty()) {
                    // Puts this snapshot's handles after the parent's: [3, 7, 9] and [12] give [3,
                    // 7, 9, 12]; when the parent has none, it takes this snapshot's array object
                    // itself.
                    parent.pinnedHandles = if (parent.pinnedHandles.isNotEmpty()) {
                        parent.pinnedHandles.copyOf(parent.pinnedHandles.size + pinnedHandles.size).apply {
                            pinnedHandles.copyInto(
                                this,
                                parent.pinnedHandles.size,
                                startIndex = 0,
                                endIndex = pinnedHandles.size
                            )
                        }
                    } else pinnedHandles
                }
            }
            applied = true
            // Release it immediately after being committed.
            if (!released) {
                released = true
                parent.nestedDeactivated()
            }
            ApplySuccess
        }
    }
}
