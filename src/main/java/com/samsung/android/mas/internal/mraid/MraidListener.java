package com.samsung.android.mas.internal.mraid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Receives MRAID calls from the page through MraidJsInterface, already routed by hash, on the
 * JavaScript interface thread.
 */
public interface MraidListener {

    void close();

    /**
     * Creates an event in the mobile devices native calendar
     *
     * @param parameters JSON string mraid calendar event object
     */
    void createCalendarEvent(@NonNull String parameters);

    /**
     * Expands Mraid Ad
     *
     * @param url mraid ad url to expand, null if no url
     */
    void expand(@Nullable String url);

    /**
     * Returns the script text that getScript hands back to the page.
     */
    String getScript();

    /**
     * Performs the clickthrough action.
     *
     * @param url to be opened
     */
    void open(@NonNull String url);

    /**
     * Play provided video.
     *
     * @param url video url
     */
    void playVideo(@NonNull String url);

    /**
     * Executes resize command
     */
    void resize(@NonNull ResizeParams resizeParams);

    /**
     * forceOrientation arrives unchanged from the page.
     */
    void setOrientationProperty(boolean allowOrientationChange, @NonNull String forceOrientation);

    /**
     * Initiates the process of storing a picture.
     *
     * @param url of the picture file.
     */
    void storePicture(@NonNull String url);

    /**
     * Unload ad from the view.
     */
    void unload();
}
