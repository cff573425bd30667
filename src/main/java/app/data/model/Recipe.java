/*
 * Maps one row of the recipe table as a Room entity holding an id, three name variants, calories,
 * protein, carbohydrate and fat figures, and a predefined flag. Every field is final, so a recipe
 * is fixed once built, and equals, hashCode and toString cover all nine fields. The id has no
 * @ColumnInfo, so Room names that column after the field.
 */
package app.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "recipe")
public final class Recipe {

    @PrimaryKey
    public final long recipeId;

    @ColumnInfo(name = "en_name")
    public final String enName;

    @ColumnInfo(name = "tc_name")
    public final String tcName;

    @ColumnInfo(name = "sc_name")
    public final String scName;

    @ColumnInfo(name = "calories")
    public final int calories;

    @ColumnInfo(name = "protein")
    public final float protein;

    @ColumnInfo(name = "carbohydrates")
    public final float carbohydrates;

    @ColumnInfo(name = "fat")
    public final float fat;

    /**
     * Read through isPredefined() rather than a get-prefixed getter.
     */
    @ColumnInfo(name = "predefined")
    public final boolean predefined;

    /**
     * All three name strings are null-checked. recipeId and the numbers are taken as given, with
     * no range check.
     */
    public Recipe(long recipeId, String enName, String tcName, String scName, int calories, float protein, float carbohydrates, float fat, boolean predefined) {
        Intrinsics.checkNotNullParameter(enName, "enName");
        Intrinsics.checkNotNullParameter(tcName, "tcName");
        Intrinsics.checkNotNullParameter(scName, "scName");
        this.recipeId = recipeId;
        this.enName = enName;
        this.tcName = tcName;

        this.scName = scName;
        this.calories = calories;
        this.protein = protein;
        this.carbohydrates = carbohydrates;
        this.fat = fat;
        this.predefined = predefined;
    }

    public final long getRecipeId() {
        return this.recipeId;
    }

    public final String getEnName() {
        return this.enName;
    }

    public final String getTcName() {
        return this.tcName;
    }

    public final String getScName() {
        return this.scName;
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

    public final boolean isPredefined() {
        return this.predefined;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Recipe)) {
            return false;
        }
        Recipe recipe = (Recipe) other;
        if (this.recipeId != recipe.recipeId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.enName, recipe.enName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tcName, recipe.tcName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scName, recipe.scName)) {
            return false;
        }
        if (this.calories != recipe.calories) {
            return false;
        }
        // Boxing makes the comparison use Float.equals, so NaN matches NaN and 0.0f differs from
        // -0.0f. This stays in step with the floatToIntBits terms in hashCode.
        if (!Intrinsics.areEqual((Object) Float.valueOf(this.protein), (Object) Float.valueOf(recipe.protein))) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) Float.valueOf(this.carbohydrates), (Object) Float.valueOf(recipe.carbohydrates))) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) Float.valueOf(this.fat), (Object) Float.valueOf(recipe.fat))) {
            return false;
        }
        if (this.predefined != recipe.predefined) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // No null guards are needed because the constructor rejects null names. Long.hashCode XORs
        // the id's two 32-bit halves, so id 4294967297 (both halves 1) folds to 0, the same as id
        // 0.
        int result = ((((((((((((((Long.hashCode(this.recipeId) * 31) + this.enName.hashCode()) * 31) + this.tcName.hashCode()) * 31) + this.scName.hashCode()) * 31) + this.calories) * 31) + Float.floatToIntBits(this.protein)) * 31) + Float.floatToIntBits(this.carbohydrates)) * 31) + Float.floatToIntBits(this.fat)) * 31;
        // After the final multiply by 31, predefined adds 1 when true and 0 when false.
        int predefinedHash = this.predefined ? 1 : 0;
        return result + predefinedHash;
    }

    @Override
    public String toString() {
        return "Recipe(id=" + this.recipeId + ", enName=" + this.enName + ", tcName=" + this.tcName + ", scName=" + this.scName + ", calories=" + this.calories + ", protein=" + this.protein + ", carbohydrates=" + this.carbohydrates + ", fat=" + this.fat + ", predefined=" + this.predefined + ")";
    }
}
