/*
 * Drives a debug overlay that shows the pet's level, score and current emotion. Constructing it
 * makes the container visible. Level and score are cached, so each setter rewrites the shared
 * status text with both values. setPetLevel also makes the status line visible, but setPetScore
 * does not. setPetEmotions shows the emotion's name, or hides that view when given null.
 */
package com.samsung.android.game.gamehome.gamelab.pet

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.data.Emotion
import com.samsung.android.game.gamehome.log.logger.GLog

class PetTestHelper(testModeContainer : ViewGroup) {
    private val testStatusMessageTv : TextView = testModeContainer.findViewById(R.id.pet_status_lvl) // status
    private val testEmotionsMessageTv : TextView = testModeContainer.findViewById(R.id.pet_status_emotions) // emotion name
    private val emotionHide: Runnable
    /**
     * Starts at 1, so a score set before any level still reads as level 1; for example,
     * setPetScore(40) shows "lvl 1 / score 40".
     */
    private var currentPetLvl = 1
    private var currentScore = 0

    init {
        testModeContainer.visibility = View.VISIBLE
        emotionHide = Runnable {
            testEmotionsMessageTv.visibility = View.GONE
        }
    }

    fun setPetScore(score: Int){
        GLog.d(score.toString())
        currentScore = score
        testStatusMessageTv.text = "lvl $currentPetLvl / score $currentScore"
    }
    fun setPetLevel(lvl: Int){
        GLog.d(lvl.toString())
        if(testStatusMessageTv.visibility != View.VISIBLE)
            testStatusMessageTv.visibility = View.VISIBLE
        currentPetLvl = lvl
        testStatusMessageTv.text = "lvl $currentPetLvl / score $currentScore"
    }

    fun setPetEmotions(emotion : Emotion?){
        GLog.d(emotion.toString())
        if(emotion == null){
            emotionHide.run()
        }else{
            testEmotionsMessageTv.text = emotion.name
            testEmotionsMessageTv.visibility = View.VISIBLE
        }
    }
}
