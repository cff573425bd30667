/*
 * Defines two price tiers; all() builds a new FREE, PAID array per call.
 */
package app.data.model;

public enum PriceTier {
    FREE,
    PAID;

    public static final PriceTier[] all() {
        return new PriceTier[]{FREE, PAID};
    }
}
