/*
 * Returns policy link URLs. Each call builds a fresh ConsentUiModel from the context and reads
 * either its bannerData or its pcData text model.
 */
package com.samsung.android.mas.internal.cmpui;

import android.content.Context;

import androidx.annotation.NonNull;

public final class CmpSettings {
   @NonNull
   public static String getPrimaryText(@NonNull Context context) {
      ConsentUiModel.ConsentTextModel model = new ConsentUiModel(context).bannerData;

      return model.getPolicyLinkUrl();
   }

   @NonNull
   public static String getSecondaryText(@NonNull Context context) {
      ConsentUiModel.ConsentTextModel model = new ConsentUiModel(context).pcData;

      return model.getPolicyLinkUrl();
   }
}
