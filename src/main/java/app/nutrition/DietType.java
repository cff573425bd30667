package app.nutrition;

/**
 * The meals of a day and water. The ordinal is what diet_note.diet_type stores, so the order is
 * fixed; the name is what Navigator hands the diet screen.
 */
public enum DietType {
    Breakfast,
    Lunch,
    Dinner,
    MorningSnack,
    AfternoonSnack,
    Water
}
