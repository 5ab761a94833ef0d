package ui.fragment;

import androidx.navigation.NavController;

/**
 * An activity that hosts a navigation graph and hands its controller to the fragments.
 */
public interface NavControllerFinder {

    NavController getNavController();
}
