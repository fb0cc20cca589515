/*
 * Caches Serializable beans as byte arrays in a multi-process MMKV instance, with brand and place
 * data stored under fixed keys. init must run before any use; until then mmkv is null and writes
 * are silently dropped.
 */
package com.pritatec.mlmanager.utils

import android.content.Context
import com.blankj.utilcode.util.ConvertUtils
import com.pritatec.mlmanager.bean.BrandBean
import com.pritatec.mlmanager.bean.PlaceBean
import com.tencent.mmkv.MMKV
import java.io.Serializable

class DataCacheUtils() : ICacheData {

    companion object {
        /**
         * Always returns the single instance that InstanceHelper creates.
         */
        fun getInstance() = InstanceHelper.sSingle
    }

    var mmkv: MMKV? = null
    private val TAG = "CacheDataFactory"

    fun init(cxt: Context) {
        MMKV.initialize(cxt)
        mmkv = MMKV.defaultMMKV(
            MMKV.MULTI_PROCESS_MODE, ""
        )
    }

    object InstanceHelper {
        val sSingle = DataCacheUtils()
    }

    override fun cacheBrandData(brand: BrandBean?) {
        cacheSerializable("KEY_BRAND_DATA", brand)
    }

    override fun getBrandData(): BrandBean {
        // The non-null cast expects brand data cached earlier under this key.
        return getSerializable("KEY_BRAND_DATA") as BrandBean
    }

    override fun cachePlaceData(place: PlaceBean?) {
        cacheSerializable("KEY_PLACE_DATA", place)
    }

    override fun getPlaceData(): PlaceBean {
        return getSerializable("KEY_PLACE_DATA") as PlaceBean
    }

    fun cacheSerializable(key: String, value: Serializable?) {
        // A null value writes nothing and leaves the old bytes under the key.
        value?.apply {
            val bytes: ByteArray = ConvertUtils.serializable2Bytes(this)
            mmkv?.encode(key, bytes)
        }
    }

    fun getSerializable(key: String): Any {
        return ConvertUtils.bytes2Object(mmkv?.decodeBytes(key))
    }


}
