/*
 * Static, process-wide holders for a shared raw HashMap cache and an AppServices client reference.
 */
package app.registry;

import request.AppServices;

import java.util.HashMap;

public abstract class Registry {

    public static final HashMap cache = new HashMap<>();

    public static AppServices client;

}
