/*
 * Lists filter choices. Each entry has a key, a name and its operations, and each operation also
 * records a parentKey.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.List;

public class LogFilterBean implements Serializable {

    public String key;
    public String name;
    public List<OperateBean> operates;

    public static class OperateBean implements Serializable {

        public String key;
        public String parentKey;
        public String name;
    }
}
