/*
 * Plain exception for a policy that was not shown; it carries no data.
 */
package com.samsung.android.game.gamehome.utility.resource

class MbaPolicyNotShowedException :
    Exception()
