/*
 * Lets the user pick a nearby Wi-Fi network name and returns it to the calling screen as an
 * activity result. initView shows the list cached from the last scan. If nothing is cached, it
 * calls requestPermissions, which makes sure fine location permission is granted before
 * startScanWifi starts a system scan. The scan-results broadcast reaches wifiScanReceiver, which
 * calls updateWifiList to build, cache and display the list. Tapping a row returns its SSID under
 * KEY_RESULT_WIFI_NAME with RESULT_OK and closes the screen.
 */
package com.pritatec.mlmanager.module.home.accesscontrol

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.customview.Divider
import com.pritatec.mlmanager.databinding.ActivityWifiSelectBinding
import com.pritatec.mlmanager.dialog.PermissionsExplainDialog
import com.qmuiteam.qmui.kotlin.onClick
import com.yanzhenjie.permission.AndPermission

class WifiSelectActivity : ViewBindingActivity<ActivityWifiSelectBinding>() {

    companion object {
        /**
         * Extra key for the chosen SSID; callers must read the result with this same constant.
         */
        const val KEY_RESULT_WIFI_NAME = "KEY_RESULT_WIFI_NAME"
    }

    override fun getViewBinding(): ActivityWifiSelectBinding {
        return ActivityWifiSelectBinding.inflate(layoutInflater)
    }

    private val mWifiListAdapter = WifiListAdapter()
    /**
     * Assigned in initView; startScanWifi and updateWifiList use it, so neither may run before
     * initView.
     */
    lateinit var wifiManager: WifiManager

    override fun initView() {
        super.initView()
        initTitleLayout("WIFI选择")
        mViewBinding.rvWifiList.adapter = mWifiListAdapter
        mViewBinding.rvWifiList.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvWifiList.addItemDecoration(
            Divider.builder().height(1).color(resources.getColor(R.color.colorSplit)).build()
        )
        wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        // The item is cast to WifiInfo, so the adapter must only ever hold WifiInfo rows.
        mWifiListAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as WifiInfo
            val intent = Intent()
            intent.putExtra(KEY_RESULT_WIFI_NAME, data.ssid)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // A missing cache decodes to null and becomes an empty list. Only an empty cache triggers
        // a scan on open; otherwise the saved results stay until the user taps refresh.
        val localList = getWifiList() ?: arrayListOf()
        if (localList.isEmpty()) {
            requestPermissions()
        } else {
            mWifiListAdapter.setNewData(localList)
        }
        mViewBinding.tvRefresh.onClick {
            requestPermissions()
        }
    }

    fun requestPermissions() {
        // Without the permission, an explanation dialog is shown first, and the runtime request
        // starts only when it is dismissed. A denial leaves the list unchanged and starts no scan.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            !=
            PackageManager.PERMISSION_GRANTED
        ) {
            val dialog = PermissionsExplainDialog()
            dialog.addExplain("位置权限", "获取设备附近的WIFI需要位置权限")
            dialog.setDismissListener {
                    AndPermission.with(this)
                        .runtime()
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .onGranted {
                            this.startScanWifi()
                        }
                        .onDenied {
                        }
                        .start()
                }.showDialog(this)
        } else {
            this.startScanWifi()
        }
    }

    /**
     * Prevents registering wifiScanReceiver a second time when refresh is tapped again, and tells
     * onDestroy whether unregistering is needed.
     */
    private var isRegistered = false

    private fun startScanWifi() {
        // Loading is cleared in wifiScanReceiver, so it stays up until a scan broadcast arrives.
        showLoading()
        if (!isRegistered) {
            val intentFilter = IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            registerReceiver(wifiScanReceiver, intentFilter)
            isRegistered = true
        }
        val success = wifiManager.startScan()
        // A false return only shows a message about scanning too often; the receiver stays
        // registered for later broadcasts.
        if (!success) {
            showMsg("扫描失败，过于频繁")
        }
    }

    private fun updateWifiList() {
        // Drops blank SSIDs and keeps the first result per SSID in scan order. It then maps RSSI
        // to a level from 0 to 4 and sorts strongest first. For example, if one SSID appears at
        // -80 dBm and then at -50 dBm, the -80 entry is kept.
        val wifiList = wifiManager.scanResults
            .filter {
                it.SSID.isNullOrBlank().not()
            }
            .distinctBy {
                it.SSID
            }
            .map {
                WifiInfo(it.SSID, WifiManager.calculateSignalLevel(it.level, 5))
            }
            .sortedByDescending {
                it.level
            }
        // Saved before display, so the next opening of this screen shows it without scanning.
        this.saveWifiList(wifiList)
        mWifiListAdapter.setNewData(wifiList)
    }

    private val wifiScanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            stopLoading()
            // A false extra means the broadcast carries no fresh results, so the displayed and
            // cached lists are left as they are.
            val updated = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
            if (updated) {
                updateWifiList()
            } else {
                showMsg("获取WIFI失败")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Unregisters only if startScanWifi registered the receiver; any exception is logged
            // instead of thrown.
            if (isRegistered) {
                unregisterReceiver(wifiScanReceiver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveWifiList(list: List<WifiInfo>) {
        // Stored as JSON under wifi_list; getWifiList reads the same key with a List<WifiInfo>
        // type token.
        MyApplication.app.mmkv.encode("wifi_list", Gson().toJson(list))
    }

    fun getWifiList(): List<WifiInfo>? {
        val json = MyApplication.app.mmkv.decodeString("wifi_list")
        return Gson().fromJson(json, object : TypeToken<List<WifiInfo>>() {}.type)
    }
}
