/*
 * A SearchRequest with mutable body, url, retry count and listener fields; its constructor string
 * goes straight to the superclass.
 */
package app.search;

import app.network.SearchRequest;

public final class TextRequest extends SearchRequest {
    public String body;

    public ResponseListener listener;
    public int retryCount;
    public String url;

    public TextRequest(String str) {
        super(str);
    }
}
