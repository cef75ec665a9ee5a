package com.samsung.android.game.gamehome.activity

/**
 * The base activity of the Koin-era screens (ui/): the same class as BaseAppCompatActivity under the
 * name those screens extend.
 */
typealias BaseActivity = BaseAppCompatActivity
