/*
 * Robolectric tests of the installed-app list. Two fake packages are installed before MainActivity
 * is built, and rows are then found by their shown name. The tests check the version text,
 * checkbox selection and colour, the app-details intent, and binding an app that is not installed.
 */
package com.evrivik.multiappshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private RecyclerView list;

    /**
     * Packages must be installed before the activity is built, because onCreate reads the
     * installed list only once.
     */
    @Before
    public void startWithTwoAppsInstalled() {
        install("com.example.alpha", "Alpha", "1.2");
        install("com.example.beta", "Beta", "3.0-beta");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity sets the RecyclerView as its only content view, so it is child 0 of
        // android.R.id.content.
        list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * nonLocalizedLabel becomes the label that rows are matched on, and versionName is what the
     * rows show in tv_packagename.
     */
    private static void install(String packageName, String label, String versionName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = versionName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private View row(String appName) {
        // Idling the main looper lets pending layout and rebinding finish, so fresh row views are
        // read after every click; only rows currently laid out are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (appName.equals(text(row, R.id.tv_appname))) {
                return row;
            }
        }
        throw new AssertionError("no row for " + appName);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int background(View row) {
        // Assumes the adapter gives rows a plain colour background; any other drawable fails the
        // cast.
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    private static boolean checked(View row) {
        return ((CheckBox) row.findViewById(R.id.cb_selected)).isChecked();
    }

    @Test
    public void listsEachInstalledAppWithItsVersion() {
        assertEquals("1.2", text(row("Alpha"), R.id.tv_packagename));
        assertEquals("3.0-beta", text(row("Beta"), R.id.tv_packagename));
    }

    @Test
    public void tappingARowOrItsCheckboxFlipsTheSelection() {
        row("Alpha").performClick();
        assertTrue(checked(row("Alpha")));
        assertEquals(activity.getResources().getColor(R.color.cardviewbg), background(row("Alpha")));
        assertFalse(checked(row("Beta")));

        // The row and its checkbox toggle the same selection, so this second click, on the
        // checkbox, undoes the first and restores white.
        row("Alpha").findViewById(R.id.cb_selected).performClick();
        assertFalse(checked(row("Alpha")));
        assertEquals(Color.WHITE, background(row("Alpha")));
    }

    @Test
    public void infoIconOpensThatAppsDetails() {
        row("Beta").findViewById(R.id.img_appinfo).performClick();
        // The click must start the system settings screen for this row's own package, which is
        // named by a package: URI.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:com.example.beta", started.getDataString());
    }

    @Test
    public void anAppNotInstalledGetsItsNameAndNoVersion() {
        AppDo gone = new AppDo();
        gone.appName = "Gone";
        gone.appPackgeName = "com.example.gone";
        MyDataAdapter adapter = new MyDataAdapter(activity, Collections.singletonList(gone));
        MyDataAdapter.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        // Preset text shows that binding overwrites a stale value, as on a recycled holder,
        // instead of keeping it when no version is found.
        holder.tv_packagename.setText("before");
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Gone", holder.tv_appname.getText().toString());
        assertEquals("", holder.tv_packagename.getText().toString());
    }
}
