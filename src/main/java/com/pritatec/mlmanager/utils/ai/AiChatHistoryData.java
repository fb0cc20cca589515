package com.pritatec.mlmanager.utils.ai;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pritatec.mlmanager.base.MyApplication;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;

@Entity
public class AiChatHistoryData implements Serializable, MultiItemEntity {
    static final long serialVersionUID = 40L;
    @Id(autoincrement = true)
    @Property(nameInDb = "_id")
    private Long id;
    @Property(nameInDb = "CREATE_TIME")
    @NotNull
    private long createTime;
    @Property(nameInDb = "TYPE")
    @NotNull
    private int type;
    //用户id
    @Property(nameInDb = "USER_ID")
    private String userId;
    @Property(nameInDb = "CHAT_MESSAGE_ROLE")
    private String chatMessageRole;
    @Property(nameInDb = "CONTENT_MSG")
    private String contentMsg;
    @Property(nameInDb = "REQUEST_ID")
    public String requestId;
    @Property(nameInDb = "SESSION_ID")
    public String sessionId;
    @Transient
    private StringBuilder contentTextSB = new StringBuilder();

    public AiChatHistoryData() {
        createTime = System.currentTimeMillis();
    }

    @Generated(hash = 237080041)
    public AiChatHistoryData(Long id, long createTime, int type, String userId,
                             String chatMessageRole, String contentMsg, String requestId,
                             String sessionId) {
        this.id = id;
        this.createTime = createTime;
        this.type = type;
        this.userId = userId;
        this.chatMessageRole = chatMessageRole;
        this.contentMsg = contentMsg;
        this.requestId = requestId;
        this.sessionId = sessionId;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public void appendMsg(String msg) {
        contentTextSB.append(msg);
        contentMsg = contentTextSB.toString();
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getChatMessageRole() {
        return this.chatMessageRole;
    }

    public void setChatMessageRole(String chatMessageRole) {
        this.chatMessageRole = chatMessageRole;
    }

    public String getContentMsg() {
        return this.contentMsg;
    }

    public void setContentMsg(String contentMsg) {
        this.contentMsg = contentMsg;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static AiChatHistoryData createUserText(String format) {
        AiChatHistoryData aiChatHistoryData = new AiChatHistoryData();
        aiChatHistoryData.setUserId(getDBUserId());
        aiChatHistoryData.setType(2);
        aiChatHistoryData.setChatMessageRole(ChatMessageRole.USER.value());
        aiChatHistoryData.appendMsg(format);
        return aiChatHistoryData;
    }

    public static AiChatHistoryData createAssistantText() {
        AiChatHistoryData aiChatHistoryData = new AiChatHistoryData();
        aiChatHistoryData.setUserId(getDBUserId());
        aiChatHistoryData.setType(1);
        aiChatHistoryData.setChatMessageRole(ChatMessageRole.ASSISTANT.value());
        aiChatHistoryData.appendMsg("");
        return aiChatHistoryData;
    }

    public static String getDBUserId() {
        return MyApplication.getUserId_2();
    }

    @Override
    public String toString() {
        return "AiChatHistoryData{" +
                "id=" + id +
                ", createTime=" + createTime +
                ", type=" + type +
                ", userId='" + userId + '\'' +
                ", chatMessageRole='" + chatMessageRole + '\'' +
                ", contentMsg='" + contentMsg + '\'' +
                '}';
    }

    public String getRequestId() {
        return this.requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
