package app.account;

public abstract class EnumSwitchMap {
    /**
     * Indexed by Source ordinal: PC maps to 1, and every other constant maps to 0.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Source.values().length];
        // If PC is absent at run time, its slot stays 0 instead of failing class initialisation.
        try {
            mapping[Source.PC.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
