/*
 * Defines a contract for caching the current brand and place beans and reading them back as
 * non-null values.
 */
package com.pritatec.mlmanager.utils

import com.pritatec.mlmanager.bean.BrandBean
import com.pritatec.mlmanager.bean.PlaceBean

interface ICacheData {
    fun cacheBrandData(brand : BrandBean?)
    fun getBrandData() : BrandBean
    fun cachePlaceData(place : PlaceBean?)
    fun getPlaceData() : PlaceBean
}
