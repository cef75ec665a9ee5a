/*
 * Exposes a LinkedSlotSet as a MutableSet by forwarding most calls to it. Both fields refer to the
 * same set, so changes made through the wrapper change the wrapped set. addAll links each new slot
 * onto the end of the order kept in nodes. removeAll finds each element by probing metadata eight
 * slots at a time and then removes it.
 */
package util.scatter

import androidx.collection.b_2

/**
 * [LinkedSlotSet]을 [MutableSet]으로 다루기 위한 래퍼.
 */
class ScatterSetWrapper(parent: LinkedSlotSet) : MutableSet<Any?> {

    private val set: LinkedSlotSet = parent
    private val mutableSet: LinkedSlotSet = parent

    override val size get() = set.size

    override fun contains(element: Any?): Boolean {
        return set.contains(element)
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        for (it in elements) {
            if (!set.contains(it)) return false
        }
        return true
    }

    override fun equals(other: Any?): Boolean {
        // Only another ScatterSetWrapper can be equal, and only when the wrapped sets are equal.
        return if (other === this) true else if (other?.javaClass == ScatterSetWrapper::class.java) (other as ScatterSetWrapper).set == set else false
    }

    override fun hashCode(): Int {
        return set.hashCode()
    }

    override fun isEmpty(): Boolean {
        return set.size == 0
    }

    override fun iterator(): MutableIterator<Any?> {
        return b_2(this)
    }

    override fun add(element: Any?): Boolean {
        return mutableSet.add(element)
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        val target = mutableSet
        val oldSize = target.size
        for (element in elements) {
            val index = target.findInsertIndex(element)
            target.elements[index] = element
            val nodes = target.nodes
            val tail = target.tail
            // 새 원소를 순서 목록의 끝에 연결
            nodes[index] = (tail.toLong() and 0x7fffffffL) or 0x3fffffff80000000L
            // Int.MAX_VALUE marks an empty order; otherwise bits 31 to 61 of the old tail's node
            // are replaced with the new index.
            if (tail != Int.MAX_VALUE) {
                nodes[tail] = ((index.toLong() and 0x7fffffffL) shl 31) or (nodes[tail] and -0x3fffffff80000001L)
            }
            target.tail = index
            if (target.head == Int.MAX_VALUE) {
                target.head = index
            }
        }
        return oldSize != target.size
    }

    override fun clear() {
        mutableSet.clear()
    }

    override fun remove(element: Any?): Boolean {
        return mutableSet.remove(element)
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        val target = mutableSet
        val oldSize = target.size
        for (element in elements) {
            // 해시 프로빙으로 원소 위치 탐색 (8슬롯 그룹 단위)
            val hash = (element?.hashCode() ?: 0) * -862048943
            val spread = hash xor (hash shl 16)
            val h2 = spread and 0x7f
            val mask = target.capacity
            // capacity is used as a bit mask, so indices wrap around.
            var probeIndex = (spread ushr 7) and mask
            var probeOffset = 0
            var foundIndex = -1
            probe@ while (true) {
                val metadata = target.metadata
                val slot = probeIndex shr 3
                val shift = (probeIndex and 7) shl 3
                // Reads eight metadata bytes starting at probeIndex, joining two adjacent longs
                // when the start is not on a long boundary.
                val group = ((metadata[slot + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or (metadata[slot] ushr shift)
                val diff = (h2 * 72340172838076673L) xor group
                // matches has the high bit set in each byte that may hold h2; each candidate is
                // confirmed by comparing the stored element.
                var matches = diff.inv() and (diff - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
                while (matches != 0L) {
                    val index = ((matches.countTrailingZeroBits() shr 3) + probeIndex) and mask
                    if (target.elements[index] == element) {
                        foundIndex = index
                        break@probe
                    }
                    matches = matches and (matches - 1L)
                }
                // 빈 슬롯이 있으면 더 이상 찾을 필요 없음
                if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                    break
                }
                probeOffset += 8
                // The step grows by eight each round, so successive probes move 8, then 16, then
                // 24 slots further.
                probeIndex = (probeIndex + probeOffset) and mask
            }
            if (foundIndex >= 0) {
                target.removeElementAt(foundIndex)
            }
        }
        // True only if at least one element was removed, judged by the change in size.
        return oldSize != target.size
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        return mutableSet.retainAll(elements)
    }

    override fun toString(): String {
        return set.toString()
    }
}
