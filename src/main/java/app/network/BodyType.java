package app.network;

import okhttp3.MediaType;

/**
 * Body encoding of a RequestContext with its media type. MULTI_PART bodies are sent as form parts.
 */
public enum BodyType {
    JSON("application/json; charset=utf-8"),
    WWW_FORM("application/x-www-form-urlencoded"),
    MULTI_PART("multipart/form-data");

    public final MediaType mediaType;

    BodyType(String mediaType) {
        this.mediaType = MediaType.get(mediaType);
    }
}
