/*
 * A saver function that stores a NavHostController through saveState and ignores the SaverScope;
 * the saved result may be null.
 */
package app.back

import androidx.compose.runtime.saveable.SaverScope
import androidx.navigation.NavHostController

object SaveNavHostStateLambda : Function2<SaverScope, NavHostController, Any?> {
    override fun invoke(scope: SaverScope, controller: NavHostController): Any? {
        return controller.saveState()
    }
}
