package com.pritatec.mlmanager.bean;

public class AllFunMenuBean {
   /**
    * brandStatisticsShow is false until the server sets it.
    */
   public boolean brandStatisticsShow = false;

   // 1:不开放 2：待处理 3：处理中 4：开通成功 5：开通失败
   public String newPayStatus ;
   /**
    * Plain text with no listed codes, unlike newPayStatus.
    */
   public String newWithdrawStatus ;
}
