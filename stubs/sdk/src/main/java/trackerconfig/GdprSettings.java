// Stand-in for the Snowplow tracker's internals (the app builds its tracker from them by hand; the served 1.7.1 tracker has another API): only the members the app calls.
package trackerconfig;

/** The GDPR context part of the configuration (none is sent by this app). */
public final class GdprSettings extends ConfigPart {
}
