/*
 * Maps each LaunchTarget ordinal to a small case number: PC gets 1 and every other constant stays
 * 0.
 */
package app.account;

import launch.LaunchTarget;

public abstract class EnumSwitchMap {
    public static final int[] appSourceCases;

    static {
        int[] mapping = new int[LaunchTarget.values().length];
        try {
            mapping[LaunchTarget.PC.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        appSourceCases = mapping;
    }
}
