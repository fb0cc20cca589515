/*
 * Serializable id and name pair, with Gson helpers that parse one object or a JSON array. Equality
 * compares both id and name null-safely through Objects.equals. hashCode hashes the same two
 * fields, so equal beans always share a hash.
 */
package com.pritatec.mlmanager.bean.video;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class IndustryBean implements Serializable {

    public String id;
    public String name;

    public static IndustryBean objectFromData(String str) {

        return new Gson().fromJson(str, IndustryBean.class);
    }

    /**
     * The TypeToken keeps ArrayList<IndustryBean> so Gson creates IndustryBean elements. A null
     * input string returns null, and malformed JSON throws JsonSyntaxException.
     */
    public static List<IndustryBean> arrayIndustryBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<IndustryBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IndustryBean that = (IndustryBean) o;
        return Objects.equals(id, that.id) && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }
}
