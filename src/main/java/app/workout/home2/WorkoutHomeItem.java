/*
 * Immutable row description for the workout home list: a view type, a position, and an optional
 * category and workout. The first constructor stores the values directly. The second fills in
 * defaults for the arguments a bit mask leaves out, then delegates to the first.
 */
package app.workout.home2;

import app.data.model.Workout;
import app.data.model.WorkoutCategory;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WorkoutHomeItem {
    private final int viewType;
    private final int position;
    private final WorkoutCategory category;
    private final Workout workout;

    public WorkoutHomeItem(int viewType, int position, WorkoutCategory category, Workout workout, boolean dummy) {
        this.viewType = viewType;
        this.position = position;
        this.category = category;
        this.workout = workout;
    }

    // Default-argument bridge: mask bits 4, 8 and 16 leave out category, workout and dummy (null, null, false)
    public WorkoutHomeItem(int viewType, int position, WorkoutCategory category, Workout workout, boolean dummy, int mask, DefaultConstructorMarker marker) {
        // Example: mask 12 (4 + 8) keeps viewType, position and dummy, and sets both category and
        // workout to null.
        this(viewType, position, (mask & 4) != 0 ? null : category, (mask & 8) != 0 ? null : workout, (mask & 16) == 0 && dummy);
    }

    public int getViewType() {
        return viewType;
    }

    public int getPosition() {
        return position;
    }

    public WorkoutCategory getCategory() {
        return category;
    }

    public Workout getWorkout() {
        return workout;
    }
}
