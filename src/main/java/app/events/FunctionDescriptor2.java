/*
 * A named list of analytics parameters. The list passed in is kept, not copied, so reset empties
 * the caller's list too. The one-argument constructor starts from a new empty ArrayList.
 */
package app.events;

import java.util.ArrayList;
import java.util.List;

public class FunctionDescriptor2 extends Resettable {
    private final String name;
    private final List<AnalyticsParam> parameters;

    public FunctionDescriptor2(String str, List list) {
        this.name = str;
        this.parameters = list;
    }

    public String getName() {
        return this.name;
    }

    public final List<AnalyticsParam> getParameters() {
        return this.parameters;
    }

    public void reset() {
        this.parameters.clear();
    }

    public FunctionDescriptor2(String str) {
        this(str, new ArrayList());
    }
}
