/*
 * Wraps the card-related server calls used by the card operation screens. Each public method
 * builds a fresh string parameter map, posts it through the shared NetTools instance under a named
 * action with the stored activity as context, and hands the parsed result to a caller-supplied
 * listener. No method takes request values as arguments; place, brand and operator identifiers are
 * read from MyApplication at call time, so those must be set before any call. Every handler
 * follows one pattern: the listener fires only when retCode is "200" and retData is present, and
 * getPoint is the only method that reports transport failures, through a second listener.
 */
package com.pritatec.mlmanager.module.home.vip.operateCard;

import com.alibaba.fastjson.JSON;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.BrandPointBean;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.bean.PaymentBean;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardRequestManager {



    /**
     * Context passed to every NetTools post call; the manager keeps a strong reference to it for
     * as long as the manager itself is reachable.
     */
    BaseActivity activity;

    public CardRequestManager(BaseActivity activity) {
        this.activity = activity;
    }



    /**
     * Single success callback shared by all requests; data is typed Object, so the caller must
     * cast it to whatever the specific method parses, a List of beans or, for getPoint, a
     * BrandPointBean.
     */
    public interface onLoadOverListener {

        void onLoadSuccess(Object data);
    }



    /**
     * Fetches the place's card list with an empty keyword and status and cardCate both fixed to
     * "1", delivering a List<CardNameBean>; a non-200 code, a missing retData or a transport
     * failure all produce no callback.
     */
    public void getViperCardList(final onLoadOverListener onLoadOverListener) {

        // A new map per call, so two requests in flight never share or overwrite each other's
        // parameters.
        Map<String, String> params = new HashMap<>();

        params.put("placeId", MyApplication.getPlaceId());
        params.put("keyword", "");
        params.put("status", "1");
        params.put("cardCate", "1");


        NetTools.shared().post(activity, "card.getCardList", params, null, true, new FastResponseHandler() {

            @Override
            public void onSuccess(int statusCode, com.alibaba.fastjson.JSONObject response) {

                // Only retCode "200" counts as success; any other code falls through silently, so
                // to the caller it looks the same as a request that has not answered yet.
                if (response.getString("retCode").equals("200")) {

                    // Guards against a 200 reply that carries no retData; such a reply also
                    // triggers no callback.
                    if (response.containsKey("retData")) {

                        // parseArray maps each element of the retData JSON array to a
                        // CardNameBean; an empty array still yields an empty list, which is
                        // delivered like any other result.
                        List<CardNameBean> cardNames = JSON.parseArray(response.getString("retData"), CardNameBean.class);

                        // The listener is optional: passing null still sends the request, but the
                        // parsed result is discarded.
                        if (onLoadOverListener != null) {
                            onLoadOverListener.onLoadSuccess(cardNames);
                        }

                    }
                }

            }

            // Transport failures are ignored here, so the caller gets no callback of either kind.
            @Override
            public void onFailure(int statusCode, String string) {
            }

        });





    }



    /**
     * Failure callback used only by getPoint; it carries neither the status code nor the message
     * that onFailure receives.
     */
    public interface onLoadFailedListener {

        void onLoadFail();
    }


    /**
     * Reads the points for the brandId stored in MyApplication and delivers one BrandPointBean;
     * parseObject is used because retData is read as an object here rather than as an array.
     */
    public void getPoint(final onLoadOverListener onLoadOverListener, final onLoadFailedListener onLoadFailedListener) {



        Map<String, String> params = new HashMap<>();

        params.put("brandId", MyApplication.getBrandValue("brandId"));

        NetTools.shared().post(activity, "brand.getPoint", params, null, true, new FastResponseHandler() {


            @Override
            public void onSuccess(int statusCode, com.alibaba.fastjson.JSONObject response) {

                // As elsewhere, a non-200 retCode reaches neither listener; onLoadFailedListener
                // covers transport failures only.
                if (response.getString("retCode").equals("200")) {

                    if (response.containsKey("retData")) {

                        BrandPointBean brandPointBeans = JSON.parseObject(response.getString("retData"), BrandPointBean.class);

                        if (onLoadOverListener != null) {

                            onLoadOverListener.onLoadSuccess(brandPointBeans);
                        }
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String string) {


                // Both listeners are optional, so a caller that passes null here simply hears
                // nothing when the request fails.
                if (onLoadFailedListener != null) {

                    onLoadFailedListener.onLoadFail();
                }
            }
        });
    }


    /**
     * Loads the list through place.getCoachList with an empty keyword and no place or brand
     * parameter, delivering a List<StaffBean>.
     */
    public void getStaffList(final onLoadOverListener onLoadOverListener) {


        Map<String, String> params = new HashMap<>();

        params.put("keyword", "");

        NetTools.shared().post(activity, "place.getCoachList", params, null, true, new FastResponseHandler() {

            @Override
            public void onSuccess(int statusCode, com.alibaba.fastjson.JSONObject response) {

                if (response.getString("retCode").equals("200")) {

                    if (response.containsKey("retData")) {

                        // Each retData element becomes a StaffBean; the list is passed on
                        // unfiltered and in server order.
                        List<StaffBean> staffList = JSON.parseArray(response.getString("retData"), StaffBean.class);

                        if (onLoadOverListener != null) {

                            onLoadOverListener.onLoadSuccess(staffList);
                        }
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String string) {

            }
        });
    }

    /**
     * Posts with an empty map, so this request sends no parameters of its own, and delivers a
     * List<PaymentBean>.
     */
    public void getPaymentList(final onLoadOverListener onLoadOverListener) {

        HashMap<String, String> params = new HashMap<>();


        NetTools.shared().post(activity, "public.getPaymentList", params, null, true, new FastResponseHandler() {

            @Override
            public void onSuccess(int statusCode, com.alibaba.fastjson.JSONObject response) {

                if (response.getString("retCode").equals("200")) {

                    if (response.containsKey("retData")) {

                        // Parsing mirrors getViperCardList, only with PaymentBean as the element
                        // type.
                        List<PaymentBean> paymentList = JSON.parseArray(response.getString("retData"), PaymentBean.class);

                        if (onLoadOverListener != null) {
                            onLoadOverListener.onLoadSuccess(paymentList);
                        }
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String string) {
            }

        });

    }


    /**
     * Posts placeUserCard.removeCard; from here on every card operation reuses the same handler
     * body, so any change to how responses are read must be repeated in each copy.
     */
    public void removeCard(final onLoadOverListener onLoadOverListener) {


        Map<String, String> params = new HashMap<>();

        params.put("placeId",MyApplication.getPlaceId());
        params.put("userId",MyApplication.getPlaceId());
        params.put("userCardId",MyApplication.getPlaceId());
        // Every write operation in this class except editPlaceUserCard sends operateUserId, taken
        // from getUserId_2.
        params.put("operateUserId", MyApplication.getUserId_2());

        NetTools.shared().post(activity, "placeUserCard.removeCard", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, com.alibaba.fastjson.JSONObject response) {

                if (response.getString("retCode").equals("200")) {

                    if (response.containsKey("retData")) {

                        // The listener receives whatever list parseArray builds from retData, so
                        // the caller must cast it to a List of PaymentBean.
                        List<PaymentBean> paymentList = JSON.parseArray(response.getString("retData"), PaymentBean.class);

                        if (onLoadOverListener != null) {
                            onLoadOverListener.onLoadSuccess(paymentList);
                        }
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String string) {

            }
        });
    }

    /**
     * Posts placeUser.editPlaceUserCard, under the placeUser action group rather than the
     * placeUserCard group used by the other card writes, with openDate, overDate, remark and
     * validValue fields.
     */
    public void editPlaceUserCard(final onLoadOverListener onLoadOverListener) {


        Map<String, String> params = new HashMap<>();

        params.put("placeId",MyApplication.getPlaceId());
        params.put("userId",MyApplication.getPlaceId());
        params.put("userCardId",MyApplication.getPlaceId());
        params.put("openDate",MyApplication.getPlaceId());
        params.put("overDate",MyApplication.getPlaceId());
        params.put("remark",MyApplication.getPlaceId());
        params.put("validValue", MyApplication.getUserId_2());

        NetTools.shared().post(activity, "placeUser.editPlaceUserCard", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, com.alibaba.fastjson.JSONObject response) {

                if (response.getString("retCode").equals("200")) {

                    if (response.containsKey("retData")) {

                        List<PaymentBean> paymentList = JSON.parseArray(response.getString("retData"), PaymentBean.class);

                        if (onLoadOverListener != null) {
                            onLoadOverListener.onLoadSuccess(paymentList);
                        }
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String string) {

            }
        });
    }
    /**
     * Posts placeUserCard.setLeave with startDate, endDate, dayNum, feeTotal and paymentId
     * alongside the card identifiers and operator.
     */
    public void setLeave(final onLoadOverListener onLoadOverListener) {


        Map<String, String> params = new HashMap<>();

        params.put("placeId",MyApplication.getPlaceId());
        params.put("userId",MyApplication.getPlaceId());
        params.put("userCardId",MyApplication.getPlaceId());
        params.put("startDate",MyApplication.getPlaceId());
        params.put("endDate",MyApplication.getPlaceId());
        params.put("dayNum",MyApplication.getPlaceId());
        params.put("feeTotal",MyApplication.getPlaceId());
        params.put("paymentId",MyApplication.getPlaceId());
        params.put("operateUserId", MyApplication.getUserId_2());

        NetTools.shared().post(activity, "placeUserCard.setLeave", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, com.alibaba.fastjson.JSONObject response) {

                if (response.getString("retCode").equals("200")) {

                    if (response.containsKey("retData")) {

                        List<PaymentBean> paymentList = JSON.parseArray(response.getString("retData"), PaymentBean.class);

                        if (onLoadOverListener != null) {
                            onLoadOverListener.onLoadSuccess(paymentList);
                        }
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String string) {

            }
        });
    }

    /**
     * Posts placeUserCard.setLeaveLengthen; the member key here is puserId rather than userId, the
     * same key KouFeiManagerActivity sends.
     */
    public void setLeaveLengthen(final onLoadOverListener onLoadOverListener) {

        Map<String, String> params = new HashMap<>();
        params.put("placeId",MyApplication.getPlaceId());
        params.put("puserId",MyApplication.getPlaceId());
        params.put("userCardId",MyApplication.getPlaceId());
        params.put("lengthenDate",MyApplication.getPlaceId());
        params.put("dayNum",MyApplication.getPlaceId());
        params.put("feeTotal",MyApplication.getPlaceId());
        params.put("paymentId",MyApplication.getPlaceId());

        params.put("operateUserId", MyApplication.getUserId_2());
        NetTools.shared().post(activity, "placeUserCard.setLeaveLengthen", params, null, true, new FastResponseHandler() {

            @Override
            public void onSuccess(int statusCode, com.alibaba.fastjson.JSONObject response) {

                if (response.getString("retCode").equals("200")) {

                    if (response.containsKey("retData")) {

                        List<PaymentBean> paymentList = JSON.parseArray(response.getString("retData"), PaymentBean.class);

                        if (onLoadOverListener != null) {
                            onLoadOverListener.onLoadSuccess(paymentList);
                        }
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String string) {

            }

        });
    }

    /**
     * Posts placeUserCard.setLeaveDestroy with destroyDate and dayNum; unlike setLeave and
     * setLeaveLengthen it sends no fee or payment fields.
     */
    public void setLeaveDestroy(final onLoadOverListener onLoadOverListener) {

        Map<String, String> params = new HashMap<>();
        params.put("placeId",MyApplication.getPlaceId());
        params.put("userId",MyApplication.getPlaceId());
        params.put("userCardId",MyApplication.getPlaceId());
        params.put("destroyDate",MyApplication.getPlaceId());
        params.put("dayNum",MyApplication.getPlaceId());


        params.put("operateUserId", MyApplication.getUserId_2());


        NetTools.shared().post(activity, "placeUserCard.setLeaveDestroy", params, null, true, new FastResponseHandler() {

            @Override
            public void onSuccess(int statusCode, com.alibaba.fastjson.JSONObject response) {

                if (response.getString("retCode").equals("200")) {

                    if (response.containsKey("retData")) {

                        List<PaymentBean> paymentList = JSON.parseArray(response.getString("retData"), PaymentBean.class);

                        if (onLoadOverListener != null) {
                            onLoadOverListener.onLoadSuccess(paymentList);
                        }
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String string) {

            }
        });
    }

    /**
     * Posts placeUserCard.setLeaveCancel with only the card identifiers and the operator, no dates
     * or amounts.
     */
    public void setLeaveCancel(final onLoadOverListener onLoadOverListener) {

        Map<String, String> params = new HashMap<>();
        params.put("placeId",MyApplication.getPlaceId());
        params.put("userId",MyApplication.getPlaceId());
        params.put("userCardId",MyApplication.getPlaceId());


        params.put("operateUserId", MyApplication.getUserId_2());


        NetTools.shared().post(activity, "placeUserCard.setLeaveCancel", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, com.alibaba.fastjson.JSONObject response) {

                if (response.getString("retCode").equals("200")) {

                    if (response.containsKey("retData")) {

                        List<PaymentBean> paymentList = JSON.parseArray(response.getString("retData"), PaymentBean.class);

                        if (onLoadOverListener != null) {
                            onLoadOverListener.onLoadSuccess(paymentList);
                        }
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String string) {

            }
        });
    }

    /**
     * Posts placeUserCard.setCardStop with stopStartDate, feeTotal and paymentId; no end date
     * field is sent.
     */
    public void setCardStop(final onLoadOverListener onLoadOverListener) {

        Map<String, String> params = new HashMap<>();
        params.put("placeId",MyApplication.getPlaceId());
        params.put("userId",MyApplication.getPlaceId());
        params.put("userCardId",MyApplication.getPlaceId());
        params.put("stopStartDate",MyApplication.getPlaceId());
        params.put("feeTotal",MyApplication.getPlaceId());
        params.put("paymentId",MyApplication.getPlaceId());
        params.put("operateUserId", MyApplication.getUserId_2());


        NetTools.shared().post(activity, "placeUserCard.setCardStop", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, com.alibaba.fastjson.JSONObject response) {

                if (response.getString("retCode").equals("200")) {

                    if (response.containsKey("retData")) {

                        List<PaymentBean> paymentList = JSON.parseArray(response.getString("retData"), PaymentBean.class);

                        if (onLoadOverListener != null) {
                            onLoadOverListener.onLoadSuccess(paymentList);
                        }
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String string) {

            }
        });
    }

    /**
     * Posts placeUserCard.setCardOpen with only the card identifiers and operator, the same
     * parameter shape as setLeaveCancel.
     */
    public void setCardOpen(final onLoadOverListener onLoadOverListener) {


        Map<String, String> params = new HashMap<>();
        params.put("placeId",MyApplication.getPlaceId());
        params.put("userId",MyApplication.getPlaceId());
        params.put("userCardId",MyApplication.getPlaceId());
        params.put("operateUserId", MyApplication.getUserId_2());


        NetTools.shared().post(activity, "placeUserCard.setCardOpen", params, null, true, new FastResponseHandler() {

            @Override
            public void onSuccess(int statusCode, com.alibaba.fastjson.JSONObject response) {

                if (response.getString("retCode").equals("200")) {

                    if (response.containsKey("retData")) {

                        List<PaymentBean> paymentList = JSON.parseArray(response.getString("retData"), PaymentBean.class);

                        if (onLoadOverListener != null) {
                            onLoadOverListener.onLoadSuccess(paymentList);
                        }
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String string) {

            }
        });
    }

}
