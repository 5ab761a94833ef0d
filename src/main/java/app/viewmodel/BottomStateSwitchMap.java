/*
 * Maps SnackbarPosition ordinals to switch case numbers. BOTTOM maps to 1 and every other position
 * stays 0.
 */
package app.viewmodel;

public abstract class BottomStateSwitchMap {
    public static final int[] $SwitchMap$app$viewmodel$BottomState;

    static {
        int[] positions = new int[SnackbarPosition.values().length];
        // If BOTTOM is missing at runtime, the error is ignored and the table is still built with
        // zeros.
        try {
            positions[SnackbarPosition.BOTTOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$viewmodel$BottomState = positions;
    }
}
