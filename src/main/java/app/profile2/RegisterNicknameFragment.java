/*
 * Runs the nickname page of registration. RegisterNicknameViewModel loads the region and language
 * options before binding and reports item clicks. An avatar click starts a content picker, and the
 * picked image is shown and uploaded from onActivityResult. The menu's Next item stores the
 * region, language and nickname in UserRepo. It then moves to the next page through the
 * controller, if one was set, or pops the back stack.
 */
package app.profile2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dradeto.R;

import app.repository.UserRepo;
import app.ui.databinding.FragmentRegisterNicknameBinding;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;

/**
 * Registration page for the nickname, region and language, and the avatar. Next saves them and
 * moves on, or, when opened from the profile without a controller, goes back.
 */
public final class RegisterNicknameFragment extends Fragment {
    /**
     * Matched in onActivityResult to tell the avatar pick from other results.
     */
    public static final int REQUEST_PICK_AVATAR = 1;

    public final CompositeDisposable disposables = new CompositeDisposable();
    public FragmentRegisterNicknameBinding binding;
    public RegisterNicknameViewModel viewModel;
    public RegisterController registerController;

    public final void setRegisterController(RegisterController registerController) {
        this.registerController = registerController;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu is not called, and there would be no
        // Next item.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_nickname, container, false);
        viewModel = new ViewModelProvider(this).get(RegisterNicknameViewModel.class);
        // The spinners' items are read when the view model is bound, so they are loaded first.
        viewModel.loadOptions(requireContext());
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only clicks on the avatar view act. Other item clicks are ignored here.
        DisposableKt.addTo(viewModel.getItemClicks().subscribe(clicked -> {
            if (clicked.getId() == R.id.register_avatar) {
                // Opens any picker that returns content of an image MIME type.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_AVATAR);
            }
        }), disposables);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick can come back with no intent, so a null data leaves uri null.
        Uri uri = data == null ? null : data.getData();
        if (requestCode == REQUEST_PICK_AVATAR && resultCode == Activity.RESULT_OK && uri != null) {
            binding.registerAvatar.setImageURI(uri);
            // The preview is set from the URI straight away, while the upload joins the fragment's
            // disposables.
            viewModel.uploadFromUri(uri, disposables);
        }
    }

    // Stores the region and language chosen (by their place in the arrays) and the nickname.
    public final void save() {
        // A value missing from the list gives index -1, and that -1 is what fromOrdinal receives.
        int region = viewModel.getRegions().indexOf(viewModel.getRegionSubject().getValue());
        UserRepo.Companion.setRegion(UserRepo.Region.Companion.fromOrdinal(region));
        int language = viewModel.getLanguages().indexOf(viewModel.getTitleSubject().getValue());
        UserRepo.Companion.setLanguage(UserRepo.LanguageType.Companion.fromOrdinal(language));
        // The nickname is stored as the LiveData currently holds it, which may be null.
        UserRepo.Companion.setNickname(viewModel.getNickname().getValue());
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_register, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.register_next) {
            save();
            // A controller exists only if setRegisterController was called, for example by
            // registration. Otherwise the page goes back.
            if (registerController != null) {
                registerController.goNext();
            } else {
                getParentFragmentManager().popBackStackImmediate();
            }
            return true;
        }
        // Items other than Next go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Cleared only when the fragment is destroyed, so subscriptions made in onViewCreated stay
        // until then.
        disposables.clear();
        super.onDestroy();
    }
}
