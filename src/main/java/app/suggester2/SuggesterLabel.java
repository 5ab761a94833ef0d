/*
 * Suggester entry made of an integer label and an optional parameter string, with value equality
 * over both; the label also serves as the label id.
 */
package app.suggester2;

import kotlin.jvm.internal.Intrinsics;

import app.network.Utils2;

public final class SuggesterLabel extends SuggesterItem {
    public final int label;
    public final String parameter;
    public final int labelResId;

    public SuggesterLabel(int label, String parameter) {
        this.label = label;
        this.parameter = parameter;
        this.labelResId = label;
    }

    @Override
    public final int getLabelResId() {
        return this.labelResId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SuggesterLabel)) return false;
        SuggesterLabel that = (SuggesterLabel) other;
        if (this.label != that.label) return false;
        if (!Intrinsics.areEqual(this.parameter, that.parameter)) return false;
        return true;
    }

    /**
     * Integer.hashCode(label) times 31 plus the parameter's hash, or 0 for null: label 5 with a
     * null parameter gives 155.
     */
    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.label);
        result *= 31;
        String param = this.parameter;
        result += (param == null ? 0 : param.hashCode());
        return result;
    }

    /**
     * Hands the built prefix, the parameter and a closing parenthesis to Utils2.appendStringChar
     * and returns its result.
     */
    @Override
    public final String toString() {
        return Utils2.appendStringChar(
            new StringBuilder("SuggesterLabel(label=").append(this.label).append(", parameter="),
            this.parameter,
            ')'
        );
    }
}
