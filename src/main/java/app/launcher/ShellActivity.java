/*
 * Declares an abstract Activity subclass that adds no members of its own.
 */
package app.launcher;

import android.app.Activity;

public abstract class ShellActivity extends Activity {
}
