/*
 * Serializable holder of a mode type, a surplus value and a list of title-and-content entries, all
 * strings, with list null until set.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.List;

public class AiForewordBean implements Serializable {

    public String modeType;
    public String surplus;

    public List<ListDTO> list;

    public static class ListDTO implements Serializable {
        public String title;
        public String content;
    }
}
