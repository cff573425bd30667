package com.dradeto.scenes.register;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dradeto.R;

import app.navigation.Navigator;
import app.profile2.RegisterCompleteFragment;
import app.profile2.RegisterController;
import app.profile2.RegisterGenderFragment;
import app.profile2.RegisterNicknameFragment;
import app.profile2.RegisterWeeklyWeightFragment;
import app.profile2.RegisterWeightGoalFragment;
import app.profile2.RegisterWorkoutLevelFragment;

/**
 * Takes a new account through the profile pages one after another; each page's Next (Done on the
 * summary) calls goNext, and after the last page the main screen starts.
 */
public final class RegisterActivity extends AppCompatActivity implements RegisterController {
    private static final String KEY_PAGE = "page";

    // Index of the page shown; -1 before the first.
    private int page = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setTitle(R.string.register_title);
        // A page restored after a configuration change has lost its controller: it is made anew.
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt(KEY_PAGE) - 1;
        }
        goNext();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_PAGE, page);
    }

    @Override
    public void goNext() {
        page++;
        Fragment next = createPage(page);
        if (next == null) {
            Navigator.Companion.startMainActivity(this, false);
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.register_container, next).commit();
    }

    // The pages in order, each after those whose values it reads: the weekly pace is labelled by
    // the weight goal, and the summary reads the goals. The controller is handed over before the
    // page is added, as the gender and workout-level pages read it in onCreate.
    private Fragment createPage(int index) {
        switch (index) {
            case 0: {
                RegisterGenderFragment gender = RegisterGenderFragment.Companion.create();
                gender.setListener(this);
                return gender;
            }
            case 1: {
                RegisterNicknameFragment nickname = new RegisterNicknameFragment();
                nickname.setRegisterController(this);
                return nickname;
            }
            case 2: {
                RegisterWorkoutLevelFragment workoutLevel = RegisterWorkoutLevelFragment.companion.newInstance();
                workoutLevel.setRegisterController(this);
                return workoutLevel;
            }
            case 3: {
                RegisterWeightGoalFragment weightGoal = RegisterWeightGoalFragment.newInstance();
                weightGoal.setListener(this);
                return weightGoal;
            }
            case 4: {
                RegisterWeeklyWeightFragment weeklyWeight = RegisterWeeklyWeightFragment.newInstance();
                weeklyWeight.setListener(this);
                return weeklyWeight;
            }
            case 5: {
                RegisterCompleteFragment complete = RegisterCompleteFragment.companion.newInstance();
                complete.setRegisterController(this);
                return complete;
            }
            default:
                return null;
        }
    }
}
