/*
 * Shows one web page in a fragment: the int argument "pos" picks a URL from WebViewActivity's
 * shared urls array, and once the activity exists the fragment installs a client on its WebView
 * and starts the first load through that client.
 */
package com.evrivik.multiappshare.NavigationDrawer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrivik.multiappshare.R;

public class WebViewFragment extends Fragment {
    WebView webview;
    int pos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nav_fragment_web_view, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing "pos" key yields 0, and an index outside urls makes the next lookup throw.
        pos = getArguments().getInt("pos");
        String url = WebViewActivity.urls[pos];
        // getView is non-null here because onCreateView has already returned the inflated layout.
        webview = getView().findViewById(R.id.webview);

        Log.d(getActivity().getLocalClassName(), "onCreateView: " + url);

        CustomWebViewClient customWebViewClient = new CustomWebViewClient();
        webview.setWebViewClient(customWebViewClient);
        // The client's override loads the URL into the given view.
        customWebViewClient.shouldOverrideUrlLoading(webview, url);
    }

    private class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            // Returning true marks the navigation as handled, so followed links load in this view
            // instead of another app.
            return true;
        }
    }
}
