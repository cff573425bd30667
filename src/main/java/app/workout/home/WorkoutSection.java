package app.workout.home;

/**
 * The rows of the workout home tab, top to bottom. The ordinal is the row's view type.
 */
public enum WorkoutSection {
    ProgramList,
    ProgramToday,
    WhatsNew,
    Diary,
    Warmup,
    Stretch;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final WorkoutSection fromOrdinal(int ordinal) {
            return WorkoutSection.values()[ordinal];
        }
    }
}
