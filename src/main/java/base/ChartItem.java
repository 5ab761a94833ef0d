package base;

import app.locale.ValueProvider;

import chart.ChartItemType;

/**
 * A section of a route's price content (best airline, connections, price charts): the card's
 * text, icon, title, section and the data its chart or table shows.
 */
public abstract class ChartItem {

    /** The card's hint text. */
    public abstract String getInstanceId();

    /** The card's icon, a drawable resource. */
    public abstract int getCodeVersion();

    /** The card's title. */
    public abstract String getDefaultName();

    public abstract ChartItemType getExecutor();

    /** The data of the card's chart or table. */
    public abstract ValueProvider getSettings();
}
