/*
 * Serializable chat session whose chatData holds a JSON array of VoiceItem entries, decoded into a
 * list each time getChatItemList is called.
 */
package com.pritatec.mlmanager.bean;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.pritatec.mlmanager.module.ai.VoiceItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AiSessionDetailBean implements Serializable {
    public String chatSessionId;
    public String chatData;
    public String updateTime;
    public String updateDate;
    public String content;


    /**
     * Parses chatData afresh on every call, so edits to the returned list are not written back to
     * chatData.
     */
    public List<VoiceItem> getChatItemList() {
        List<VoiceItem> dataList = new ArrayList<>();
        // A parse failure, or a null result from null or blank chatData, leaves an empty list.
        try {
            dataList = GsonUtils.fromJson(chatData, new TypeToken<List<VoiceItem>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList != null ? dataList : new ArrayList<>();

    }
}
