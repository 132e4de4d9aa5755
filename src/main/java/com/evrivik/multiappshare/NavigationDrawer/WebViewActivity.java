/*
 * Shows a WebViewFragment as the whole screen and passes it the intent's "pos" extra, or 0 when
 * the extra is absent, as its "pos" argument.
 */
package com.evrivik.multiappshare.NavigationDrawer;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class WebViewActivity extends FragmentActivity {
    public static String[] urls = {"https://example.com/", "https://example.org/"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, because the fragment manager restores the existing fragment and
        // adding it again would stack a second one.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putInt("pos", getIntent().getIntExtra("pos", 0));
            WebViewFragment fragment = new WebViewFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment).commit();
        }
    }
}
