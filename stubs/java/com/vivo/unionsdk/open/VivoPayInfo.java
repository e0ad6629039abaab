/* Stand-in for vivo's union SDK (a billing service is not rebuilt): what a payment is for. */
package com.vivo.unionsdk.open;

/**
 * Builder values pass unchecked into package-private fields that payV2 reads; unset ones stay
 * null.
 */
public class VivoPayInfo {
    final String productName;
    final String productPrice;
    final String extInfo;

    VivoPayInfo(Builder builder) {
        productName = builder.productName;
        productPrice = builder.productPrice;
        extInfo = builder.extInfo;
    }

    public static class Builder {
        private String productName;
        private String productPrice;
        private String extInfo;

        public Builder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public Builder setProductPrice(String productPrice) {
            this.productPrice = productPrice;
            return this;
        }

        public Builder setExtInfo(String extInfo) {
            this.extInfo = extInfo;
            return this;
        }

        public VivoPayInfo build() {
            return new VivoPayInfo(this);
        }
    }
}
