/*
 * Shows the connection state of one device and drives its GATT connection. The device name and
 * address arrive as intent extras under the companion keys. They are read lazily, displayed, and
 * handed to the view model on every resume. The view model's connectionStatus LiveData sets the
 * status text, colour and icon, and starts or stops a rotating animation for the connecting state.
 * The settings button forwards the same two extras to the mode screen.
 */
package com.calvoto.fyardage.view.gbconnect.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.calvoto.fyardage.R
import com.calvoto.fyardage.databinding.ActivityGbconnectMainBinding
import com.calvoto.fyardage.util.Logger
import com.calvoto.fyardage.view.gbconnect.viewmodel.GBConnectMainViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class GBConnectMainActivity : Hilt_GBConnectMainActivity() {

    /**
     * Extra keys shared with the intro screen, which writes them, and with the mode screen, which
     * receives them again from this one.
     */
    companion object {
        const val PARAM_DEVICE_NAME = "DEVICE_NAME"
        const val PARAM_DEVICE_ADDR = "DEVICE_ADDR"
    }

    private lateinit var binding: ActivityGbconnectMainBinding
    private var actionbar: ActionBar? = null
    private val viewModel: GBConnectMainViewModel by viewModels()

    /**
     * Read from the launching intent on first access. The value is null when the extra is absent.
     */
    private val deviceName: String? by lazy { intent.getStringExtra(PARAM_DEVICE_NAME) }
    private val deviceAddr: String? by lazy { intent.getStringExtra(PARAM_DEVICE_ADDR) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGbconnectMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toolbar is looked up in the inflated layout and installed as the support action bar
        // before showActionBar reads supportActionBar.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.top_color))
        setSupportActionBar(toolbar)

        // This must follow setSupportActionBar. Otherwise supportActionBar is null and the title
        // setup inside let is skipped.
        showActionBar()

        Logger.e("Dev ${deviceName}!! ${deviceAddr}!!")
        binding.tvDeviceName.text = deviceName

        // 1: 연결됨, 0: 연결 중, -1: 연결 끊김
        viewModel.connectionStatus.observe(this) {
            // Values other than 1, 0 and -1 match no branch and leave the views as they were. For
            // example, 0 sets the connecting text and starts the rotation, and a later 1 swaps the
            // icon and clears that rotation.
            when (it) {
                1 -> {
                    binding.tvStatus.text = getString(R.string.gb_connect_status_connect)
                    binding.tvStatus.setTextColor(Color.parseColor("#f68d0d"))
                    binding.ivStatus.setBackgroundResource(R.drawable.icn_connecting)
                    hideLoading()
                }

                0 -> {
                    binding.tvStatus.text = getString(R.string.gb_connect_status_ing)
                    binding.tvStatus.setTextColor(Color.parseColor("#ffffff"))
                    binding.ivStatus.setBackgroundResource(R.drawable.img_search_loading_mini)
                    showLoading()
                }

                -1 -> {
                    binding.tvStatus.text = getString(R.string.gb_connect_status_disconnect)
                    binding.tvStatus.setTextColor(Color.parseColor("#9a9a9a"))
                    binding.ivStatus.setBackgroundResource(R.drawable.icn_disconnect)
                    hideLoading()
                }
            }
        }

        // Passes on the same name and address so the mode screen works with the device this screen
        // shows.
        binding.ivSetting.setOnClickListener {
            val intent = Intent(this, GBConnectModeActivity::class.java)
            intent.putExtra(PARAM_DEVICE_NAME, deviceName)
            intent.putExtra(PARAM_DEVICE_ADDR, deviceAddr)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so coming back from the mode screen calls connectGatt again with
        // the same name and address.
        viewModel.connectGatt(deviceName!!, deviceAddr!!)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    //--------------------------------------------------------------------------------
    // Menu
    //--------------------------------------------------------------------------------

    fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu)

        menu.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up arrow enabled in showActionBar is handled like the back button.
                onBackPressed()
            }
            R.id.menu_cancel -> {
                Toast.makeText(this, "취소누름", Toast.LENGTH_LONG).show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showActionBar() {
        actionbar = supportActionBar
        actionbar?.let { it ->
            it.title = getString(R.string.gb_connect_actionbar_title)
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(true)
            it.setDisplayShowCustomEnabled(true)
        }
    }

    /**
     * A fresh animation is loaded on each call. With fillAfter false, the icon returns to its
     * untransformed pose when the rotation ends or is cleared.
     */
    private fun showLoading() {
        val anim = AnimationUtils.loadAnimation(this, R.anim.anim_rotation);
        anim.fillAfter = false
        binding.ivStatus.startAnimation(anim)
    }

    private fun hideLoading() {
        // Stops the rotation started by showLoading. Both the connected and the disconnected
        // states call this.
        binding.ivStatus.clearAnimation()
    }


}
