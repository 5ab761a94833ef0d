/*
 * Declares an abstract Activity whose static ready flag is shared by all subclasses.
 */
package app.launcher;

import android.app.Activity;

public abstract class BaseActivity extends Activity {
    public static Boolean ready;
}
