/*
 * Thirteen ids in a fixed order; any code that indexes this array depends on the position of each
 * entry.
 */
package app.ui.attrs2;

// Attribute resource ids.
public abstract class AttrIds
{
  public static final int[] attrIds = {

    16843071,
    16843072,

    2130968734,
    2130968735,
    2130968736,

    2130968738,
    2130968739,
    2130968740,
    2130968880,
    2130968881,
    2130968883,
    2130968884,
    2130968886,
  };

}
