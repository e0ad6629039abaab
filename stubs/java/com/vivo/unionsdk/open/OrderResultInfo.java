/* Stand-in for vivo's union SDK (a billing service is not rebuilt): one order of a payment. */
package com.vivo.unionsdk.open;

public class OrderResultInfo {
    private final String transNo;
    private final String extInfo;

    OrderResultInfo(String transNo, String extInfo) {
        this.transNo = transNo;
        this.extInfo = extInfo;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getExtInfo() {
        return extInfo;
    }
}
