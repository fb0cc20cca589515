/*
 * Holds one chat message for the AI conversation list. Its kind is kept as the string "0" for AI
 * text or "1" for user text, and getItemType parses it into the multi-type adapter's view type.
 */
package com.pritatec.mlmanager.module.ai;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class VoiceItem implements Serializable , MultiItemEntity {

    public static final int TYPE_AI_TEXT = 0;
    public static final int TYPE_USER_TEXT = 1;


    public String id;
    public String type;
    public String content = "";

    /**
     * Starts with empty content and no id; the text is expected to be filled in later through
     * setContent.
     */
    public static VoiceItem createAIChatText() {
        VoiceItem item = new VoiceItem();
        item.type = "0";
        return item;
    }

    public static VoiceItem createUserChatText(String content,String id) {
        VoiceItem item = new VoiceItem();
        item.id = id;
        item.type = ""+1;
        item.content = content;
        return item;
    }

    @Override
    public int getItemType() {
        // type must hold a numeric string; an item made with the plain constructor has a null
        // type, and parsing it throws.
        return Integer.parseInt(type);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
