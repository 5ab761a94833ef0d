// Stand-in for the Qualtrics SDK's evaluation callback (see Qualtrics.java).
package com.qualtrics.digital;

import java.util.Map;

public interface IQualtricsProjectEvaluationCallback {
    void run(Map<String, TargetingResult> targetingResults);
}
