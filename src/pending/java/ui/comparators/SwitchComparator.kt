/*
 * Provides several orderings in one Comparator, selected by kind, with captured supplying the
 * context some of them need: a buffer builder, a toggle group or a comparison function. Each
 * branch casts both arguments to the type it expects.
 */
package ui.comparators

import androidx.constraintlayout.core.SolverVariable
import androidx.core.util.Pair
import androidx.emoji2.text.flatbuffer.FlexBuffersBuilder
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import device.ConnectedDeviceStatusWatcher
import dialog.AgreeDialogContent
import flexbuffer.FlexValue
import sorting.OrderedItem

class SwitchComparator(val captured: Any?, val kind: Int) : Comparator<Any> {

  override fun compare(p1: Any?, p2: Any?): Int = when (kind) {
      0 -> (p1 as SolverVariable).id - (p2 as SolverVariable).id
      1 -> (p1 as AgreeDialogContent).order.compareTo((p2 as AgreeDialogContent).order)
      2 -> (p1 as OrderedItem).order.compareTo((p2 as OrderedItem).order)
      3 -> (p1 as androidx.constraintlayout.solver.SolverVariable).id - (p2 as androidx.constraintlayout.solver.SolverVariable).id
      4 -> {
          // Compares the zero-terminated keys stored in the builder's buffer.
          val e1 = (p1 as FlexValue).key
          val e2 = (p2 as FlexValue).key
          var i = 0
          var b: Byte = 0
          var b2: Byte = 0
          while (true) {
              captured as FlexBuffersBuilder
              b = captured.bb.get(e1 + i)
              b2 = captured.bb.get(e2 + i)
              // Stops at the first differing byte or at a terminator in the first key; equal keys
              // stop together with 0 - 0. For keys "ab" and "ac", i reaches 1 and the result is 98
              // - 99 = -1.
              if (b == 0.toByte() || b != b2) break else i++
          }
          (b - b2)
      }
      // Compares only the first element of each array.
      5 -> (p1 as IntArray)[0] - (p2 as IntArray)[0]
      6 -> {
          val first = (p1 as Pair<*, *>).second as Float
          val second = (p2 as Pair<*, *>).second as Float
          // Orders by the Float in each pair's second slot, descending: 2.5 sorts before 1.0.
          if (second > first) 1 else if (first > second) -1 else 0
      }
      7 -> {
          // Unchecked buttons sort before checked ones, then unpressed before pressed, then by
          // position in the toggle group.
          val key = (p1 as MaterialButton).isChecked.compareTo((p2 as MaterialButton).isChecked)
          if (key == 0) {
              val key2 = p1.isPressed.compareTo(p2.isPressed)
              if (key2 == 0) {
                  val materialButtonToggleGroup = captured as MaterialButtonToggleGroup
                  materialButtonToggleGroup.indexOfChild(p1).compareTo(materialButtonToggleGroup.indexOfChild(p2))
              } else key2
          } else key
      }
      8 -> (p1 as ConnectedDeviceStatusWatcher).priority - (p2 as ConnectedDeviceStatusWatcher).priority
      else -> (
          captured
                  as ((
                  Any?,
                  Any?,
              ) -> Number)
              )(
          p1,
          p2,
      ).toInt()
  }
}
