/*
 * Describes a role by id, name, power count, system marker and selection flag, with its list of
 * power strings.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RoleBean implements Serializable {

    public String roleId;
    public String roleName;
    public String powerNum;
    public boolean isSelected = false;
    public String isSystem = "";
    public ArrayList<String> power = new ArrayList<>();

}
