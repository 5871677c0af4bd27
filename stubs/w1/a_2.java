// Stand-in for Google Play Billing's AcknowledgePurchaseParams (shrunk name w1.a_2; b = newBuilder, then
// b = setPurchaseToken, a = build).
package w1;

public class a_2 {
    private final String purchaseToken;

    private a_2(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder b() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static class Builder {
        private String purchaseToken;

        public Builder b(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public a_2 a() {
            // No check; the real build throws IllegalArgumentException without a token.
            return new a_2(purchaseToken);
        }
    }
}
