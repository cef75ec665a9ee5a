/*
 * Gives one access point to three screen-type singletons, Onboarding, LinkedGamesSettings and
 * GameAdd, through getters and through a list in that order. The getters return the same stored
 * objects on each call.
 */
package com.samsung.android.stella.sdk;

import com.samsung.android.stella.sdk.model.StellaScreenType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class StellaScreens {
   public static final StellaScreens INSTANCE = new StellaScreens();
   private static final StellaScreenType onboarding = StellaScreenType.Onboarding.INSTANCE;
   private static final StellaScreenType linkedGamesSettings = StellaScreenType.LinkedGamesSettings.INSTANCE;
   private static final StellaScreenType gameAdd = StellaScreenType.GameAdd.INSTANCE;
   /**
    * Built from the three fields above; static fields initialize in declaration order, so moving
    * this line above them would fill the list with nulls.
    */
   private static final List<StellaScreenType> all = CollectionsKt.listOf(new StellaScreenType[]{onboarding, linkedGamesSettings, gameAdd});

   private StellaScreens() {
   }

   public final List<StellaScreenType> getAll() {
      return all;
   }

   public final StellaScreenType getGameAdd() {
      return gameAdd;
   }

   public final StellaScreenType getLinkedGamesSettings() {
      return linkedGamesSettings;
   }

   public final StellaScreenType getOnboarding() {
      return onboarding;
   }
}
