// Stand-in for Google Play Billing's QueryProductDetailsParams (shrunk name api.f_2; a = newBuilder,
// then b = setProductList, a = build) and its Product (b_2; a = newBuilder, then b = setProductId,
// c = setProductType, a = build).
package com.android.billingclient.api;

import java.util.List;

public class f_2 {
    final List<b_2> productList;

    private f_2(List<b_2> productList) {
        this.productList = productList;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private List<b_2> productList;

        public Builder b(List<b_2> productList) {
            this.productList = productList;
            return this;
        }

        public f_2 a() {
            return new f_2(productList);
        }
    }

    public static class b_2 {
        final String productId;

        private b_2(String productId) {
            this.productId = productId;
        }

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private String productId;

            public Builder b(String productId) {
                this.productId = productId;
                return this;
            }

            /**
             * The type is dropped, and build checks neither id nor type, unlike Play Billing,
             * which requires both.
             */
            public Builder c(String productType) {
                return this;
            }

            public b_2 a() {
                return new b_2(productId);
            }
        }
    }
}
