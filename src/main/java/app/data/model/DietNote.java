/*
 * Maps one row of the diet_note table as a Room entity holding a diet type, a recipe id, a
 * quantity, calorie and macronutrient figures, and a record date. The no-argument constructor is
 * marked @Ignore, so Room does not build rows through it. equals and hashCode cover every column
 * except the id, so two stored rows with identical contents compare equal.
 */
package app.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "diet_note")
public final class DietNote {

    /**
     * With autoGenerate, Room treats 0 as unset and lets SQLite assign the id on insert. The field
     * stays mutable so a caller can store that id afterwards through setNoteId.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long noteId;

    @ColumnInfo(name = "diet_type")
    public final int dietType;

    @ColumnInfo(name = "recipe_id")
    public final long recipeId;

    /**
     * Besides noteId, quantity and recordDate are the only mutable columns. The calorie and
     * nutrient figures stay as constructed.
     */
    @ColumnInfo(name = "quantity")
    public int quantity;

    @ColumnInfo(name = "calories")
    public final int calories;

    @ColumnInfo(name = "protein")
    public final float protein;

    @ColumnInfo(name = "carbohydrates")
    public final float carbohydrates;

    @ColumnInfo(name = "fat")
    public final float fat;

    @ColumnInfo(name = "record_date")
    public long recordDate;

    @Ignore
    public DietNote() {
        // Every column starts at zero, and noteId keeps its default 0, so this instance counts as
        // unsaved.
        this(0, 0L, 0, 0, 0.0F, 0.0F, 0.0F, 0L);
    }

    public DietNote(int dietType, long recipeId, int quantity, int calories, float protein, float carbohydrates, float fat, long recordDate) {
        this.dietType = dietType;
        this.recipeId = recipeId;
        this.quantity = quantity;
        this.calories = calories;
        this.protein = protein;
        this.carbohydrates = carbohydrates;
        this.fat = fat;
        this.recordDate = recordDate;
    }

    // Default-arguments constructor: each set bit of mask replaces the matching argument with its default.
    public DietNote(int dietType, long recipeId, int quantity, int calories, float protein, float carbohydrates, float fat, long recordDate, int mask, DefaultConstructorMarker marker) {
        // For example, mask 5 sets bits 1 and 4, so dietType and quantity become 0 while the other
        // six arguments pass through unchanged.
        this((mask & 1) != 0 ? 0 : dietType, (mask & 2) != 0 ? 0L : recipeId, (mask & 4) != 0 ? 0 : quantity, (mask & 8) != 0 ? 0 : calories, (mask & 16) != 0 ? 0.0F : protein, (mask & 32) != 0 ? 0.0F : carbohydrates, (mask & 64) != 0 ? 0.0F : fat, (mask & 128) != 0 ? 0L : recordDate);
    }

    public final int getDietType() {
        return this.dietType;
    }

    public final long getNoteId() {
        return this.noteId;
    }

    public final long getRecipeId() {
        return this.recipeId;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final int getCalories() {
        return this.calories;
    }

    public final float getProtein() {
        return this.protein;
    }

    public final float getCarbohydrates() {
        return this.carbohydrates;
    }

    public final float getFat() {
        return this.fat;
    }

    public final long getRecordDate() {
        return this.recordDate;
    }

    public final void setNoteId(long noteId) {
        this.noteId = noteId;
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public final void setRecordDate(long recordDate) {
        this.recordDate = recordDate;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DietNote)) {
            return false;
        }
        DietNote dietNote = (DietNote) other;
        if (this.dietType != dietNote.dietType) {
            return false;
        }
        if (this.recipeId != dietNote.recipeId) {
            return false;
        }
        if (this.quantity != dietNote.quantity) {
            return false;
        }
        if (this.calories != dietNote.calories) {
            return false;
        }
        // Boxing makes the comparison use Float.equals, which compares bit patterns. NaN therefore
        // equals NaN, while 0.0f and -0.0f differ. This matches the floatToIntBits terms in
        // hashCode.
        if (!Intrinsics.areEqual((Object) Float.valueOf(this.protein), (Object) Float.valueOf(dietNote.protein))) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) Float.valueOf(this.carbohydrates), (Object) Float.valueOf(dietNote.carbohydrates))) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) Float.valueOf(this.fat), (Object) Float.valueOf(dietNote.fat))) {
            return false;
        }
        if (this.recordDate != dietNote.recordDate) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds each long into 32 bits by XOR of its high and low halves. Each step
        // multiplies by 31 with int overflow wrapping. noteId is left out, as it is in equals.
        return (((((((((((((this.dietType * 31) + Long.hashCode(this.recipeId)) * 31) + this.quantity) * 31) + this.calories) * 31) + Float.floatToIntBits(this.protein)) * 31) + Float.floatToIntBits(this.carbohydrates)) * 31) + Float.floatToIntBits(this.fat)) * 31) + Long.hashCode(this.recordDate);
    }

    @Override
    public String toString() {
        return "DietNote(dietType=" + this.dietType + ", recipeId=" + this.recipeId + ", quantity=" + this.quantity + ", calories=" + this.calories + ", protein=" + this.protein + ", carbohydrates=" + this.carbohydrates + ", fat=" + this.fat + ", epochInDays=" + this.recordDate + ")";
    }
}
