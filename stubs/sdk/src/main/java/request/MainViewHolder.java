// Stand-in for the Snowplow tracker's internals (the app builds its tracker from them by hand; the served 1.7.1 tracker has another API): only the members the app calls.
package request;

import java.util.Map;

/** Observes the tracker's notifications of one kind (screen views, lifecycle, install, crash, diagnostics). */
public interface MainViewHolder {
    void onChanged(Map data);
}
