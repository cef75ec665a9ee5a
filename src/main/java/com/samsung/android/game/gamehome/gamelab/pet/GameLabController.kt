/*
 * Connects a pet character inside a CoordinatorLayout to PetViewModel, turning its LiveData
 * updates into calls on PetUIHelper and passing user input back to the view model. Startup runs as
 * a chain: the init-task result greets the user and requests the score, a START_GL emotion leads
 * to a new-games request, and a missing new-games result leads to a user-activity check, each step
 * reporting InitState as it goes. mName, isWelcome and currentSlideOffset are shared between the
 * observers, the PetUIListener callbacks and the naming dialogs. enablePet and disablePet attach
 * and detach the lifecycle callbacks, which save the pet position on pause and dismiss the dialog
 * on destroy.
 */
package com.samsung.android.game.gamehome.gamelab.pet

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.domain.GameLabInitTask.InitState
import com.samsung.android.game.gamehome.gamelab.domain.GetPetEmotionInfoTask
import com.samsung.android.game.gamehome.gamelab.domain.LabEventType
import com.samsung.android.game.gamehome.gamelab.domain.UpdateFloatingMessage
import com.samsung.android.game.gamehome.gamelab.domain.UpdatePetScoreTask
import com.samsung.android.game.gamehome.gamelab.pet.cabinet.PetCabinetActivity
import com.samsung.android.game.gamehome.gamelab.pet.test.PetTestActivity
import com.samsung.android.game.gamehome.gamelab.utility.lazyViewModel
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.TestSettings
import kotlin.random.Random

/**
 * Receives pet touch, click and drag callbacks from PetUIHelper as its PetUIListener and answers
 * them through the view model.
 */
internal class GameLabController(parent: CoordinatorLayout) : LifecycleObserver,
    PetUIHelper.PetUIListener {
    /**
     * The cast throws ClassCastException unless the layout's context is an AppCompatActivity
     * itself, not a wrapper around one.
     */
    private val activity: AppCompatActivity = parent.context as AppCompatActivity

    private val petViewModel: PetViewModel by lazyViewModel(activity, PetViewModel::class.java)
    /**
     * startPetActivity is handed over as the action the helper runs to open the pet screen.
     */
    internal val petUIHelper = PetUIHelper(parent, this, ::startPetActivity)

    /**
     * Null means no name is known yet, which makes checkQuestion ask for one; an empty string
     * means the user declined, which stops further asking.
     */
    private var mName: String? = null
    /**
     * Read once by startPetActivity and then cleared, so the welcome screen opens at most once per
     * value received.
     */
    private var isWelcome: Boolean = false
    /**
     * Last library slide offset; 1f means fully open, and the show branch of updatePetPosition
     * runs only when moving to 1 from another value.
     */
    private var currentSlideOffset: Float = 0f
    private var testActivityCounter = 0
    private var lastClickTime = 0L
    /**
     * Kept so the name dialog can be dismissed with its listener removed, both before a new one is
     * shown and on destroy.
     */
    private var mDialog: Dialog? = null

    /**
     * Observers use the activity as owner, so they stay registered for the activity's life no
     * matter how often enablePet or disablePet is called.
     */
    init {
        GLog.d()

        petViewModel.getPetPosition().observe(activity, Observer(petUIHelper::initPetPosition))
        petViewModel.isWelcomeEnabled().observe(activity, Observer {
            GLog.d("welcome is $it")
            isWelcome = it
            petViewModel.sendInitState(InitState.LOADED_WELCOME)
        })
        petViewModel.getName().observe(activity, Observer {
            GLog.d("name = $it")
            mName = it
            petViewModel.sendInitState(InitState.LOADED_NAME)
        })
        petViewModel.getPetScoreInfo().observe(activity, Observer {
            GLog.d("score $it , showed = ${petUIHelper.petIsShow()}")
            petUIHelper.setPetScore(it.currentScore)
        })
        petViewModel.getPetLevel().observe(activity, Observer {
            GLog.d(" level $it")
            petUIHelper.setPetLevel(it)
        })
        // A null emotion is ignored. An idle START_GL emotion also marks the pet idle and shows
        // it; a non-idle START_GL requests new games once it finishes, with a listener that
        // removes itself so it fires only once.
        petViewModel.getPetEmotion().observe(activity, Observer {
            GLog.d("show emotion ${it?.emotion}")
            if (it == null) return@Observer

            when {
                it.useForIdle && it.forType == LabEventType.START_GL -> {
                    petUIHelper.showEmotionInfo(it)
                    petViewModel.sendInitState(InitState.SET_IDLE)
                    showPet()
                }
                it.forType == LabEventType.START_GL -> {
                    petUIHelper.addEmotionListener(object :
                            PetViewContainer.EmotionListenerAdapter() {

                        override fun showEmotionFinished(
                            emotionInfo: GetPetEmotionInfoTask.EmotionInfo
                        ) {
                            petViewModel.requestNewGames()
                            petUIHelper.removeEmotionListener(this)
                        }
                    })
                    petUIHelper.showEmotionInfo(it)
                }
                else -> {
                    petUIHelper.showEmotionInfo(it)
                }
            }
        })
        // A null result falls back to a user-activity check. The runnable runs first; then, for
        // example, 6 games installed today give MANY_NEW_GAME_INSTALLED, while 5 or fewer with a
        // game name give NEW_GAME_INSTALLED for that name.
        petViewModel.getNewGames().observe(activity, Observer {
            GLog.d(" new games $it")
            if (it == null) {
                petViewModel.requestUserActivity()
            } else {
                it.runnable?.run()
                val todayInstalled = it.todayInstalled
                val gameName = it.gameName
                when {
                    todayInstalled != null && todayInstalled.size > 5 ->
                        petViewModel.requestEmotion(LabEventType.MANY_NEW_GAME_INSTALLED)

                    gameName != null -> {
                        petViewModel.requestEmotion(LabEventType.NEW_GAME_INSTALLED, arrayOf(gameName))
                    }
                }
            }
        })
        // The first matching case wins. checkQuestion in the first case can open the meeting
        // question, so a pet click with an unchanged level gives CLICK or MOVE at even odds only
        // when no question is shown.
        petViewModel.getUpdatePetScoreLiveData().observe(activity, Observer {
            val data = it.data
            if (data != null) {
                GLog.d("update score $data")
                when {
                    data.level == data.previuosLvl
                            && data.eventType == UpdatePetScoreTask.EventType.CLICK_TO_PET
                            && !checkQuestion() -> {
                        GLog.d("request CLICK")
                        if (Random.nextBoolean())
                            petViewModel.requestEmotion(LabEventType.CLICK)
                        else
                            petViewModel.requestEmotion(LabEventType.MOVE)
                    }
                    // RESUME_GL matches before the generic level check below, so a level change on
                    // resume is not announced with LVL_UP or LVL_DOWN here; UPDATE_SCORE is sent
                    // only after an idle emotion has finished playing.
                    data.eventType == UpdatePetScoreTask.EventType.RESUME_GL -> {
                        if (data.level != data.previuosLvl) {
                            petUIHelper.addEmotionListener(object :
                                PetViewContainer.EmotionListenerAdapter() {
                                override fun showEmotionFinished(
                                    emotionInfo: GetPetEmotionInfoTask.EmotionInfo
                                ) {
                                    if (emotionInfo.useForIdle) {
                                        petUIHelper.removeEmotionListener(this)
                                        petViewModel.sendInitState(InitState.UPDATE_SCORE)
                                    }
                                }
                            })
                            petViewModel.requestEmotionForIdle()
                        } else {
                            petViewModel.sendInitState(InitState.UPDATE_SCORE)
                            if (!petUIHelper.petIsShow()) {
                                petViewModel.requestEmotionForIdle()
                            }
                        }
                    }
                    // Reached for every event type other than RESUME_GL, including a pet click
                    // whose level changed.
                    data.level != data.previuosLvl -> checkLevel(data.previuosLvl, data.level)
                }

            }
        })
        petViewModel.getCheckUserActivityTask().observe(activity, Observer {
            GLog.d("getCheckUserActivityTask $it")
            if (it != null)
                petViewModel.requestEmotion(it)

        })
        // The status value is only logged; any emission starts the greeting and the score request.
        petViewModel.getInitTaskLiveData().observe(activity, Observer {
            GLog.d("init status $it")
            showHello()
            petViewModel.requestPetScoreInfo()
        })
        // A change to the selected items sets the pet back to idle so it is redrawn.
        petViewModel.getSelectedItems().observe(activity, Observer {
            GLog.d("item was update")
            petViewModel.sendInitState(InitState.REQUEST_IDLE)
            petViewModel.requestEmotionForIdle()
        })
        petViewModel.updateFloatingMessageLiveData().observe(activity, Observer {
            GLog.d("updateFloatingMessageLiveData $it")
            when (it) {
                UpdateFloatingMessage.FloatingMessageType.PET_INTRO ->
                    petUIHelper.showFloating(R.string.pet_floating_message_times)
                UpdateFloatingMessage.FloatingMessageType.NOT_OPEN_TIMES -> {
                    // nextInt(3) returns 0, 1 or 2, so each of the three texts is picked with
                    // equal odds.
                    val floatText = when (Random.nextInt(3)) {
                        0 -> R.string.pet_floating_message_not_library_1
                        1 -> R.string.pet_floating_message_not_library_2
                        else -> R.string.pet_floating_message_not_library_3
                    }
                    petUIHelper.showFloating(floatText)
                }
                else -> GLog.d("NONE else")
            }
        })
        // The call result may be null, in which case nothing is observed. While a MOVE_LONG
        // emotion plays, interaction stays off and is turned back on when it finishes.
        petViewModel.getNoInteractionEvent()?.observe(activity, Observer {
            GLog.d("no interaction")
            if (petUIHelper.petIsShow()) {
                petViewModel.requestEmotion(LabEventType.MOVE_LONG)
                petViewModel.interactionEnabled(false)
                petUIHelper.addEmotionListener(object : PetViewContainer.EmotionListener {
                    override fun showEmotionStart(emotionInfo: GetPetEmotionInfoTask.EmotionInfo) {}
                    override fun showEmotionFinished(
                        emotionInfo: GetPetEmotionInfoTask.EmotionInfo
                    ) {
                        petViewModel.interactionEnabled(true)
                        petUIHelper.removeEmotionListener(this)
                    }
                })
            }
        })
    }

    /**
     * Shows the pet only if it is hidden and the library is open; setting the offset to 1 stops
     * updatePetPosition from showing it again at full slide.
     */
    internal fun showPet() {
        if (!petUIHelper.petIsShow() && petUIHelper.isLibraryExpanded()) {
            petUIHelper.showPet()
            petViewModel.sendInitState(InitState.SHOW_PET)
            currentSlideOffset = 1f
        }
    }

    /**
     * A stored level of 0 counts as no previous level and gives no event. For example, 3 to 4
     * plays an idle emotion, then LVL_UP with argument "4". Returns true only when an event was
     * queued.
     */
    internal fun checkLevel(storedLvl: Int, level: Int): Boolean {

        val type = when {
            storedLvl != 0 && storedLvl > level -> LabEventType.LVL_DOWN
            storedLvl != 0 && storedLvl < level -> LabEventType.LVL_UP
            else -> null
        }

        if (type != null) {
            petUIHelper.addEmotionListener(object : PetViewContainer.EmotionListenerAdapter() {
                override fun showEmotionFinished(emotionInfo: GetPetEmotionInfoTask.EmotionInfo) {
                    if (emotionInfo.useForIdle) {
                        petUIHelper.removeEmotionListener(this)
                        petViewModel.requestEmotion(type, arrayOf("$level"))
                    }
                }
            })
            petViewModel.requestEmotionForIdle()
            return true
        }
        return false
    }

    /**
     * Has a side effect: with no name and the pet visible it opens the meeting question and
     * returns true, so callers skip the emotion they would have requested.
     */
    internal fun checkQuestion(): Boolean {
        GLog.d("$mName, ${petUIHelper.petIsShow()}")
        if (mName == null && petUIHelper.petIsShow()) {
            showMeetingDialog()
            return true
        }
        return false
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        GLog.d("life")
        petViewModel.requestUpdateScoreByResume()
        if (petUIHelper.petIsShow()) {
            petViewModel.sendInitState(InitState.SHOW_PET)
            interactionEnable()
        }
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        GLog.d("life")
        petUIHelper.onPause()
        petViewModel.interactionEnabled(false)
        petViewModel.savePetPosition(petUIHelper.getPetPositionInfo())
        petViewModel.sendInitState(InitState.PAUSE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        GLog.d("life")
        mDialog?.setOnDismissListener(null)
        mDialog?.dismiss()
        mDialog = null
        petUIHelper.onDestroy()
        petViewModel.clearInit()
    }

    /**
     * The greeting is skipped while the user is still being asked for a name.
     */
    private fun showHello() {
        if (!checkQuestion()) {
            GLog.d("request start_gl")
            petViewModel.requestEmotion(LabEventType.START_GL)
        }
    }

    // In test mode, a series of quick taps on the pet opens the test screen
    private fun tryToStartTestActivity() {
        // A counter of 5 opens the screen on the next tap no matter its timing; otherwise a tap
        // within 300 ms of the last adds one and a slower tap resets to 0. So the first tap sets
        // 0, six more quick taps take it to 5, and the seventh quick tap opens the screen.
        if (TestSettings.isTestModeEnabled()) {
            val currentTime = System.currentTimeMillis()
            when (testActivityCounter) {
                5 -> {
                    PetTestActivity.start(activity)
                    testActivityCounter = 0
                }
                else -> if (currentTime - lastClickTime < 300)
                    testActivityCounter++
                else
                    testActivityCounter = 0
            }
            lastClickTime = currentTime
        }
    }

    /**
     * When the tap only stops a walking animation, no click event reaches the view model.
     */
    override fun onClickToPet() {
        if (!petUIHelper.cancelWalkingWithAnimation())
            petViewModel.petClickEvent()
        tryToStartTestActivity()
        interactionEvent()
    }

    /**
     * Touches count as interaction only while the library is fully open.
     */
    override fun onTouchEvent() {
        if (currentSlideOffset >= 1.0f)
            interactionEvent()
    }

    /**
     * Interaction is turned off while dragging and back on when the drag ends, but only once a
     * name exists, which may be empty.
     */
    override fun onDragEvent(start: Boolean) {
        if (mName != null)
            petViewModel.interactionEnabled(!start)
    }

    /**
     * Does nothing before the pet view is added. For example, sliding from 0.8 to 1.0 shows the
     * pet once; 1.0 to 0.8 only hides the menu; reaching 0 or below hides the pet and stops
     * interaction.
     */
    fun updatePetPosition(slideOffset: Float) {
        if (!petUIHelper.petIsAdded())
            return
        when {
            slideOffset >= 1f && currentSlideOffset != 1f -> {
                petViewModel.sendInitState(InitState.SHOW_PET)
                petViewModel.sendFloatingMessageEvent(UpdateFloatingMessage.EventType.OPEN_LIBRARY)
                petUIHelper.showPet()
                interactionEvent()
                checkQuestion()
            }
            slideOffset <= 0f -> {
                petViewModel.sendInitState(InitState.HIDE_PET)
                petUIHelper.hidePet()
                petViewModel.interactionEnabled(false)
            }
        }

        if (currentSlideOffset > slideOffset) {
            petUIHelper.hideMenu()
        }

        currentSlideOffset = slideOffset
    }

    /**
     * With no name yet, interaction stays off.
     */
    private fun interactionEnable() {
        if (mName != null)
            petViewModel.interactionEnabled(true)
    }

    /**
     * Sends false and then, if a name exists, true; without a name interaction is left off.
     */
    private fun interactionEvent() {
        petViewModel.interactionEnabled(false)
        interactionEnable()
    }

    /**
     * The welcome screen is chosen only while the flag is set, and clearing it here sends later
     * opens to the cabinet.
     */
    private fun startPetActivity() {
        val intent = if (isWelcome)
            Intent(activity, WelcomeActivity::class.java)
        else
            Intent(activity, PetCabinetActivity::class.java)
        isWelcome = false
        activity.startActivity(intent)
    }

    /**
     * With a name, empty or not, plays WELCOME. Otherwise it offers a question: accept opens the
     * name dialog; decline sets an empty name, calls itself again to play WELCOME and saves the
     * empty name. Non-null dialog text in the view model means a name dialog was open, so it is
     * reopened at once.
     */
    private fun showMeetingDialog() {
        val messageLayout = petUIHelper.messageLayout

        if (mName != null) {
            petViewModel.requestEmotion(LabEventType.WELCOME)
            interactionEnable()
        } else {
            val string = activity.getString(R.string.hello_im_your_pet)
            messageLayout.showQuestion(
                string,
                View.OnClickListener { showNameDialog() },
                View.OnClickListener {
                    messageLayout.hide()
                    mName = ""
                    showMeetingDialog()
                    petViewModel.saveName("")
                }
            )

            if (petViewModel.showedNameDialogText != null) {
                showNameDialog()
            }
        }
    }

    /**
     * Typed text is kept in the view model so a recreated dialog can restore it, and any non-null
     * value marks the dialog as open. Dismissing clears that text and, if still unnamed, shows the
     * question again; entering a name saves it and plays WELCOME.
     */
    private fun showNameDialog() {
        petUIHelper.messageLayout.hide()
        mDialog?.setOnDismissListener(null)
        mDialog?.dismiss()
        val dialog = AskNameDialog(
            activity,
            petViewModel.showedNameDialogText,
            object : AskNameDialogListener {
                override fun onNameEntered(name: String) {
                    petViewModel.saveName(name)
                    mName = name
                    showMeetingDialog()
                }

                override fun typed(text: String) {
                    petViewModel.showedNameDialogText = text
                }
            })

        dialog.setOnDismissListener {
            petViewModel.showedNameDialogText = null
            if (mName == null)
                showMeetingDialog()
        }

        if (petViewModel.showedNameDialogText == null)
            petViewModel.showedNameDialogText = ""

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.show()

        mDialog = dialog
    }

    /**
     * Adds the pet view and registers for lifecycle callbacks; disablePet reverses both, while the
     * LiveData observers stay registered.
     */
    fun enablePet() {
        petUIHelper.addPet()
        activity.lifecycle.addObserver(this)
    }

    fun disablePet() {
        petUIHelper.removePet()
        activity.lifecycle.removeObserver(this)
    }
}
