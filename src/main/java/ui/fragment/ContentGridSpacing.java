package ui.fragment;

/**
 * Marker of the activities that host the app's content fragments.
 */
public interface ContentGridSpacing {
}
