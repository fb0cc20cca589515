/*
 * Holds one classroom's layout: its size, row and column counts, and a JSON text of disabled seat
 * positions. getDisablePositionList turns that text into nested lists. isSelected is local
 * edit-screen state.
 */
package com.pritatec.mlmanager.bean;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * {
 * "id": "20",
 * "placeId": "2",
 * "brandId": "3",
 * "roomName": "第3教室",
 * "peopleNum": "45",
 * "positionEnable": "[false,true]",
 * "rowTotal": "10",
 * "columnTotal": "10",
 * "disablePositionList": "[[1,1,1,0],[2,2,0,0]]",
 * "createDate": "2018-09-05",
 * "createTime": "2018-09-05 18:32",
 * "delflag": "2"
 * }
 */

public class ClassRoomBean implements Serializable {
    public String id;
    public String placeId;
    public String brandId;
    public String roomName;
    public String peopleNum;
    /**
     * positionEnable and disablePositionList hold JSON text, not parsed values.
     */
    public String positionEnable;
    public String rowTotal;
    public String columnTotal;
    public String disablePositionList;
    public String createDate;
    public String createTime;
    public String delflag;

    public boolean isSelected;//用于场地编辑，非服务器字段

    /**
     * Returns a new empty list when the text is null or empty, and otherwise parses it with
     * fastjson using a Gson TypeToken for the List<List<String>> type. The sample
     * [[1,1,1,0],[2,2,0,0]] gives two inner lists of four entries each. Each call parses again and
     * returns a new list.
     */
    public List<List<String>> getDisablePositionList() {
        if (disablePositionList == null || disablePositionList.isEmpty())
            return new ArrayList<>();
        Type type = new TypeToken<List<List<String>>>() {
        }.getType();
        return JSONObject.parseObject(disablePositionList, type);
    }

}
