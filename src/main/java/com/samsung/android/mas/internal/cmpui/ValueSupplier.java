/*
 * Supplier that returns one field of a ConsentGroupModel chosen by action code, returned as Object
 * for the caller to cast.
 */
package com.samsung.android.mas.internal.cmpui;

import com.samsung.android.mas.internal.cmpui.model.DataUtil;

public final class ValueSupplier implements DataUtil.ValueSupplier {
   public final int action;

   public final ConsentUiModel.ConsentGroupModel groupModel;

   public ValueSupplier(ConsentUiModel.ConsentGroupModel groupModel, int action) {
      this.action = action;
      this.groupModel = groupModel;
   }

   @Override
   public final Object get() {
      ConsentUiModel.ConsentGroupModel model = this.groupModel;
      // 0 gives the group name, 1 the consent status and 2 the description; any other code gives
      // the children.
      switch (this.action) {
         case 0:
            return ConsentUiModel.ConsentGroupModel.groupNameOf(model);
         case 1:
            return ConsentUiModel.ConsentGroupModel.consentStatusOf(model);
         case 2:
            return ConsentUiModel.ConsentGroupModel.groupDescriptionOf(model);
         default:
            return ConsentUiModel.ConsentGroupModel.childrenOf(model);
      }
   }
}
