package de.zalmebex.android.flight.affe;

import de.zalmebex.android.flight.affe.common.Output;

/**
 * <p>A named JavaScript function of a page's script: its parameters and its body.</p>
 */
public abstract class JavascriptFunction implements Output {
  private final String name;
  private final String[] parameters;

  JavascriptFunction(final String name, final String... parameters) {
    this.name = name;
    this.parameters = parameters;
  }

  /**
   * The statements of the function's body.
   */
  public abstract String codeBlock();

  /**
   * For example "function dispatchEvent(element){...}".
   */
  @Override
  public String asString() {
    return "function " + name + "(" + String.join(",", parameters) + "){" + codeBlock() + "}";
  }
}
