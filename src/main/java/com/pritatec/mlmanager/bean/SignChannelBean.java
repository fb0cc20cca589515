/*
 * Registration option with an id and a name. Equality and hash use only the id, so two options
 * with the same id but different names match in lists and sets.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * 注册时的选项（来源渠道、角色、规模、行业），按 id 判断是否同一项
 */
public class SignChannelBean implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Two null ids count as equal.
        return Objects.equals(id, ((SignChannelBean) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
