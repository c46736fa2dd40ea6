/*
 * Watches an enabled flag and, each time it turns true, asks the view model to fetch the user. It
 * then records in hasPermission whether every required permission is granted, and launches the
 * permission request if any is missing. Repeated equal values are dropped. Collecting suspends
 * until the calling coroutine is cancelled.
 */
package app.ui.permission

import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.fyardage.ui.navigation.RootNav
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun PermissionCollector(

    enabledState: MutableState<Boolean>,

    rootVM: RootViewModel,

    multipleEventsCutter: MultipleEventsCutter,

    hasPermission: MutableState<Boolean>,

    launcher: MutableState<ManagedActivityResultLauncher<Array<String>, MutableMap<String, Boolean>>?>,

    navCtrl: NavHostController,

) {

    snapshotFlow {

        enabledState.value

    }.distinctUntilChanged().collect { enabled ->

        if (enabled) {

            rootVM.fetchUser(

                failureCallBack = {

                    multipleEventsCutter.processEvent {

                        // Failure handling goes through multipleEventsCutter before the toast and
                        // navigation run.
                        Toast

                            .makeText(

                                navCtrl.context,

                                navCtrl.context.getString(R.string.failure_fetch_user_info),

                                Toast.LENGTH_SHORT

                            )

                            .show()

                        // Navigates to login and pops the permission route inclusively, so going
                        // back does not return here.
                        navCtrl.navigate(

                            RootNav.Login.route

                        ) {

                            popUpTo(RootNav.Permission.route) {

                                inclusive = true

                            }

                        }

                    }

                }

            )

            // all returns true for an empty list, so an empty REQUIRED_PERMISSIONS counts as
            // granted.
            val hasNecessaryPermissions =

                REQUIRED_PERMISSIONS.all {

                    ContextCompat.checkSelfPermission(

                        navCtrl.context,

                        it

                    ) == PackageManager.PERMISSION_GRANTED

                }

            hasPermission.value = hasNecessaryPermissions

            if (!hasNecessaryPermissions) {

                // If the launcher is still null, no request is made and hasPermission stays false.
                launcher.value?.launch(

                    REQUIRED_PERMISSIONS

                )   // 권한 요청 ui 팝업 띄움

            }

        }

    }

}
