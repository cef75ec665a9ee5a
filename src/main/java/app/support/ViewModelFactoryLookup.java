/*
 * Acts as one Function0 whose invoke does one of three unrelated jobs, chosen by the integer fixed
 * at construction: returning a ViewModelProvider.Factory, running a frame-reading loop that ends
 * by closing a connection, or handing a notice model to a callback. The factory cases all share
 * ownerDefaultFactory, which resolves the Lazy in source and prefers the resolved owner's default
 * factory, falling back to the fragment held in owner. The frame loop is normally built through
 * the two-argument constructor, which fixes the index at 17. Nothing is computed or checked before
 * invoke, so a wrong type in owner or source shows up only at call time.
 */
package app.support;

import com.samsung.android.game.gamehome.app.bookmark.addApp.BookmarkAddAppFragment;
import com.samsung.android.game.gamehome.app.bookmark.addImage.BookmarkAddImageFragment;
import com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebFragment;
import com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListFragment;
import com.samsung.android.game.gamehome.app.bookmark.selectApp.BookmarkSelectAppFragment;
import com.samsung.android.game.gamehome.app.continuousplay.ContinuousPlayFragment;
import com.samsung.android.game.gamehome.app.detail.DetailFragment;
import com.samsung.android.game.gamehome.app.event.list.EventFragment;
import com.samsung.android.game.gamehome.app.main.MainFragment;
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubePlayerFragment;
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddAppFragment;
import com.samsung.android.game.gamehome.app.oobe.marketingagree.MarketingAgreementFragment;
import com.samsung.android.game.gamehome.app.oobe.usagedata.UsageDataPermissionDialogFragment;
import com.samsung.android.game.gamehome.app.profile.GamerProfileFragment;
import com.samsung.android.game.gamehome.app.profile.eachplaylogdetail.EachLordeBexFragment;
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.MyLordeBexFragment;
import com.samsung.android.game.gamehome.app.profile.setting.GamerProfileSettingsPrefFragment;
import com.samsung.android.game.gamehome.app.ranking.GalaxyRankingListFragment;
import com.samsung.android.game.gamehome.app.setting.SettingsPrefFragment;
import com.samsung.android.game.gamehome.app.setting.news.NewsAndOffersFragment;
import com.samsung.android.game.gamehome.app.setting.personalData.ErasePersonalDataFragment;
import com.samsung.android.game.gamehome.app.setting.terms.TermsListFragment;
import com.samsung.android.game.gamehome.gmp.ui.promotions.CouponsFragment;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

import app.promotions.ui.RemoveExpiredDialogFragment;
import app.bookmark.nav.DeleteBookmarkDialogFragment;
import app.bookmark2.SaveDialogFragment;
import bookmark.SaveOrDiscardDialogFragment;
import notice.NoticeUiModel;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import http.FrameConnection;
import http.FrameReader;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import util.IoUtils;

/**
 * One Function0<Object> whose behaviour is chosen by caseIndex, so the types that owner and source must
 * hold depend on the case. Every case except 17 and 22 expects source to be a Lazy of a
 * ViewModelStoreOwner and owner to be the fragment cast in that case; any other pairing fails with
 * ClassCastException when invoke runs.
 */
public final class ViewModelFactoryLookup implements Function0<Object> {
   /**
    * Selects the branch in invoke; 0 to 28 each have their own branch, and any other value, such
    * as 29 or -1, takes the default branch.
    */
   public final int caseIndex;

   /**
    * Holds the fallback fragment for the factory cases, the FrameReader for case 17, or the
    * callback for case 22; it is cast only inside the branch that uses it.
    */
   public final Object owner;

   /**
    * Holds the Lazy of a ViewModelStoreOwner for the factory cases, the FrameConnection for case
    * 17, or the NoticeUiModel for case 22.
    */
   public final Object source;

   /**
    * Stores the three values as given without checking them, so a mismatch between caseIndex and
    * the types of owner and source surfaces later as a ClassCastException in invoke.
    */
   public ViewModelFactoryLookup(int caseIndex, Object owner, Object source) {
      this.caseIndex = caseIndex;
      this.owner = owner;
      this.source = source;
   }

   /**
    * The argument order is crossed relative to the fields: the connection goes into source and the
    * reader into owner, which is where case 17 reads them back.
    */
   public ViewModelFactoryLookup(FrameConnection connection, FrameReader reader) {
      this.caseIndex = 17;
      this.source = connection;
      this.owner = reader;
   }

   // Factory of the lazily resolved owner, or null when the fragment's own factory has to be used.
   private ViewModelProvider.Factory ownerDefaultFactory() {
      // Reading the Lazy here means its value is resolved only when invoke runs, not when this
      // object is built; a source that is not a Lazy, or a value that is not a
      // ViewModelStoreOwner, throws ClassCastException at this point.
      ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
      // A resolved owner that does not implement HasDefaultViewModelProviderFactory has no default
      // factory to offer.
      if (value instanceof HasDefaultViewModelProviderFactory) {
         return ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelProviderFactory();
      }
      // Returning null tells the calling case to ask its own fragment instead.
      return null;
   }

   /**
    * Returns a ViewModelProvider.Factory for every case except 17 and 22, which run for their side
    * effects and return Unit.INSTANCE.
    */
   @Override
   public final Object invoke() {
      switch(this.caseIndex) {
         case 0: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            // The cast of owner happens only on the fallback side of the conditional, so when the
            // resolved owner supplies its own factory, owner is never read and its type does not
            // matter; the same holds for every factory case below.
            return factory != null ? factory : ((MainFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         case 1: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            return factory != null ? factory : ((UsageDataPermissionDialogFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         case 2: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            return factory != null ? factory : ((GamerProfileFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         case 3: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            return factory != null ? factory : ((SaveOrDiscardDialogFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         case 4: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            return factory != null ? factory : ((BookmarkAddAppFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         case 5: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            return factory != null ? factory : ((NewsAndOffersFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         case 6: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            return factory != null ? factory : ((SaveDialogFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         case 7: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            return factory != null ? factory : ((BookmarkAddImageFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         case 8: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            // Written with its package because the bookmark package's SaveOrDiscardDialogFragment,
            // used in case 3, already holds that simple name through the imports.
            return factory != null ? factory : ((bookmarkedit.SaveOrDiscardDialogFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         case 9: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            return factory != null ? factory : ((BookmarkAddWebFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         case 10: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            return factory != null ? factory : ((EachLordeBexFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         case 11: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            return factory != null ? factory : ((DeleteBookmarkDialogFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         case 12: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            return factory != null ? factory : ((BookmarkListFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         case 13: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            return factory != null ? factory : ((LibraryAddAppFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         case 14: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            return factory != null ? factory : ((ErasePersonalDataFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         case 15: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            return factory != null ? factory : ((BookmarkSelectAppFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         case 16: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            return factory != null ? factory : ((YoutubePlayerFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         // The three-argument constructor can also reach this case, but only works when owner is a
         // FrameReader and source a FrameConnection.
         case 17: {
            // Reads frames until the peer stops, then closes the connection with the matching error codes.
            FrameConnection connection = (FrameConnection)this.source;
            FrameReader reader = (FrameReader)this.owner;
            // Both codes start as INTERNAL_ERROR so that, if something other than an IOException
            // escapes the loop, the finally block still closes with INTERNAL_ERROR and a null
            // exception.
            ErrorCode connectionErrorCode = ErrorCode.INTERNAL_ERROR;
            ErrorCode streamErrorCode = ErrorCode.INTERNAL_ERROR;
            // Stays null on the normal path and on any non-IOException failure; it is set only in
            // the catch.
            IOException errorException = null;
            try {
               // The first call passes true and must return true; a false result is turned into an
               // IOException, so it lands in the catch like any read failure. This object itself
               // is passed as the second argument of every nextFrame call.
               if (!reader.nextFrame(true, this)) {
                  throw new IOException("Required SETTINGS preface not received");
               }
               // The body is empty: the loop only repeats nextFrame(false, this) until it returns
               // false or throws.
               while (reader.nextFrame(false, this)) {
               }
               // Reached only when the loop ends without throwing, giving NO_ERROR for the
               // connection and CANCEL for streams.
               connectionErrorCode = ErrorCode.NO_ERROR;
               streamErrorCode = ErrorCode.CANCEL;
            } catch (IOException e) {
               // For example, the missing-preface IOException above is caught here and passed to
               // close together with PROTOCOL_ERROR for both the connection and its streams.
               errorException = e;
               connectionErrorCode = ErrorCode.PROTOCOL_ERROR;
               streamErrorCode = ErrorCode.PROTOCOL_ERROR;
            } finally {
               // Runs on every exit path, whether the loop ended normally, with an IOException, or
               // with another exception, each time with the codes chosen above.
               connection.close(connectionErrorCode, streamErrorCode, errorException);
               // The reader is closed after the connection on every path as well.
               IoUtils.closeQuietly(reader);
            }
            // Reached only when no non-IOException escaped; an IOException has been absorbed by
            // the catch, so it never reaches the caller.
            return Unit.INSTANCE;
         }
         case 18: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            return factory != null ? factory : ((TermsListFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         case 19: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            return factory != null ? factory : ((ContinuousPlayFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         case 20: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            return factory != null ? factory : ((MyLordeBexFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         case 21: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            return factory != null ? factory : ((DetailFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         // Case 22 needs no Lazy: owner must be a Function1<Object, Object> and source a NoticeUiModel, which
         // is passed on unchanged.
         case 22:
            ((Function1<Object, Object>)this.owner).invoke((NoticeUiModel)this.source);
            // Whatever the callback returns is discarded; this case always reports Unit.
            return Unit.INSTANCE;
         // Cases 23 to 28 follow the same pattern as case 0, differing only in the fragment type
         // that owner must have when the fallback is taken.
         case 23: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            return factory != null ? factory : ((GamerProfileSettingsPrefFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         case 24: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            return factory != null ? factory : ((GalaxyRankingListFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         case 25: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            return factory != null ? factory : ((CouponsFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         case 26: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            return factory != null ? factory : ((RemoveExpiredDialogFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         case 27: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            return factory != null ? factory : ((EventFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         case 28: {
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            return factory != null ? factory : ((MarketingAgreementFragment)this.owner).getDefaultViewModelProviderFactory();
         }
         default: {
            // Any caseIndex outside 0 to 28 lands here, so an unexpected index still returns a
            // factory, provided owner is a SettingsPrefFragment whenever the fallback is needed.
            ViewModelProvider.Factory factory = ownerDefaultFactory();
            return factory != null ? factory : ((SettingsPrefFragment)this.owner).getDefaultViewModelProviderFactory();
         }
      }
   }
}
