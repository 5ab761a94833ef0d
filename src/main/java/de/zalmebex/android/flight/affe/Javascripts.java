package de.zalmebex.android.flight.affe;

import de.zalmebex.android.flight.affe.common.Output;

import java.util.ArrayList;

/**
 * <p>List of scripts that is output as one string.</p>
 */
public class Javascripts extends ArrayList<Javascript>//
    implements Output //
{
  /**
   * @return All contained Javascript objects as strings without separator.
   */
  @Override
  public String asString() {
    // Scripts follow in list order with nothing between them; an empty list gives an empty string.
    final StringBuilder asString = new StringBuilder();

    for (final Javascript javascript : this) {
      asString.append(javascript.asString());
    }

    return asString.toString();
  }
}
