/*
 * Drives the change-mobile screen: a data-bound layout is tied to ChangeMobileViewModel, which
 * receives the context and this fragment's disposable container through init. The fragment then
 * relays the view model's outputs to the UI. Loading state toggles a loading indicator, errors
 * become alert dialogs, and a successful change shows a dialog that pops the back stack. The
 * country spinner is filled from the view model's display list. Picking an entry pushes its
 * country code into the view model and shows its dialing number.
 */
package app.changemobile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dradeto.R;

import app.ui.databinding.ChangeMobileBinding;
import app.ui.extensions.ActivityDialogsKt;
import app.ui.extensions.FragmentExtensionsKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

public final class ChangeMobileFragment extends Fragment {
    public static final Companion Companion = new Companion();
    public ChangeMobileBinding viewDataBinding;
    public ChangeMobileViewModel viewModel;

    /**
     * This container is also handed to the view model, so its network requests are disposed along
     * with the fragment's own subscriptions.
     */
    public CompositeDisposable subscriptions = new CompositeDisposable();

    public ChangeMobileFragment() {
        super(R.layout.fragment_change_mobile);
    }

    public final void clearSubscriptions() {
        subscriptions.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewDataBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_change_mobile, container, false);
        // Scoped to this fragment, so onCreateView and onViewCreated always see the same view
        // model instance.
        viewModel = new ViewModelProvider(this).get(ChangeMobileViewModel.class);
        viewDataBinding.setViewModel(viewModel);
        // Without a lifecycle owner, the layout's LiveData bindings would not update.
        viewDataBinding.setLifecycleOwner(this);
        return viewDataBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        clearSubscriptions();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentExtensionsKt.setActionBarTitle(this, getString(R.string.change_mobile));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A recreated view disposes the previous subscriptions and starts a fresh container.
        // Passing it to init then triggers a new country fetch every time the view is created.
        clearSubscriptions();
        subscriptions = new CompositeDisposable();

        viewModel.init(requireContext(), subscriptions);

        viewModel.getLoadingData().observe(getViewLifecycleOwner(), loading -> {
            if (loading) {
                FragmentExtensionsKt.showLoading(this);
            } else {
                FragmentExtensionsKt.hideLoading(this);
            }
        });

        // Rx subscriptions are not tied to the view lifecycle; they end only on the next
        // onViewCreated or onDestroy.
        Disposable errorDisposable = viewModel.getErrorSubject().subscribe(error ->
                ActivityDialogsKt.showAlertDialog$default(requireActivity(), null, error.getMessage(), null, 4, null));
        DisposableKt.addTo(errorDisposable, subscriptions);
        // The stored user has the new number: say so, and OK goes back to the profile.
        DisposableKt.addTo(viewModel.changedSubject.subscribe(user -> ActivityDialogsKt.showAlertDialog(requireActivity(),
                getString(R.string.tips), getString(R.string.change_mobile_success),
                (dialog, which) -> getParentFragmentManager().popBackStack())), subscriptions);

        AppCompatSpinner countrySpinner = view.findViewById(R.id.country_spin);
        // Each new list replaces the adapter and resets the selection to the first entry, matching
        // the view model's own default of the first country code.
        viewModel.getCountryDisplays().observe(getViewLifecycleOwner(), list -> {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), R.layout.spinner_simple_item, list);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            countrySpinner.setAdapter(adapter);
            countrySpinner.setSelection(0);
        });

        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                // Positions missing from either parallel list are ignored. For example, before the
                // country fetch both lists are empty, so nothing is selected.
                if (position < viewModel.getCountryCodes().size()
                        && position < viewModel.getCountryNos().size()) {
                    String selected = viewModel.getCountryCodes().get(position);
                    viewModel.getCountryCodeSubject().onNext(selected);
                    TextView countryText = view.findViewById(R.id.country_tv);
                    countryText.setText(viewModel.getCountryNos().get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public static final class Companion {
    }
}
