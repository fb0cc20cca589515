/*
 * Models a role and its permissions, each permission holding key, name, status and a list of
 * actions with those same three fields.
 */
package com.pritatec.mlmanager.bean;

import java.util.List;

public class RolePermission {

    public String roleId;
    public String roleName;

    public static class PermissionBean {
        public String key;
        public String name;
        public String status;
        public List<ActionBean> action;
    }

    public static class ActionBean {
        public String key;
        public String name;
        public String status;
    }

    /**
     * Null until assigned.
     */
    public List<PermissionBean> permission;

}
