/*
 * Carries the list of legal-right requests given to its constructor, storing that list reference
 * as passed.
 */
package com.samsung.android.mas.internal.dns.cms.model;

import java.util.List;

public class ExerciseRequest {
    
    private List<LegalRightRequest> exercises;
    
    public ExerciseRequest(List<LegalRightRequest> exercises) {
        this.exercises = exercises;
    }
}
