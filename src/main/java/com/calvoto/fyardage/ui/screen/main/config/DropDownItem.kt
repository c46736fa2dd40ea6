/*
 * Drop-down entries expose one integer label id.
 */
package com.calvoto.fyardage.ui.screen.main.config

interface DropDownItem {

  val labelId: Int
}
