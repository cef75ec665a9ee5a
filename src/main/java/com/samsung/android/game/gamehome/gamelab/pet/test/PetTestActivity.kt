/*
 * Hosts the pet test pages in a bare FrameLayout that carries the fragment_container id, starting
 * with PetTestStartFragment.
 */
package com.samsung.android.game.gamehome.gamelab.pet.test

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.game.gamehome.gamelab.R

/**
 * The pet's test screen (test mode only): hosts PetTestStartFragment, whose pages add themselves
 * to the same fragment_container.
 */
class PetTestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container is built in code and given the resource id so that fragment transactions
        // can find it.
        setContentView(FrameLayout(this).apply { id = R.id.fragment_container })
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // fragments, and adding again would stack a second start page.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, PetTestStartFragment())
                .commit()
        }
    }

    companion object {
        fun start(context: Context) {
            // The intent carries no extras; the screen needs only the context.
            context.startActivity(Intent(context, PetTestActivity::class.java))
        }
    }
}
