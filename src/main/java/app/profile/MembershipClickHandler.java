/*
 * Click callback for the membership row: invoking it unboxes and ignores the number passed in,
 * then asks Navigator to refresh the main screen using the fragment's host activity.
 */
package app.profile;

import androidx.fragment.app.Fragment;

import app.navigation.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MembershipClickHandler extends Lambda implements Function1 {
    public final Fragment $fragment;

    public MembershipClickHandler(Fragment fragment) {
        super(1);
        this.$fragment = fragment;
    }

    public final void openMembership(int it) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the row is tapped.
        Navigator.Companion.refreshMainScreen(this.$fragment.requireActivity());
    }

    @Override
    public Object invoke(Object override) {
        openMembership(((Number) override).intValue());
        return Unit.INSTANCE;
    }
}
