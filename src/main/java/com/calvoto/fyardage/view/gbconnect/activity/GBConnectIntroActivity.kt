/*
 * Gates the device-connection flow behind runtime permissions and then forwards to the next
 * screen. Each time the activity resumes, the lazily built Dexter request checks location
 * permissions, and on Android 12 (API 31, S) and later also the Bluetooth scan and connect
 * permissions. When all are granted, the listener asks the view model for the last connected
 * device. It opens the scan screen if there is none, or the main screen with that device's name
 * and address. If any permission is denied it shows a toast, and in each result branch the
 * activity finishes itself.
 */
package com.calvoto.fyardage.view.gbconnect.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.calvoto.fyardage.databinding.ActivityGbconnectIntroBinding
import com.calvoto.fyardage.util.Logger
import com.calvoto.fyardage.view.gbconnect.viewmodel.GBConnectIntroViewModel
import com.karumi.dexter.Dexter
import com.karumi.dexter.DexterBuilder
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class GBConnectIntroActivity : Hilt_GBConnectIntroActivity() {

    private lateinit var binding: ActivityGbconnectIntroBinding
    private val viewModel: GBConnectIntroViewModel by viewModels()

    /**
     * Built once on first use and shared by both Dexter builder branches, so both API paths report
     * through the same callback.
     */
    private val permissionsListener: MultiplePermissionsListener by lazy {
        object : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                // A null report does not compare equal to true, so it takes the denial branch.
                if (report?.areAllPermissionsGranted() == true) {
                    // 저장된 기기가 있으면 connect로 이동. 없으면 scan으로 이동.
                    val device = viewModel.getLastConnectedDevice()
                    Logger.w("Dev ㅁㅏ지막 연결된 기기 ${device?.name}")

                    if (device == null) {
                        startActivity(Intent(this@GBConnectIntroActivity, GBConnectScanActivity::class.java))
                        this@GBConnectIntroActivity.finish()

                    } else {
                        val intent = Intent(this@GBConnectIntroActivity, GBConnectMainActivity::class.java)
                        // These keys come from GBConnectMainActivity's companion, which reads the
                        // extras back lazily and passes them to its view model on resume.
                        intent.putExtra(GBConnectMainActivity.PARAM_DEVICE_NAME, device.name)
                        intent.putExtra(GBConnectMainActivity.PARAM_DEVICE_ADDR, device.address)

                        startActivity(intent)
                        this@GBConnectIntroActivity.finish()
                    }

                } else {
                    Toast.makeText(this@GBConnectIntroActivity, "권한을 허용해야 합니다", Toast.LENGTH_SHORT).show()
                    this@GBConnectIntroActivity.finish()
                }
            }

            override fun onPermissionRationaleShouldBeShown(
                permissions: MutableList<PermissionRequest>?,
                token: PermissionToken?
            ) {
                // Continues the request without showing any explanation, so the system permission
                // prompt follows directly.
                token?.continuePermissionRequest()
            }
        }
    }

    /**
     * Lazy so the Activity context exists when Dexter is built, and the same builder is reused by
     * every onResume. For example, on API 30 it asks for two permissions, and on API 31 it asks
     * for four.
     */
    private val dexterBuilder: DexterBuilder by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Dexter.withContext(this)
                .withPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
                .withListener(permissionsListener)

        } else {
            Dexter.withContext(this)
                .withPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .withListener(permissionsListener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGbconnectIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to the foreground, not only after creation, so the check repeats
        // until a result branch finishes the activity.
        dexterBuilder.check()
    }

}
