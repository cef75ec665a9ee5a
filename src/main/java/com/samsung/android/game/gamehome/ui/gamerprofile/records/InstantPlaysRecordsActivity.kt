/*
 * Hosts the instant plays records screen by placing its fragment into the content view, and gives
 * other screens a static helper that starts it with a plain intent.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.records

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.samsung.android.game.gamehome.activity.BaseAppCompatActivity

class InstantPlaysRecordsActivity : BaseAppCompatActivity() {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, InstantPlaysRecordsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initFragment()
    }

    private fun initFragment() {
        // After recreation, the fragment manager has already restored the fragment, so this check
        // keeps a second copy from being added on top.
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            val fragment = InstantPlaysRecordsFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit()
        }
    }
}
