/*
 * Shows a dialog that lists the publisher's other apps not yet installed on the device, and opens
 * a Play Store developer page instead when there is nothing to list or a request fails.
 * showMoreAppDialog picks a catalog from the moreAppName resource, resolves its Firebase Storage
 * URL and builds the dialog, then calls getData, which keeps the bundles the device lacks.
 * getAllAPPSData looks those bundles up in the all-apps catalog, filters them in kids mode and
 * fills the adapter, which reads the shared static column lists by position. Separately,
 * checkInstallReferrer reads the Play install referrer on a background thread and forwards it, and
 * addFireBase logs dynamic-link campaign data.
 */
package com.peltatro.LearnSentenceForKids;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse;
import com.android.installreferrer.api.InstallReferrerClientImpl;
import com.android.installreferrer.api.InstallReferrerClientImpl.InstallReferrerServiceConnection;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.android.installreferrer.commons.InstallReferrerCommons;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppsDialogBox implements Executor {

    /**
     * Null until a download-URL listener builds it, and the fallbacks set it back to null once
     * their redirect has started. After a successful load it is kept, so later showMoreAppDialog
     * calls neither refetch nor rebuild it.
     */
    public Dialog dialog;
    /**
     * Root layout of the dialog; getAllAPPSData paints its background with the colour read from
     * this app's catalog entry.
     */
    public RelativeLayout rllayout;
    /**
     * Holds the answer of the most recent isPackageInstalled check only.
     */
    public boolean found;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Keys of the top-level JSON arrays in the per-app and all-apps catalogs. Both are read from
     * string resources inside the URL listeners, before getData runs.
     */
    public static String moreAppName, moreAllApp;
    /**
     * This app's package. It is the key of this app's entry in the per-app catalog and is matched
     * against AppBundleID to find this app's own Age and ColorCode.
     */
    public String PACKAGE_NAME;
    /**
     * Hex colour for the dialog background and the row buttons. It is overwritten by this app's
     * ColorCode from the all-apps catalog and reset to this default when that value cannot be
     * parsed.
     */
    public String WhichColor = "#0D47A1";
    public InstallReferrerClient referrerClient;
    private String TAG = "UPVC";
    /**
     * moreAppsLink is the Play Store developer page that the fallbacks open, set by
     * showMoreAppDialog together with the catalog. appage appears only in the age-parse error log.
     */
    public static String moreAppsLink, appage;
    private static Cocos2dxActivity me;
    /**
     * Bundles listed for this app in the per-app catalog that are not installed, rebuilt from
     * scratch on each getData response.
     */
    private static List<String> mixbundles;
    private RecyclerView recyclerView;
    /**
     * Parallel columns, with one entry per listed app at the same index in each list;
     * getAllAPPSData recreates them and fills them together, and the adapter reads them by
     * position. moreapp_iconlink instead collects resolved icon URLs as rows bind.
     */
    private static List<String>
            moreapp_name, moreapp_isCoppa,
            moreapps_bundle, moreapp_icon,
            moreapp_link, moreapps_utmlink,
            moreapp_account, moreapps_age,
            moreapp_iconlink;

    private MoreAppsAdapter adapter;
    /**
     * Progress dialog shown while the catalogs load; it is dismissed by whichever callback ends
     * the load, guarded against a finishing activity.
     */
    public ProgressDialog pd;
    /**
     * url is the per-app catalog address: first the studio address chosen in showMoreAppDialog,
     * then replaced by the Firebase download URL when that lookup succeeds.
     */
    private String url, currentVersion;
    /**
     * Starts as the studio address, so getAllAPPSData has a URL even before the all-apps lookup
     * has finished.
     */
    private String allapp_url = "https://www.studio.example/itn_android_all_apps.json";

    /**
     * Key of an activity preference that is set once a referrer has been read and forwarded; while
     * it is true, checkInstallReferrer does nothing.
     */
    private final String prefKey = "checkedInstallReferrer";
    /**
     * A single worker thread, so install-referrer attempts run one at a time and off the UI
     * thread.
     */
    private final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
    public static String moreJsonLink;
    public FirebaseStorage storage;
    public StorageReference urlRef;
    /**
     * In kids mode no install referrer is read, only COPPA apps no older than this app are listed,
     * and buttons open the plain Link rather than the UTM link. RedirectToPlayStore gates each
     * fallback's redirect log and Play Store launch, but the dialog field is reset either way.
     */
    public boolean iskids = false,RedirectToPlayStore=true;

    /**
     * Returns the shared name list field itself. It is null before the first all-apps response and
     * is replaced by a new list on each response.
     */
    public static List<String> getMoreAppNames() {
        return moreapp_name;
    }

    /**
     * Fetches the per-app catalog from url with Volley and collects into mixbundles the
     * publisher's apps that this device lacks. The expected shape is an object whose moreAppName
     * array holds objects keyed by PACKAGE_NAME, each key mapping to an array of objects with a
     * bundle_name. A non-empty result chains into getAllAPPSData. An empty array, no missing apps,
     * a JSON error or a network error each dismiss the progress dialog and fall back to the Play
     * Store page.
     */
    private void getData(final Activity activity, final Context context) {
        pd = new ProgressDialog(context);
        pd.setMessage("Loading MoreApps..");
        // The isFinishing check keeps the progress dialog from being shown on an activity that is
        // closing.
        if (!activity.isFinishing())
            pd.show();

        StringRequest stringReq = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            System.out.println("Response: " + response);
                            // All column lists are recreated before parsing starts, so a parse
                            // that fails leaves them empty rather than holding the previous
                            // result.
                            moreapp_isCoppa = new ArrayList<>();
                            moreapp_name = new ArrayList<>();
                            moreapp_icon = new ArrayList<>();
                            moreapps_bundle = new ArrayList<>();
                            moreapp_link = new ArrayList<>();
                            mixbundles = new ArrayList<>();

                            moreapp_account = new ArrayList<>();
                            moreapps_age = new ArrayList<>();
                            moreapps_utmlink = new ArrayList<>();
                            moreapp_iconlink = new ArrayList<>();


                            JSONObject jsonObject = new JSONObject(response);
                            // getJSONArray throws JSONException when the key is absent, and that
                            // exception leads to the Failed4 fallback in the catch below.
                            JSONArray jsonArray = jsonObject.getJSONArray(moreAppName);
                            if (jsonArray.length() > 0) {
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    JSONObject jayMainObj = jsonArray.getJSONObject(j);
                                    // Every element of the top array must carry a PACKAGE_NAME
                                    // key; an element without one throws and ends the whole parse
                                    // in the catch.
                                    JSONArray jayView = jayMainObj.getJSONArray(PACKAGE_NAME);
                                    System.out.println("ViewPoints" + jayView);
                                    if (jayView.length() > 0) {
                                        for (int i = 0; i < jayView.length(); i++) {
                                            JSONObject jayViewOBJ = jayView.getJSONObject(i);
                                            PackageManager pm = context.getPackageManager();
                                            // Installed apps are skipped so that only missing ones
                                            // are offered. Example: entries a, b and c with only b
                                            // installed give mixbundles [a, c].
                                            if (isPackageInstalled(jayViewOBJ.getString("bundle_name"), pm)) {
                                                Log.d("Data", "Installed onResponse: " + jayViewOBJ.getString("bundle_name"));
                                            } else {
                                                mixbundles.add(jayViewOBJ.getString("bundle_name"));
                                                Log.d("Data", "Not Installed onResponse: " + jayViewOBJ.getString("bundle_name"));

                                            }
                                        }
                                    } else {
                                        // Bundles already collected from earlier entries are
                                        // dropped along with this one.
                                        try {
                                            if (!activity.isFinishing())
                                                pd.dismiss();
                                            Log.d("Failed1", "onResponse: ");
                                            if(RedirectToPlayStore){
                                            playStoreRedirectLogs();
                                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreAppsLink)));}
                                            dialog = null;
                                        } catch (Exception e) {
                                        }
                                        // This entry fails the load like the branches below, so
                                        // nothing more is fetched after the redirect.
                                        return;
                                    }
                                }
                            } else {
                                try {
                                    if (!activity.isFinishing())
                                        pd.dismiss();
                                    // Clears the isopen flag in ismoreopen, so after a failed load
                                    // it reads closed, just as after the close button.
                                    SharedPreferences sh = context.getSharedPreferences("ismoreopen", Context.MODE_PRIVATE);
                                    boolean open = sh.getBoolean("isopen", false);
                                    if (open) {
                                        SharedPreferences.Editor myEdit = sh.edit();
                                        myEdit.putBoolean("isopen", false);
                                        myEdit.commit();
                                    }
                                    Log.d("Failed3", "onResponse: ");
                                    if(RedirectToPlayStore){
                                    playStoreRedirectLogs();
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreAppsLink)));}
                                    dialog = null;
                                } catch (Exception e) {
                                }
                                return;
                            }
                            Log.d("MixBundleSize", "onResponse: " + mixbundles.size());
                            if (mixbundles.size() > 0) {
                                // The activity is passed as both activity and context; the second
                                // request then filters these bundles and shows the dialog.
                                getAllAPPSData(activity, activity, mixbundles);
                            } else {

                                try {
                                    if (!activity.isFinishing())
                                        pd.dismiss();
                                    SharedPreferences sh = context.getSharedPreferences("ismoreopen", Context.MODE_PRIVATE);
                                    boolean open = sh.getBoolean("isopen", false);

                                    if (open) {
                                        SharedPreferences.Editor myEdit = sh.edit();
                                        myEdit.putBoolean("isopen", false);
                                        myEdit.commit();
                                    }
                                    Log.d("Failed2", "onResponse: ");
                                    if(RedirectToPlayStore){
                                    playStoreRedirectLogs();
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreAppsLink)));}
                                    dialog = null;
                                } catch (Exception e) {
                                }
                                return;
                            }
                        } catch (JSONException e) {
                            if (!activity.isFinishing())
                                pd.dismiss();
                            SharedPreferences sh = context.getSharedPreferences("ismoreopen", Context.MODE_PRIVATE);
                            boolean open = sh.getBoolean("isopen", false);
                            if (open) {
                                SharedPreferences.Editor myEdit = sh.edit();
                                myEdit.putBoolean("isopen", false);
                                myEdit.commit();
                            }
                            try {
                                Log.d("Failed4", "onResponse: ");
                                if(RedirectToPlayStore){
                                playStoreRedirectLogs();
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreAppsLink)));}
                                dialog = null;
                            } catch (Exception ex) {
                            }
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP failure clears the open flag and redirects in the same
                        // way as a bad response.
                        if (!activity.isFinishing())
                            pd.dismiss();
                        SharedPreferences sh = context.getSharedPreferences("ismoreopen", Context.MODE_PRIVATE);
                        boolean open = sh.getBoolean("isopen", false);
                        if (open) {
                            SharedPreferences.Editor myEdit = sh.edit();
                            myEdit.putBoolean("isopen", false);
                            myEdit.commit();
                        }
                        try {
                            Log.d("Failed5", "onResponse: ");
                            if(RedirectToPlayStore){
                            playStoreRedirectLogs();
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreAppsLink)));}
                            dialog = null;
                        } catch (Exception e) {
                        }
                    }
                });
        // A new request queue is created on each call. Volley delivers the callbacks on the main
        // thread, which is why they can touch views and dialogs directly.
        Volley.newRequestQueue(context).add(stringReq);
    }

    /**
     * Fetches the all-apps catalog from allapp_url, finds this app's own Age and ColorCode, and
     * builds a row for each catalog entry whose AppBundleID matches a bundle in mixbundles. Rows
     * follow mixbundles order, and an entry with a blank Link is left out. In kids mode a row also
     * needs IsCoppa YES and an Age no higher than this app's. When no row remains, or anything
     * fails, the Play Store page opens instead.
     */
    private void getAllAPPSData(final Activity activity, final Context context, final List<String> mixbundles) {
        StringRequest stringReq = new StringRequest(allapp_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            moreapp_isCoppa = new ArrayList<>();
                            moreapp_name = new ArrayList<>();
                            moreapp_icon = new ArrayList<>();
                            moreapps_bundle = new ArrayList<>();
                            moreapp_link = new ArrayList<>();

                            moreapp_account = new ArrayList<>();
                            moreapps_age = new ArrayList<>();
                            moreapps_utmlink = new ArrayList<>();
                            moreapp_iconlink = new ArrayList<>();
                            // Stays empty when this app is missing from the catalog; in kids mode
                            // every age comparison then throws while parsing, and the catch keeps
                            // the row.
                            String app_age = "";
                            JSONObject jsonObject = new JSONObject(response);
                            if (!activity.isFinishing())
                                pd.dismiss();
                            if (mixbundles.size() > 0) {
                                JSONArray jsonArray = jsonObject.getJSONArray(moreAllApp);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jayOBJ = jsonArray.getJSONObject(i);
                                    // equalsIgnoreCase lets catalog IDs differ in case from the
                                    // package name, and the first matching entry wins.
                                    if (jayOBJ.getString("AppBundleID").equalsIgnoreCase(PACKAGE_NAME)) {
                                        app_age = jayOBJ.getString("Age");
                                        // getString throws when ColorCode or Age is missing, which
                                        // fails the whole load through the catch at the end.
                                        WhichColor = jayOBJ.getString("ColorCode");
                                        System.out.println("Current Age" + app_age);
                                        break;
                                    }

                                }
                                // For each missing bundle the whole catalog is scanned, so a
                                // bundle that appears twice in the catalog yields two rows.
                                for (int j = 0; j < mixbundles.size(); j++) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject tmp = jsonArray.getJSONObject(i);
                                        if (tmp.getString("AppBundleID").equalsIgnoreCase(mixbundles.get(j))) {
                                            System.out.println("AllResponse: tmp " + tmp);
                                            System.out.println("AllResponse: under tmp ");
                                            // An entry whose Link is empty or only whitespace is
                                            // never listed, in either mode.
                                            if (!tmp.getString("Link").trim().equalsIgnoreCase("") && !(tmp.getString("Link").trim().length() == 0)) {
                                                System.out.println("AllResponse: under link " + tmp.getString("Link"));
                                                // Outside kids mode every remaining match is listed,
                                                // whatever its IsCoppa or Age.
                                                if (!iskids) {
                                                    System.out.println("AllResponse: non kids " + tmp.getString("Link"));
                                                    // Each row appends to all eight columns in the same
                                                    // step, so index i names one app in every list the
                                                    // adapter reads.
                                                    moreapp_name.add(tmp.getString("AppName"));
                                                    moreapp_icon.add(tmp.getString("Icon"));
                                                    moreapp_link.add(tmp.getString("Link"));
                                                    moreapps_bundle.add(tmp.getString("AppBundleID"));
                                                    moreapp_isCoppa.add(tmp.getString("IsCoppa"));
                                                    moreapp_account.add(tmp.getString("Account"));
                                                    moreapps_age.add(tmp.getString("Age"));
                                                    moreapps_utmlink.add(tmp.getString("UTM_Link"));
                                                } else {
                                                    System.out.println("AllResponse: kids " + tmp.getString("Link"));
                                                    // In kids mode, apps whose IsCoppa is anything other
                                                    // than YES are never shown.
                                                    if (tmp.getString("IsCoppa").equalsIgnoreCase("YES")) {
                                                        try {
                                                            System.out.println("Ages:" + Integer.parseInt(tmp.getString("Age")) + "<=" + Integer.parseInt(app_age));
                                                            // Example: with this app's Age of 6, entries aged 4
                                                            // or 6 are kept and an entry aged 8 is dropped.
                                                            if (Integer.parseInt(tmp.getString("Age")) <= Integer.parseInt(app_age)) {
                                                                moreapp_name.add(tmp.getString("AppName"));
                                                                moreapp_icon.add(tmp.getString("Icon"));
                                                                moreapp_link.add(tmp.getString("Link"));
                                                                moreapps_bundle.add(tmp.getString("AppBundleID"));
                                                                moreapp_isCoppa.add(tmp.getString("IsCoppa"));
                                                                moreapp_account.add(tmp.getString("Account"));
                                                                moreapps_age.add(tmp.getString("Age"));
                                                                moreapps_utmlink.add(tmp.getString("UTM_Link"));
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            System.out.println("Ages:ERROR" + appage + " => " + tmp.getString("Age"));
                                                            moreapp_name.add(tmp.getString("AppName"));
                                                            moreapp_icon.add(tmp.getString("Icon"));
                                                            moreapp_link.add(tmp.getString("Link"));
                                                            moreapps_bundle.add(tmp.getString("AppBundleID"));
                                                            moreapp_isCoppa.add(tmp.getString("IsCoppa"));
                                                            moreapp_account.add(tmp.getString("Account"));
                                                            moreapps_age.add(tmp.getString("Age"));
                                                            moreapps_utmlink.add(tmp.getString("UTM_Link"));
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    }

                                }

                                if (WhichColor != null) {
                                    // A malformed or empty ColorCode falls back to the default
                                    // colour, which the rows' buttons then use too.
                                    int color;
                                    try {
                                        color = Color.parseColor(WhichColor);
                                    } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                                        WhichColor = "#0D47A1";
                                        color = Color.parseColor(WhichColor);
                                    }
                                    rllayout.setBackgroundColor(color);
                                }

                                // The adapter keeps these same list objects, so the static fields
                                // and the displayed rows share their data.
                                adapter = new MoreAppsAdapter(activity, context, moreapp_name, moreapps_bundle, moreapp_icon, moreapp_link, moreapp_isCoppa, moreapps_utmlink);
                                GridLayoutManager layoutManager;
                                // Landscape gives two cards per grid row and portrait gives one.
                                if (context.getResources().getConfiguration()
                                        .orientation == Configuration.ORIENTATION_LANDSCAPE) {

                                    layoutManager = new GridLayoutManager(2);
                                } else {

                                    layoutManager = new GridLayoutManager(1);
                                }
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(adapter);

                                if (!activity.isFinishing())
                                    pd.dismiss();
                                // When filtering leaves no app, the store listing opens instead.
                                if (moreapp_name.isEmpty()) {
                                    if(RedirectToPlayStore){
                                    playStoreRedirectLogs();
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreAppsLink)));}
                                    dialog = null;
                                } else if (!activity.isFinishing())
                                    dialog.show();
                            } else {
                                try {
                                    if (!activity.isFinishing())
                                        pd.dismiss();
                                    SharedPreferences sh = context.getSharedPreferences("ismoreopen", Context.MODE_PRIVATE);
                                    boolean open = sh.getBoolean("isopen", false);
                                    if (open) {
                                        SharedPreferences.Editor myEdit = sh.edit();
                                        myEdit.putBoolean("isopen", false);
                                        myEdit.commit();
                                    }
                                    Log.d("Failed2", "onResponse: ");
                                    if(RedirectToPlayStore){
                                    playStoreRedirectLogs();
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreAppsLink)));}
                                    dialog = null;
                                } catch (Exception e) {
                                }
                            }


                        } catch (JSONException e) {
                            if (!activity.isFinishing())
                                pd.dismiss();
                            SharedPreferences sh = context.getSharedPreferences("ismoreopen", Context.MODE_PRIVATE);
                            boolean open = sh.getBoolean("isopen", false);
                            if (open) {
                                SharedPreferences.Editor myEdit = sh.edit();
                                myEdit.putBoolean("isopen", false);
                                myEdit.commit();
                            }
                            try {
                                Log.d("Failed41", "onResponse: ");
                                if(RedirectToPlayStore){
                                playStoreRedirectLogs();
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreAppsLink)));}
                                dialog = null;
                            } catch (Exception ex) {
                            }
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed all-apps request clears the open flag and redirects like the
                        // other failures.
                        if (!activity.isFinishing())
                            pd.dismiss();
                        SharedPreferences sh = context.getSharedPreferences("ismoreopen", Context.MODE_PRIVATE);
                        boolean open = sh.getBoolean("isopen", false);
                        if (open) {
                            SharedPreferences.Editor myEdit = sh.edit();
                            myEdit.putBoolean("isopen", false);
                            myEdit.commit();
                        }
                        try {
                            Log.d("Failed5", "onResponse: ");
                            if(RedirectToPlayStore){
                            playStoreRedirectLogs();
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreAppsLink)));}
                            dialog = null;
                        } catch (Exception e) {
                        }
                    }
                });
        Volley.newRequestQueue(context).add(stringReq);
    }

    /**
     * Uses getPackageInfo as a probe: a normal return means the package is installed, and
     * NameNotFoundException means it is not. The answer is also left in found.
     */
    private boolean isPackageInstalled(String bundleName, PackageManager packageManager) {
        found = true;
        try {
            packageManager.getPackageInfo(bundleName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }

    private void trackInstallReferrer(final String referrer, final Activity activity) {

        Handler h = new Handler(activity.getMainLooper());
        h.post(new InstallReferrerBroadcast(referrer));
    }

    /**
     * Posts the tag-manager referrer task to the activity's main looper, so the receiver runs on
     * the UI thread whichever thread delivers the referrer.
     */
    private void trackInstallReferrerforGTM(final String referrer, final Activity activity) {

        Handler h = new Handler(activity.getMainLooper());
        h.post(new InstallReferrerReceiverTask(referrer, activity));
    }

    /**
     * Shows the kept dialog again if it is hidden. After a fallback has nulled it, nothing
     * happens.
     */
    public void ShowDialogAgain() {
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }

    /**
     * Reads any dynamic link from the activity's launch intent and logs its campaign parameters.
     * The listeners run on this object, which is an Executor that runs each task at once.
     */
    public void addFireBase(Activity activity) {
        // Each call takes its own analytics instance for the dynamic-link listener.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);

        FirebaseDynamicLinks dynamicLinks;
        synchronized (FirebaseDynamicLinks.class) {
            // FirebaseApp.getInstance() needs the default app to be initialized; showMoreAppDialog
            // does this before any row can be clicked.
            dynamicLinks = FirebaseApp.getInstance().get(FirebaseDynamicLinks.class);
        }
        // The link is resolved from the activity's current intent; when the intent holds no link,
        // the success listener receives null and logs nothing.
        Task<PendingDynamicLinkData> dynamicLinkTask = dynamicLinks.getDynamicLink(activity.getIntent());
        Executor executor = this;
        dynamicLinkTask
                .addOnSuccessListener(executor, new DynamicLinkSuccessListener(mFirebaseAnalytics))
                .addOnFailureListener(executor, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w(TAG, "getDynamicLink:onFailure", e);
                    }
                });
    }

    /**
     * Starts one install-referrer read unless an earlier one has succeeded. The flag is kept in
     * the activity's private preferences and is set only after an OK response has been read, so
     * failed attempts run again on the next call.
     */
    public void checkInstallReferrer(final Activity activity) {
        // Return if an attempt to get the install referrer from the Play Store has already been made.
        if (activity.getPreferences(Context.MODE_PRIVATE).getBoolean(prefKey, false)) {
            return;
        }

        // A new client is made on each call and replaces the previous one in the field.
        referrerClient = new InstallReferrerClientImpl(activity);

        // Execute in background thread to avoid running on the UI thread.
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception is swallowed, so a failed attempt simply leaves the flag
                    // unset.
                    getInstallReferrerFromClient(referrerClient, activity);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Retrieves the install referrer from the Play Store.
     */
    public void getInstallReferrerFromClient(final InstallReferrerClient referrerClient, final Activity activity) {

        // Only the OK response is handled. On it, it reads the referrer, records it, sets the
        // flag, and then closes the client. Any other code is ignored.
        InstallReferrerStateListener referrerStateListener = new InstallReferrerStateListener() {

            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerResponse.OK:
                        ReferrerDetails response;
                        try {
                            response = referrerClient.getInstallReferrer();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            // The connection is ended here too, as after a successful read.
                            InstallReferrerClientImpl client = (InstallReferrerClientImpl) referrerClient;
                            client.applicationContext.unbindService(client.serviceConnection);
                            client.serviceConnection = null;
                            return;
                        }

                        // The install_referrer key is read from the details' bundle; a missing key
                        // gives null, which is forwarded unchanged.
                        String refData = response.originalBundle.getString("install_referrer");
                        // The referrer reaches the tag-manager receiver before the flag is saved;
                        // once it is saved, later checkInstallReferrer calls return at once.
                        trackInstallReferrerforGTM(refData, activity);
                        activity.getPreferences(Context.MODE_PRIVATE).edit().putBoolean(prefKey, true).apply();

                        // Install referrer data has been retrieved. End connection to Play Store.
                        InstallReferrerClientImpl client = (InstallReferrerClientImpl) referrerClient;
                        // Marks the client closed, so any reuse of this instance reports
                        // DEVELOPER_ERROR.
                        client.clientState = 3;
                        if (client.serviceConnection != null) {
                            InstallReferrerCommons.logVerbose("Unbinding from service.");
                            client.applicationContext.unbindService(client.serviceConnection);
                            client.serviceConnection = null;
                        }
                        client.service = null;
                        break;
                }
            }
        };

        // Connect to the Play Store install referrer service
        InstallReferrerClientImpl clientImpl = (InstallReferrerClientImpl) referrerClient;
        // The client's own fields are read and written directly. According to the log messages,
        // state 2 means connected, 1 means connecting and 3 means closed, and each failed setup
        // below resets the state to 0.
        int state = clientImpl.clientState;
        if (state == 2 && clientImpl.service != null && clientImpl.serviceConnection != null) {
            InstallReferrerCommons.logVerbose("Service connection is valid. No need to re-initialize.");
            // A live connection is reused directly by reporting OK at once.
            referrerStateListener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK);
        } else if (state == 1) {
            // Both the connecting and the closed states report DEVELOPER_ERROR, which the listener
            // ignores, so no referrer is read.
            InstallReferrerCommons.logWarn("Client is already in the process of connecting to the service.");
            referrerStateListener.onInstallReferrerSetupFinished(InstallReferrerResponse.DEVELOPER_ERROR);
        } else if (state == 3) {
            InstallReferrerCommons.logWarn("Client was already closed and can't be reused. Please create another instance.");
            referrerStateListener.onInstallReferrerSetupFinished(InstallReferrerResponse.DEVELOPER_ERROR);
        } else {
            InstallReferrerCommons.logVerbose("Starting install referrer service setup.");
            // The Play Store's referrer service is named by an explicit component, and
            // queryIntentServices confirms it exists before any bind.
            Intent serviceIntent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
            serviceIntent.setComponent(new ComponentName("com.android.vending",
                    "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
            List<ResolveInfo> services = clientImpl.applicationContext.getPackageManager().queryIntentServices(serviceIntent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String serviceName = serviceInfo.name;
                    // Only a named service from the com.android.vending package is accepted.
                    if ("com.android.vending".equals(packageName) && serviceName != null) {
                        PackageManager packageManager = clientImpl.applicationContext.getPackageManager();
                        boolean compatible;
                        try {
                            // A store version below 80837300 is treated as not compatible, and it
                            // reports FEATURE_NOT_SUPPORTED.
                            compatible = packageManager.getPackageInfo("com.android.vending", PackageManager.GET_META_DATA).versionCode >= 80837300;
                        } catch (PackageManager.NameNotFoundException e) {
                            compatible = false;
                        }
                        if (compatible) {
                            Intent bindIntent = new Intent(serviceIntent);
                            // The connection is stored on the client before binding, so the OK
                            // path can unbind it later.
                            InstallReferrerServiceConnection connection = clientImpl.serviceConnection = clientImpl.new InstallReferrerServiceConnection(referrerStateListener);
                            boolean bound;
                            try {
                                // BIND_AUTO_CREATE starts the service as needed. When the bind
                                // succeeds, the result comes later through the connection's
                                // listener and not through this method.
                                bound = clientImpl.applicationContext.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
                            } catch (SecurityException e) {
                                InstallReferrerCommons.logWarn("No permission to connect to service.");
                                clientImpl.clientState = 0;
                                referrerStateListener.onInstallReferrerSetupFinished(InstallReferrerResponse.PERMISSION_ERROR);
                                return;
                            }
                            if (bound) {
                                InstallReferrerCommons.logVerbose("Service was bonded successfully.");
                                return;
                            }
                            InstallReferrerCommons.logWarn("Connection to service is blocked.");
                            // bindService returning false means the system could not bind the
                            // service.
                            clientImpl.clientState = 0;
                            referrerStateListener.onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_UNAVAILABLE);
                            return;
                        }
                    }
                    // Reached when the service belongs to another package, has no name, or the
                    // store version is too old.
                    InstallReferrerCommons.logWarn("Play Store missing or incompatible. Version 8.3.73 or later required.");
                    clientImpl.clientState = 0;
                    referrerStateListener.onInstallReferrerSetupFinished(InstallReferrerResponse.FEATURE_NOT_SUPPORTED);
                    return;
                }
            }
            // Reached when no matching service is found, or the found entry has no service info.
            clientImpl.clientState = 0;
            InstallReferrerCommons.logVerbose("Install Referrer service unavailable on device.");
            referrerStateListener.onInstallReferrerSetupFinished(InstallReferrerResponse.FEATURE_NOT_SUPPORTED);
        }
    }

    /**
     * Entry point: picks the catalog and Play Store page from the moreAppName resource, starts the
     * Storage lookups for both catalogs, and builds the dialog in whichever listener fires.
     * Outside kids mode it also starts an install-referrer read. A dialog is only built when none
     * is kept, so a kept dialog is neither refetched nor shown by this call.
     */
    public void showMoreAppDialog(final Activity activity) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        if (!iskids)
            checkInstallReferrer(activity);

        // The default Firebase app is initialized first because FirebaseStorage.getInstance needs
        // it.
        FirebaseApp.initializeApp(activity);
        storage = FirebaseStorage.getInstance();

        // Example: the value MoreAppsSecondDeveloper, in any letter case, picks the second catalog
        // and its developer page.
        String apptype=Cocos2dxActivity.getContext().getResources().getString(R.string.moreAppName);
        // If the resource matches none of these three values, urlRef stays null and the call to
        // urlRef.getDownloadUrl() below throws NullPointerException.
        if(apptype.equalsIgnoreCase("MoreAppsNutbolt")) {
            moreAppsLink = "https://play.google.com/store/apps/developer?id=Sample+Studio&hl=en";

             urlRef = storage.getReference().child("itn_nutbolt_android_more_apps.json");
             url = "https://www.studio.example/itn_nutbolt_android_more_apps.json";
        }else  if(apptype.equalsIgnoreCase("MoreAppsSecondDeveloper")){
            moreAppsLink="https://play.google.com/store/apps/developer?id=Second+Developer";

            urlRef = storage.getReference().child("itn_second_android_more_apps.json");
            url="https://www.studio.example/itn_second_android_more_apps.json";
        }else if(apptype.equalsIgnoreCase("MoreAppsThirdDeveloper")){
            moreAppsLink="https://play.google.com/store/apps/developer?id=Third+Studio";

            urlRef = storage.getReference().child("itn_nutgenix_android_more_apps.json");
            url="https://www.studio.example/itn_nutgenix_android_more_apps.json";
        }

        // Success and failure listeners are attached to the same lookup, so exactly one of these
        // handlers builds the dialog.
        urlRef.getDownloadUrl().
                addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {

                        System.out.println("URL : 0" + uri.toString());
                        // The Storage download URL replaces the studio address before getData
                        // reads url.
                        url = uri.toString();

                        Bundle bundle = new Bundle();
                        bundle.putString("more_appsClick",  "MoreApps");
                        bundle.putString("more_appstype",  "Firebase");
                        // Records which source served the catalog: Firebase here, and the studio
                        // address in the failure listener.
                        firebaseAnalytics.logEvent("more_appsAnalytics_firebase", bundle);

                        // These keys must be set before getData, because its parsing reads them.
                        PACKAGE_NAME = activity.getPackageName();
                        moreAppName = activity.getResources().getString(R.string.moreAppName);
                        moreAllApp = activity.getResources().getString(R.string.moreAllApp);
                        Log.d("PackageName", "showMoreAppDialog: " + PACKAGE_NAME);

                        Log.d("PackageName", "Show Dialog created again");
                        if (dialog == null) {
                            // Not cancelable, so neither back nor an outside touch closes it; only
                            // the close button does.
                            dialog = new Dialog(activity, R.style.Theme_Dialog);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.moreapps_layout);
                            rllayout = (RelativeLayout) dialog.findViewById(R.id.rllayout);
                            recyclerView = dialog.findViewById(R.id.rcmoreapp);
                            // getData starts before the close button is wired, and only
                            // getAllAPPSData shows the dialog once the rows are ready.
                            getData(activity, activity);
                            Button btn_close = dialog.findViewById(R.id.btnclose);
                            btn_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Closing clears two flags: isopen with a synchronous commit
                                    // and isOpenAdmoreapp with an asynchronous apply.
                                    SharedPreferences pref = activity.getSharedPreferences("ismoreopen", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor myEdit = pref.edit();
                                    myEdit.putBoolean("isopen", false);
                                    myEdit.commit();
                                    SharedPreferences isOpenAdmoreapp = Cocos2dxActivity.getContext().getSharedPreferences("isOpenAdmoreapp", 0);
                                    SharedPreferences.Editor editor = isOpenAdmoreapp.edit();
                                    editor.putBoolean("isOpenAdmoreapp", false);
                                    editor.apply();
                                    // dismiss keeps the dialog object, so ShowDialogAgain can
                                    // bring it back.
                                    if (!activity.isFinishing())
                                        dialog.dismiss();

                                }
                            });
                        }
                    }
                }).
                addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {

                        System.out.println("URL : 1" + e.getMessage());

                        // With no download URL, url keeps the studio address, and the same dialog
                        // is built from it.
                        Bundle bundle = new Bundle();
                        bundle.putString("more_appsClick",  "MoreApps");
                        bundle.putString("more_appstype",  "Studio");
                        firebaseAnalytics.logEvent("more_appsAnalytics_itech", bundle);

                        PACKAGE_NAME = activity.getPackageName();
                        moreAppName = activity.getResources().getString(R.string.moreAppName);
                        moreAllApp = activity.getResources().getString(R.string.moreAllApp);
                        Log.d("PackageName", "showMoreAppDialog: " + PACKAGE_NAME);
                        // Built only when no dialog is kept, exactly as in the success listener.
                        if (dialog == null) {
                            dialog = new Dialog(activity, R.style.Theme_Dialog);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.moreapps_layout);
                            rllayout = (RelativeLayout) dialog.findViewById(R.id.rllayout);
                            recyclerView = dialog.findViewById(R.id.rcmoreapp);
                            getData(activity, activity);
                            Button btn_close = dialog.findViewById(R.id.btnclose);
                            btn_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferences pref = activity.getSharedPreferences("ismoreopen", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor myEdit = pref.edit();
                                    myEdit.putBoolean("isopen", false);
                                    myEdit.commit();
                                    SharedPreferences isOpenAdmoreapp = Cocos2dxActivity.getContext().getSharedPreferences("isOpenAdmoreapp", 0);
                                    SharedPreferences.Editor editor = isOpenAdmoreapp.edit();
                                    editor.putBoolean("isOpenAdmoreapp", false);
                                    editor.apply();
                                    if (!activity.isFinishing())
                                        dialog.dismiss();

                                }
                            });
                        }
                    }
                });

        // allapp_url is filled in asynchronously. If getData's response arrives before this lookup
        // finishes, getAllAPPSData uses the field's first value, the studio address.
        StorageReference alUrlRef = storage.getReference().child("itn_android_all_apps.json");

        alUrlRef.getDownloadUrl().
                addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        System.out.println("URL : 0" + uri.toString());
                        // The all-apps request picks this up only if it is sent after this
                        // callback.
                        allapp_url = uri.toString();
                    }
                }).
                addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        System.out.println("URL : 1" + e.getMessage());
                        // Puts the studio address back, which covers a download URL left over from
                        // an earlier successful lookup.
                        allapp_url = ("https://www.studio.example/itn_android_all_apps.json");
                    }
                });
    }
    /**
     * Runs each task at once, on the caller's thread: addFireBase uses this object as the
     * executor of the dynamic-link listeners.
     */
    @Override
    public void execute(Runnable task) {
        task.run();
    }

    /**
     * Logs a redirect event before a fallback opens the Play Store. It needs firebaseAnalytics,
     * which showMoreAppDialog sets before starting any request.
     */
    public void playStoreRedirectLogs(){
        Bundle bundle = new Bundle();
        bundle.putString("more_appsClick",  "MoreApps");
        bundle.putString("more_appstype",  "Redirect");
        firebaseAnalytics.logEvent("more_appsAnalytics_redirect", bundle);
    }


    /**
     * Binds the parallel app lists to grid cards. The position indexes every list, and the row
     * count comes from the name list, so the other lists must hold at least as many entries.
     */
    public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.MyViewHolder> {
        public Activity activity;
        private Context mContext;
        private List<String> moreapp_name, moreapps_bundle, moreapp_icon, moreapp_link, moreapps_utmlink, moreapp_isCoppa;

        /**
         * Stores the list objects passed in, not copies, so the rows show whatever those lists
         * hold.
         */
        public MoreAppsAdapter(Activity activity, Context mContext, List<String> moreapp_name, List<String> moreapps_bundle,
                               List<String> moreapp_icon, List<String> moreapp_link, List<String> moreapp_isCoppa,
                               List<String> moreapps_utmlink) {
            this.mContext = mContext;
            this.moreapp_name = moreapp_name;
            this.moreapps_bundle = moreapps_bundle;
            this.moreapp_icon = moreapp_icon;
            this.moreapp_link = moreapp_link;
            this.activity = activity;
            this.moreapp_isCoppa = moreapp_isCoppa;
            this.moreapps_utmlink = moreapps_utmlink;
        }

        @Override
        public int getItemCount() {
            return moreapp_name.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        /**
         * Each position is its own view type, so a card is only rebound to its own row and a late
         * icon load cannot land on another app's card.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public MoreAppsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.moreapp_custlayout, parent, false);
            return new MoreAppsAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MoreAppsAdapter.MyViewHolder holder, final int position) {

            String apptitle = moreapp_name.get(position);
            // Titles longer than 50 characters are cut to their first 50; for example, a
            // 60-character name keeps characters 0 to 49.
            if (apptitle.length() > 50) {
                holder.moreapp_title.setText(apptitle.substring(0, 50));
            } else {
                holder.moreapp_title.setText(moreapp_name.get(position));
            }

            // Resets the icon view's bounds to zero before the new image arrives.
            holder.moreapp_icon.layout(0, 0, 0, 0);
            final int ori = mContext.getResources().getConfiguration().orientation;
            // The Icon value is first tried as a path in Firebase Storage, and loaded as a web
            // address only if that lookup fails.
            StorageReference appIc = FirebaseStorage.getInstance().getReference().child(moreapp_icon.get(position));

            appIc.getDownloadUrl().
                    addOnSuccessListener(new OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri uri) {
                            System.out.println("App ICON Data : 0 " + uri.toString());
                            // Each successful lookup appends here, so this list grows on every
                            // bind and follows callback order, not row order.
                            moreapp_iconlink.add(uri.toString());
                            if (!activity.isFinishing()) {
                                // Landscape icons are requested at 150 by 150 pixels and portrait
                                // icons at 120 by 120.
                                if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                                    Glide
                                            .with(mContext)
                                            .load(uri.toString())
                                            .override(150, 150)
                                            .into(holder.moreapp_icon);

                                } else {
                                    Glide
                                            .with(mContext)
                                            .load(uri.toString())
                                            .override(120, 120)
                                            .into(holder.moreapp_icon);

                                }
                            }
                        }
                    }).
                    addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            System.out.println("App ICON Data : 1" + e.getMessage());
                            // A value that already contains the studio host is loaded as it is;
                            // any other value is appended to the studio base address, so
                            // icons/a.png becomes that base followed by icons/a.png.
                            if (moreapp_icon.get(position).contains("studio.example/")) {
                                if (!activity.isFinishing()) {
                                    if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                                        Glide
                                                .with(mContext)
                                                .load(moreapp_icon.get(position))
                                                .override(150, 150)
                                                .into(holder.moreapp_icon);

                                    } else {
                                        Glide
                                                .with(mContext)
                                                .load(moreapp_icon.get(position))
                                                .override(120, 120)
                                                .into(holder.moreapp_icon);

                                    }
                                }
                            } else {
                                if (!activity.isFinishing()) {
                                    if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                                        Glide
                                                .with(mContext)
                                                .load("https://www.studio.example/" + moreapp_icon.get(position))
                                                .override(150, 150)
                                                .into(holder.moreapp_icon);

                                    } else {
                                        Glide
                                                .with(mContext)
                                                .load("https://www.studio.example/" + moreapp_icon.get(position))
                                                .override(120, 120)
                                                .into(holder.moreapp_icon);

                                    }
                                }
                            }
                        }
                    });
            if (WhichColor != null) {
                // WhichColor has already been checked by getAllAPPSData before the adapter was
                // made, and reset to the default if it could not be parsed.
                int color = Color.parseColor(WhichColor);
                holder.moreapp_btn.setBackgroundColor(color);
            }
            holder.moreapp_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {


                        System.out.println("UTMLINK:" + moreapps_utmlink.get(position));
                        // Outside kids mode a non-blank UTM_Link is opened in preference to Link;
                        // kids mode always opens Link.
                        if (!getDialogBox().iskids) {
                            if (moreapps_utmlink.get(position).trim().length() != 0 && !moreapps_utmlink.get(position).trim().equalsIgnoreCase("")) {

                                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(moreapps_utmlink.get(position)));
                                mContext.startActivity(in);

                            } else {
                                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(moreapp_link.get(position)));
                                mContext.startActivity(in);
                            }
                        } else {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(moreapp_link.get(position)));
                            mContext.startActivity(in);
                        }
                        Log.d("MoreApps", "onClick: " + moreapp_link.get(position));

                        // After the store opens, the click also logs dynamic-link campaign data
                        // and, outside kids mode, tries the referrer read again, which returns at
                        // once if it has already succeeded.
                        getDialogBox().addFireBase(activity);

                        MoreAppsDialogBox moreAppsDialogBox = getDialogBox();
                        if (!moreAppsDialogBox.iskids)
                            moreAppsDialogBox.checkInstallReferrer(activity);
                    } catch (Exception e) {

                    }


                }
            });
        }

        /**
         * Gives the click listener the enclosing dialog object, whose mode flag and Firebase
         * helpers it uses.
         */
        final MoreAppsDialogBox getDialogBox() {
            return MoreAppsDialogBox.this;
        }

        /**
         * Looks up the card's views once, when the card layout is inflated.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView moreapp_title;
            public ImageView moreapp_icon;
            public Button moreapp_btn;
            public CardView moreapp_card;
            public RelativeLayout moreapp_layout;

            public MyViewHolder(View view) {
                super(view);
                moreapp_title = (TextView) view.findViewById(R.id.tvappname);
                moreapp_icon = (ImageView) view.findViewById(R.id.imgappicon);
                moreapp_btn = (Button) view.findViewById(R.id.btndownload);
                moreapp_card = (CardView) view.findViewById(R.id.cdmoreapp);
                moreapp_layout = (RelativeLayout) view.findViewById(R.id.rlmoreapp);
            }


        }
    }
}
