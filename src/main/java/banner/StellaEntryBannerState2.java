/*
 * Immutable value holding a new-badge flag and a long revision, with equality, hashing and text
 * built from both fields.
 */
package banner;

public final class StellaEntryBannerState2 {
   public final boolean isNewBadgeVisible;
   public final long revision;

   /**
    * Takes revision first, the reverse of the field order, so (5L, true) sets revision 5 with the
    * badge visible.
    */
   public StellaEntryBannerState2(long revision, boolean isNewBadgeVisible) {
      this.isNewBadgeVisible = isNewBadgeVisible;
      this.revision = revision;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StellaEntryBannerState2)) {
         return false;
      } else {
         StellaEntryBannerState2 that = (StellaEntryBannerState2)other;
         if (this.isNewBadgeVisible != that.isNewBadgeVisible) {
            return false;
         } else {
            return this.revision == that.revision;
         }
      }
   }

   @Override
   public final int hashCode() {
      int result = Boolean.hashCode(this.isNewBadgeVisible);
      // For badge true and revision 5: Boolean.hashCode(true) is 1231, times 31 is 38161, plus
      // Long.hashCode(5) = 5 gives 38166.
      return result * 31 + Long.hashCode(this.revision);
   }

   @Override
   public final String toString() {
      // Prints the name StellaEntryBanner, without the 2 of the class name.
      return "StellaEntryBanner(isNewBadgeVisible=" + this.isNewBadgeVisible + ", revision=" + this.revision + ")";
   }
}
