/*
 * Fills lookup tables once, when the class loads. The first table is sized to the number of
 * FilterType constants and stores the values 1, 2 and 3 at indices 7, 2 and 1. A table sized to
 * OptionKind is filled the same way at indices 0, 1 and 2.
 */
package filter.adapter;

import app.filter.FilterType;
import app.filter.OptionKind;

public abstract class SwitchMappings {
    public static final int[] $SwitchMap$app$filter$FilterElementType;

    static {
        int[] elementTypes = new int[FilterType.values().length];
        // Each store has its own catch for NoSuchFieldError, so that error in one entry does not
        // stop the rest.
        try {
            // FilterType must have at least eight constants; otherwise this store throws
            // ArrayIndexOutOfBoundsException during class initialisation, which the catch does not
            // cover.
            elementTypes[7] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            FilterType type = FilterType.INLINE_CHECKBOX_MULTI_SELECT;
            elementTypes[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            FilterType type = FilterType.INLINE_CHECKBOX_MULTI_SELECT;
            elementTypes[1] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$filter$FilterElementType = elementTypes;
        int[] optionKinds = new int[OptionKind.values().length];
        try {
            optionKinds[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            OptionKind kind = OptionKind.ALL;
            optionKinds[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            OptionKind kind = OptionKind.ALL;
            optionKinds[2] = 3;
        } catch (NoSuchFieldError ignored) {}
    }
}
