/*
 * Runs every network call of the protocol screen through NetTools and reports back only through
 * IProtrolEditView. The template list is loaded once per screen; save, delete and void each post a
 * request and, when retCode is "200", call editProtocolSuccess so the screen closes with
 * RESULT_OK. Other codes and failures leave the screen as it is, with no message. All parameters
 * are read from the view at call time, so they reflect what the user currently sees.
 */
package com.pritatec.mlmanager.module.home.vip.protrol

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ObjectUtils
import com.pritatec.mlmanager.base.BasePresenter
import com.pritatec.mlmanager.bean.ProtocolBean
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools

class ProtrolEditPresenter : BasePresenter<IProtrolEditView>() {

    /**
     * Fetches the templates offered by the picker; in add mode it also prefills the editor, which
     * is what first loads the editor page there.
     */
    fun requestTempList() {
        NetTools.shared()
            .post(
                mActivity,
                "place.getSignTpl",
                null,
                null,
                false,
                object : FastResponseHandler() {
                    override fun onSuccess(
                        statusCode: Int,
                        response: JSONObject,
                    ) {
                        val retCode = response.getString("retCode")
                        if (retCode == "200") {
                            val tempList =
                                JSON.parseArray(
                                    response.getString("retData"),
                                    ProtocolBean::class.java,
                                )
                            // A null parse result is replaced by an empty list; the cast relies on
                            // parseArray returning an ArrayList.
                            mView.setTempList((tempList ?: ArrayList<ProtocolBean>()) as ArrayList<ProtocolBean>)
                            // With three templates in add mode, the first one fills title, seal
                            // and body; in edit or display mode the list is only stored.
                            if (ObjectUtils.isNotEmpty(tempList)) {
                                val temp = tempList.get(0)
                                if (mView.getModelData() == ProtrolEditActivityKT.DATA_MODEL_ADD) {
                                    mView.initProtocolData(temp)
                                }
                            }
                        }
                    }

                    override fun onFailure(
                        statusCode: Int,
                        error_msg: String,
                    ) {
                    }
                },
            )
    }

    /**
     * Checks title, content and seal text in that order; the first empty one shows its message and
     * stops, so only one message appears per attempt.
     */
    fun editProtocolData(content: String) {
        val title = mView.getTempTitle()
        if (title.isEmpty()) {
            mView.showMsg("请输入协议标题")
            return
        }

        if (content.isEmpty()) {
            mView.showMsg("请输入协议内容")
            return
        }

        val sign = mView.getSign()
        if (sign.isEmpty()) {
            mView.showMsg("请输入营业执照名称")
            return
        }

        val params = hashMapOf<String, String>()

        // Add posts to addSign; edit posts to editSign with signId, sent as an empty string when
        // the bean or id is null; any other mode falls back to addSign.
        val url =
            when (mView.getModelData()) {
                ProtrolEditActivityKT.DATA_MODEL_ADD -> {
                    "place.addSign"
                }

                ProtrolEditActivityKT.DATA_MODEL_EDIT -> {
                    params["signId"] = mView.getProtocolBean()?.signId ?: ""
                    "place.editSign"
                }

                else -> "place.addSign"
            }

        // Set after the endpoint is chosen, so both endpoints receive the same three fields.
        params["title"] = title
        params["content"] = content
        params["officialSeal"] = sign

        NetTools
            .shared()
            .post(
                mActivity,
                url,
                params,
                null,
                false,
                object : FastResponseHandler() {
                    override fun onSuccess(
                        statusCode: Int,
                        response: JSONObject,
                    ) {
                        val retCode = response.getString("retCode")
                        if (retCode == "200") {
                            mView.editProtocolSuccess()
                        }
                    }

                    override fun onFailure(
                        statusCode: Int,
                        error_msg: String,
                    ) {
                    }
                },
            )
    }

    /**
     * Voiding is keyed by userSignId, whereas edit and delete use signId.
     */
    fun requestCancelProtrol() {
        val params = hashMapOf<String, String>()
        // A missing bean or id sends an empty string instead of skipping the request.
        params["userSignId"] = mView.getProtocolBean()?.userSignId ?: ""
        NetTools
            .shared()
            .post(
                mActivity,
                "placeUser.nullifySign",
                params,
                null,
                false,
                object : FastResponseHandler() {
                    override fun onSuccess(
                        statusCode: Int,
                        response: JSONObject,
                    ) {
                        val retCode = response.getString("retCode")
                        if (retCode == "200") {
                            mView.editProtocolSuccess()
                        }
                    }

                    override fun onFailure(
                        statusCode: Int,
                        error_msg: String,
                    ) {
                    }
                },
            )
    }

    /**
     * Called only after the delete dialog is confirmed; a missing signId is sent as an empty
     * string.
     */
    fun requestDelProtrol() {
        val params = hashMapOf<String, String>()
        params["signId"] = mView.getProtocolBean()?.signId ?: ""
        NetTools
            .shared()
            .post(
                mActivity,
                "place.removeSign",
                params,
                null,
                false,
                object : FastResponseHandler() {
                    override fun onSuccess(
                        statusCode: Int,
                        response: JSONObject,
                    ) {
                        val retCode = response.getString("retCode")
                        if (retCode == "200") {
                            mView.editProtocolSuccess()
                        }
                    }

                    override fun onFailure(
                        statusCode: Int,
                        error_msg: String,
                    ) {
                    }
                },
            )
    }
}
