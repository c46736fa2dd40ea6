/*
 * Captures a row scope, a cell position, colours, a border width and a click handler, so that
 * ScoreCellBox can later be called as a parameterless composable.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.calvoto.fyardage.ui.component.ScoreCellBox

class ScoreCellBoxLambda(
  private val rowScope: RowScope,
  private val rowIdx: Int,
  private val colIdx: Int,
  private val borderWidth: Float,
  private val textColor: Color,
  private val borderColor: Color,
  private val backgroundColor: Color,
  private val onClick: () -> Unit
) {
  // Runs ScoreCellBox again with the captured arguments when its scope recomposes.
  @Composable
  operator fun invoke() {
    rowScope.ScoreCellBox(rowIdx, colIdx, borderWidth, textColor, borderColor, backgroundColor, onClick)
  }
}
