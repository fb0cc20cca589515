/*
 * Stores brand and place beans in an MMKV store as Java-serialized byte arrays and reads them back
 * through one shared instance. init has to run before any use: it creates the store, and until
 * then mmkv is null and writes are dropped. The typed getters cast whatever getSerializable
 * deserializes, so a key holding another type throws a ClassCastException.
 */
package com.pritatec.mlmanager.utils

import android.content.Context
import com.blankj.utilcode.util.ConvertUtils
import com.pritatec.mlmanager.bean.BrandBean
import com.pritatec.mlmanager.bean.PlaceBean
import com.tencent.mmkv.MMKV
import java.io.Serializable

class MmkvCacheUtils : ICacheData{

    /**
     * Null until init; every access goes through ?. on it.
     */
    var mmkv : MMKV? = null
    private val TAG = "CacheDataFactory"
    fun init(cxt : Context){
        MMKV.initialize(cxt)
        // MULTI_PROCESS_MODE lets several processes share this store.
        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, "")
    }

    override fun cacheBrandData(brand: BrandBean?) {
        cacheSerializable(KEY_BRAND_DATA, brand)
    }

    override fun getBrandData(): BrandBean {
        return getSerializable(KEY_BRAND_DATA) as BrandBean
    }

    override fun cachePlaceData(place: PlaceBean?) {
        cacheSerializable(KEY_PLACE_DATA, place)
    }

    override fun getPlaceData(): PlaceBean {
        return getSerializable(KEY_PLACE_DATA) as PlaceBean
    }

    /**
     * 缓存数据
     */
    fun cacheSerializable(key: String, value: Serializable?) {
        // A null value is ignored, so caching null leaves the earlier entry in place.
        if (null == value){
            return
        }
        // Uses Java serialization, so every object reachable from value must be Serializable as
        // well.
        val buffer = ConvertUtils.serializable2Bytes(value)
        // Until init runs, mmkv is null and the write is silently skipped.
        mmkv?.encode(key, buffer)
    }

    fun getSerializable(key: String): Any {
        val byteArray = mmkv?.decodeBytes(key)
        // With nothing stored under the key, byteArray is null, and the !! then throws instead of
        // returning null.
        return ConvertUtils.bytes2Object(byteArray)!!
    }

    companion object{
        /**
         * Each call returns the one object held by InstanceHelper, so a single init on it serves
         * all callers.
         */
        val instance get() = InstanceHelper.sSingle
    }

    /**
     * A nested object holds the instance, so it is created lazily on first access.
     */
    object InstanceHelper{
        val sSingle = MmkvCacheUtils()
    }
}
