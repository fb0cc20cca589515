/*
 * Receives the venues chosen when the popup's selection is committed.
 */
package com.pritatec.mlmanager.module.home.bookCourse

import com.pritatec.mlmanager.bean.PlaceBean

interface SelectLeavePlacesListener {
    fun onSelectPlaces(placeBeans:ArrayList<PlaceBean>)
}
