// Stand-in for the Snowplow tracker's internals (the app builds its tracker from them by hand; the served 1.7.1 tracker has another API): only the members the app calls.
package trackerconfig;

/** One part of the tracker's configuration; a part of the running tracker keeps the part it was built from as its source. */
public abstract class ConfigPart {
    public ConfigPart sourceConfig;
}
