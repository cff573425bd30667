package app.nutrition;

import kotlin.jvm.internal.Intrinsics;

/**
 * One row of the nutrition home list: a meal with its summed calories, or water with its glasses.
 */
public final class DietSummary {
    public final DietType dietType;
    public final int amount;

    public DietSummary(DietType dietType, int amount) {
        Intrinsics.checkNotNullParameter(dietType, "dietType");
        this.dietType = dietType;
        this.amount = amount;
    }

    public final DietType getDietType() {
        return dietType;
    }

    public final int getAmount() {
        return amount;
    }
}
