/* Stand-in for vivo's ad SDK (an ad service is not rebuilt): an ad position's parameters. */
package com.vivo.mobilead.unified.base;

public class AdParams {
    final String positionId;
    final int refreshIntervalSeconds;

    AdParams(Builder builder) {
        positionId = builder.positionId;
        refreshIntervalSeconds = builder.refreshIntervalSeconds;
    }

    public static class Builder {
        private final String positionId;
        private int refreshIntervalSeconds;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            refreshIntervalSeconds = seconds;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
