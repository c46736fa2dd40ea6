/*
 * Asks the view model to connect to the device whose name and address come in the launching
 * Intent, then lets the user view and switch three two-state settings: distance unit, keymap mode
 * and slope on/off. The view model holds the connection and the current values, and each setting
 * is a LiveData of 1 or 2 that the activity paints onto a left/right button pair. A button click
 * repaints its pair at once and then sends a change request. Each new connection message re-reads
 * all three settings, so the buttons follow the device.
 */
package com.calvoto.fyardage.view.gbconnect.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.calvoto.fyardage.R
import com.calvoto.fyardage.databinding.ActivityGbconnectModeBinding
import com.calvoto.fyardage.util.Logger
import com.calvoto.fyardage.view.gbconnect.viewmodel.GBConnectModeViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class GBConnectModeActivity : Hilt_GBConnectModeActivity() {
    /**
     * Activity-scoped view model supplied through Hilt; the same instance survives configuration
     * changes.
     */
    private val viewModel: GBConnectModeViewModel by viewModels()
    private lateinit var binding: ActivityGbconnectModeBinding
    /**
     * Set by showActionBar; stays null when no support action bar is present.
     */
    private var actionbar: ActionBar? = null

    /**
     * Read lazily from the Intent extras keyed by the companion constants; both must be non-null
     * by the time onCreate calls connectGatt.
     */
    private val deviceName: String? by lazy { intent.getStringExtra(PARAM_DEVICE_NAME) }
    private val deviceAddr: String? by lazy { intent.getStringExtra(PARAM_DEVICE_ADDR) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGbconnectModeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.setBackgroundColor(ContextCompat.getColor(this@GBConnectModeActivity, R.color.top_color))
        setSupportActionBar(toolbar)
        showActionBar()

        Logger.e("Ray ${deviceName}!! ${deviceAddr}!!")
        // The connection starts before any observer is attached, which loses nothing because
        // LiveData hands its latest value to each observer when it attaches.
        viewModel.connectGatt(deviceName!!, deviceAddr!!)

        //처음에 클릭값 없게 해두기
        binding.unitMeterButton.setBackgroundResource(0)
        binding.unitYardButton.setBackgroundResource(0)
        binding.keymapMode1Button.setBackgroundResource(0)
        binding.keymapMode2Button.setBackgroundResource(0)

        binding.slopeOnButton.setBackgroundResource(0)
        binding.slopeOffButton.setBackgroundResource(0)

        // The three read requests below are answered through currentUnit, currentKeymap and
        // currentSlope, whose observers repaint the buttons.
        viewModel.connectionText.observe(this) {
            binding.connectionMessageView.setText(it)
            // 연결 메시지가 바뀔 때마다 현재 설정을 다시 요청
            viewModel.requestKeymapType()
            viewModel.requestUnitType()
            viewModel.requestSlopeStatusType()
        }
        
        
        viewModel.currentUnit.observe(this) { it ->
            Logger.i("Ray currentUnit : ${it}")
            // 1 highlights the left (meter) button and 2 the right (yard) button; any other value,
            // or none yet, leaves both as cleared by the reset above.
            when (it) {
                1 -> {
                    binding.unitMeterButton.setBackgroundResource(R.drawable.bg_select_left)
                    binding.unitYardButton.setBackgroundResource(0);
                }
                2 -> {
                    binding.unitYardButton.setBackgroundResource(R.drawable.bg_select_right)
                    binding.unitMeterButton.setBackgroundResource(0);
                }
            }
        }
        
        
        viewModel.currentKeymap.observe(this) { it ->
            Logger.i("Ray currentKeymap : ${it}")
            // Same scheme as the unit: 1 marks mode 1 on the left, 2 marks mode 2 on the right.
            when (it) {
                1 -> {
                    binding.keymapMode1Button.setBackgroundResource(R.drawable.bg_select_left)
                    binding.keymapMode2Button.setBackgroundResource(0);
                }
                2 -> {
                    binding.keymapMode2Button.setBackgroundResource(R.drawable.bg_select_right)
                    binding.keymapMode1Button.setBackgroundResource(0);
                }
            }
        }

        
        viewModel.currentSlope.observe(this) { it ->
            Logger.i("Ray currentSlope : ${it}")
            // 1 marks slope on (left), 2 marks slope off (right).
            when (it) {
                1 -> {
                    binding.slopeOnButton.setBackgroundResource(R.drawable.bg_select_left)
                    binding.slopeOffButton.setBackgroundResource(0);
                }
                2 -> {
                    binding.slopeOffButton.setBackgroundResource(R.drawable.bg_select_right)
                    binding.slopeOnButton.setBackgroundResource(0);
                }
            }
        }
        // The highlight is set before the request is sent; a later currentUnit value repaints the
        // pair again, so the screen ends up showing whatever the view model reports.
        binding.unitMeterButton.setOnClickListener {
            Logger.w("Ray Meter 단위로 변경 요청")
            binding.unitMeterButton.setBackgroundResource(R.drawable.bg_select_left)
            binding.unitYardButton.setBackgroundResource(0);
            viewModel.requestChangeUnitM()
        }
        
        
        binding.unitYardButton.setOnClickListener {
            Logger.w("Ray Yard 단위로 변경 요청")
            binding.unitYardButton.setBackgroundResource(R.drawable.bg_select_right)
            binding.unitMeterButton.setBackgroundResource(0);
            viewModel.requestChangeUnitY()
        }
        
        
        binding.keymapMode1Button.setOnClickListener {
            Logger.w("Ray Mode normal로 변경 요청")
            binding.keymapMode1Button.setBackgroundResource(R.drawable.bg_select_left)
            binding.keymapMode2Button.setBackgroundResource(0);
            viewModel.requestChangeKeymapA()
        }
        
        
        binding.keymapMode2Button.setOnClickListener {
            Logger.w("Ray Mode scan으로 변경 요청")
            binding.keymapMode2Button.setBackgroundResource(R.drawable.bg_select_right)
            binding.keymapMode1Button.setBackgroundResource(0);
            viewModel.requestChangeKeymapB()
        }
        
        
        binding.slopeOnButton.setOnClickListener {
            Logger.w("Ray Slope on으로 변경 요청")
            binding.slopeOnButton.setBackgroundResource(R.drawable.bg_select_left)
            binding.slopeOffButton.setBackgroundResource(0);
            viewModel.requestChangeSlopeOn()
        }
        
        
        binding.slopeOffButton.setOnClickListener {
            Logger.w("Ray Slope off로 변경 요청")
            binding.slopeOffButton.setBackgroundResource(R.drawable.bg_select_right)
            binding.slopeOnButton.setBackgroundResource(0);
            viewModel.requestChangeSlopeOff()
        }

        
        // Forgets the stored device, opens the scan screen and finishes this one, so Back does not
        // return to a screen with no device.
        binding.clearLastConnectionButton.setOnClickListener {
            viewModel.clearLastConnectedDeviceInfo()
            startActivity(Intent(this, GBConnectScanActivity::class.java))
            finish()
        }

        // Initial read of all three settings, sent only after every observer is attached so the
        // replies are shown.
        viewModel.requestKeymapType()
        viewModel.requestUnitType()
        viewModel.requestSlopeStatusType()
    }

    
    /**
     * Empties the menu after the superclass call, so no items remain from that call.
     */
    fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu)
        menu.clear()
    }

    
    /**
     * Up acts as Back and menu_cancel only shows a toast; in every case the item still goes to the
     * superclass, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.menu_cancel -> {
                Toast.makeText(this@GBConnectModeActivity, "취소누름", Toast.LENGTH_LONG).show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showActionBar() {
        // apply runs on a nullable supportActionBar, so each setter uses a safe call and all are
        // skipped when there is no action bar; the same reference is stored in actionbar.
        actionbar = supportActionBar.apply {
            this?.title = getString(R.string.gb_connect_actionbar_mode_title)
            this?.setDisplayHomeAsUpEnabled(true)
            this?.setDisplayShowTitleEnabled(true)
            this?.setDisplayShowCustomEnabled(true)
        }
    }

    companion object {
        /**
         * Intent extra keys that callers use to pass the device name and address read by the lazy
         * fields above.
         */
        const val PARAM_DEVICE_NAME = "DEVICE_NAME"
        const val PARAM_DEVICE_ADDR = "DEVICE_ADDR"
    }
}
