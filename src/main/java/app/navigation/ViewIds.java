package app.navigation;

import com.dradeto.R;

/**
 * View ids that the screens look up with findViewById; each names the id of the view that the
 * screen's layout or binding holds.
 */
public final class ViewIds {
    // dialog_number_picker
    public static final int titleText = R.id.titleText;
    public static final int numberPicker = R.id.numberPicker;

    private ViewIds() {
    }
}
