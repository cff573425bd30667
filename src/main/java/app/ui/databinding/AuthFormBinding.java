/*
 * Connects the login and sign-up form's views to a LoginSignInViewModel. It reads ten LiveData
 * values into texts, a checkbox and enabled states, sends edits back through five small
 * text-watcher classes, and turns clicks into view model calls. Changes are kept as bits in
 * mDirtyFlags: setViewModel, LiveData callbacks arriving through onFieldChange, and invalidateAll
 * set bits and ask for a rebind. executeBindings later takes and clears those bits and updates
 * only the views they cover. All twelve click listeners are PositionClickListener instances built
 * with an index, and each click comes back through onItemClick, which chooses the view model
 * method by that index.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dradeto.R;

import app.ui.listener.PositionClickListener;
import app.ui.BindingAdapters;
import app.login.LoginSignInViewModel;
import io.reactivex.subjects.PublishSubject;

public class AuthFormBinding extends ActivityLoginSignInBinding implements PositionClickListener.Callback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding tag in the layout to slots 21 to 29 of the array built by
     * mapBindings. sIncludes is null, so no included layouts are bound.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.signinLoginGroup, 21);
        sViewsWithIds.put(R.id.signinMobileSignUpGroup, 22);
        sViewsWithIds.put(R.id.signupMobileSection, 23);
        sViewsWithIds.put(R.id.signupCountrySpinner, 24);
        sViewsWithIds.put(R.id.signupCountryTxt, 25);
        sViewsWithIds.put(R.id.signinEmailSignupGroup, 26);
        sViewsWithIds.put(R.id.signin_guideline_middle, 27);
        sViewsWithIds.put(R.id.signin_middle_divider, 28);
        sViewsWithIds.put(R.id.signin_thirdparty_headline, 29);
    }

    /**
     * Each watcher is created in executeBindings the first time a view model is present. After
     * that the same instance is kept and pointed at the current model through its setViewModel.
     */
    public MobileTextWatcher mobileWatcher;
    public ConfirmTextWatcher confirmWatcher;
    public EmailTextWatcher emailWatcher;
    public CountryTextWatcher countryWatcher;
    public PasswordTextWatcher passwordWatcher;

    // One bit per observed LiveData (0x1-0x200), the view model (0x400) and the initial bind (0x800).
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatEditText passwordInput;
    @NonNull
    public final AppCompatEditText signUpPasswordInput;
    @NonNull
    public final AppCompatEditText signUpCodeInput;
    @NonNull
    public final AppCompatEditText confirmPasswordInput;
    @NonNull
    public final AppCompatButton mobileSignUpSwitchButton;
    @NonNull
    public final AppCompatImageView wechatIcon;
    @NonNull
    public final AppCompatImageView qqIcon;
    @NonNull
    public final AppCompatImageView weiboIcon;
    @NonNull
    public final AppCompatImageView facebookIcon;
    @NonNull
    public final AppCompatEditText codeInput;
    @NonNull
    public final AppCompatButton signInButton;
    @NonNull
    public final AppCompatTextView forgotPasswordText;
    @NonNull
    public final AppCompatEditText accountInput;
    @NonNull
    public final AppCompatTextView sendCodeText;
    @NonNull
    public final AppCompatEditText mobileInput;
    @NonNull
    public final AppCompatButton mobileLoginButton;
    @NonNull
    public final AppCompatButton emailSignUpSwitchButton;

    /**
     * These field names do not describe what the click does; the index passed to
     * PositionClickListener decides that. For example, onBackClick carries 0xc, is attached to
     * agreeCheckBox, and reaches case 12 (onAgreementChanged). onTermsClick carries 0x1, is
     * attached to signInButton, and reaches signIn.
     */
    @Nullable
    public final View.OnClickListener onShowPasswordClick;
    @Nullable
    public final View.OnClickListener onLoginClick;
    @Nullable
    public final View.OnClickListener onClearPasswordClick;
    @Nullable
    public final View.OnClickListener onContinueClick;
    @Nullable
    public final View.OnClickListener onForgotClick;
    @Nullable
    public final View.OnClickListener onClearConfirmClick;
    @Nullable
    public final View.OnClickListener onAgreeClick;
    @Nullable
    public final View.OnClickListener onCountryClick;
    @Nullable
    public final View.OnClickListener onBackClick;
    @Nullable
    public final View.OnClickListener onClearEmailClick;
    @Nullable
    public final View.OnClickListener onResetClick;
    @Nullable
    public final View.OnClickListener onTermsClick;

    /**
     * mapBindings fills a 30-slot array. Slots 0 to 20 come from the layout's binding tags and
     * slots 21 to 29 from sViewsWithIds, so 30 must stay above the highest index, which is 29.
     */
    public AuthFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds)
        );
    }

    public AuthFormBinding(DataBindingComponent bindingComponent,
                           View root,
                           Object[] views) {
        // 10 is the count of observed local fields, matching the slots 0 to 9 used by
        // updateLiveDataRegistration and onFieldChange. The views passed here are stored in fields
        // declared by the parent, such as agreeCheckBox, termsText and emailSignUpButton
        // (views[13]).
        super(
                bindingComponent,
                root,
                10,
                (AppCompatCheckBox) views[19],
                (AppCompatTextView) views[20],
                (LinearLayout) views[26],
                (Guideline) views[27],
                (LinearLayout) views[21],
                (View) views[28],
                (LinearLayout) views[22],
                (AppCompatButton) views[13],
                (AppCompatTextView) views[29],
                (AppCompatSpinner) views[24],
                (AppCompatTextView) views[25],
                (LinearLayout) views[23]
        );

        // Each stored view has its lookup tag from inflation cleared once it is held in a field.
        agreeCheckBox.setTag(null);
        termsText.setTag(null);
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        passwordInput = (AppCompatEditText) views[1];
        passwordInput.setTag(null);
        signUpPasswordInput = (AppCompatEditText) views[10];
        signUpPasswordInput.setTag(null);
        signUpCodeInput = (AppCompatEditText) views[11];
        signUpCodeInput.setTag(null);
        confirmPasswordInput = (AppCompatEditText) views[12];
        confirmPasswordInput.setTag(null);
        mobileSignUpSwitchButton = (AppCompatButton) views[14];
        mobileSignUpSwitchButton.setTag(null);
        wechatIcon = (AppCompatImageView) views[15];
        wechatIcon.setTag(null);
        qqIcon = (AppCompatImageView) views[16];
        qqIcon.setTag(null);
        weiboIcon = (AppCompatImageView) views[17];
        weiboIcon.setTag(null);
        facebookIcon = (AppCompatImageView) views[18];
        facebookIcon.setTag(null);
        codeInput = (AppCompatEditText) views[2];
        codeInput.setTag(null);
        signInButton = (AppCompatButton) views[3];
        signInButton.setTag(null);
        forgotPasswordText = (AppCompatTextView) views[4];
        forgotPasswordText.setTag(null);
        accountInput = (AppCompatEditText) views[5];
        accountInput.setTag(null);
        sendCodeText = (AppCompatTextView) views[6];
        sendCodeText.setTag(null);
        mobileInput = (AppCompatEditText) views[7];
        mobileInput.setTag(null);
        mobileLoginButton = (AppCompatButton) views[8];
        mobileLoginButton.setTag(null);
        emailSignUpSwitchButton = (AppCompatButton) views[9];
        emailSignUpSwitchButton.setTag(null);
        emailSignUpButton.setTag(null);
        // Links the root view to this binding, so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // Each listener holds only this binding and an index, not the view model. A click
        // therefore uses whatever view model is set at click time, and the listeners never need
        // rebuilding.
        onShowPasswordClick = new PositionClickListener(this, 0x9);
        onLoginClick = new PositionClickListener(this, 0x4);
        onClearPasswordClick = new PositionClickListener(this, 0xa);
        onContinueClick = new PositionClickListener(this, 0x7);
        onForgotClick = new PositionClickListener(this, 0x3);
        onClearConfirmClick = new PositionClickListener(this, 0xb);
        onAgreeClick = new PositionClickListener(this, 0x6);
        onCountryClick = new PositionClickListener(this, 0x2);
        onBackClick = new PositionClickListener(this, 0xc);
        onClearEmailClick = new PositionClickListener(this, 0x8);
        onResetClick = new PositionClickListener(this, 0x5);
        onTermsClick = new PositionClickListener(this, 0x1);
        // Replaces the starting value -1 with 0x800, so the first executeBindings attaches the
        // listeners and reads every LiveData.
        invalidateAll();
    }

    /**
     * Reads viewModel once into a local. With no view model set, every click is dropped, and an
     * index outside 1 to 12 does nothing. Example: a tap on weiboIcon runs the listener built with
     * 0xa, lands in case 10, and calls loginWithWeibo.
     */
    @Override
    public final void onItemClick(int index, View view) {
        LoginSignInViewModel current = viewModel;
        boolean isReady = false;
        switch (index) {
            case 1:
                isReady = current != null;
                if (isReady) {
                    current.signIn();
                }
                break;
            case 2:
                isReady = current != null;
                if (isReady) {
                    current.openForgotPassword();
                }
                break;
            case 3:
                isReady = current != null;
                if (isReady) {
                    current.sendVerificationCode();
                }
                break;
            case 4:
                isReady = current != null;
                if (isReady) {
                    current.submitMobileLogin();
                }
                break;
            case 5:
                isReady = current != null;
                if (isReady) {
                    current.switchToEmailSignUp();
                }
                break;
            case 6:
                isReady = current != null;
                if (isReady) {
                    current.submitEmailSignUp();
                }
                break;
            case 7:
                isReady = current != null;
                if (isReady) {
                    current.switchToMobileSignUp();
                }
                break;
            case 8:
                isReady = current != null;
                if (isReady) {
                    current.loginWithWechat();
                }
                break;
            case 9:
                isReady = current != null;
                if (isReady) {
                    current.loginWithQq();
                }
                break;
            case 10:
                isReady = current != null;
                if (isReady) {
                    current.loginWithWeibo();
                }
                break;
            case 11:
                isReady = current != null;
                if (isReady) {
                    current.loginWithFacebook();
                }
                break;
            case 12:
                isReady = current != null;
                if (isReady) {
                    // The only case that passes the clicked view on to the view model.
                    current.onAgreementChanged(view);
                }
                break;
        }
    }

    /**
     * localFieldId is the slot number that executeBindings gave to updateLiveDataRegistration. The
     * handler names do not match the data. For example, slot 0 is getAccount, yet it goes to
     * onEmailChanged, which sets 0x1. Returning true tells the base class to schedule a rebind;
     * ids outside 0 to 9 return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onEmailChanged((LiveData<String>) object, fieldId);
            case 1:
                return onFormValidChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 3:
                return onTermsAcceptedChanged((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onSignupReadyChanged((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onMobileChanged((LiveData<String>) object, fieldId);
            case 6:
                return onPasswordChanged((LiveData<String>) object, fieldId);
            case 7:
                return onCountryChanged((LiveData<String>) object, fieldId);
            case 8:
                return onErrorChanged((LiveData<String>) object, fieldId);
            case 9:
                return onResetStateChanged((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * The flag is set under the same lock used by executeBindings and the LiveData handlers. Bit
     * 0x400 is part of every per-value mask in executeBindings, so a new model causes all ten
     * LiveData to be read again and their observers moved. The id 3 passed to
     * notifyPropertyChanged is the same id that setVariable accepts.
     */
    @Override
    public void setViewModel(@Nullable LoginSignInViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Slot 0, the account LiveData. Like the nine handlers after it, this one marks its bit only
     * when fieldId is 0 and reports false otherwise.
     */
    public final boolean onEmailChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds getMobileSignUpEnabled. Bit 0x2 drives mobileLoginButton's enabled state.
     */
    public final boolean onFormValidChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds getAgreed. Bit 0x4 drives whether agreeCheckBox is checked.
     */
    public final boolean onLoadingChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds getEmailSignUpEnabled. Bit 0x8 drives emailSignUpButton's enabled state.
     */
    public final boolean onTermsAcceptedChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds getLoginEnabled. Bit 0x10 drives signInButton's enabled state.
     */
    public final boolean onSignupReadyChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds getCode. Bit 0x20 drives the text of codeInput.
     */
    public final boolean onMobileChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds getConfirmPassword. Bit 0x40 drives the text of confirmPasswordInput.
     */
    public final boolean onPasswordChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 holds getPassword. Bit 0x80 drives the text of both password inputs.
     */
    public final boolean onCountryChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 holds getMobile. Bit 0x100 drives the text of mobileInput.
     */
    public final boolean onErrorChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 holds getSendCodeEnabled. Bit 0x200 drives sendCodeText's enabled state.
     */
    public final boolean onResetStateChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared inside one lock. A change that arrives while views are
     * being updated sets its bit again for the next pass, so it is not lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // These defaults apply when there is no view model or a LiveData holds null. In that case
        // texts are cleared, signInButton, mobileLoginButton, emailSignUpButton and sendCodeText
        // are disabled, and the checkbox is unchecked.
        String accountValue = null;
        boolean mobileLoginEnabled = false;
        boolean agreed = false;
        MobileTextWatcher mobileTextChanged = null;
        ConfirmTextWatcher confirmTextChanged = null;
        EmailTextWatcher emailTextChanged = null;
        PublishSubject<View> termsClicks = null;
        CountryTextWatcher countryTextChanged = null;
        PasswordTextWatcher passwordTextChanged = null;
        boolean emailSignUpEnabled = false;
        boolean loginEnabled = false;
        String codeValue = null;
        String confirmValue = null;
        String passwordValue = null;
        String mobileValue = null;
        boolean sendCodeEnabled = false;

        LoginSignInViewModel current = viewModel;
        // 0xfff covers all twelve bits, so this skips the whole read phase when none is set.
        if ((dirtyFlags & 0xfffL) != 0L) {
            // Each mask joins 0x800 (full refresh) and 0x400 (new view model) with one LiveData
            // bit: 0xc01 = 0x800 | 0x400 | 0x1. A change to the account alone therefore reads only
            // the account again.
            if ((dirtyFlags & 0xc01L) != 0L) {
                LiveData<String> accountLive = current != null ? current.getAccount() : null;
                // Moves the observer for slot 0 to this LiveData, or drops it when null. Later
                // changes to it then come back as onFieldChange(0, ...).
                updateLiveDataRegistration(0, accountLive);
                accountValue = accountLive != null ? accountLive.getValue() : null;
            }
            if ((dirtyFlags & 0xc02L) != 0L) {
                LiveData<Boolean> mobileLoginEnabledLive = current != null ? current.getMobileSignUpEnabled() : null;
                updateLiveDataRegistration(1, mobileLoginEnabledLive);
                // safeUnbox turns a null Boolean into false. A LiveData with no value yet
                // therefore leaves mobileLoginButton disabled.
                mobileLoginEnabled = ViewDataBinding.safeUnbox(mobileLoginEnabledLive != null ? mobileLoginEnabledLive.getValue() : null);
            }
            if ((dirtyFlags & 0xc04L) != 0L) {
                LiveData<Boolean> agreedLive = current != null ? current.getAgreed() : null;
                updateLiveDataRegistration(2, agreedLive);
                agreed = ViewDataBinding.safeUnbox(agreedLive != null ? agreedLive.getValue() : null);
            }
            // Runs only with a view model present. Without one, the watcher locals and termsClicks
            // stay null, and the setTextWatcher calls below detach whatever watcher each input
            // had.
            if ((dirtyFlags & 0xc00L) != 0L && current != null) {
                if (mobileWatcher == null) {
                    mobileWatcher = new MobileTextWatcher();
                }
                mobileTextChanged = mobileWatcher.setViewModel(current);
                if (confirmWatcher == null) {
                    confirmWatcher = new ConfirmTextWatcher();
                }
                confirmTextChanged = confirmWatcher.setViewModel(current);
                if (emailWatcher == null) {
                    emailWatcher = new EmailTextWatcher();
                }
                emailTextChanged = emailWatcher.setViewModel(current);
                // getClickEvent supplies the subject handed to BindingAdapters.setRxClick for
                // termsText below.
                termsClicks = current.getClickEvent();
                if (countryWatcher == null) {
                    countryWatcher = new CountryTextWatcher();
                }
                countryTextChanged = countryWatcher.setViewModel(current);
                if (passwordWatcher == null) {
                    passwordWatcher = new PasswordTextWatcher();
                }
                passwordTextChanged = passwordWatcher.setViewModel(current);
            }
            if ((dirtyFlags & 0xc08L) != 0L) {
                LiveData<Boolean> emailSignUpEnabledLive = current != null ? current.getEmailSignUpEnabled() : null;
                updateLiveDataRegistration(3, emailSignUpEnabledLive);
                emailSignUpEnabled = ViewDataBinding.safeUnbox(emailSignUpEnabledLive != null ? emailSignUpEnabledLive.getValue() : null);
            }
            if ((dirtyFlags & 0xc10L) != 0L) {
                LiveData<Boolean> loginEnabledLive = current != null ? current.getLoginEnabled() : null;
                updateLiveDataRegistration(4, loginEnabledLive);
                loginEnabled = ViewDataBinding.safeUnbox(loginEnabledLive != null ? loginEnabledLive.getValue() : null);
            }
            if ((dirtyFlags & 0xc20L) != 0L) {
                LiveData<String> codeLive = current != null ? current.getCode() : null;
                updateLiveDataRegistration(5, codeLive);
                codeValue = codeLive != null ? codeLive.getValue() : null;
            }
            if ((dirtyFlags & 0xc40L) != 0L) {
                LiveData<String> confirmLive = current != null ? current.getConfirmPassword() : null;
                updateLiveDataRegistration(6, confirmLive);
                confirmValue = confirmLive != null ? confirmLive.getValue() : null;
            }
            if ((dirtyFlags & 0xc80L) != 0L) {
                LiveData<String> passwordLive = current != null ? current.getPassword() : null;
                updateLiveDataRegistration(7, passwordLive);
                passwordValue = passwordLive != null ? passwordLive.getValue() : null;
            }
            // 0xd00 = 0x800 | 0x400 | 0x100, the mobile value in slot 8.
            if ((dirtyFlags & 0xd00L) != 0L) {
                LiveData<String> mobileLive = current != null ? current.getMobile() : null;
                updateLiveDataRegistration(8, mobileLive);
                mobileValue = mobileLive != null ? mobileLive.getValue() : null;
            }
            // 0xe00 = 0x800 | 0x400 | 0x200, the send-code flag in slot 9.
            if ((dirtyFlags & 0xe00L) != 0L) {
                LiveData<Boolean> sendCodeEnabledLive = current != null ? current.getSendCodeEnabled() : null;
                updateLiveDataRegistration(9, sendCodeEnabledLive);
                sendCodeEnabled = ViewDataBinding.safeUnbox(sendCodeEnabledLive != null ? sendCodeEnabledLive.getValue() : null);
            }
        }
        // Only invalidateAll sets 0x800, so listeners are attached once per full refresh. A new
        // view model does not reattach them, because onItemClick reads viewModel at click time.
        if ((dirtyFlags & 0x800L) != 0L) {
            agreeCheckBox.setOnClickListener(onBackClick);
            mobileSignUpSwitchButton.setOnClickListener(onContinueClick);
            wechatIcon.setOnClickListener(onClearEmailClick);
            qqIcon.setOnClickListener(onShowPasswordClick);
            weiboIcon.setOnClickListener(onClearPasswordClick);
            facebookIcon.setOnClickListener(onClearConfirmClick);
            signInButton.setOnClickListener(onTermsClick);
            forgotPasswordText.setOnClickListener(onCountryClick);
            sendCodeText.setOnClickListener(onForgotClick);
            mobileLoginButton.setOnClickListener(onLoginClick);
            emailSignUpSwitchButton.setOnClickListener(onResetClick);
            emailSignUpButton.setOnClickListener(onAgreeClick);
        }
        if ((dirtyFlags & 0xc04L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(agreeCheckBox, agreed);
        }
        // One watcher can serve several fields. passwordTextChanged is attached to both password
        // inputs and emailTextChanged to both account inputs (one is the e-mail sign-up's), so edits in either field of a pair
        // reach the same view model method.
        if ((dirtyFlags & 0xc00L) != 0L) {
            BindingAdapters.setRxClick(termsText, termsClicks);
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, passwordTextChanged, null, null);
            TextViewBindingAdapter.setTextWatcher(signUpPasswordInput, null, passwordTextChanged, null, null);
            TextViewBindingAdapter.setTextWatcher(signUpCodeInput, null, emailTextChanged, null, null);
            // confirmPasswordInput gets countryTextChanged. Despite its name, that watcher
            // forwards to onConfirmPasswordChanged.
            TextViewBindingAdapter.setTextWatcher(confirmPasswordInput, null, countryTextChanged, null, null);
            TextViewBindingAdapter.setTextWatcher(codeInput, null, confirmTextChanged, null, null);
            TextViewBindingAdapter.setTextWatcher(accountInput, null, emailTextChanged, null, null);
            // mobileInput gets mobileTextChanged, which forwards to the view model's
            // onMobileChanged.
            TextViewBindingAdapter.setTextWatcher(mobileInput, null, mobileTextChanged, null, null);
        }
        // Both password inputs show the one password value. TextViewBindingAdapter.setText skips
        // the write when the text is unchanged. An edit that comes back from the view model
        // through LiveData therefore does not rewrite the field being typed in.
        if ((dirtyFlags & 0xc80L) != 0L) {
            TextViewBindingAdapter.setText(passwordInput, passwordValue);
            TextViewBindingAdapter.setText(signUpPasswordInput, passwordValue);
        }
        if ((dirtyFlags & 0xc20L) != 0L) {
            TextViewBindingAdapter.setText(codeInput, codeValue);
        }
        if ((dirtyFlags & 0xc40L) != 0L) {
            TextViewBindingAdapter.setText(confirmPasswordInput, confirmValue);
        }
        if ((dirtyFlags & 0xc10L) != 0L) {
            signInButton.setEnabled(loginEnabled);
        }
        // The account value goes into both accountInput and signUpCodeInput, the same pair that
        // shares emailTextChanged.
        if ((dirtyFlags & 0xc01L) != 0L) {
            TextViewBindingAdapter.setText(accountInput, accountValue);
            TextViewBindingAdapter.setText(signUpCodeInput, accountValue);
        }
        if ((dirtyFlags & 0xe00L) != 0L) {
            sendCodeText.setEnabled(sendCodeEnabled);
        }
        if ((dirtyFlags & 0xd00L) != 0L) {
            TextViewBindingAdapter.setText(mobileInput, mobileValue);
        }
        if ((dirtyFlags & 0xc02L) != 0L) {
            mobileLoginButton.setEnabled(mobileLoginEnabled);
        }
        if ((dirtyFlags & 0xc08L) != 0L) {
            emailSignUpButton.setEnabled(emailSignUpEnabled);
        }
    }

    /**
     * Assigns 0x800 rather than OR-ing it in, so any pending bits are dropped. This is harmless
     * because every mask in executeBindings includes 0x800, and the next pass refreshes every view
     * and reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * True from construction, starting at -1 and then 0x800, until the first executeBindings
     * clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Only variable id 3, the view model, is accepted. Any other id returns false so the caller
     * knows this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        if (3 == variableId) {
            setViewModel((LoginSignInViewModel) value);
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Attached to passwordInput and signUpPasswordInput. setViewModel returns null for a null
     * model, so no watcher is handed out. onTextChanged dereferences viewModel without a check,
     * and executeBindings hands out watchers only after giving them a non-null model.
     */
    public static class PasswordTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        public LoginSignInViewModel viewModel;

        public PasswordTextWatcher setViewModel(LoginSignInViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence value, int start, int count, int next) {
            this.viewModel.onPasswordChanged(value, start, count, next);
        }
    }

    /**
     * Forwards to onConfirmPasswordChanged and is attached only to confirmPasswordInput. Like the
     * other watchers, it returns itself from setViewModel only when the model is non-null.
     */
    public static class CountryTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        public LoginSignInViewModel viewModel;

        public CountryTextWatcher setViewModel(LoginSignInViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence value, int start, int count, int next) {
            this.viewModel.onConfirmPasswordChanged(value, start, count, next);
        }
    }

    /**
     * Forwards to onAccountChanged and is attached to accountInput and signUpCodeInput.
     */
    public static class EmailTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        public LoginSignInViewModel viewModel;

        /**
         * Returns this for a non-null model and null otherwise, and executeBindings passes the
         * result straight to setTextWatcher.
         */
        public EmailTextWatcher setViewModel(LoginSignInViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence value, int start, int count, int next) {
            this.viewModel.onAccountChanged(value, start, count, next);
        }
    }

    /**
     * Forwards to onCodeChanged and is attached to codeInput.
     */
    public static class ConfirmTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        public LoginSignInViewModel viewModel;

        /**
         * Same contract as the other watchers: it keeps the model and returns null in place of
         * itself when the model is null.
         */
        public ConfirmTextWatcher setViewModel(LoginSignInViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence value, int start, int count, int next) {
            this.viewModel.onCodeChanged(value, start, count, next);
        }
    }

    /**
     * Attached to mobileInput. It passes the text and the three counts on unchanged to the view
     * model's onMobileChanged.
     */
    public static class MobileTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        public LoginSignInViewModel viewModel;

        public MobileTextWatcher setViewModel(LoginSignInViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence value, int start, int count, int next) {
            this.viewModel.onMobileChanged(value, start, count, next);
        }
    }
}
