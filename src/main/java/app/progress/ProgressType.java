package app.progress;

/**
 * The kinds of progress screen; the me tab's goal cards open Program, Weight, Workout and Calories.
 */
public enum ProgressType {
    Weight,
    Calories,
    Workout,
    Program
}
