// Stand-in for the Qualtrics in-app survey SDK, which no package registry serves: the one
// object MainActivity and the settings' survey button use. It keeps the project it was set up
// with; the stand-in project holds no intercepts, so an evaluation passes no target and no survey
// is shown.
package com.qualtrics.digital;

import android.content.Context;

import java.util.LinkedHashMap;

public final class Qualtrics {
    private static final Qualtrics INSTANCE = new Qualtrics();

    public String brandId;
    public String projectId;

    public static Qualtrics instance() {
        return INSTANCE;
    }

    public void initializeProject(String brandId, String projectId, Object callback, Context context) {
        this.brandId = brandId;
        this.projectId = projectId;
    }

    /** Evaluates the project's intercepts and hands the results, by intercept id, to the callback. */
    public void evaluateProject(IQualtricsProjectEvaluationCallback callback) {
        callback.run(new LinkedHashMap<String, TargetingResult>());
    }

    /** Shows the survey at surveyUrl; the stand-in has no survey screen and reports it as not shown. */
    public boolean displayTarget(Context context, String surveyUrl) {
        return false;
    }
}
