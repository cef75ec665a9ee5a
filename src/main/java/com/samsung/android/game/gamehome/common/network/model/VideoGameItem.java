package com.samsung.android.game.gamehome.common.network.model;
public class VideoGameItem implements java.io.Serializable {}
