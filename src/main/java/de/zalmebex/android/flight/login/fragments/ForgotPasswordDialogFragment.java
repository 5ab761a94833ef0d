/*
 * Shows the password-reset web page in an embedded WebView. The stored account's username is put
 * into the request, so the user does not have to type it.
 */
package de.zalmebex.android.flight.login.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import de.zalmebex.android.flight.R;
import reise.idealo.library.account.account_util.AccountHelper;

public class ForgotPasswordDialogFragment extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.forgot_password_dialog, container, false);
    final WebView activityWebView = (WebView)root.findViewById(R.id.login_forgot_password_webView);
    activityWebView.getSettings().setJavaScriptEnabled(true);
    activityWebView.setWebViewClient(new WebViewClient()); // make sure links that occur on top of the page still load in the WebView
    activityWebView.setWebChromeClient(new WebChromeClient());

    // Uri.encode percent-encodes the account name, so characters such as @, & or spaces stay
    // inside the username parameter instead of breaking up the query string.
    final String url = "https://secure.shop-portal.example/security-sso/pw_forgotten/edit_mail.do?noLinks"
            + "&username=" + Uri.encode(AccountHelper.getAccount(getContext()));
    activityWebView.loadUrl(url);
    return root;
  }
}
