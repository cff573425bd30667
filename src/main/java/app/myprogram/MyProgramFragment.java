/*
 * Fragment that lists programs and lets the user pick one as the current program. onCreateView
 * inflates the binding and gets the view model. onViewCreated then builds the adapter, refills it
 * whenever the program LiveData changes, starts the load, and subscribes to throttled row clicks,
 * which go to alertStartNewProgram. The shared CompositeDisposable holds the load and click
 * subscriptions; it is cleared and replaced on each onViewCreated and cleared again in onDestroy.
 * Picking a program saves its id and pops the parent back stack, after a confirmation dialog when
 * a current program already exists.
 */
package app.myprogram;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.dradeto.R;

import app.data.model.Program;
import app.data.model.UserEntity;
import app.ui.databinding.BaseProgramBinding;
import app.ui.extensions.FragmentExtensionsKt;
import app.repository.ProgramRepo;
import app.repository.UserRepo;
import app.ads.AdsDialogFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.concurrent.TimeUnit;

public final class MyProgramFragment extends Fragment {

    public static final MyProgramFragmentCompanion Companion = new MyProgramFragmentCompanion();

    public static final class MyProgramFragmentCompanion {
    }


    private static final String TAG = "MyProgramFragment";

    private MyProgramViewModel viewModel;
    private BaseProgramBinding viewDataBinding;
    private MyProgramAdapter adapter;
    /**
     * Replaced in every onViewCreated, so it only ever holds subscriptions made for the current
     * view.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Decides what picking a program does: either save it straight away when no program is active,
     * or ask before replacing the active one.
     */
    public void alertStartNewProgram(final Program program) {
        // Paid programs need a VIP user; otherwise the ads dialog is shown instead
        if (program.isPaid()) {
            UserEntity user = UserRepo.Companion.getCurrentUser();
            // A missing current user counts as non-VIP, so with no user the ads dialog is shown
            // and nothing is saved.
            if (user == null || !user.isVip()) {
                Log.d("MoreWorkoutFragment", "Paid program " + program.getProgramId());
                new AdsDialogFragment().show(getChildFragmentManager(), "ads");
                return;
            }
        }

        String programId = ProgramRepo.Companion.getCurrentProgramId();
        // With no current program there is nothing to replace, so the id is saved and the screen
        // closes without asking.
        if (programId == null) {
            ProgramRepo.Companion.saveCurrentProgram(program.getProgramId());

            FragmentManager fm = getParentFragmentManager();
            fm.popBackStack();
        } else {
            Context context = getContext();
            // A detached fragment has no context, so no dialog is shown and nothing is saved.
            if (context != null) {
                final MyProgramFragment that = this;
                new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                        .setMessage(R.string.alert_start_new_program)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, (dialog, which) -> {
                            // Saving happens only on confirm; the cancel button just dismisses the
                            // dialog.
                            ProgramRepo.Companion.saveCurrentProgram(program.getProgramId());

                            FragmentManager fm = that.getParentFragmentManager();
                            fm.popBackStack();
                        })
                        .show();
            }
        }
    }

    /**
     * clear() disposes every held subscription but, unlike dispose(), leaves the container able to
     * accept new ones.
     */
    public void clearDisposables() {
        disposables.clear();
    }

    // region lifecycle

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_program, container, false);
        // ViewModelProviders.of(this) scopes the view model to the fragment, so it survives view
        // recreation along with its loaded list.
        viewModel = ViewModelProviders.of(this).get(MyProgramViewModel.class);
        viewDataBinding.setViewModel(viewModel);
        // The binding follows the view's lifecycle.
        viewDataBinding.setLifecycleOwner(getViewLifecycleOwner());
        return viewDataBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        clearDisposables();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        FragmentExtensionsKt.setActionBarTitle(this, getString(R.string.select_program));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final MyProgramFragment that = this;

        // Subscriptions from an earlier view of this fragment are disposed before the container is
        // replaced, so they stop feeding a stale adapter.
        clearDisposables();
        disposables = new CompositeDisposable();

        adapter = new MyProgramAdapter();
        // The adapter starts with whatever list the view model already holds, such as a list kept
        // across view recreation.
        adapter.setViewModel(viewModel);
        // getView() is non-null here because onViewCreated runs after onCreateView has returned
        // the root view.
        RecyclerView recyclerView = getView().findViewById(R.id.myProgramRecyclerView);
        recyclerView.setAdapter(adapter);

        // Each list update pushes the view model's list into the adapter again; this observer
        // follows the view's lifecycle.
        viewModel.getProgramList().observe(getViewLifecycleOwner(), programs -> {
            adapter.setViewModel(that.viewModel);
        });
        // The load starts after the observer is registered, and its subscription joins the
        // fragment's container so it is cleared with the view.
        viewModel.loadPrograms(disposables);

        // throttleFirst passes the first click and drops any others for one second, so a double
        // tap opens at most one dialog or save.
        Disposable disposable = viewModel.getSelectProgramClicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(program -> {
                    Log.d(TAG, "selectProgramClicks " + program.getProgramId());
                    alertStartNewProgram(program);
                });
        DisposableKt.addTo(disposable, disposables);
    }

    // endregion lifecycle
}
