/*
 * Stand-in for vivo's ad SDK (an ad service is not rebuilt): an ad position's parameters, which
 * the stand-in's ads do not need.
 */
package com.vivo.mobilead.unified.base;

public class AdParams {

    public static class Builder {
        public Builder(String positionId) {
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public AdParams build() {
            return new AdParams();
        }
    }
}
