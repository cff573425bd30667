package com.dradeto;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dradeto.scenes.workout.detail.WorkoutDetailActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ads.AdsDialogFragment;
import app.goal.ui.MeHomeFragment;
import app.life.web.LifeFragment;
import app.navigation.Navigator;
import app.nutrition.NutritionHomeFragment;
import app.subscription.ShopHomeFragment;
import app.ui.extensions.BaseFragment;
import app.workout.home.WorkoutHomeFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * The main screen: a tab bar (workout, nutrition, me, shop, life) under the content container that
 * the tabs and Navigator's screens are shown in, and an action bar whose custom view holds the
 * title that the screens set (R.id.action_bar_title).
 */
public final class MainActivity extends AppCompatActivity {
    public static final int REQUEST_WORKOUT_DETAIL = 1011;

    public BottomNavigationView tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.action_bar_main);
        }

        tabs = findViewById(R.id.main_tabs);
        tabs.setOnItemSelectedListener(item -> {
            showTab(item.getItemId());
            return true;
        });
        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            showTab(tabs.getSelectedItemId());
            if (getIntent().getBooleanExtra("showAds", false)) {
                new AdsDialogFragment().show(getSupportFragmentManager(), "ads");
            }
        }
    }

    /** Each tab starts from its own page: whatever Navigator stacked on the previous tab is dropped. */
    private void showTab(int itemId) {
        Fragment fragment;
        if (itemId == R.id.tab_nutrition) {
            fragment = new NutritionHomeFragment();
        } else if (itemId == R.id.tab_me) {
            fragment = new MeHomeFragment();
        } else if (itemId == R.id.tab_shop) {
            fragment = new ShopHomeFragment();
        } else if (itemId == R.id.tab_life) {
            fragment = new LifeFragment();
        } else {
            fragment = new WorkoutHomeFragment();
        }
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        showFragment(fragment, false);
    }

    public final void showFragment(Fragment fragment, boolean addToBackStack) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /** The action bar's profile item opens the profile. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.main_menu_profile) return super.onOptionsItemSelected(item);
        Navigator.Companion.showProfileFragment(this);
        return true;
    }

    /** The "buy membership" actions land here: the shop tab is shown afresh. */
    public final void refresh() {
        tabs.setSelectedItemId(R.id.tab_shop);
    }

    /** The shop's page was resumed (also when reached by Back): its tab is marked without reloading it. */
    public final void onSubscriptionResumed() {
        tabs.getMenu().findItem(R.id.tab_shop).setChecked(true);
    }

    public final void goToWorkoutDetail(String workoutId, String programId) {
        Intrinsics.checkNotNullParameter(workoutId, "workoutId");
        Intent intent = new Intent(this, WorkoutDetailActivity.class);
        intent.putExtra(WorkoutDetailActivity.EXTRA_WORKOUT_ID, workoutId);
        intent.putExtra(WorkoutDetailActivity.EXTRA_PROGRAM_ID, programId);
        startActivityForResult(intent, REQUEST_WORKOUT_DETAIL);
    }

    // Default-argument bridge: bit 2 of mask means programId was left out and defaults to null
    public static void goToWorkoutDetail$default(MainActivity activity, String workoutId, String programId, int mask, Object marker) {
        activity.goToWorkoutDetail(workoutId, (mask & 2) != 0 ? null : programId);
    }

    @Override
    public void onBackPressed() {
        // A page with a history of its own (a web page) steps back through it first.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (current instanceof BaseFragment && ((BaseFragment) current).goBack()) {
            return;
        }
        super.onBackPressed();
    }
}
