// Stand-in for Google Play Billing's ConsumeParams (shrunk name w1.e_2; b = newBuilder, then
// b = setPurchaseToken, a = build).
package w1;

public class e_2 {
    private final String purchaseToken;

    private e_2(String purchaseToken) {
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

        public e_2 a() {
            // No check; the real build throws IllegalArgumentException without a token.
            return new e_2(purchaseToken);
        }
    }
}
