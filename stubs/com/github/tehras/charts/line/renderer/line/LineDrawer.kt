/*
 * Stand-in for the chart library com.github.tehras.charts (not served): how a line chart's line is
 * stroked (SolidLineDrawer: one colour) and how the area under it is filled (LineShader; NoLineShader
 * leaves it empty).
 */
package com.github.tehras.charts.line.renderer.line

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

interface LineDrawer {
    fun drawLine(drawScope: DrawScope, canvas: Canvas, linePath: Path)
}

class SolidLineDrawer(private val thickness: Dp = 3.dp, val color: Color = Color.Cyan) : LineDrawer {
    override fun drawLine(drawScope: DrawScope, canvas: Canvas, linePath: Path) = with(drawScope) {
        drawPath(linePath, color, style = Stroke(width = thickness.toPx()))
    }
}

interface LineShader {
    fun fillLine(drawScope: DrawScope, canvas: Canvas, fillPath: Path)
}

object NoLineShader : LineShader {
    override fun fillLine(drawScope: DrawScope, canvas: Canvas, fillPath: Path) = Unit
}
