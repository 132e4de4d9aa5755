/*
 * Lists every installed application on one scrolling screen: each ApplicationInfo from the package
 * manager becomes an AppDo with its label, package name and icon. The full list is then handed to
 * MyDataAdapter inside a RecyclerView that becomes the whole content view.
 */
package com.evrivik.multiappshare;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager pm = getPackageManager();
        List<AppDo> applist = new ArrayList<>();
        // Flags 0 asks for no extra metadata, and the label and icon are loaded one app at a time
        // here, so startup work grows with the number of installed packages.
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            AppDo appDo = new AppDo();
            appDo.appName = info.loadLabel(pm).toString();
            appDo.appPackgeName = info.packageName;
            appDo.appIcon = info.loadIcon(pm);
            applist.add(appDo);
        }
        // Created in code: a RecyclerView inflated from XML would need the support library's own R.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MyDataAdapter(this, applist));
        setContentView(recyclerView);
    }
}
