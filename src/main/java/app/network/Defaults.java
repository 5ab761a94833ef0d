/*
 * Holds one shared MiscFactory, built with argument 3 when the class is initialised.
 */
package app.network;

import app.analytics.MiscFactory;

public abstract class Defaults {
    public static final MiscFactory sharedInstance = new MiscFactory(3);
}
