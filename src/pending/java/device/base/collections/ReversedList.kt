/*
 * Presents delegate in reverse order as a view; get, set, add, removeAt and clear act on delegate
 * itself, so changes show in both.
 */
package device.base.collections

class ReversedList<T>(val delegate: MutableList<T>) : AbstractMutableList<T>() {

  /**
   * Positions for insertion range over 0..size, unlike element indexes, so add maps through
   * reversePositionIndex instead of reverseElementIndex.
   */
  override fun add(index: Int, element: T) {
    delegate.add(reversePositionIndex(index), element)
  }

  override fun clear() {
    delegate.clear()
  }

  override fun get(index: Int): T = delegate[reverseElementIndex(index)]
  override val size: Int get() = delegate.size
  override fun iterator(): MutableIterator<T> = reverseIterator()
  override fun listIterator(): MutableListIterator<T> = reverseIterator()
  override fun removeAt(index: Int): T = delegate.removeAt(reverseElementIndex(index))
  override fun listIterator(index: Int): MutableListIterator<T> = reverseIterator(index)
  override fun set(index: Int, element: T): T = delegate.set(reverseElementIndex(index), element)
}
