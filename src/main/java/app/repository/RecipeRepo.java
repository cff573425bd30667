package app.repository;

import androidx.annotation.NonNull;

import com.dradeto.App;

import app.data.model.Recipe;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * The predefined recipes come from the content sync; the custom ones are those the user creates.
 */
public final class RecipeRepo {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private void fetchRecipeList(boolean predefined, FlowableEmitter<List<Recipe>> emitter) {
            emitter.onNext(App.Companion.getDb().recipeDao().getByPredefined(predefined));
            emitter.onComplete();
        }

        private void insertRecipe(Recipe recipe, FlowableEmitter<Recipe> emitter) {
            App.Companion.getDb().recipeDao().insert(recipe);
            emitter.onNext(recipe);
            emitter.onComplete();
        }

        @NonNull
        public final Flowable<List<Recipe>> getRecipeList(boolean predefined) {
            return Flowable.create(emitter -> fetchRecipeList(predefined, emitter), BackpressureStrategy.BUFFER);
        }

        /**
         * A custom recipe carries one name in all three languages. Its id is the time of creation,
         * far above the row numbers the synced recipes take as ids.
         */
        @NonNull
        public final Flowable<Recipe> saveCustomRecipe(@NonNull String name, int calories, float protein, float carbohydrates, float fat) {
            Intrinsics.checkNotNullParameter(name, "name");
            Recipe recipe = new Recipe(System.currentTimeMillis(), name, name, name, calories, protein, carbohydrates, fat, false);
            return Flowable.create(emitter -> insertRecipe(recipe, emitter), BackpressureStrategy.BUFFER);
        }
    }
}
