package app.ui.extensions;

import androidx.fragment.app.Fragment;

/**
 * Base fragment created with its layout id.
 */
public class BaseFragment extends Fragment {

    /**
     * Fragment's default onCreateView inflates this layout id.
     */
    public BaseFragment(int layoutId) {
        super(layoutId);
    }

    public boolean goBack() {
        return false;
    }
}
