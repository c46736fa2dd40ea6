/*
 * A no-argument function object whose invoke returns without any effect, whatever its index; the
 * index only tells apart the eighteen shared instances kept in the companion object.
 */
package app.coroutines

/**
 * index is stored and read by invoke, but no branch uses it for anything observable.
 */
class UnitFunction0(val index: Int) : () -> Unit {
  override operator fun invoke() {
    // Every branch, else included, returns at once, so an index outside 0 to 17 behaves exactly
    // like one inside it.
    when (index) {
      0 -> return
      1 -> return
      2 -> return
      3 -> return
      4 -> return
      5 -> return
      6 -> return
      7 -> return
      8 -> return
      9 -> return
      10 -> return
      11 -> return
      12 -> return
      13 -> return
      14 -> return
      15 -> return
      16 -> return
      else -> return
    }
  }

  /**
   * Instances 0 through 17 are built once, when the companion object is initialized, so callers
   * can reuse them instead of allocating new ones.
   */
  companion object {
    val INSTANCE_0: UnitFunction0 = UnitFunction0(0)

    val INSTANCE_1: UnitFunction0 = UnitFunction0(1)

    val INSTANCE_2: UnitFunction0 = UnitFunction0(2)

    val INSTANCE_3: UnitFunction0 = UnitFunction0(3)

    val INSTANCE_4: UnitFunction0 = UnitFunction0(4)

    val INSTANCE_5: UnitFunction0 = UnitFunction0(5)

    val INSTANCE_6: UnitFunction0 = UnitFunction0(6)

    val INSTANCE_7: UnitFunction0 = UnitFunction0(7)

    val INSTANCE_8: UnitFunction0 = UnitFunction0(8)

    val INSTANCE_9: UnitFunction0 = UnitFunction0(9)

    val INSTANCE_10: UnitFunction0 = UnitFunction0(10)

    val INSTANCE_11: UnitFunction0 = UnitFunction0(11)

    val INSTANCE_12: UnitFunction0 = UnitFunction0(12)

    val INSTANCE_13: UnitFunction0 = UnitFunction0(13)

    val INSTANCE_14: UnitFunction0 = UnitFunction0(14)

    val INSTANCE_15: UnitFunction0 = UnitFunction0(15)

    val INSTANCE_16: UnitFunction0 = UnitFunction0(16)

    val INSTANCE_17: UnitFunction0 = UnitFunction0(17)
  }
}
