/*
 * Table indexed by ResultStatus position, read by switches on that enum; every slot but the first
 * stays 0, and a NoSuchFieldError while touching OK is caught and leaves the table as built.
 */
package app.flight.deals;

import app.priridex.ResultStatus;

public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$app$status$ResultStatus;

    static {
        // Maps ResultStatus.OK to the first switch case.
        int[] map = new int[ResultStatus.values().length];
        try {
            ResultStatus status = ResultStatus.OK;
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$status$ResultStatus = map;
    }
}
