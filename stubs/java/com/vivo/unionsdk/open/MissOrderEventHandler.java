/* Stand-in for vivo's union SDK (a billing service is not rebuilt): told the paid orders not yet reported complete. */
package com.vivo.unionsdk.open;

import java.util.List;

public interface MissOrderEventHandler {
    void process(List<OrderResultInfo> orderResultInfos);
}
