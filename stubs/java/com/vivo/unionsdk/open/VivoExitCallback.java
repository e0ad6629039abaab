/* Stand-in for vivo's union SDK (a sign-in service is not rebuilt): the exit dialog's answer. */
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
