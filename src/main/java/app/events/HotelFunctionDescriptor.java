/*
 * Builds an event name from baseName: getName returns baseName unchanged while prefixed is true,
 * its default, and combines "hotel_" with baseName through Utils2.concatStrings when it is false.
 */
package app.events;

import java.util.ArrayList;
import java.util.List;

import app.network.Utils2;

public abstract class HotelFunctionDescriptor extends FunctionDescriptor2 {
    public final String baseName;
    public boolean prefixed = true;

    public HotelFunctionDescriptor(String str, List list) {
        super(str, list);
        this.baseName = str;
    }

    @Override
    public final String getName() {
        return this.prefixed ? this.baseName : Utils2.concatStrings("hotel_", this.baseName);
    }

    public HotelFunctionDescriptor(String str) {
        this(str, new ArrayList());
    }
}
