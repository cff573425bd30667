package com.dradeto

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ads.AdsDialogFragment
import app.goal.ui.MeHomeFragment
import app.life.web.LifeFragment
import app.nutrition.NutritionHomeFragment
import app.subscription.ShopHomeFragment
import app.ui.extensions.BaseFragment
import app.workout.home.WorkoutHomeFragment
import com.dradeto.scenes.workout.detail.WorkoutDetailActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The main screen: a tab bar (workout, nutrition, me, shop, life) under the content container that
 * the tabs and Navigator's screens are shown in, and an action bar whose custom view holds the
 * title that the screens set (R.id.action_bar_title).
 */
class MainActivity : AppCompatActivity() {

	private lateinit var tabs: BottomNavigationView

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_main)
		supportActionBar?.run {
			setDisplayShowTitleEnabled(false)
			setDisplayShowCustomEnabled(true)
			setCustomView(R.layout.action_bar_main)
		}

		tabs = findViewById(R.id.main_tabs)
		tabs.setOnItemSelectedListener { item ->
			showTab(item.itemId)
			true
		}
		// A recreated activity gets its fragments back from the saved state.
		if (savedInstanceState == null) {
			showTab(tabs.selectedItemId)
			if (intent.getBooleanExtra("showAds", false)) {
				AdsDialogFragment().show(supportFragmentManager, "ads")
			}
		}
	}

	// Each tab starts from its own page: whatever Navigator stacked on the previous tab is dropped.
	private fun showTab(itemId: Int) {
		val fragment = when (itemId) {
			R.id.tab_nutrition -> NutritionHomeFragment()
			R.id.tab_me -> MeHomeFragment()
			R.id.tab_shop -> ShopHomeFragment()
			R.id.tab_life -> LifeFragment()
			else -> WorkoutHomeFragment()
		}
		supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
		showFragment(fragment, false)
	}

	fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
		val transaction = supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment)
		if (addToBackStack) {
			transaction.addToBackStack(null)
		}
		transaction.commit()
	}

	/** The "buy membership" actions land here: the shop tab is shown afresh. */
	fun refresh() {
		tabs.selectedItemId = R.id.tab_shop
	}

	/** The shop's page was resumed (also when reached by Back): mark its tab without reloading it. */
	fun onSubscriptionResumed() {
		tabs.menu.findItem(R.id.tab_shop).isChecked = true
	}

	fun goToWorkoutDetail(workoutId: String, programId: String? = null) {
		val intent = Intent(this, WorkoutDetailActivity::class.java)
		intent.putExtra(WorkoutDetailActivity.EXTRA_WORKOUT_ID, workoutId)
		intent.putExtra(WorkoutDetailActivity.EXTRA_PROGRAM_ID, programId)
		startActivityForResult(intent, 1011)
	}

	override fun onBackPressed() {
		// A page with a history of its own (a web page) steps back through it first.
		val current = supportFragmentManager.findFragmentById(R.id.main_container)
		if (current is BaseFragment && current.canGoBack2()) {
			return
		}
		super.onBackPressed()
	}
}
