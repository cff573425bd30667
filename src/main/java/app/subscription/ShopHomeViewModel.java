/*
 * Carries no state and no behavior; besides the empty constructor it defines only the TAG constant
 * and an empty companion.
 */
package app.subscription;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShopHomeViewModel extends ViewModel {
    public static final String TAG = "ShopHomeViewModel";
    public static final Companion companion = new Companion(null);

    public ShopHomeViewModel() {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
