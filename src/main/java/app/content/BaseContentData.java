package app.content;

/**
 * Base of the route content data that the content screen loads (app.ui.chart.FlightContentData):
 * its subclass keeps the flags and titles it passes up; nothing reads them from this base.
 */
public abstract class BaseContentData {
    protected BaseContentData(boolean hasDiagramData, boolean hasLocationData, String titleDiagram, String titleLocation, boolean loaded, boolean failed) {
    }
}
