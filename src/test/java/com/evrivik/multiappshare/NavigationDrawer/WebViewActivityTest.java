/*
 * Robolectric tests that WebViewActivity loads the entry of WebViewActivity.urls chosen by the
 * intent's position and keeps followed links inside its own WebView.
 */
package com.evrivik.multiappshare.NavigationDrawer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.evrivik.multiappshare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static WebView start(Intent intent) {
        // setup() runs the activity through create, start and resume, so the fragment has been
        // added and its R.id.webview view can be found from the activity.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get().findViewById(R.id.webview);
    }

    @Test
    public void loadsThePageAtPosAndKeepsClickedLinksInTheSameView() {
        WebView webview = start(new Intent().putExtra("pos", 1));
        assertEquals(WebViewActivity.urls[1], shadowOf(webview).getLastLoadedUrl());

        String link = "https://example.org/next";
        // Calling the client directly simulates a tapped link, and the link must then be this
        // WebView's last loaded URL rather than being opened elsewhere.
        shadowOf(webview).getWebViewClient().shouldOverrideUrlLoading(webview, link);
        assertEquals(link, shadowOf(webview).getLastLoadedUrl());
    }

    @Test
    public void showsTheFirstPageWithoutTheExtra() {
        assertEquals(WebViewActivity.urls[0], shadowOf(start(new Intent())).getLastLoadedUrl());
    }
}
