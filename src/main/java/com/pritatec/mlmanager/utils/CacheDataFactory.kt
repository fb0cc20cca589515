package com.pritatec.mlmanager.utils

const val KEY_BRAND_DATA = "KEY_BRAND_DATA"
const val KEY_PLACE_DATA = "KEY_PLACE_DATA"

class CacheDataFactory{
    companion object{
        /**
         * Every read goes through the single MmkvCacheUtils instance, and that instance must have
         * had init called before any cache method is used.
         */
        val cacheUtils : ICacheData get() = MmkvCacheUtils.instance
    }
}
