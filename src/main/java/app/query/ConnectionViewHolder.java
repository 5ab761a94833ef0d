package app.query;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Content received by a view (ContentInfo on API 31 and newer): its clip, flags, source and the
 * platform object itself.
 */
public interface ConnectionViewHolder {
    ClipData getClip2();

    int getFlags2();

    int getSource();

    ContentInfo getContentInfo();
}
