/*
 * Suggester entry holding a mutable title that is set after construction, with a fixed label id
 * shared by all instances; equality and hash follow the title.
 */
package app.suggester2;

import kotlin.jvm.internal.Intrinsics;

import app.suggester.Title;

public final class SuggesterServiceLocation extends SuggesterItem {

    public Title title;

    @Override
    public final int getLabelResId() {
        return 27000;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SuggesterServiceLocation) && Intrinsics.areEqual(this.title, ((SuggesterServiceLocation) obj).title);
        }
        return true;
    }

    /**
     * Dereferences title, so it throws while title is still unset.
     */
    @Override
    public final int hashCode() {
        return this.title.hashCode();
    }

    @Override
    public final String toString() {
        return "SuggesterServiceLocation(title=" + this.title + ")";
    }
}
