/*
 * Serializable chat session summary with value equality over all four string fields. Two beans
 * match only when content, session id and both update stamps are equal, and null matches null.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.Objects;

public class AiSessionBean implements Serializable {
    public String content;
    public String chatSessionId;
    public String updateTime;
    public String updateDate;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AiSessionBean that = (AiSessionBean) o;
        return Objects.equals(content, that.content) && Objects.equals(chatSessionId, that.chatSessionId) && Objects.equals(updateTime, that.updateTime) && Objects.equals(updateDate, that.updateDate);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields as equals, so equal beans land in the same bucket of a
        // HashSet or HashMap.
        return Objects.hash(content, chatSessionId, updateTime, updateDate);
    }
}
