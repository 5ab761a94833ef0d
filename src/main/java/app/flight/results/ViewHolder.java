package app.flight.results;

import app.tutorial.TutorialOverlayView;

/**
 * The results list's tutorial holder: while its overlay shows, a back press dismisses the overlay
 * instead of leaving the screen (app.nav.FlightResultListFragmentHandler kind 0).
 */
public final class ViewHolder {
    public TutorialOverlayView tutorialView;
}
