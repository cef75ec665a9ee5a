/*
 * Lists the pet emotions, each with the name part of its animation file and the first level that
 * offers it; Sad at level 3 maps to pet/pet-3-cry-01.json.
 */
package com.samsung.android.game.gamehome.gamelab.data

import com.samsung.android.game.gamehome.log.logger.GLog

enum class Emotion(val resName: String, val availableFromLvl: Int) {
    Happy("happy", 1),
    Hungry("hungry",1),
    Sleep("sleep",1),
    Love("love",2),
    Sad("cry",2),
    Bored("bored",3),
    Clap("clap",3),
    Satisfied("satisf",3),
    Angry("angry",4),
    Sick("sick",4),
    Surprised("surprised",4),
    Worried("worried",5),
    Disappointed("disap",5),
    Triumphant("triumph",2),

    Idle("normal",1),
    Move("move",1);


    fun getResourceFullPath(level: Int): String {
        val res = "pet/pet-$level-$resName-01.json"
        return res
    }


    companion object {

        /**
         * Index 0 stays empty, and each index up to the highest level (5 here) holds every emotion
         * unlocked at or below it, in declaration order, so level 1 has five emotions and level 2
         * adds Love, Sad and Triumphant.
         */
        fun getEmotionForLevel(): List<ArrayList<Emotion>> {
            val arr = Emotion.values()

            // find max level for emotions
            var maxLvl = 0
            for (emotion in arr) {
                if  (emotion.availableFromLvl > maxLvl)
                    maxLvl = emotion.availableFromLvl
            }

            // fill
            val out: MutableList<ArrayList<Emotion>> = ArrayList()

            for (i in 0 until maxLvl +1)
                out.add(ArrayList<Emotion>())

            for (emotion in arr) {
                val level = emotion.availableFromLvl
                for (lvl in level .. maxLvl) {
                    GLog.d("lvl $lvl, added $emotion")
                    out[lvl].add(emotion)
                }
            }

            return out
        }
    }

}
