package com.dradeto.scenes.workout.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.workout.detail.WorkoutDetailFragment

/**
 * Hosts the workout detail page, started for a result (MainActivity.goToWorkoutDetail) with the
 * workout's id and, when opened from a program, the program's id. The page leaves by its own menu
 * (a result under "PROGRAM_ID") or by up.
 */
class WorkoutDetailActivity : AppCompatActivity() {

	companion object {
		const val EXTRA_WORKOUT_ID = "workout_id"
		const val EXTRA_PROGRAM_ID = "program_id"
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// The page takes the ids in its constructor: a recreated one is built again from this intent.
		supportFragmentManager.fragmentFactory = object : FragmentFactory() {
			override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
				if (className == WorkoutDetailFragment::class.java.name) newPage()
				else super.instantiate(classLoader, className)
		}
		super.onCreate(savedInstanceState)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		if (savedInstanceState == null) {
			supportFragmentManager.beginTransaction().replace(android.R.id.content, newPage()).commit()
		}
	}

	private fun newPage() = WorkoutDetailFragment(intent.getStringExtra(EXTRA_WORKOUT_ID) ?: "",
		intent.getStringExtra(EXTRA_PROGRAM_ID))

	override fun onSupportNavigateUp(): Boolean {
		finish()
		return true
	}
}
