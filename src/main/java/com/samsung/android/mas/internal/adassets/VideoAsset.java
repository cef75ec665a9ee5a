/*
 * Holds a video creative's URL, size and duration, turning an "h:m:s" duration string into whole
 * seconds that getDuration returns.
 */
package com.samsung.android.mas.internal.adassets;

import com.samsung.android.mas.utils.Logger;

public class VideoAsset {
	
    private static String TAG = "Video";

    public String url;
    public int width;
    public int height;
    /** Format and skip delay of the video; the bid's video object carries neither, so they stay 0. */
    public int format;
    public int skipDelay;
    private long duration;

    public long getDuration() {
        return duration;
    }
    
    public void setDuration(String duration) {
        this.duration = parseDuration(duration);

    }
    
    /**
     * Splits on colons and needs exactly three numeric parts, so "01:02:03" gives 3600 + 120 + 3 =
     * 3723 seconds. Null input, a part count other than three, or a part that is not a number logs
     * an error and yields 0.
     */
    public static long parseDuration(String duration) {
        
        long time = 0; 
        
		if (duration == null) {
			Logger.error(TAG, "durationToLong: invalid duration");
			return 0; 
		}  
        
        String[] str = duration.split(":");       
        try { 
            if (str.length == 3)
                time = Long.parseLong(str[0])*3600 + Long.parseLong(str[1])*60 + Long.parseLong(str[2]); 
        	else { 
        	    Logger.error(TAG, "durationToLong: invalid duration");
                        return 0;
        	}
        } catch (NumberFormatException e) { 
				Logger.error(TAG, "durationToLong: invalid duration");
                return 0;
        }
        return time;
    }
}
