/*
 * Stand-in for the chart library com.github.tehras.charts (not served): the line chart's x axis is
 * drawn as the other charts' x axis.
 */
package com.github.tehras.charts.line.renderer.xaxis

typealias XAxisDrawer = com.github.tehras.charts.stackedcolumn.renderer.xaxis.XAxisDrawer
