/*
 * Stand-in for the chart library com.github.tehras.charts (not served): the line chart's y axis is
 * drawn as the other charts' y axis.
 */
package com.github.tehras.charts.line.renderer.yaxis

typealias YAxisDrawer = com.github.tehras.charts.stackedcolumn.renderer.yaxis.YAxisDrawer
