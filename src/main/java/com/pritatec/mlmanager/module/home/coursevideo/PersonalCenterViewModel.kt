/*
 * Holds the current user id as read-only LiveData, which only setUserId can change.
 */
package com.pritatec.mlmanager.module.home.coursevideo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PersonalCenterViewModel : ViewModel() {
    private val _userIdLive = MutableLiveData<String>()
    val userIdLive: LiveData<String> = _userIdLive

    /**
     * Assigning value must happen on the main thread.
     */
    fun setUserId(userId:String){
        _userIdLive.value = userId
    }

}
