/*
 * Runs a device-scan screen: tapping the search button shows a rotating loading indicator and asks
 * GBConnectScanViewModel to scan, and each non-null device map it publishes is sent to the list
 * adapter and hides the indicator. Picking a device in the list opens GBConnectModeActivity with
 * that device's name and address and closes this screen. Scanning is stopped in onPause. The
 * binding is set in onCreate, so the loading helpers only work after it.
 */
package com.calvoto.fyardage.view.gbconnect.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvoto.fyardage.R
import com.calvoto.fyardage.databinding.ActivityGbconnectScanBinding
import com.calvoto.fyardage.view.gbconnect.viewmodel.GBConnectScanViewModel
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class GBConnectScanActivity : Hilt_GBConnectScanActivity() {

    /**
     * Set in onCreate; showLoading and hideLoading read it, so they must not run before onCreate.
     */
    private lateinit var binding: ActivityGbconnectScanBinding
    /**
     * Scoped to this activity by the viewModels() delegate, so it outlives configuration changes
     * while the activity is alive.
     */
    private val viewModel: GBConnectScanViewModel by viewModels()

    private var actionbar: ActionBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGbconnectScanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.top_color))
        setSupportActionBar(toolbar)
        showActionBar()

        // The adapter hands back the address and name of the tapped row; finish() removes this
        // screen so going back skips it.
        val adapter = GBConnectScanDeviceListAdapter { addr, name ->
                val intent = Intent(this, GBConnectModeActivity::class.java)
                intent.putExtra(GBConnectModeActivity.PARAM_DEVICE_NAME, name)
                intent.putExtra(GBConnectModeActivity.PARAM_DEVICE_ADDR, addr)
                startActivity(intent)
                finish()
        }
        // With no item animator, each resubmitted list is drawn without change animations.
        binding.scanListView.itemAnimator = null
        binding.scanListView.layoutManager = LinearLayoutManager(this)
        binding.scanListView.adapter = adapter

        // Null emissions are skipped and leave the indicator spinning; any non-null map, even an
        // empty one, hides it, and only its values reach the adapter.
        viewModel.devices.observe(this) { devices ->
            devices?.let {
                adapter.submitList(it.values.toList())
                hideLoading()
            }

        }

        // The loading indicator stays visible until the devices observer receives a non-null map.
        binding.btnSearch.setOnClickListener {
            Toast.makeText(this, "검색 시작", Toast.LENGTH_SHORT).show()
            showLoading()
            viewModel.startScanDevices()
        }

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // onResume does not restart the scan, so after returning the user must tap search again.
        viewModel.stopScanDevices()
    }

    fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu)
        menu.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both branches still return the result of the superclass handler.
        when (item.getItemId()) {
            // This is the up arrow enabled by setDisplayHomeAsUpEnabled in showActionBar.
            android.R.id.home -> {
                //toolbar back_button 클릭시..
                this.onBackPressed()
            }
            R.id.menu_cancel -> {
                Toast.makeText(this, "취소누름", Toast.LENGTH_LONG).show()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun showActionBar() {
        actionbar = getSupportActionBar()
        actionbar?.let {
            actionbar!!.setTitle(getString(R.string.gb_connect_actionbar_title))
            actionbar!!.setDisplayHomeAsUpEnabled(true)
            actionbar!!.setDisplayShowTitleEnabled(true)
            actionbar!!.setDisplayShowCustomEnabled(true)
        }
    }

    private fun showLoading() {
        binding.lLayoutLoading.visibility = View.VISIBLE
        val rotationAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_rotation)
        // With fillAfter false, the image goes back to its unrotated state when the animation
        // ends.
        rotationAnimation.fillAfter = false
        binding.ivCircleLoading.startAnimation(rotationAnimation)
    }

    private fun hideLoading() {
        binding.lLayoutLoading.visibility = View.GONE
        // Stops the rotation started in showLoading.
        binding.ivCircleLoading.clearAnimation()
    }

}
