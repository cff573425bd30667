package app.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dradeto.R;

import app.ui.databinding.ItemBinding;

/**
 * The main screen's shop tab: fragment_shop_home (ItemBinding with its ShopHomeViewModel) holding the
 * shop's page, SubscriptionFragment.
 */
public final class ShopHomeFragment extends Fragment {
    public ItemBinding binding;

    public ShopHomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop_home, container, false);
        binding.setCardModel(new ViewModelProvider(this).get(ShopHomeViewModel.class));
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated tab gets its shop page back from the saved state.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.shop_home_container, new SubscriptionFragment())
                    .commit();
        }
    }
}
