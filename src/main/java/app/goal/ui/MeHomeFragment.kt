package app.goal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.navigation.Navigator
import app.progress.ProgressType
import app.ui.databinding.FragmentMeHomeBinding
import app.ui.extensions.FragmentExtensionsKt
import com.dradeto.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

// Kotlin reads `Navigator.Companion.member` as the nested class; the Java object is taken as a value.
private val navigator: Navigator.Companion = Navigator.Companion

/**
 * The me tab: today's calories, BMI and BMR, the week's chart and the four goal cards. A card opens
 * the progress screen of its kind.
 */
class MeHomeFragment : Fragment() {

    private lateinit var viewModel: MeHomeViewModel
    private lateinit var viewDataBinding: FragmentMeHomeBinding
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_me_home, container, false)
        viewModel = ViewModelProvider(this).get(MeHomeViewModel::class.java)
        viewDataBinding.setViewModel(viewModel)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding.recyclerView.adapter = GoalAdapter(viewModel, viewLifecycleOwner)
        viewModel.initialize(requireContext(), disposables)
        // The cards' positions in GoalAdapter: program, weight, workouts, workout calories.
        viewModel.refreshSubject
            .subscribe { position -> navigator.showProgressFragment(activity, CARD_TYPES[position]) }
            .addTo(disposables)
    }

    override fun onStart() {
        super.onStart()
        FragmentExtensionsKt.setActionBarTitle(this, getString(R.string.title_me))
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    private companion object {
        val CARD_TYPES = arrayOf(ProgressType.Program, ProgressType.Weight, ProgressType.Workout, ProgressType.Calories)
    }
}
