// Stand-in for Google Play Billing's BillingFlowParams (shrunk name api.c_2; a = newBuilder, then
// b = setProductDetailsParamsList, a = build) and its ProductDetailsParams (b_2; a = newBuilder, then
// b = setProductDetails, a = build).
package com.android.billingclient.api;

import java.util.List;

public class c_2 {
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        /**
         * The list is dropped, so the billing flow never sees which product was chosen.
         */
        public Builder b(List<b_2> productDetailsParamsList) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }

    public static class b_2 {
        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            public Builder b(ProductDetails productDetails) {
                return this;
            }

            public b_2 a() {
                return new b_2();
            }
        }
    }
}
