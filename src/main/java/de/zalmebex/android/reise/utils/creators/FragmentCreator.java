/*
 * Serializable factory that produces a Fragment on each call to create.
 */
package de.zalmebex.android.reise.utils.creators;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

public interface FragmentCreator extends Serializable {
    Fragment create();
}
