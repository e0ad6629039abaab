/* Stand-in for vivo's union SDK (a sign-in service is not rebuilt): what login reports. */
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String uid, String authToken);

    void onVivoAccountLogout(int status);

    void onVivoAccountLoginCancel();
}
