/*
 * Lists the selectable service endpoints, each with a base URL, a display name, a debug flag and a
 * region flag.
 */
package com.pritatec.mlmanager.utils.net;

public enum ServiceUrl {

    /**中国正式生产*/
    URL_CN_RELEASE("https://api-slb.example/index.php/chains/index/index", "主路线", false, true),
    /**全球正式生产*/
    URL_GLOBAL_RELEASE("https://api-esa.example/index.php/chains/index/index", "备用路线", false, false),
    /**中国预生产*/
    URL_CN_DEBUG("http://test-api.example/index.php/chains/index/index", "主路线", true, true),
    /**全球预生产*/
    URL_GLOBAL_DEBUG("http://test-api.example/index.php/chains/index/index", "备用路线", true, false);

    /**
     * Both debug entries share one URL and differ only in name and isCN.
     */
    public String url;
    public String serviceName;
    public boolean isDebug;
    public boolean isCN;

    ServiceUrl(String url, String serviceName, boolean isDebug, boolean isCN) {
        this.url = url;
        this.serviceName = serviceName;
        this.isDebug = isDebug;
        this.isCN = isCN;
    }
}
