package survey;

import android.content.Context;

import com.qualtrics.digital.IQualtricsProjectEvaluationCallback;
import com.qualtrics.digital.Qualtrics;
import com.qualtrics.digital.TargetingResult;

import java.util.Map;

/** The settings' survey button (RateAppClickListener): shows the survey of each intercept that passed the evaluation. */
public final class QualtricsContext implements IQualtricsProjectEvaluationCallback {
    public final Context context;

    public QualtricsContext(Context context) {
        this.context = context;
    }

    @Override
    public void run(Map<String, TargetingResult> targetingResults) {
        for (TargetingResult result : targetingResults.values()) {
            if (result.passed()) {
                Qualtrics.instance().displayTarget(context, result.getSurveyUrl());
            }
        }
    }
}
