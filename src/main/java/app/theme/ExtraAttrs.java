/*
 * Holds a single constant array of twelve attribute ids.
 */
package app.theme;

public final class ExtraAttrs {

    public static final int[] attrs = {16842948, 16842987, 16842993, 2130903414, 2130903415, 2130903416, 2130903417,
            2130903418, 2130903544, 2130903800, 2130903854, 2130903865};

}
