/*
 * Holds a text/id pair with a checked flag for selection lists. It is Serializable, and equality
 * uses all three fields.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.Objects;

public class CheckBean implements Serializable {

    public CheckBean() {
    }

    public CheckBean(String text, String id) {
        this.text = text;
        this.id = id;
    }

    public String text;
    public String id;
    /**
     * Part of equals and hashCode, so toggling it after the bean is placed in a HashSet or used as
     * a HashMap key means that bean can no longer be found there.
     */
    public boolean isChecked;

    /**
     * Two beans with the same text and id but different isChecked values are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CheckBean checkBean = (CheckBean) o;
        return isChecked == checkBean.isChecked && Objects.equals(text, checkBean.text) && Objects.equals(id, checkBean.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, id, isChecked);
    }
}
