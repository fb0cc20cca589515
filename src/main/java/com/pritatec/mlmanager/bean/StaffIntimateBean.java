package com.pritatec.mlmanager.bean;

import java.io.Serializable;

/**
 * 会籍人员信息
 */
public class StaffIntimateBean implements Serializable {
    /**
     * Holds the id value even though the field is named intimate.
     */
    public String intimate;//	id
    public String productName;//	姓名
    public String remark;//	备注
    public String createDate;//	近一次服务时间

    /**
     * UI-only flag, not part of the parsed data.
     */
    public boolean isSelected;//选中状态（从上个服务人填入）
}
