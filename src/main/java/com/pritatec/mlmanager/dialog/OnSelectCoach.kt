/*
 * Single-method callback that hands back the StaffBean picked as coach.
 */
package com.pritatec.mlmanager.dialog

import com.pritatec.mlmanager.bean.StaffBean

interface OnSelectCoach {
    fun onSelectCoach(coachBean: StaffBean)
}
