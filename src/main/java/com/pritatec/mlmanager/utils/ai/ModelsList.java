/*
 * Gson target for a model listing; data starts as an empty list and owned_by maps onto ownedBy.
 */
package com.pritatec.mlmanager.utils.ai;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 可用模型列表
 */
public class ModelsList {

    public List<Model> data = new ArrayList<>();

    public static class Model {
        public String id;
        @SerializedName("owned_by")
        public String ownedBy;
    }
}
