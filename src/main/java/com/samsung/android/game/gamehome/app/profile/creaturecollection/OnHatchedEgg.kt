package com.samsung.android.game.gamehome.app.profile.creaturecollection
