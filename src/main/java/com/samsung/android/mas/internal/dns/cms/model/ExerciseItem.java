/*
 * Holds one exercise record of type, title, status and time, exposing only the status; the boxed
 * Long time can be null.
 */
package com.samsung.android.mas.internal.dns.cms.model;

public class ExerciseItem {
    
    private String type;
    
    private String title;
    
    private String exerciseStatus;
    
    private Long exerciseTime;
    
    public String getExerciseStatus() {
        return exerciseStatus;
    }
}
