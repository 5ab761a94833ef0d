/*
 * One-argument function objects that wrap a string in single quotes. Eleven shared instances,
 * QUOTE_0 to QUOTE_10, differ only in kind, and invoke switches on that kind. Every branch does
 * the same work: cast the argument to String, reject null, and return it between two apostrophes.
 * Kind is the only state, so the shared constants can be passed anywhere a Function1 is expected.
 */
package constraints;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QuotingFunction extends Lambda implements Function1 {
    /**
     * The first constructor argument is the arity handed to Lambda, which is 1 for every instance
     * here.
     */
    public static final QuotingFunction QUOTE_0 = new QuotingFunction(1, 0);
    public static final QuotingFunction QUOTE_1 = new QuotingFunction(1, 1);
    public static final QuotingFunction QUOTE_2 = new QuotingFunction(1, 2);
    public static final QuotingFunction QUOTE_3 = new QuotingFunction(1, 3);
    public static final QuotingFunction QUOTE_4 = new QuotingFunction(1, 4);
    public static final QuotingFunction QUOTE_5 = new QuotingFunction(1, 5);
    public static final QuotingFunction QUOTE_6 = new QuotingFunction(1, 6);
    public static final QuotingFunction QUOTE_7 = new QuotingFunction(1, 7);
    public static final QuotingFunction QUOTE_8 = new QuotingFunction(1, 8);
    public static final QuotingFunction QUOTE_9 = new QuotingFunction(1, 9);
    public static final QuotingFunction QUOTE_10 = new QuotingFunction(1, 10);

    /**
     * Selects the switch branch in invoke. Any value above 9 falls to the default branch, which is
     * the branch QUOTE_10 uses.
     */
    public final int kind;

    public QuotingFunction(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    /**
     * Invoking any instance with abc returns 'abc', and an empty string returns two apostrophes. A
     * non-String argument throws ClassCastException at the cast, and null is rejected by
     * checkNotNullParameter before concatenation.
     */
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                String text = (String)p1;
                Intrinsics.checkNotNullParameter(text, "it");
                return "'" + text + "'";
            case 1:
                text = (String)p1;
                Intrinsics.checkNotNullParameter(text, "it");
                return "'" + text + "'";
            case 2:
                text = (String)p1;
                Intrinsics.checkNotNullParameter(text, "it");
                return "'" + text + "'";
            case 3:
                text = (String)p1;
                Intrinsics.checkNotNullParameter(text, "it");
                return "'" + text + "'";
            case 4:
                text = (String)p1;
                Intrinsics.checkNotNullParameter(text, "it");
                return "'" + text + "'";
            case 5:
                text = (String)p1;
                Intrinsics.checkNotNullParameter(text, "it");
                return "'" + text + "'";
            case 6:
                text = (String)p1;
                Intrinsics.checkNotNullParameter(text, "it");
                return "'" + text + "'";
            case 7:
                text = (String)p1;
                Intrinsics.checkNotNullParameter(text, "it");
                return "'" + text + "'";
            case 8:
                text = (String)p1;
                Intrinsics.checkNotNullParameter(text, "it");
                return "'" + text + "'";
            case 9:
                text = (String)p1;
                Intrinsics.checkNotNullParameter(text, "it");
                return "'" + text + "'";
            // Reached by kind 10 and by any kind outside 0 to 9.
            default:
                text = (String)p1;
                Intrinsics.checkNotNullParameter(text, "it");
                return "'" + text + "'";
        }
    }
}
