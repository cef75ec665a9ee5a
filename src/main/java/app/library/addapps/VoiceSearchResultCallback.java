/*
 * Handles an activity result carrying a search query: depending on isVoiceQuery it reads the query
 * from the SearchManager.QUERY extra or from the first speech recognizer result, passes any
 * non-null query to the fragment's view model and then ends search input on the fragment.
 */
package app.library.addapps;

import androidx.activity.result.ActivityResult;
import activity.ActivityResultListener;

import android.app.SearchManager;
import android.content.Intent;
import android.speech.RecognizerIntent;

import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddAppFragment;

import java.util.ArrayList;

import logging.AppLog;

import lombok.RequiredArgsConstructor;


@RequiredArgsConstructor
public final class VoiceSearchResultCallback implements ActivityResultListener {
    public final boolean isVoiceQuery;
    public final LibraryAddAppFragment fragment;

    @Override
    public void onActivityResult(Object result) {
        Intent data = ((ActivityResult) result).data;
        // A result without an Intent returns here, so finishSearchInput is not called in that
        // case.
        if (data == null) {
            return;
        }

        String query;
        if (isVoiceQuery) {
            query = data.getStringExtra(SearchManager.QUERY);
        } else {
            query = extractSpeechResult(data);
            AppLog.debug(("Speech to text output = " + query));
        }

        // A missing query leaves the view model's query unchanged, but search input is still
        // finished below.
        if (query != null) {
            fragment.getViewModel().setSearchQuery(query);
        }
        fragment.finishSearchInput();
    }

    private String extractSpeechResult(Intent data) {
        ArrayList<String> speechResults = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        return speechResults != null ? speechResults.get(0) : null;
    }
}
