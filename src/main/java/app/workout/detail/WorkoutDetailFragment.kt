/*
 * Shows one workout and lets the user log values for each exercise and play the workout video.
 * onCreate takes the current sprint and day from programRepo. onCreateView binds the layout and
 * view model. onViewCreated starts loading and subscribes to LiveData and throttled click streams.
 * Each click opens a picker or text dialog that stamps program context onto an ExerciseNote, saves
 * it through the view model and refreshes that row. Every workout emission rebuilds the WebView
 * page, using a video.js player fed by a signed URL or a YouTube iframe. signedUrl and
 * playRequested connect the page loaders, request interception and the play button.
 */
package app.workout.detail

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.dradeto.R

import app.aws.AwsSignedUrlFetcher
import app.ui.databinding.WorkoutDetailBinding
import app.repository.ProgramRepo
import app.repository.UserRepo
import app.data.model.Exercise
import app.data.model.ExerciseNote
import app.util.CorsWebResource
import app.util.PreflightResponses
import app.ui.NumberPickerDialog
import app.ui.extensions.ActivityDialogsKt
import app.ui.extensions.FragmentExtensionsKt

import com.bumptech.glide.Glide

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale
import java.util.concurrent.TimeUnit

// The Java Companions' members, which Kotlin reaches only as values of their type.
private val programRepo: ProgramRepo.Companion = ProgramRepo.Companion
private val userRepo: UserRepo.Companion = UserRepo.Companion
private val numberPickers: NumberPickerDialog.Companion = NumberPickerDialog.Companion
private val corsWebResource: CorsWebResource.Companion = CorsWebResource.Companion

/**
 * A simple [Fragment] subclass.
 */
class WorkoutDetailFragment(private val workoutId: String,
                            val programId: String?) : Fragment() {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewDataBinding: WorkoutDetailBinding
    private lateinit var viewModel: WorkoutDetailViewModel

    /**
     * Built from the view model and reads its rows from there, so the exercises observer only has
     * to call notifyDataSetChanged.
     */
    private lateinit var adapter: ExerciseListAdapter
    /**
     * Holds programRepo.currentProgramSprintID, not a display name, or null without a programId;
     * it is written into notes as programSprintId and passed to saveWorkoutNote.
     */
    private var programName: String? = null
    /**
     * Null outside a program; every save writes 0 in that case.
     */
    private var dayIndex: Int? = null
    /**
     * Set by the play button so that onPageFinished repeats the playVideo call when the page
     * finishes loading after the tap.
     */
    private var playRequested = false
    /**
     * Becomes true once the WebView reports that a page has finished loading.
     */
    private var pageLoaded = false

    /**
     * A var because onViewCreated swaps in a fresh composite each time a view is created; it holds
     * the click-stream subscriptions and is handed to loadWorkoutData.
     */
    private var disposables = CompositeDisposable()

    /**
     * Both values come from programRepo's current program state rather than from programId itself;
     * programId only decides whether they are read at all.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        programName = if (programId.isNullOrEmpty()) null else programRepo.currentProgramSprintID
        dayIndex = if (programId.isNullOrEmpty()) null else programRepo.currentProgramDay
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_workout, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_workout_detail, container, false)
        // Scoped to the fragment, so the view model and its loaded data outlive view recreation,
        // while the binding is rebuilt with each view.
        viewModel = ViewModelProvider(this).get(WorkoutDetailViewModel::class.java)
        viewDataBinding.viewModel = viewModel
        // Needed for LiveData expressions in the layout to update while the view is alive.
        viewDataBinding.lifecycleOwner = this

        adapter = ExerciseListAdapter(viewModel)

        return viewDataBinding.root
    }

    /**
     * Each call first drops subscriptions left from an earlier view, then wires the new view.
     * Subscribing before loadWorkoutData is not required, because LiveData delivers its latest
     * value to late observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposeAll()
        this.disposables = CompositeDisposable()

        // The shared disposables ties the load's subscriptions to the same lifetime as the click
        // subscriptions below.
        viewModel.loadWorkoutData(requireContext(), workoutId, programId, programName, disposables)

        // Each emission reloads the artwork and runs setupWebView again, which reloads the video
        // page and resets it to the chosen source.
        viewModel.workout.observe(viewLifecycleOwner, Observer {
            Log.d("WorkoutDetailFragment", "workout video: ${it.videoSource}, ${it.videoId}")
            it.workoutArtwork?.let { url ->
                val imageView = requireView().findViewById<ImageView>(R.id.workout_detail_image)
                val imageLoaderConfig = Glide.with(imageView);
                imageLoaderConfig.load(url).into(imageView);
            }
            setupWebView();
        })

        viewModel.exercises.observe(viewLifecycleOwner, Observer {
            this.adapter.notifyDataSetChanged()
        })

        // Once the workout has a note, the completed banner stays visible and the activity is
        // locked to portrait.
        viewModel.workoutNote.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                requireView().findViewById<ConstraintLayout>(R.id.workout_detail_completed).visibility = View.VISIBLE
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        })

        // throttleFirst passes the first click and drops any others within 300 ms. For example,
        // taps at 0 ms and 200 ms open one editor, and a third tap at 350 ms opens another.
        disposables.add(viewModel.exerciseEditingClicks.throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            Log.d("WorkoutDetailFragment", "exerciseEditingClicks $it")
            adapter.exerciseEditingClicks(it)
        })

        disposables.add(viewModel.exerciseDurationClicks.throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            Log.d("WorkoutDetailFragment", "exerciseDurationClicks $it")
            showDurationPicker(it)
        })

        disposables.add(viewModel.exerciseRepetitionsClicks.throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            Log.d("WorkoutDetailFragment", "exerciseRepetitionsClicks $it")
            showRepetitionPicker(it)
        })

        disposables.add(viewModel.exerciseWeightClicks.throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            Log.d("WorkoutDetailFragment", "exerciseWeightClicks $it")
            showWeightPicker(it)
        })

        disposables.add(viewModel.exerciseEquipmentClicks.throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            Log.d("WorkoutDetailFragment", "exerciseEquipmentClicks $it")
            showEquipmentPicker(it)
        })

        disposables.add(viewModel.exerciseNoteClicks.throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            Log.d("WorkoutDetailFragment", "exerciseNoteClicks $it")
            showNoteInput(it)
        })

        disposables.add(viewModel.totalCaloriesEditingClicks.throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            showTotalCaloriesInput()
        })

        // Attached after the observers are registered; the adapter reads its data from the view
        // model.
        requireView().findViewById<RecyclerView>(R.id.workout_detail_recycler).adapter = adapter

        // Hides the artwork and the button, then calls the page's playVideo. The try/catch inside
        // the script turns a missing function into a console log, and playRequested lets
        // onPageFinished retry once the page is ready.
        requireView().findViewById<AppCompatImageView>(R.id.workout_detail_play).setOnClickListener {
            requireView().findViewById<AppCompatImageView>(R.id.workout_detail_image).visibility = View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.workout_detail_play).visibility = View.GONE
            requireView().findViewById<WebView>(R.id.workout_detail_video).evaluateJavascript("try {if(playVideo) playVideo()} catch(e) {console.log(e)}", null);
            playRequested = true
        }
    }

    /**
     * Each setter writes a picked integer into one field of the note; showPicker passes it on, and
     * saveExerciseValue applies it just before saving.
     */
    private val DurationSetter: (Int, ExerciseNote) -> Unit = { it, note -> note.duration = it }
    private val RepetitionsSetter: (Int, ExerciseNote) -> Unit = { it, note -> note.times = it }
    private val WeightSetter: (Int, ExerciseNote) -> Unit = { it, note -> note.weight = it }
    /**
     * Maps the picked index back to the label shown for it. The index stays inside displayValues
     * because the equipment picker's range is 0 to size - 1.
     */
    private class EquipmentSetter(val displayValues: Array<String>) : (Int, ExerciseNote) -> Unit {
        override fun invoke(it: Int, note: ExerciseNote) {
            note.equipments = displayValues[it];
        }
    }

    /**
     * Offers 0 to twice the exercise's length in seconds, each index shown as mm:ss. For example,
     * seconds = 45 gives upperMinute 90, 91 labels, and index 75 is shown as 01:15.
     */
    private fun showDurationPicker(position: Int) {
        val exercise = viewModel.getExercise(position) ?: return
        val note = viewModel.getOrCreateExerciseNote(exercise.exerciseId);

        val upperMinute = exercise.seconds * 2
        val displayValues = Array(upperMinute + 1) { String.format("%02d:%02d", it / 60, it % 60) }
        val title = getString(R.string.exercise_duration)
        val currentValue = note.duration.toFloat()
        val picker = numberPickers.newInstance(title, 0, upperMinute, currentValue, 1f, displayValues)
        showPicker(picker, position, exercise, DurationSetter)
    }

    /**
     * Fixed range of 0 to 90 with no custom labels, so the picker shows the plain numbers.
     */
    private fun showRepetitionPicker(position: Int) {
        val exercise = viewModel.getExercise(position) ?: return
        val note = viewModel.getOrCreateExerciseNote(exercise.exerciseId);
        val title = getString(R.string.exercise_times)
        val currentValue = note.times.toFloat()
        val picker = numberPickers.newInstance(title, 0, 90, currentValue, 1f, null)
        showPicker(picker, position, exercise, RepetitionsSetter)
    }

    /**
     * Range 0 to 200, with one label per index: 0 shows "0 kg" and 200 shows "200 kg".
     */
    private fun showWeightPicker(position: Int) {
        val exercise = viewModel.getExercise(position) ?: return
        val note = viewModel.getOrCreateExerciseNote(exercise.exerciseId);
        val upperWeight = 200
        val displayValues = Array(upperWeight + 1) { "$it kg" }
        val title = getString(R.string.exercise_weight)
        val currentValue = note.weight.toFloat()
        val picker = numberPickers.newInstance(title, 0, upperWeight, currentValue, 1f, displayValues)
        showPicker(picker, position, exercise, WeightSetter)
    }

    /**
     * Always starts at index 0 rather than at the note's stored equipments value.
     */
    private fun showEquipmentPicker(position: Int) {
        val exercise = viewModel.getExercise(position) ?: return
        val displayValues = resources.getStringArray(R.array.equipment_array)
        val title = getString(R.string.exercise_equipment)
        val currentValue = 0f
        val upperValue = displayValues.size - 1
        val picker = numberPickers.newInstance(title, 0, upperValue, currentValue, 1f, displayValues)
        showPicker(picker, position, exercise, EquipmentSetter(displayValues))
    }

    /**
     * Shows the dialog under childFragmentManager, then saves each picked value through
     * flatMapSingle. Saving runs on the io scheduler, and the result is delivered on the main
     * thread, which refreshes the row at position; failures are only logged.
     */
    private fun showPicker(picker: NumberPickerDialog, position: Int, exercise: Exercise, setter: (Int, ExerciseNote) -> Unit) {
        picker.show(childFragmentManager, "picker")
        picker.getPickedValue()
                .flatMapSingle { saveExerciseValue(exercise, setter, it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                                   onValueSaved(position,it)
                               },
                           {
                               onValueSaveError(it)
                           })
    }

    /**
     * Fetches the note again at save time, stamps the program context, applies the setter to the
     * value truncated by toInt (12.9 becomes 12) and saves. The save is turned into a Single so
     * that flatMapSingle can chain it.
     */
    private fun saveExerciseValue(exercise: Exercise, setter: (Int, ExerciseNote) -> Unit, value: Float): Single<ExerciseNote> {
        val note = viewModel.getOrCreateExerciseNote(exercise.exerciseId)
        note.programId = programId
        note.programSprintId = programName
        // Outside a program the day is stored as 0.
        note.programDay = dayIndex ?: 0
        setter.invoke(value.toInt(), note)
        return viewModel.saveExerciseNote(note)
            .subscribeOn(Schedulers.io())
            .toSingle()
    }

    /**
     * Only the row at position is refreshed; the saved note itself is not used.
     */
    private fun onValueSaved(position: Int, note: ExerciseNote?) {
        adapter.refreshItemChanged(position);
    }

    private fun onValueSaveError(error: Throwable?) {
        Log.e("WorkoutDetailFragment", "save note", error)
    }

    /**
     * The confirm action saves the workout note. Success does nothing here, and any change to the
     * view depends on what saveWorkoutNote updates; failures are logged.
     */
    private fun showCompleteDialog() {
        android.app.AlertDialog.Builder(context)
                .setMessage(R.string.confirm_complete_workout)
                .setPositiveButton(R.string.confirm) { _, _ ->
                    viewModel.saveWorkoutNote(programId, programName)
                        .subscribe({ _ -> }, { onNoteSaveError(it) })
                    }
                .setNegativeButton(R.string.cancel, null)
                .show()
    }

    /**
     * The field is prefilled with the note's current text. On confirm the note is fetched again
     * and stamped with program context before saving, and the edited row is refreshed on the main
     * thread.
     */
    private fun showNoteInput(position: Int) {
        val exercise = viewModel.getExercise(position) ?: return
        val note = viewModel.getOrCreateExerciseNote(exercise.exerciseId)
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_input_view, null)
        val editText = view.findViewById<AppCompatEditText>(R.id.dialog_input_et)
        editText.setHint(R.string.exercise_note_hint)
        editText.setText(note.note)
        android.app.AlertDialog.Builder(requireContext())
                .setTitle(R.string.exercise_note)
                .setView(view)
                .setPositiveButton(R.string.confirm) { _, _ ->
                    val note = viewModel.getOrCreateExerciseNote(exercise.exerciseId)
                    note.programId = programId
                    note.programSprintId = programName
                    note.programDay = dayIndex ?: 0
                    note.note = editText.text.toString()
                    viewModel.saveExerciseNote(note)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                           onItemUpdated(position, it)
                                       },
                                    { onNoteSaveError(it) })
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
    }

    private fun onNoteSaveError(error: Throwable?) {
        Log.e("WorkoutDetailFragment", "save note", error)
    }

    private fun onItemUpdated(position: Int, workoutNote: ExerciseNote?) {
        adapter.refreshItemChanged(position)
    }

    /**
     * The field accepts digits only. Input that does not parse as an Int becomes 0: an empty field
     * gives 0, and so does "99999999999", which overflows Int and makes toIntOrNull return null.
     */
    private fun showTotalCaloriesInput() {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_input_view, null)
        val editText = view.findViewById<AppCompatEditText>(R.id.dialog_input_et)
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        editText.setHint(viewModel.kcalText.value)
        editText.setText(viewModel.kcal.toString())
        android.app.AlertDialog.Builder(requireContext())
                .setTitle(R.string.kcal)
                .setView(view)
                .setPositiveButton(R.string.confirm) { _, _ ->
                    viewModel.updateKcal(editText.text.toString().toIntOrNull() ?: 0)
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
    }

    /**
     * clear disposes every subscription but leaves the composite usable.
     */
    private fun disposeAll() {
        this.disposables.clear()
    }

    /**
     * Disposes before the superclass call, so no click subscription outlives the fragment.
     */
    override fun onDestroy() {
        disposeAll()
        super.onDestroy()
    }

    /**
     * Home is handled here only when the workout already has a note and the rate prompt is due;
     * otherwise it falls through to super. Search returns result code 1011 with the program id,
     * when present, to the host activity and closes it. Complete asks for confirmation when no
     * note exists; otherwise it saves at once and then shows the rate prompt or finishes the
     * activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (viewModel.workoutNote.value != null && userRepo.shouldShowRateApp()) {
                    showRateDialog()
                    return true
                }
            }
            R.id.workout_menu_search -> {
                val intent = Intent();
                programId?.let { intent.putExtra("PROGRAM_ID", it) }
                activity?.setResult(1011, intent)
                activity?.finish()
                return true
            }
            R.id.workout_menu_complete -> {
                if (viewModel.workoutNote.value == null) {
                    showCompleteDialog()
                } else {
                    viewModel.saveWorkoutNote(programId, programName)
                        .subscribe({ _ ->
                        if (userRepo.shouldShowRateApp()) {
                          showRateDialog();
                        } else {
                          activity?.finish()
                        }
                    }, { onNoteSaveError(it) })
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The rate button stores the prompt time, then opens the store's details page for this
     * package. If no app handles the store scheme, startActivity throws and the web page is opened
     * instead. The later button only dismisses the dialog.
     */
    private fun showRateDialog() {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_rate_app, null, false)
        val appPackage = requireContext().packageName
        val dialogBuilder = AlertDialog.Builder(requireContext())
            .setView(view)
            .setCancelable(true)
        val dialog = dialogBuilder.create()
        view.findViewById<AppCompatButton>(R.id.rate_app_rate_button).setOnClickListener {
            dialog.dismiss()
            userRepo.setRateAppPromptTime(System.currentTimeMillis())
            val uri = Uri.parse("market://details?id=$appPackage")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NO_HISTORY keeps the store activity out of the back stack, and the other two flags
            // open it as a separate task or document.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            try {
                startActivity(intent)
            } catch (e: Exception) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$appPackage"))
                startActivity(intent)
            }
        }
        view.findViewById<AppCompatButton>(R.id.rate_app_later_button).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Set in onStart so the title is restored each time the fragment becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        FragmentExtensionsKt.setActionBarTitle(this, getString(R.string.title_workout_home))
    }

    /**
     * Holds the last signed URL received; only GET requests for exactly this URL are served
     * through corsWebResource.
     */
    private var signedUrl = ""

    /**
     * Configures settings and clients before loading, because each load reads them. JavaScript is
     * required for the player pages and for the evaluateJavascript calls. Media may play without a
     * user gesture so that playVideo can start playback.
     */
    private fun setupWebView() {
        val videoView = requireView().findViewById<WebView>(R.id.workout_detail_video);
        videoView.settings.javaScriptEnabled = true;
        videoView.settings.domStorageEnabled = true;
        videoView.settings.databaseEnabled = true;
        videoView.settings.mediaPlaybackRequiresUserGesture = false;
        videoView.settings.allowContentAccess = true;
        videoView.settings.setDefaultTextEncodingName("UTF-8");
        videoView.settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        videoView.settings.allowUniversalAccessFromFileURLs = true;
        videoView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW;
        // Console errors are logged and shown as a slow-playback alert, warnings are logged at
        // error level and everything else at debug. Returning true marks each message as handled.
        videoView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
                when (message?.messageLevel()) {
                    ConsoleMessage.MessageLevel.ERROR -> {
                        Log.e("WorkoutDetailFragment", "WebView Console: [ERROR] ${message?.message()}")
                        message?.let { if (it.message() != null) { FragmentExtensionsKt.showAlertDialog(this@WorkoutDetailFragment, "ERROR", getString(R.string.video_play_slow_speed), null) } }
                    }
                    ConsoleMessage.MessageLevel.WARNING -> {
                        Log.e("WorkoutDetailFragment", "WebView Console: [WARN] ${message?.message()}")
                        message?.message()
                    }
                    else -> Log.d("WorkoutDetailFragment", "WebView Console: [${message?.messageLevel()}] ${message?.message()}")
                }
                return true;
            }
        }

        // Handles page completion, TLS failures and request interception for the WebView.
        videoView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                Log.d("WorkoutDetailFragment", "onPageFinished")
                pageLoaded = true;
                if (playRequested)
                    view?.evaluateJavascript("try {if(playVideo) playVideo()} catch(e) {console.log(e)}", null);
            }
            // Cancelling refuses the connection that failed validation, and the alert shows
            // SslError's primary error code.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler?.cancel();
                error?.let {
                    FragmentExtensionsKt.showAlertDialog(this@WorkoutDetailFragment, "SSL Error", "SSL Error: ${it.primaryError}", null)
                }
            }

            // WebView calls this off the UI thread. CORS preflight requests get a canned response,
            // GET requests for the signed URL are fetched through corsWebResource, and returning
            // null lets WebView load every other request itself.
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                request?.let {
                    Log.d("WorkoutDetailFragment", "should intercept request [${it.method}] ${it.url}")
                    // Locale.US keeps the comparison independent of the device locale, where
                    // uppercasing can map letters differently.
                    if (it.method.uppercase(Locale.US).contentEquals("OPTIONS"))
                        return PreflightResponses.preflight()

                    if (it.method.uppercase(Locale.US).contentEquals("GET")) {
                        if (it.url.toString().contentEquals(signedUrl)) {
                            return corsWebResource.fetch(it.url.toString())
                        }
                    }
                }

                return null
            }

        };

        // Does nothing when no workout is loaded yet or when videoSource is neither "AWS" nor
        // "YouTube".
        viewModel.workout.value?.run {
            when(videoSource) {
                "AWS" -> {loadAwsVideo(videoId, lang); }
                "YouTube" -> {loadYouTubeVideo(videoId)}
            }
        }
    }

    /**
     * The parameter named workoutId receives the workout's videoId. The signed URL arrives on the
     * main thread, and the subscription is not added to disposables.
     */
    private fun loadAwsVideo(workoutId: String, lang: String) {
        AwsSignedUrlFetcher.getSignedUrl(workoutId, lang)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onSignedUrlReceived, ::onSignedUrlError)
    }

    /**
     * signedUrl is stored before the page loads, so interception already matches the player's
     * request for it. The video.js page gets the URL in place of its placeholder. If playVideo
     * runs before the player is ready, it sets autoplay, and the ready handler starts playback.
     */
    private fun onSignedUrlReceived(url: String) {
        Log.d("WorkoutDetailFragment", "signedUrl=$url")
        this.signedUrl = url;
        val videoHtml = """<html><head><link href='https://vjs.zencdn.net/7.3.0/video-js.min.css' rel='stylesheet'/>
        <style>
        .video-js .vjs-big-play-button {
            left: calc(50% - 50px);
            top: calc(50% - 30px);
            width: 100px;
            height: 60px;
            line-height: 60px;
            font-size: 4em !important;
        }
        .video-js .vjs-control-bar {
            display: -webkit-box;
            display: -webkit-flex;
            display: -ms-flexbox;
            display: flex;
        }
        .vjs-fullscreen-control {
            display: none !important;
        }
        video, #my-video, .video-js, .vjs-default-skin
        {
            right: 0;
            bottom: 0;
            min-width: 100%;
            min-height: 100%;
            margin: 0;
            padding: 0;
        }
        </style>
        </head>
        <body>
        <video-js style='position:fixed; width: 100%; height: 100%;' class='video-js vjs-16-9' controls data-setup='{"aspectRatio":"16:9", "fluid": true}'>
        </video-js>
        <script src='https://vjs.zencdn.net/7.3.0/video.js'></script>
        <script>
        var player = videojs(document.querySelector('video-js'), {
          html5: {
            hls: {
              overrideNative: !videojs.browser.IS_SAFARI
            }
          },
          aspectRatio: '16:9',
          fluid: true,
        });
        player.on('error', function() { 
            console.error('player error' + JSON.stringify(player.error()));
        });
        console.log('init player src');
        player.src('%SIGNED_URL%');
        let autoplay = false;
        function playVideo() {
            autoplay = true;
            player.play();
        }
        function pauseVideo() {
            player.pause();
        }
        function stopVideo() {
            try {
                player.dispose();
            } catch (e){
                console.error('stopVideo', e);
            }
        }
        player.on('ended', function() {
            stopVideo();
        });
        player.on('ready', function() {
            console.log('player onReady');
            if (autoplay) {
                player.play();
            }
        });
        window.playVideo = playVideo;
        </script>
        </body>
        </html>""".replace("%SIGNED_URL%", url)
        // The base URL depends on the user's region; any region other than the three listed
        // returns here, so no video page is loaded.
        val baseUrl: String;
        when (userRepo.getRegion()) {
            UserRepo.Region.AsiaPacific, UserRepo.Region.Unknown -> {
                baseUrl = "https://videos-cdn.example/"
            }
            UserRepo.Region.China -> {
                baseUrl = "http://videos-cn.example/"
            }
            else -> return
        }
        this.loadHtml(baseUrl, videoHtml)
    }

    /**
     * activity?.let skips the alert when the fragment is no longer attached.
     */
    private fun onSignedUrlError(error: Throwable?) {
        Log.e("WorkoutDetailFragment", "loadAWSVideo", error)
        activity?.let { ActivityDialogsKt.showAlertDialog(it, "", getString(R.string.video_play_timeout), null) }
    }

    /**
     * Uses the nullable view, so a URL arriving after the view is destroyed loads nothing instead
     * of throwing.
     */
    private fun loadHtml(url: String, html: String) {
        val webView = view?.findViewById<WebView>(R.id.workout_detail_video)
        webView?.loadDataWithBaseURL(url, html, "text/html", "UTF-8", null)
    }

    /**
     * Builds an embed iframe with the JavaScript API enabled and inline playback. Using the
     * YouTube origin as the base URL gives the page that origin. playVideo checks that the player
     * exists, because the player is only created once the API script calls
     * onYouTubeIframeAPIReady.
     */
    private fun loadYouTubeVideo(videoId: String) {
        val url = "https://www.youtube.com"
        val html = """
        <html>
           <style>
           body {
           margin:0;
           }
           </style>
           <body>
           <iframe id='player-iframe' 
           width='100%' height='100%' 
           src='https://www.youtube.com/embed/%VIDEO_ID%?enablejsapi=1&rel=0&playsinline=1&fs=0&autoplay=1' 
           frameborder='0' 
           ></iframe> 
           
           <script type='text/javascript'> 
           var tag = document.createElement('script'); 
           tag.id = 'iframe-demo'; 
           tag.src = 'https://www.youtube.com/iframe_api'; 
           var firstScriptTag = document.getElementsByTagName('script')[0]; 
           firstScriptTag.parentNode.insertBefore(tag, firstScriptTag); 
           
           var player; 
           function onYouTubeIframeAPIReady() { 
           player = new YT.Player('player-iframe', { 
           events: { 
             'onError': onPlayerError,
           } 
           }); 
           } 
           function playVideo() {
            player && player.playVideo();
           }
           function stopVideo() {
           player.stopVideo();
           }
           function pauseVideo() {
           player.pauseVideo();
           }
           function resizePlayer(width, height) {
           document.getElementById('player-iframe').width = width;
           document.getElementById('player-iframe').height = height;
           }
           function onPlayerError(error) {
             console.error(error);
           }
           window.playVideo = playVideo;
           </script> 
           </body>
        </html>
        """.replace("%VIDEO_ID%", videoId)
        loadHtml(url, html)
    }

    /**
     * Android only calls this when the activity handles configuration changes itself. Landscape
     * drops the ratio, stretches the video to the parent's bottom and hides the list. Portrait
     * restores "H,16:9", so the height follows the width: 360 px wide gives 202.5 px tall.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val videoView = requireView().findViewById<WebView>(R.id.workout_detail_video)
        val layoutParams = videoView.layoutParams as ConstraintLayout.LayoutParams
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.dimensionRatio = ""
            layoutParams.bottomToBottom = ConstraintSet.PARENT_ID
            videoView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            requireView().findViewById<RecyclerView>(R.id.workout_detail_recycler).visibility = View.GONE
        } else {
            layoutParams.dimensionRatio = "H,16:9"
            layoutParams.bottomToBottom = ConstraintSet.UNSET
            requireView().findViewById<RecyclerView>(R.id.workout_detail_recycler).visibility = View.VISIBLE
        }
        // The params object is assigned back so that the constraint changes take effect, and
        // postInvalidate requests a redraw.
        videoView.layoutParams = layoutParams
        videoView.postInvalidate();
    }
}
