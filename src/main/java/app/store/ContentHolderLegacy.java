package app.store;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Input content (a content URI, its description and an optional link) on releases before API 25,
 * which have no InputContentInfo.
 */
public final class ContentHolderLegacy {
    public Uri contentUri;
    public ClipDescription description;
    public Uri linkUri;
}
