/*
 * A Runnable that carries an owner, a tagId and an action code to the main thread. Action 0
 * records an impression for that tag, and any other value records a click.
 */
package com.samsung.android.mas.ads.newsWeb;

public final class HtmlImageAdTask implements Runnable {
   public final int action;
   public final HtmlImageAd300250JsInterface owner;
   public final String tagId;

   public HtmlImageAdTask(HtmlImageAd300250JsInterface owner, String tagId, int action) {
      this.action = action;
      this.owner = owner;
      this.tagId = tagId;
   }

   @Override
   public final void run() {
      switch (this.action) {
         case 0:
            HtmlImageAd300250JsInterface.handleImpressionFor(this.owner, this.tagId);
            break;
         default:
            HtmlImageAd300250JsInterface.handleClickFor(this.owner, this.tagId);
      }

   }
}
