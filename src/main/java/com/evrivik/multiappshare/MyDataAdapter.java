/*
 * Shows a list of app entries in a RecyclerView as one card each, with the name, icon, installed
 * version and a selection checkbox. Tapping a card flips that entry's isAppChecked flag in the
 * shared list and rebinds every row. The highlight and the checkbox state are therefore always
 * redrawn from the flag rather than kept as view state. The checkbox hands its tap to the card
 * click, and the info icon opens the system app-details screen. The activity given to the
 * constructor is kept in a static field and used for package lookups, colors and launching
 * settings.
 */
package com.evrivik.multiappshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class MyDataAdapter extends RecyclerView.Adapter<MyDataAdapter.ViewHolder>
{
    static String TAG = "MyDataAdapter";
    private static final String SCHEME = "package";
    private static final String APP_PKG_NAME_21 = "com.android.settings.ApplicationPkgName";
    private static final String APP_PKG_NAME_22 = "pkg";
    private static final String APP_DETAILS_PACKAGE_NAME = "com.android.settings";
    private static final String APP_DETAILS_CLASS_NAME = "com.android.settings.InstalledAppDetails";
    /**
     * Static: constructing another adapter replaces the activity that every instance reads.
     */
    static Activity activity;
    List<AppDo> applist = null;

    static ViewHolder[] viewholders;

    PackageManager packageManager;

    /**
     * applist must be non-null, since its size is read here and getItemCount reads it later.
     */
    public MyDataAdapter(Activity activity, List<AppDo> applist) {
        this.applist = applist;
        this.activity = activity;
        packageManager = activity.getPackageManager();
        viewholders = new ViewHolder[applist.size()];
    }

    /**
     * Swaps in the given list and rebinds all rows; the card click passes the same list back only
     * to trigger that rebind.
     */
    public void refreshList(List<AppDo> myValues) {
        applist = myValues;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder  {

        TextView tv_appname;
        TextView tv_packagename;
        CheckBox cb_selected;
        ImageView img_appicon,img_appinfo,iv_shareapp;
        LinearLayout linear_cardview;

        public ViewHolder(View view) {
            super(view);
            tv_appname = view.findViewById(R.id.tv_appname);
            tv_packagename = view.findViewById(R.id.tv_packagename);
            cb_selected = view.findViewById(R.id.cb_selected);
            img_appicon = view.findViewById(R.id.img_appicon);
            img_appinfo = view.findViewById(R.id.img_appinfo);
            linear_cardview = view.findViewById(R.id.linear_cardview);
        }
    }

    @Override
    public MyDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_cardview, parent, false);
        return new MyDataAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyDataAdapter.ViewHolder holder, final int position) {

        // position indexes applist directly, so it must stay below getItemCount.
        final AppDo appDo = applist.get(position);

        PackageManager pm = activity.getPackageManager();
        try {
            // If the package is not installed, the version text is cleared.
            PackageInfo info = pm.getPackageInfo(appDo.appPackgeName, PackageManager.GET_META_DATA);
            holder.tv_packagename.setText(info.versionName+"");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            holder.tv_packagename.setText("");
        }

        holder.tv_appname.setText(appDo.appName);
        holder.img_appicon.setImageDrawable(appDo.appIcon);

        // Both branches set the background and the checkbox, because a recycled holder may still
        // show the state of an earlier entry.
        if (appDo.isAppChecked) {
            holder.linear_cardview.setBackgroundColor(activity.getResources().getColor(R.color.cardviewbg));
            Log.d(TAG, "onBindViewHolder: "+appDo.isAppChecked);
            holder.cb_selected.setChecked(true);
        } else {
            holder.linear_cardview.setBackgroundColor(Color.WHITE);
            holder.cb_selected.setChecked(false);
        }

        // The card's click listener reads the entry index back from this tag instead of from the
        // bound position parameter.
        holder.linear_cardview.setTag(position);

        holder.cb_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, " checkbox onClick: ");
                // Forwards to the card listener so a checkbox tap toggles the flag the same way a
                // card tap does; the rebind then sets the checkbox from that flag.
                holder.linear_cardview.performClick();
            }
        });

        holder.img_appinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInstalledAppDetails(activity,applist.get(position).appPackgeName);
            }
        });

        holder.linear_cardview.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                int pos = (Integer)view.getTag();
                Log.e("pos", pos+"");

                // Example: for the entry at index 3 with isAppChecked false, the flag becomes
                // true, and after refreshList its card is drawn with cardviewbg and a ticked box.
                if (applist.get(pos).isAppChecked) {
                    Log.d(TAG, "onClick: "+ applist.get(pos));
                    Log.d(TAG, "onClick if condition: ");
                    applist.get(pos).isAppChecked = false;
                } else {
                    Log.d(TAG, "else onClick: "+applist.get(pos));
                    Log.d(TAG, "checked packagename: "+ appDo.appPackgeName);
                    Log.d(TAG, "Application name: "+ appDo.appName);
                    applist.get(pos).isAppChecked = true;
                }

                refreshList(applist);
            }
        });
    }

    @Override
    public int getItemCount() {
        return applist.size();
    }

    /**
     * Builds an intent for the system page of the given package and starts it from context; the
     * shape of the intent depends on the platform level.
     */
    public static void showInstalledAppDetails(Context context, String packageName) {
        Intent intent = new Intent();
        final int apiLevel = Build.VERSION.SDK_INT;
        // From 2.3 on, the package is passed as a package-scheme URI on the standard
        // details-settings action.
        if (apiLevel >= Build.VERSION_CODES.GINGERBREAD) { // 2.3 and above
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts(SCHEME, packageName, null));
        } else { // below 2.3
            // Below 2.3 the settings activity is addressed by class name, and the extra key that
            // carries the package differs between level 8 and older levels.
            final String appPkgName = (apiLevel == Build.VERSION_CODES.FROYO ? APP_PKG_NAME_22
                    : APP_PKG_NAME_21);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName(APP_DETAILS_PACKAGE_NAME,
                    APP_DETAILS_CLASS_NAME);
            intent.putExtra(appPkgName, packageName);
        }
        // If no activity matches the intent, startActivity throws, and nothing here catches it.
        context.startActivity(intent);
    }
}
