// Stand-in for Google Play Billing's QueryPurchasesParams (shrunk name w1.j_2; a = newBuilder, then
// b = setProductType, a = build).
package w1;

public class j_2 {
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        /**
         * The product type is dropped here.
         */
        public Builder b(String productType) {
            return this;
        }

        public j_2 a() {
            return new j_2();
        }
    }
}
