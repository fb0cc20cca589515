/*
 * Turns the activity_wechat_video_order_detail layout into one holder with eighteen typed child
 * views: seven LinearLayouts, one RecyclerView and ten TextViews. inflate builds the tree and
 * hands it to bind. bind resolves every child in a fixed order and stops at the first id it cannot
 * find. Callers get either a fully populated holder or a NullPointerException naming the missing
 * view, never a partly filled one.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

public final class ActivityWechatVideoOrderDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each child field is final and set once in the constructor; none is null once bind returns,
     * because bind throws before construction if any lookup fails.
     */
    @NonNull
    public final LinearLayout llDeliver;

    @NonNull
    public final LinearLayout llDeliverAddr;

    @NonNull
    public final LinearLayout llDeliverName;

    @NonNull
    public final LinearLayout llOrderStatus;

    @NonNull
    public final LinearLayout llPaidMoney;

    @NonNull
    public final LinearLayout llPayDate;

    @NonNull
    public final LinearLayout llRemark;

    /**
     * The only list in this layout; the holder gives access to it but sets no adapter or items.
     */
    @NonNull
    public final RecyclerView rvOrderDetail;

    @NonNull
    public final TextView tvCreateDate;

    @NonNull
    public final TextView tvDeliver;

    @NonNull
    public final TextView tvDeliverAddr;

    @NonNull
    public final TextView tvDeliverName;

    @NonNull
    public final TextView tvIsPay;

    @NonNull
    public final TextView tvOrderSn;

    @NonNull
    public final TextView tvOrderStatus;

    @NonNull
    public final TextView tvPaidMoney;

    @NonNull
    public final TextView tvPayDate;

    @NonNull
    public final TextView tvRemark;

    /**
     * Seven parameters share the LinearLayout type and ten share TextView, so swapping two of them
     * here or in the new-expression in bind would still compile but would silently bind views to
     * the wrong fields; keep both orders in step.
     */
    private ActivityWechatVideoOrderDetailBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llDeliver, @NonNull LinearLayout llDeliverAddr,
            @NonNull LinearLayout llDeliverName, @NonNull LinearLayout llOrderStatus,
            @NonNull LinearLayout llPaidMoney, @NonNull LinearLayout llPayDate,
            @NonNull LinearLayout llRemark, @NonNull RecyclerView rvOrderDetail,
            @NonNull TextView tvCreateDate, @NonNull TextView tvDeliver,
            @NonNull TextView tvDeliverAddr, @NonNull TextView tvDeliverName,
            @NonNull TextView tvIsPay, @NonNull TextView tvOrderSn, @NonNull TextView tvOrderStatus,
            @NonNull TextView tvPaidMoney, @NonNull TextView tvPayDate, @NonNull TextView tvRemark) {
        this.rootView = rootView;
        this.llDeliver = llDeliver;
        this.llDeliverAddr = llDeliverAddr;
        this.llDeliverName = llDeliverName;
        this.llOrderStatus = llOrderStatus;
        this.llPaidMoney = llPaidMoney;
        this.llPayDate = llPayDate;
        this.llRemark = llRemark;
        this.rvOrderDetail = rvOrderDetail;
        this.tvCreateDate = tvCreateDate;
        this.tvDeliver = tvDeliver;
        this.tvDeliverAddr = tvDeliverAddr;
        this.tvDeliverName = tvDeliverName;
        this.tvIsPay = tvIsPay;
        this.tvOrderSn = tvOrderSn;
        this.tvOrderStatus = tvOrderStatus;
        this.tvPaidMoney = tvPaidMoney;
        this.tvPayDate = tvPayDate;
        this.tvRemark = tvRemark;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWechatVideoOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without layout params taken from a parent
        // and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWechatVideoOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent serves only as the source of layout params, and attaching happens through the
        // explicit addView. This means attachToParent may be true only with a non-null parent.
        View root = inflater.inflate(R.layout.activity_wechat_video_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWechatVideoOrderDetailBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and each writes its id first. If every view up to tvIsPay
        // is found but tvOrderSn is not, id ends as R.id.tvOrderSn, the last four lookups are
        // skipped, and that name is reported.
        missingId: {
            id = R.id.llDeliver;
            LinearLayout llDeliver = ViewBindings.findChildViewById(rootView, id);
            if (llDeliver == null) {
                break missingId;
            }

            id = R.id.llDeliverAddr;
            LinearLayout llDeliverAddr = ViewBindings.findChildViewById(rootView, id);
            if (llDeliverAddr == null) {
                break missingId;
            }

            id = R.id.llDeliverName;
            LinearLayout llDeliverName = ViewBindings.findChildViewById(rootView, id);
            if (llDeliverName == null) {
                break missingId;
            }

            id = R.id.llOrderStatus;
            LinearLayout llOrderStatus = ViewBindings.findChildViewById(rootView, id);
            if (llOrderStatus == null) {
                break missingId;
            }

            id = R.id.llPaidMoney;
            LinearLayout llPaidMoney = ViewBindings.findChildViewById(rootView, id);
            if (llPaidMoney == null) {
                break missingId;
            }

            id = R.id.llPayDate;
            LinearLayout llPayDate = ViewBindings.findChildViewById(rootView, id);
            if (llPayDate == null) {
                break missingId;
            }

            id = R.id.llRemark;
            LinearLayout llRemark = ViewBindings.findChildViewById(rootView, id);
            if (llRemark == null) {
                break missingId;
            }

            id = R.id.rvOrderDetail;
            RecyclerView rvOrderDetail = ViewBindings.findChildViewById(rootView, id);
            if (rvOrderDetail == null) {
                break missingId;
            }

            id = R.id.tvCreateDate;
            TextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateDate == null) {
                break missingId;
            }

            id = R.id.tvDeliver;
            TextView tvDeliver = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliver == null) {
                break missingId;
            }

            id = R.id.tvDeliverAddr;
            TextView tvDeliverAddr = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliverAddr == null) {
                break missingId;
            }

            id = R.id.tvDeliverName;
            TextView tvDeliverName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliverName == null) {
                break missingId;
            }

            id = R.id.tvIsPay;
            TextView tvIsPay = ViewBindings.findChildViewById(rootView, id);
            if (tvIsPay == null) {
                break missingId;
            }

            id = R.id.tvOrderSn;
            TextView tvOrderSn = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderSn == null) {
                break missingId;
            }

            id = R.id.tvOrderStatus;
            TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderStatus == null) {
                break missingId;
            }

            id = R.id.tvPaidMoney;
            TextView tvPaidMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvPaidMoney == null) {
                break missingId;
            }

            id = R.id.tvPayDate;
            TextView tvPayDate = ViewBindings.findChildViewById(rootView, id);
            if (tvPayDate == null) {
                break missingId;
            }

            id = R.id.tvRemark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a LinearLayout; any other root type fails
            // here with ClassCastException, even when all eighteen children were found.
            return new ActivityWechatVideoOrderDetailBinding((LinearLayout) rootView, llDeliver,
                    llDeliverAddr, llDeliverName, llOrderStatus, llPaidMoney, llPayDate, llRemark,
                    rvOrderDetail, tvCreateDate, tvDeliver, tvDeliverAddr, tvDeliverName, tvIsPay,
                    tvOrderSn, tvOrderStatus, tvPaidMoney, tvPayDate, tvRemark);
        }
        // Reached only by a break, so id is the first id whose lookup returned null; it is turned
        // into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
