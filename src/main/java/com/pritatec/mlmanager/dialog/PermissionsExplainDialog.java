/*
 * Shows an AlertDialog that explains, as numbered rows, why each missing runtime permission is
 * needed, and asks for the permissions through AndPermission only after its button is tapped. Rows
 * are added with addExplain and the button callback with setDismissListener, both before
 * showDialog builds the dialog; the two static request methods follow that order. Each request
 * method calls onSuccess at once when every permission it checks is already granted. The album
 * flow reports only grants, while the ad flow reports both grants and denials.
 */
package com.pritatec.mlmanager.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ExplainBean;
import com.yanzhenjie.permission.AndPermission;

public class PermissionsExplainDialog {

    public interface PermissionsListener{
        void onSuccess();
    }

    public interface PermissionsListener2{
        void onSuccess();
        void onFail();
    }

    /**
     * Binds each ExplainBean as a numbered name row plus an explanation row; the number comes from
     * the layout position, so the first row reads "1." followed by its permissions text.
     */
    private static class PermissionsExplainAdapter extends BaseQuickAdapter<ExplainBean, BaseViewHolder> {
        public PermissionsExplainAdapter() {
            super(R.layout.item_permissions_explain, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExplainBean item) {
            helper.setText(R.id.tv_name,(helper.getLayoutPosition() + 1)+ "."+ item.permissions)
                    .setText(R.id.tv_explain, item.explain);
        }
    }

    /**
     * Each dialog instance owns its own row list, which addExplain fills before showDialog
     * attaches it to the RecyclerView.
     */
    private PermissionsExplainAdapter mPermissionsExplainAdapter =new PermissionsExplainAdapter();
    private View.OnClickListener dismissListener;
    /**
     * Read only when showDialog builds the dialog, so it must be changed before that call to take
     * effect.
     */
    private boolean cancelable = true;

    /**
     * Builds and shows the explanation dialog; only the dismiss button triggers the dismiss
     * listener, so cancelling by back or outside touch, where allowed, never reaches it.
     */
    public void showDialog(Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.AlertDialog2);
        AlertDialog dialog = builder.create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_permissions_explain, null);
        // The view was inflated without a parent and so has no layout params of its own; this
        // gives it MATCH_PARENT in both directions.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        dialog.setView(view);
        dialog.setCancelable(cancelable);

        RecyclerView rvPermissionsExplain = view.findViewById(R.id.rvPermissionsExplain);
        rvPermissionsExplain.setAdapter(mPermissionsExplainAdapter);

        View button = view.findViewById(R.id.btn_dismiss);
        // Dismisses first and then runs the listener, so any permission request the listener
        // starts runs with the explanation already closed.
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (dismissListener != null) {
                dismissListener.onClick(v);
            }
        });

        dialog.show();
    }

    public PermissionsExplainDialog addExplain(String name,String explain){
        mPermissionsExplainAdapter.addData(new ExplainBean(name, explain));
        return this;
    }

    public PermissionsExplainDialog setDismissListener(View.OnClickListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public static void requestAlbumPermissions(Activity activity, PermissionsListener permissionsListener){
        // If either permission is missing, the explanation is shown; only when both storage write
        // and camera are granted does the method go straight to onSuccess.
        if(ContextCompat.checkSelfPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED
                ||ContextCompat.checkSelfPermission(activity,Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {
            PermissionsExplainDialog permissionsExplainDialog = new PermissionsExplainDialog();
            // Each check below adds a row only for a permission that is still missing, so with
            // only camera denied the dialog shows a single row numbered 1.
            if(ContextCompat.checkSelfPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                permissionsExplainDialog.addExplain("存储权限","选择图片，浏览本地相册图片需要使用设备的SD卡存储权限");
            }
            if(ContextCompat.checkSelfPermission(activity,Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
                permissionsExplainDialog.addExplain("相机权限","选择图片，使用相机拍摄自定义图片需要使用设备的相机权限以及SD卡存储权限");
            }

            permissionsExplainDialog.setDismissListener((v->{
                // Besides the two checked permissions, the request also includes read storage;
                // onSuccess runs only from the granted callback.
                AndPermission.with(activity)
                        .runtime()
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .onGranted(permissions -> {
                            if (permissionsListener != null) {
                                permissionsListener.onSuccess();
                            }
                        })
                        .onDenied(permissions -> {
                        })
                        .start();
            })).showDialog(activity);
        }else{
            // Nothing is missing, so the listener runs at once, before this method returns.
            if (permissionsListener != null) {
                permissionsListener.onSuccess();
            }
        }
    }


    public static void requestAdPermissions(Activity activity, PermissionsListener2 permissionsListener){
        // Same flow as the album request, for phone state and coarse location, but once the
        // request runs the caller always gets a result: onSuccess on grant, onFail on denial.
        if(ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity,Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED) {
            PermissionsExplainDialog permissionsExplainDialog = new PermissionsExplainDialog();
            if(ContextCompat.checkSelfPermission(activity,Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED){
                permissionsExplainDialog.addExplain("手机状态权限","内容展示需要获取手机状态权限");
            }
            if(ContextCompat.checkSelfPermission(activity,Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED){
                permissionsExplainDialog.addExplain("模糊位置权限","内容展示需要获取模糊位置权限");
            }
            // The caller waits for onSuccess or onFail, so this dialog cannot be cancelled.
            permissionsExplainDialog.cancelable = false;

            permissionsExplainDialog.setDismissListener((v->{
                AndPermission.with(activity)
                        .runtime()
                        .permission(Manifest.permission.READ_PHONE_STATE,Manifest.permission.ACCESS_COARSE_LOCATION)
                        .onGranted(permissions -> {
                            if (permissionsListener != null) {
                                permissionsListener.onSuccess();
                            }
                        })
                        .onDenied(permissions -> {
                            if (permissionsListener != null) {
                                permissionsListener.onFail();
                            }
                        })
                        .start();

            })).showDialog(activity);
        }else{
            // Both permissions are already granted, so success is reported synchronously without
            // showing anything.
            if (permissionsListener != null) {
                permissionsListener.onSuccess();
            }
        }
    }

}
