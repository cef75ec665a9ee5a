package com.samsung.android.game.gamehome.network.mixer.service

/**
 * Interface of Game Home Mixer feature API
 */
interface MixerApiService {

}
