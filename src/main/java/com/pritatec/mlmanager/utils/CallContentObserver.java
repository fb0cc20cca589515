/*
 * Watches the system call log and tells the hosting context when the newest entry is an outgoing
 * call to a given number, reporting whether it lasted any time. Each change notification queues a
 * query on a single-thread executor, so one instance's queries run one at a time and in order. The
 * static initialPos holds the id of the newest entry already examined, and every instance shares
 * it, so an entry seen once is skipped on later notifications. Without READ_CALL_LOG permission
 * both queries return without doing anything.
 */
package com.pritatec.mlmanager.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.CallLog;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CallContentObserver extends ContentObserver {
    private Context context;
    /**
     * Starts at 0 and is updated only after the newest row has been examined.
     */
    private static volatile int initialPos;
    private String address; //只处理号码中包含该号码的通话记录
    /**
     * The whole call log, queried newest first by date.
     */
    private static final Uri outSMSUri = CallLog.Calls.CONTENT_URI;
    private static final Handler handler = new Handler();

    public CallContentObserver(Context context, String address) {
        super(handler);
        // Results are delivered by casting the context to callPhoneListener, so a context that
        // does not implement it is rejected here.
        if (context instanceof callPhoneListener) {
            this.context = context;
            this.address = address;
        } else {
            throw new IllegalArgumentException("Context must implement CallContentObserver interface");
        }
        singleThreadExecutor = Executors.newSingleThreadExecutor();
    }



    // 通话详情接口回调
    public interface callPhoneListener {
        void onCallPhoneEvent(boolean way);
    }
    // 单线程池，按顺序查询通话记录
    ExecutorService singleThreadExecutor ;

    // 数据产生变动的时候调用
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        LogUtils.d("on change called");
        // 启动线程查询最新通话记录
        queryLastCall();
    }

    /**
     * Returns the _id of the newest call-log row by date, or -1 without permission or on any
     * error, such as an empty log.
     */
    public int getLastCallId(){
        try {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {

                return -1;
            }
            Cursor cursor = context.getContentResolver().query(outSMSUri, null, null, null, "date desc");
            cursor.moveToFirst();
            int i = cursor.getInt(cursor.getColumnIndex("_id"));
            cursor.close();
            return i;
        }catch (Exception e){
            e.printStackTrace();
            return -1;
        }

    }
    // 查询之前先判断是否有读取通话记录的权限
    protected void queryLastCall() {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Without permission the queued query ends silently.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    Cursor cursor = context.getContentResolver().query(outSMSUri, null, null, null, "date desc");

                    // 取最新一条通话记录进行判断 type = 2为拨出电话，其余的不作处理
                    if (cursor.moveToNext() && initialPos != getLastCallId()) {
                        // The number only has to contain address as a substring, so an address of
                        // "10086" also matches "+8610086". An empty address never matches.
                        if (!TextUtils.isEmpty(address) && cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER)).contains(address)) {    //匹配到目标号码
                            int id = cursor.getInt(cursor.getColumnIndex(CallLog.Calls._ID));//记录id
                            int type = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));//通话类型
                            String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));//号码
                            int duration = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.DURATION));
                            LogUtils.d("\nID："+id+"\n类型："+type+"\n号码："+number+"\n时长："+duration);
                            switch (type) {

                                // Only outgoing calls reach the listener: a 35-second call gives
                                // true and a zero-duration call gives false. The callback runs on
                                // the executor thread.
                                case CallLog.Calls.OUTGOING_TYPE: {
                                    if (duration > 0) {

                                        ((callPhoneListener) context).onCallPhoneEvent(true);

                                    } else {

                                        ((callPhoneListener) context).onCallPhoneEvent(false);
                                    }
                                    break;
                                }
                            }
                        }
                        // The id is recorded even when the number did not match, so the same
                        // newest entry is not examined again.
                        initialPos = getLastCallId();
                    }
                        cursor.close();


                } catch (Exception e) {
                    // Errors are only printed, and the listener is not called.
                    e.printStackTrace();
                }

            }
        });

    }
}
