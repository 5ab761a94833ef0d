/*
 * Intercepts WebView link clicks for the tel, mailto and copy schemes and leaves every other URL
 * for the WebView to load. A tel link opens the dialer, mailto opens an email chooser and copy
 * writes to the clipboard. One shouldOverrideUrlLoading overload handles the request-based
 * callback and the other the plain-string callback. Both use the same two static helpers, which
 * callers can also invoke directly.
 */
package app.account;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LinkHandlingWebViewClient extends WebViewClient {

    /**
     * The clip is labelled as a PGP public key with MIME type application/pgp-keys whatever text
     * is passed. If the clipboard service is absent or of another type, nothing is copied.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipData.Item item = new ClipData.Item(text);
        ClipboardManager clipboardManager = null;
        ClipData clipData = new ClipData(new ClipDescription("PGP PUBLIC KEY", new String[]{"application/pgp-keys"}), item);
        Object systemService = context.getSystemService("clipboard");
        if (systemService instanceof ClipboardManager) {
            clipboardManager = (ClipboardManager) systemService;
        }
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
        }
    }

    /**
     * Sends a plain-text ACTION_SEND with the address as the only recipient, through a chooser
     * titled Email. No subject or body is set.
     */
    public static void sendEmail(Context context, String address) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{address});
        context.startActivity(Intent.createChooser(intent, "Email"));
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        if (scheme != null) {
            // Each case value is the hashCode of the scheme tested inside it, and equals confirms
            // the match because different strings can share a hash. Returning true stops the
            // WebView from loading the URL.
            switch (scheme.hashCode()) {
                case 114715:
                    if (scheme.equals("tel")) {
                        Uri url = request.getUrl();
                        Context dialContext = view.getContext();
                        dialContext.startActivity(new Intent("android.intent.action.DIAL", url));
                        return true;
                    }
                    break;
                case 3059573:
                    if (scheme.equals("copy")) {
                        // The encoded scheme-specific part keeps percent escapes, so
                        // copy:hello%20world puts hello%20world on the clipboard.
                        String clipText = request.getUrl().getEncodedSchemeSpecificPart();
                        copyToClipboard(view.getContext(), clipText);
                        return true;
                    }
                    return false;
                case -1081572750:
                    if (scheme.equals("mailto")) {
                        String emailAddress = request.getUrl().getEncodedSchemeSpecificPart();
                        sendEmail(view.getContext(), emailAddress);
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Prefix checks are case-sensitive and match any URL that starts with the word, so telx:1
        // also takes the tel branch.
        if (kotlin.text.StringsKt.startsWith(url, "mailto", false)) {
            String address = kotlin.text.StringsKt.split(url, new String[]{":"}, false, 0).get(1);
            Context context = view.getContext();
            sendEmail(context, address);
        } else if (kotlin.text.StringsKt.startsWith(url, "tel", false)) {
            Uri telUri = Uri.parse(url);
            Context context = view.getContext();
            context.startActivity(new Intent("android.intent.action.DIAL", telUri));
        } else if (kotlin.text.StringsKt.startsWith(url, "copy", false)) {
            // Limit 2 splits only once, so copy:a:b yields a:b and colons inside the copied text
            // survive.
            String text = kotlin.text.StringsKt.split(url, new String[]{":"}, false, 2).get(1);
            copyToClipboard(view.getContext(), text);
        } else {
            return false;
        }
        return true;
    }
}
