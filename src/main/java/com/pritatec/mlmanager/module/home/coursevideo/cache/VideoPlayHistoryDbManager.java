/*
 * Keeps a per-user video play history in a local table, with one row per user and video. Each row
 * holds progress in milliseconds as text, the last watch time, and the whole VideoBean as JSON.
 * All methods are static and read the current user through getLocalUserId; when it is empty,
 * writes do nothing and reads give 0 or an empty list. Every write refreshes watchTime, and
 * saveOrUpdate then trims the user's rows to the 200 most recent. Database errors are printed and
 * swallowed, so callers never see an exception.
 */
package com.pritatec.mlmanager.module.home.coursevideo.cache;

import com.google.gson.Gson;
import com.kongzue.dbv3.DB;
import com.kongzue.dbv3.data.DBData;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.video.VideoBean;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 视频播放历史本地存储。
 * 使用独立表：video_play_history；按 localUserId 隔离。
 */
public class VideoPlayHistoryDbManager {

    /**
     * Column names used by every query and by the row parser; renaming one leaves existing rows
     * unreadable by these queries.
     */
    private static final String TABLE_NAME = "video_play_history";
    private static final String COL_USER_ID = "localUserId";
    private static final String COL_VIDEO_ID = "videoId";
    private static final String COL_PROGRESS = "localProgress";
    private static final String COL_WATCH_TIME = "watchTime";
    private static final String COL_VIDEO_JSON = "videoJson";

    /**
     * 每用户最多保留 200 条，超过后按 watchTime 淘汰最旧记录。
     */
    private static final int MAX_HISTORY_PER_USER = 200;

    private static final Gson GSON = new Gson();

    private VideoPlayHistoryDbManager() {
    }

    /**
     * A missing user id becomes an empty string, which every caller here treats as no user.
     */
    public static String getLocalUserId() {
        String userId = MyApplication.getUserId_2();
        return userId == null ? "" : userId;
    }

    /**
     * 保存或更新播放记录（写入覆盖 + watchTime 刷新，超 200 条则淘汰最旧）
     */
    public static void saveOrUpdate(VideoBean bean) {
        if (null == bean || StringUtil.isEmpty(bean.videoId)) {
            return;
        }
        final String userId = getLocalUserId();
        if (StringUtil.isEmpty(userId)) {
            return;
        }
        try {
            // Set before serializing, so the stored JSON carries the owner too.
            bean.localUserId = userId;
            long now = System.currentTimeMillis();
            // An empty progress is stored as "0", so a bean first saved without progress reads
            // back as 0 ms.
            String progress = StringUtil.isEmpty(bean.localProgress) ? "0" : bean.localProgress;
            String json = GSON.toJson(bean);

            List<DBData> existList = DB.getTable(TABLE_NAME)
                    .whereEqual(COL_USER_ID, userId)
                    .whereEqual(COL_VIDEO_ID, bean.videoId)
                    .find();
            // Only the first row for this user and video is updated; if none exists, a new row is
            // added.
            if (null != existList && !existList.isEmpty()) {
                DBData data = existList.get(0);
                data.set(COL_PROGRESS, progress)
                        .set(COL_WATCH_TIME, now)
                        .set(COL_VIDEO_JSON, json);
                DB.getTable(TABLE_NAME).update(data);
            } else {
                DB.getTable(TABLE_NAME).add(new DBData()
                        .set(COL_USER_ID, userId)
                        .set(COL_VIDEO_ID, bean.videoId)
                        .set(COL_PROGRESS, progress)
                        .set(COL_WATCH_TIME, now)
                        .set(COL_VIDEO_JSON, json));
            }
            // Trimming after each write keeps the user at 200 rows at most after every successful
            // save.
            trimOverflow(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 快速更新已有记录的进度
     */
    public static void updateProgress(String videoId, long progressMs) {
        if (StringUtil.isEmpty(videoId)) {
            return;
        }
        final String userId = getLocalUserId();
        if (StringUtil.isEmpty(userId)) {
            return;
        }
        try {
            List<DBData> existList = DB.getTable(TABLE_NAME)
                    .whereEqual(COL_USER_ID, userId)
                    .whereEqual(COL_VIDEO_ID, videoId)
                    .find();
            // With no record for the video nothing is written; saveProgress is the path that
            // creates rows.
            if (null == existList || existList.isEmpty()) {
                return;
            }
            DBData data = existList.get(0);
            // Negative progress is clamped, so -500 is stored as "0". The fresh watchTime moves
            // the video to the top of the history. The JSON column is left as it is, because
            // parseRow takes progress from its own column.
            data.set(COL_PROGRESS, String.valueOf(Math.max(0L, progressMs)))
                    .set(COL_WATCH_TIME, System.currentTimeMillis());
            DB.getTable(TABLE_NAME).update(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存一条视频播放相关数据
     */
    public static void saveProgress(VideoBean bean, long progressMs) {
        if (null == bean) {
            return;
        }
        // Writes the clamped progress into the caller's bean, and saveOrUpdate then stores the
        // whole bean, adding a row when none exists.
        bean.localProgress = String.valueOf(Math.max(0L, progressMs));
        saveOrUpdate(bean);
    }

    /**
     * 获取用户对应的观看进度（毫秒），无记录返回 0
     */
    public static long getProgressMs(String videoId) {
        if (StringUtil.isEmpty(videoId)) {
            return 0;
        }
        final String userId = getLocalUserId();
        if (StringUtil.isEmpty(userId)) {
            return 0;
        }
        try {
            List<DBData> existList = DB.getTable(TABLE_NAME)
                    .whereEqual(COL_USER_ID, userId)
                    .whereEqual(COL_VIDEO_ID, videoId)
                    .find();
            if (null == existList || existList.isEmpty()) {
                return 0;
            }
            String progress = existList.get(0).getString(COL_PROGRESS);
            if (StringUtil.isEmpty(progress)) {
                return 0;
            }
            // A value that is not a number makes parseLong throw, and the catch below then returns
            // 0, the same as for a missing row.
            return Long.parseLong(progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 填充 VideoBean 的本地字段
     */
    public static void applyLocalFields(VideoBean bean) {
        if (null == bean || StringUtil.isEmpty(bean.videoId)) {
            return;
        }
        final String userId = getLocalUserId();
        // localUserId is set even when it is empty, and localProgress becomes "0" whenever
        // getProgressMs finds nothing.
        bean.localUserId = userId;
        bean.localProgress = String.valueOf(getProgressMs(bean.videoId));
    }

    /**
     * 获取用户观看历史列表（按 watchTime 降序，空态返回空列表）
     */
    public static List<VideoBean> getHistoryList() {
        String userId = getLocalUserId();
        if (StringUtil.isEmpty(userId)) {
            return new ArrayList<>();
        }
        return getHistoryList(userId);
    }

    public static List<VideoBean> getHistoryList(String userId) {
        List<VideoBean> result = new ArrayList<>();
        if (StringUtil.isEmpty(userId)) {
            return result;
        }
        try {
            List<DBData> dataList = DB.getTable(TABLE_NAME)
                    .whereEqual(COL_USER_ID, userId)
                    .find();
            if (null == dataList || dataList.isEmpty()) {
                return result;
            }
            // Sorts newest first; rows whose watchTime cannot be read count as 0 and sort to the
            // end.
            Collections.sort(dataList, new Comparator<DBData>() {
                @Override
                public int compare(DBData o1, DBData o2) {
                    long t1 = parseWatchTime(o1);
                    long t2 = parseWatchTime(o2);
                    return Long.compare(t2, t1);
                }
            });
            for (DBData data : dataList) {
                VideoBean bean = parseRow(data);
                // Rows that fail to parse are dropped instead of ending the list.
                if (null != bean) {
                    result.add(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 删除用户下指定视频的播放记录
     */
    public static void deleteHistory(String videoId) {
        if (StringUtil.isEmpty(videoId)) {
            return;
        }
        final String userId = getLocalUserId();
        if (StringUtil.isEmpty(userId)) {
            return;
        }
        try {
            // Deletes by user and video id, leaving other users' rows for the same video.
            DB.getTable(TABLE_NAME)
                    .whereEqual(COL_USER_ID, userId)
                    .whereEqual(COL_VIDEO_ID, videoId)
                    .delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空当前用户全部本地播放历史
     */
    public static void clearHistory() {
        final String userId = getLocalUserId();
        if (StringUtil.isEmpty(userId)) {
            return;
        }
        try {
            // Only rows for the current user are removed; other users' history stays.
            DB.getTable(TABLE_NAME).whereEqual(COL_USER_ID, userId).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static VideoBean parseRow(DBData data) {
        if (null == data) {
            return null;
        }
        try {
            String json = data.getString(COL_VIDEO_JSON);
            VideoBean bean;
            // Without JSON, the bean has only its videoId plus the two local fields set below.
            if (!StringUtil.isEmpty(json)) {
                bean = GSON.fromJson(json, VideoBean.class);
            } else {
                bean = new VideoBean();
                bean.videoId = data.getString(COL_VIDEO_ID);
            }
            // The columns override whatever the JSON held, so progress written by updateProgress
            // wins over the older value inside the JSON.
            bean.localUserId = data.getString(COL_USER_ID);
            bean.localProgress = data.getString(COL_PROGRESS);
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static long parseWatchTime(DBData data) {
        try {
            // Accepts the value as a Number or as its string form; anything missing or unparsable
            // gives 0.
            Object value = data.get(COL_WATCH_TIME);
            if (value instanceof Number) {
                return ((Number) value).longValue();
            }
            if (null != value) {
                return Long.parseLong(String.valueOf(value));
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * 超过 200 条时按 watchTime 升序删除最旧记录
     */
    private static void trimOverflow(String userId) {
        try {
            List<DBData> all = DB.getTable(TABLE_NAME)
                    .whereEqual(COL_USER_ID, userId)
                    .find();
            // At or under 200 rows, nothing is sorted or deleted.
            if (null == all || all.size() <= MAX_HISTORY_PER_USER) {
                return;
            }
            Collections.sort(all, new Comparator<DBData>() {
                @Override
                public int compare(DBData o1, DBData o2) {
                    long t1 = parseWatchTime(o1);
                    long t2 = parseWatchTime(o2);
                    return Long.compare(t1, t2);
                }
            });
            // Rows are sorted oldest first, so the first deleteCount entries are removed. For
            // example, 203 rows give deleteCount 3, and the three smallest watch times are
            // deleted.
            int deleteCount = all.size() - MAX_HISTORY_PER_USER;
            for (int i = 0; i < deleteCount; i++) {
                DBData oldest = all.get(i);
                Object rowId = oldest.get("_id");
                // Rows whose _id is not a Number are skipped, so such a row is not deleted and the
                // count can stay above 200.
                if (rowId instanceof Number) {
                    DB.getTable(TABLE_NAME)
                            .whereEqual("_id", ((Number) rowId).intValue())
                            .delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
