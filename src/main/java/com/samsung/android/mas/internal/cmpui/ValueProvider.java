/*
 * Supplier that returns one field of a ConsentTextModel chosen by action code. The return type is
 * Object, so callers cast to the type of that field.
 */
package com.samsung.android.mas.internal.cmpui;

import com.samsung.android.mas.internal.cmpui.model.DataUtil;

public final class ValueProvider implements DataUtil.ValueSupplier {
   public final int action;

   public final ConsentUiModel.ConsentTextModel textModel;

   public ValueProvider(ConsentUiModel.ConsentTextModel textModel, int action) {
      this.action = action;
      this.textModel = textModel;
   }

   @Override
   public final Object get() {
      ConsentUiModel.ConsentTextModel model = this.textModel;
      // 0 gives the policy text, 1 the show-preferences text, 2 the title, 3 the accept-all text
      // and 4 the description; any other code, such as 5, gives the policy URL.
      switch (this.action) {
         case 0:
            return ConsentUiModel.ConsentTextModel.policyTextOf(model);
         case 1:
            return ConsentUiModel.ConsentTextModel.showPreferencesOf(model);
         case 2:
            return ConsentUiModel.ConsentTextModel.titleOf(model);
         case 3:
            return ConsentUiModel.ConsentTextModel.acceptAllOf(model);
         case 4:
            return ConsentUiModel.ConsentTextModel.descriptionOf(model);
         default:
            return ConsentUiModel.ConsentTextModel.policyUrlOf(model);
      }
   }
}
