/*
 * Hosts the test settings screen and hands back presses and permission results to whatever
 * fragment sits in the R.id.fragment container.
 */
package com.samsung.android.game.gamehome.app.test

import android.os.Bundle
import com.samsung.android.game.gamehome.R

class TestActivity : TestActivityHiltBase() {

    override fun onBackPressed() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment)
        // Back is swallowed only when the container holds a TestServerFragment whose
        // applyPendingRestart returns true. Any other fragment, or an empty container, gives
        // false.
        val isPending = (navHostFragment as? TestServerFragment)?.applyPendingRestart() ?: false

        if (isPending.not()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_settings_sesl)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment)
        // The call is forwarded so the hosted fragment sees results for its own requests. An empty
        // container skips it.
        navHostFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
