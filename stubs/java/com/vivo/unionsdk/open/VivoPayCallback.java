/* Stand-in for vivo's union SDK (a billing service is not rebuilt): a payment's result, 0 when paid. */
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(int code, OrderResultInfo orderResultInfo);
}
