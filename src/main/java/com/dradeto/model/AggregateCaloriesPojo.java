/*
 * Immutable value holding a calorie total, an entry count and a day number counted from the epoch.
 * Equality and hashing use all three fields, so two instances built from the same numbers can
 * stand in for each other as map keys or set members.
 */
package com.dradeto.model;

public final class AggregateCaloriesPojo {
    private final int calories;
    private final int count;
    private final long epochInDays;

    /**
     * constructor
     *
     * @param calories calories
     * @param count count
     * @param epochInDays epochInDays
     */
    public AggregateCaloriesPojo(
            int calories, int count, long epochInDays) {
        this.calories = calories;
        this.count = count;
        this.epochInDays = epochInDays;
    }

    /**
     * Gets calories.
     */
    public final int getCalories() {
        return calories;
    }

    /**
     * Gets count.
     */
    public final int getCount() {
        return count;
    }

    /**
     * Gets epochInDays.
     */
    public final long getEpochInDays() {
        return epochInDays;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AggregateCaloriesPojo)) return false;

        AggregateCaloriesPojo aggregateCaloriesPojo = (AggregateCaloriesPojo) other;
        // Fields are compared in declaration order and the first mismatch returns false; all three
        // are primitives, so no null handling is needed.
        if (this.calories != aggregateCaloriesPojo.calories) return false;
        if (this.count != aggregateCaloriesPojo.count) return false;
        if (this.epochInDays != aggregateCaloriesPojo.epochInDays) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: calories 100, count 2, epochInDays 5 gives 100*31+2 = 3102, then 3102*31+5 =
        // 96167.
        int result = calories;
        result = 31 * result + count;
        result = 31 * result + Long.hashCode(epochInDays);
        return result;
    }

    @Override
    public String toString() {
        return "AggregateCaloriesPojo(calories=" + calories + ", count=" + count + ", epochInDays=" + epochInDays + ')';
    }
}
