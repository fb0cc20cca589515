/*
 * Requests the first page of cards for the current place, with an empty keyword and card category
 * "0". The success handler reads the response's retCode without storing it, and failures are
 * ignored.
 */
package com.pritatec.mlmanager.module.home.cardType

import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.base.BasePresenter
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.bean.BaseDataBean
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools

class CourseChooseCardPresenter : BasePresenter<ICourseChooseCardView>() {

    fun getCardList() {
        val params = HashMap<String, String>()
        // The place comes from the app-wide current place, not from the view.
        params["placeId"] = MyApplication.getPlaceId()
        params["keyword"] = ""
        params["cardCate"] = "0"
        params["pageIndex"] = "1"

        NetTools.shared()
            .post(mActivity, "card.getCardList", params, null, true, object :
                    FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject?) {
                    // A null response is passed on as null to objectFromData.
                    BaseDataBean.objectFromData(response?.toJSONString()).retCode
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {

                }
            })
    }

}
