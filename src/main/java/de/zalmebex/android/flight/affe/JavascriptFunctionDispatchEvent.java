/*
 * Supplies the body of the dispatchEvent helper, which the write statements of
 * JavascriptIfElseClause call as dispatchEvent(elem) after changing a value.
 */
package de.zalmebex.android.flight.affe;

/**
 * <p>Fires an "input" event on the given element.</p>
 */
class JavascriptFunctionDispatchEvent extends JavascriptFunction {

  private JavascriptFunctionDispatchEvent() {
    super("dispatchEvent", "element");
  }

  public static JavascriptFunction create() {
    return new JavascriptFunctionDispatchEvent();
  }

  @Override
  public String codeBlock() {
    // The initEvent arguments make the event non-bubbling and cancelable.
    return //
        "var evObj=document.createEvent('HTMLEvents');"+
            "evObj.initEvent('input',false,true);"+
            "element.dispatchEvent(evObj);";
  }
}
