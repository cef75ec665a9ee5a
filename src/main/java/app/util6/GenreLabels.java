/*
 * Lookup from upper-case genre keys to the string resource id of each genre's display label, held
 * in one shared static map.
 */
package app.util6;

import com.samsung.android.game.gamehome.R;

import kotlin.Pair;

public abstract class GenreLabels {
	/**
	 * Nineteen fixed pairs built once at class load; keys match exactly and case-sensitively, so
	 * an unlisted or lower-case genre gets null from get. ENTERTAINMENT shares the genre_other
	 * label instead of a label of its own. Kotlin's mapOf keeps these pairs in the order written.
	 */
	public static final java.util.Map<String, Integer> genreMap = kotlin.collections.MapsKt.mapOf(
			new Pair<>("ACTION", Integer.valueOf(R.string.genre_action)),
			new Pair<>("ADVENTURE", Integer.valueOf(R.string.genre_adventure)),
			new Pair<>("ARCADE", Integer.valueOf(R.string.genre_arcade)),
			new Pair<>("BOARD", Integer.valueOf(R.string.genre_board)),
			new Pair<>("CARD", Integer.valueOf(R.string.genre_card)),
			new Pair<>("CASINO", Integer.valueOf(R.string.genre_casino)),
			new Pair<>("CASUAL", Integer.valueOf(R.string.genre_casual)),
			new Pair<>("EDUCATIONAL", Integer.valueOf(R.string.genre_educational)),
			new Pair<>("ENTERTAINMENT", Integer.valueOf(R.string.genre_other)),
			new Pair<>("MUSIC", Integer.valueOf(R.string.genre_music)),
			new Pair<>("PUZZLE", Integer.valueOf(R.string.genre_puzzle)),
			new Pair<>("RACING", Integer.valueOf(R.string.genre_racing)),
			new Pair<>("ROLE_PLAYING", Integer.valueOf(R.string.genre_role_playing)),
			new Pair<>("SIMULATION", Integer.valueOf(R.string.genre_simulation)),
			new Pair<>("SPORTS", Integer.valueOf(R.string.genre_sports)),
			new Pair<>("STRATEGY", Integer.valueOf(R.string.genre_strategy)),
			new Pair<>("TRIVIA", Integer.valueOf(R.string.genre_trivia)),
			new Pair<>("WORD", Integer.valueOf(R.string.genre_word)),
			new Pair<>("ETC", Integer.valueOf(R.string.genre_etc))
	);
}
