/*
 * Builds the list of other apps that the game's "more apps" screen shows. LoadMoreAppData asks
 * Firebase Storage for the download URL of an account JSON, falling back to a studio address, and
 * then getData fetches it with Volley to collect the bundle IDs listed for this package.
 * getAllAPPSData joins those IDs with the all-apps JSON and fills the static lists, which run in
 * parallel by index. For kids builds it keeps only COPPA apps within this app's age, and getIcons
 * then resolves each icon URL. The static getters read these lists by index, and getMoreAppCount
 * starts a reload while either failure flag is set, so LoadMoreAppData must run before anything
 * else.
 */
package com.peltatro.LearnSentenceForKids;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.impl.sdk.a0_2;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance drives the loading, while the results live in static fields so the static getters
 * can read them without that instance.
 */
public class MoreAppsData {

    private static final String LOG_TAG = "MoreAppsData_TAG";
    public FirebaseStorage storage;
    public String PACKAGE_NAME;
    /**
     * Theme colour. It is replaced by this app's ColorCode entry from the all-apps JSON and reset
     * to this default if that value does not parse.
     */
    public String WhichColor = "#0D47A1";
    /**
     * Holds the result of the most recent isPackageInstalled call.
     */
    public boolean found;
    public InstallReferrerClient referrerClient;
    public boolean iskids, RedirectToPlayStore;
    /**
     * Both flags start true, so a getMoreAppCount call made before any load returns 0 and asks for
     * a reload. LoadMoreAppData clears them, and any failed request or parse sets the matching
     * flag again.
     */
    public static boolean AccountJsonFail = true, AllAppJsonFail = true;
    public static FirebaseAnalytics firebaseAnalytics;

    /**
     * moreAppsLink is the developer page for the chosen account, blanked when redirecting to the
     * store is turned off. moreJsonLink is not assigned here.
     */
    public static String moreAppsLink, moreJsonLink;
    public static String moreAllApp;
    public static String moreAppName;
    public static String appage;
    /**
     * The lists below, apart from mixbundles, are filled together, one element each per listed
     * app. The same index therefore refers to the same app in every list, and moreapp_iconlink
     * gets a "" placeholder that getIcons fills in later.
     */
    private static List<String> moreapp_icon, moreapp_iconlink;
    private static List<String> moreapp_name;
    /**
     * mixbundles holds the bundle IDs read from the account JSON for this package, in the order
     * that JSON gives them.
     */
    private static List<String> moreapps_bundle, mixbundles;
    private static List<String> moreapp_account, moreapps_age;
    private static List<String> moreapps_utmlink;
    private static List<String> moreapps_IconAdutmlink;
    private static List<String> moreapp_link;
    private static List<String> moreapp_isCoppa;

    private static Cocos2dxActivity me;
    private String currentVersion;
    private String TAG = "UPVC";
    /**
     * Account JSON address. LoadMoreAppData sets it to the studio address for the chosen account
     * and overwrites it with the Firebase download URL when that lookup succeeds.
     */
    private String url;
    /**
     * Starts as the studio address, so getAllAPPSData has a URL even before the all-apps lookup
     * has finished.
     */
    private String allapp_url = "https://www.studio.example/itn_android_all_apps.json";

    private final String prefKey = "checkedInstallReferrer";
    private final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
    public StorageReference urlRef;

    /**
     * Counts icon lookups that have finished, successful or not. It is only used in log lines.
     */
    private int TotalIconsVal;

    /**
     * Reads two boolean flags from the app resources, so the Cocos2dx context must already exist
     * when this object is built.
     */
    public MoreAppsData() {
        iskids = Cocos2dxActivity.getContext().getResources().getBoolean(R.bool.iskids);
        RedirectToPlayStore = Cocos2dxActivity.getContext().getResources().getBoolean(R.bool.RedirectToPlayStore);
        TotalIconsVal = 0;
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is turned into false. The result is also written to the found field.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        found = true;
        try {
            packageManager.getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }

        return found;
    }

    /**
     * Fetches the account JSON at url. It needs url, moreAppName and PACKAGE_NAME set first, which
     * LoadMoreAppData does in both of its callbacks. The expected shape is an object whose
     * moreAppName key holds an array; each element has a PACKAGE_NAME key whose array holds
     * objects with a bundle_name.
     */
    private void getData(Activity appActivity, Context context) {


        // Volley passes the response to these listeners on the main thread. Every failure path
        // sets AccountJsonFail and logs a redirect analytics event.
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(LOG_TAG, "Account Json Load Success");
                        try {
                            System.out.println("Response: " + response);
                            // Fresh lists are created before parsing, so the getters see empty
                            // data during the load rather than entries from an earlier run.
                            moreapp_isCoppa = new ArrayList<String>();
                            moreapp_name = new ArrayList<String>();
                            moreapp_icon = new ArrayList<String>();
                            moreapps_bundle = new ArrayList<String>();
                            moreapp_link = new ArrayList<String>();
                            mixbundles = new ArrayList<String>();
                            moreapp_account = new ArrayList<String>();
                            moreapps_age = new ArrayList<String>();
                            moreapps_utmlink = new ArrayList<String>();
                            moreapp_iconlink = new ArrayList<String>();
                            moreapps_IconAdutmlink = new ArrayList<String>();

                            JSONObject obj = new JSONObject(response);


                            // A missing moreAppName key throws JSONException, which lands in the
                            // catch below as error 2.
                            JSONArray Data = obj.getJSONArray(moreAppName);
                            JSONArray PackageData;
                            if (Data.length() > 0) {
                                for (int i = 0; i < Data.length(); i++) {
                                    obj = Data.getJSONObject(i);
                                    // A missing key for this package in any element also throws
                                    // and aborts the whole parse.
                                    PackageData = obj.getJSONArray(PACKAGE_NAME);

                                    if (PackageData.length() > 0) {
                                        Log.d(LOG_TAG, "Account Json Current Package name Data found");

                                        // Example: two entries holding bundle_name "a" and then
                                        // "b" give mixbundles ["a","b"], and that order is kept in
                                        // the final lists.
                                        for (int j = 0; j < PackageData.length(); j++) {
                                            obj = PackageData.getJSONObject(j);
                                            mixbundles.add(obj.getString("bundle_name"));
                                            Log.d("Data", "Not Installed onResponse: " + obj.getString("bundle_name"));
                                        }
                                    } else {
                                        AccountJsonFail = true;
                                        Log.e(LOG_TAG, "Account Json Load error 5 Current Package name Data not found");
                                        playStoreRedirectLogs();
                                        // The first entry with no data for this package stops the
                                        // scan. Bundles gathered from earlier entries are still
                                        // passed on below, and the flag is cleared again there.
                                        break;
                                    }

                                }

                                Log.d(LOG_TAG, "MixBundleSize onResponse: " + mixbundles.size());
                                // Only a non-empty bundle list moves on to the all-apps request.
                                // appActivity is passed as both the activity and the Volley
                                // context.
                                if (mixbundles.size() > 0) {
                                    AccountJsonFail = false;
                                    getAllAPPSData(appActivity, appActivity, mixbundles);
                                } else {
                                    AccountJsonFail = true;
                                    Log.e(LOG_TAG, "Account Json Load error 4");
                                    playStoreRedirectLogs();
                                }
                            } else {
                                // An empty top-level array for this account counts as a failed
                                // account load.
                                AccountJsonFail = true;
                                Log.e(LOG_TAG, "Account Json Load error 3");
                                playStoreRedirectLogs();
                            }


                        } catch (JSONException e) {
                            Log.e(LOG_TAG, "Account Json Load error 2");
                            AccountJsonFail = true;
                            playStoreRedirectLogs();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AccountJsonFail = true;
                        Log.e(LOG_TAG, "Account Json Load error 1");
                        playStoreRedirectLogs();
                    }
                });

        // A new request queue is created on each call.
        Volley.newRequestQueue(context).add(stringRequest);
    }

    /**
     * Joins the account's bundle list with the all-apps JSON to build the visible lists. The
     * output order follows mixbundles, not the all-apps array, so ["b","a"] yields b first. A
     * bundle listed twice appears twice. The request uses allapp_url as it stands when this runs.
     */
    private void getAllAPPSData(Activity appActivity, Context context, List<String> mixbundles) {
        StringRequest allAppStringRequest = new StringRequest(allapp_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(LOG_TAG, "Allapp Json Load Success");

                        try {
                            // mixbundles is not reset here because it is the list that was passed
                            // in and is read below.
                            moreapp_isCoppa = new ArrayList<String>();
                            moreapp_name = new ArrayList<String>();
                            moreapp_icon = new ArrayList<String>();
                            moreapps_bundle = new ArrayList<String>();
                            moreapp_link = new ArrayList<String>();
                            moreapp_account = new ArrayList<String>();
                            moreapps_age = new ArrayList<String>();
                            moreapps_utmlink = new ArrayList<String>();
                            moreapps_IconAdutmlink = new ArrayList<String>();
                            moreapp_iconlink = new ArrayList<String>();

                            JSONObject obj = new JSONObject(response);
                            JSONObject tmp;
                            JSONArray Data;

                            // With no bundles to match, nothing can be listed, so this is reported
                            // as an all-apps failure.
                            if (mixbundles.size() <= 0) {
                                AllAppJsonFail = true;
                                Log.e(LOG_TAG, "Allapp Json Load Error 3");
                                playStoreRedirectLogs();
                                return;
                            }
                            // Any entry missing one of the keys read below throws JSONException
                            // and ends the parse in the catch. Entries added before that point
                            // stay in the lists, but AllAppJsonFail is set, so getMoreAppCount
                            // returns 0.
                            Data = obj.getJSONArray(moreAllApp);
                            String app_age = "";

                            // Finds this app's own entry to learn its age limit and theme colour.
                            // If it is absent, app_age stays "", and every kids-build
                            // parse below fails over to the catch branch.
                            for (int i = 0; i < Data.length(); i++) {
                                obj = Data.getJSONObject(i);
                                // Bundle IDs are matched here and in the join below without regard
                                // to case.
                                if (obj.getString("AppBundleID").equalsIgnoreCase(PACKAGE_NAME)) {
                                    app_age = obj.getString("Age");
                                    WhichColor = obj.getString("ColorCode");

                                    // The colour is saved under moreapps_colorCode in the
                                    // Cocos2dxPrefsFile preferences.
                                    SharedPreferences.Editor editor = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit();
                                    editor.putString("moreapps_colorCode", WhichColor);
                                    editor.apply();

                                    System.out.println("Current Age" + app_age);
                                    break;
                                }
                            }
                            // The outer loop goes over mixbundles and the inner loop scans the
                            // whole all-apps array, so the cost is bundles times entries. A bundle
                            // that matches no entry adds nothing.
                            for (int ChildIndex = 0; ChildIndex < mixbundles.size(); ChildIndex++) {
                                for (int AllIndex = 0; AllIndex < Data.length(); AllIndex++) {
                                    obj = Data.getJSONObject(AllIndex);
                                    if (obj.getString("AppBundleID").equalsIgnoreCase(mixbundles.get(ChildIndex))) {
                                        System.out.println("AllResponse: tmp " + obj);
                                        System.out.println("AllResponse: under tmp ");
                                        // An entry whose Link is empty or only whitespace, such as
                                        // "  ", is skipped and appears in none of the lists.
                                        if (obj.getString("Link").trim().equalsIgnoreCase("") && obj.getString("Link").trim().length() == 0) {
                                            continue;
                                        } else {
                                            System.out.println("AllResponse: under link " + obj.getString("Link"));
                                            // Non-kids builds list every matched entry that has a
                                            // link, with no COPPA or age check.
                                            if (!iskids) {

                                                System.out.println("AllResponse: non kids " + obj.getString("Link"));

                                                moreapp_name.add(obj.getString("AppName"));
                                                moreapp_icon.add(obj.getString("Icon"));
                                                moreapp_link.add(obj.getString("Link"));
                                                moreapps_bundle.add(obj.getString("AppBundleID"));
                                                moreapp_isCoppa.add(obj.getString("IsCoppa"));
                                                moreapp_account.add(obj.getString("Account"));
                                                moreapps_age.add(obj.getString("Age"));
                                                moreapps_utmlink.add(obj.getString("UTM_Link"));
                                                moreapps_IconAdutmlink.add(obj.getString("UTM_Link_IconAds"));
                                                moreapp_iconlink.add("");

                                            } else {

                                                System.out.println("AllResponse: kids " + obj.getString("Link"));
                                                // Kids builds only list COPPA apps up to this app's age; unparsable ages are listed anyway
                                                if (obj.getString("IsCoppa").equalsIgnoreCase("YES")) {
                                                    try {
                                                        System.out.println("Ages:" + Integer.parseInt(obj.getString("Age")) + "<=" + Integer.parseInt(app_age));
                                                        // Example: if this app's Age is "5", an entry with
                                                        // Age "3" is listed and one with "7" is not. Because
                                                        // app_age "" cannot be parsed, every COPPA entry is
                                                        // listed when this app has no entry of its own.
                                                        if (Integer.parseInt(obj.getString("Age")) <= Integer.parseInt(app_age)) {
                                                            moreapp_name.add(obj.getString("AppName"));
                                                            moreapp_icon.add(obj.getString("Icon"));
                                                            moreapp_link.add(obj.getString("Link"));
                                                            moreapps_bundle.add(obj.getString("AppBundleID"));
                                                            moreapp_isCoppa.add(obj.getString("IsCoppa"));
                                                            moreapp_account.add(obj.getString("Account"));
                                                            moreapps_age.add(obj.getString("Age"));
                                                            moreapps_utmlink.add(obj.getString("UTM_Link"));
                                                            moreapps_IconAdutmlink.add(obj.getString("UTM_Link_IconAds"));
                                                            moreapp_iconlink.add("");
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        System.out.println("Ages:ERROR" + appage + " => " + obj.getString("Age"));
                                                        moreapp_name.add(obj.getString("AppName"));
                                                        moreapp_icon.add(obj.getString("Icon"));
                                                        moreapp_link.add(obj.getString("Link"));
                                                        moreapps_bundle.add(obj.getString("AppBundleID"));
                                                        moreapp_isCoppa.add(obj.getString("IsCoppa"));
                                                        moreapp_account.add(obj.getString("Account"));
                                                        moreapps_age.add(obj.getString("Age"));
                                                        moreapps_utmlink.add(obj.getString("UTM_Link"));
                                                        moreapps_IconAdutmlink.add(obj.getString("UTM_Link_IconAds"));
                                                        moreapp_iconlink.add("");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }


                            // A malformed or empty ColorCode falls back to the default colour.
                            try {
                                Color.parseColor(WhichColor);
                            } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                                WhichColor = "#0D47A1";
                            }

                            // Each listed app's icon lookup is started with its index, so the
                            // resolved URL lands in the same slot as the name and links.
                            for (int i = 0; i < moreapp_icon.size(); i++) {
                                getIcons(i);
                            }

                        } catch (JSONException e) {
                            // AllAppJsonFail is only set on failure here. It is cleared at the
                            // start of LoadMoreAppData.
                            AllAppJsonFail = true;
                            Log.e(LOG_TAG, "Allapp Json Load Error 2");
                            playStoreRedirectLogs();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP error on the all-apps request.
                        AllAppJsonFail = true;
                        Log.e(LOG_TAG, "Allapp Json Load Error 1");
                        playStoreRedirectLogs();
                    }
                });

        Volley.newRequestQueue(context).add(allAppStringRequest);
    }

    /**
     * Logs a redirect analytics event. It needs firebaseAnalytics, which LoadMoreAppData assigns
     * before any request is made.
     */
    public void playStoreRedirectLogs(){
        Bundle bundle = new Bundle();
        bundle.putString("more_appsClick",  "MoreApps");
        bundle.putString("more_appstype",  "Redirect");
        firebaseAnalytics.logEvent("more_appsAnalytics_redirect", bundle);
    }

    /**
     * Entry point for a load. It sets up analytics and Firebase, chooses the account files from
     * the moreAppName string resource, resets the lists, and starts two download-URL lookups: one
     * for the account JSON, which then calls getData, and one for the all-apps JSON, which only
     * updates allapp_url.
     */
    public void LoadMoreAppData(Activity appActivity) {

        Log.d(LOG_TAG, "MoreAppData Init");
        // Clearing the flags first means getMoreAppCount returns the list size, which is 0 until
        // the data arrives, instead of starting another reload while this one runs.
        AllAppJsonFail = false;
        AccountJsonFail = false;
        firebaseAnalytics = FirebaseAnalytics.getInstance(appActivity);
        Log.d(LOG_TAG, "isKids = " + iskids + " RedirectToPlayStore = " + RedirectToPlayStore);
        // Firebase is initialised before FirebaseStorage.getInstance is called on the next line.
        FirebaseApp.initializeApp(appActivity);
        this.storage = FirebaseStorage.getInstance();

        // Exactly one of the three names below selects the developer page, the Storage object name
        // and the studio fallback address. Matching ignores case.
        String MoreAppAccount = Cocos2dxActivity.getContext().getResources().getString(R.string.moreAppName);

        if (MoreAppAccount.equalsIgnoreCase("MoreAppsNutbolt")) {
            moreAppsLink = "https://play.google.com/store/apps/developer?id=Example+Games&hl=en";
            urlRef = storage.getReference().child("itn_nutbolt_android_more_apps.json");
            url = "https://www.studio.example/itn_nutbolt_android_more_apps.json";
        } else if (MoreAppAccount.equalsIgnoreCase("MoreAppsAlexmorgan")) {
            moreAppsLink = "https://play.google.com/store/apps/developer?id=alex+morgan";
            urlRef = storage.getReference().child("itn_alex_android_more_apps.json");
            url = "https://www.studio.example/itn_alex_android_more_apps.json";
        } else if (MoreAppAccount.equalsIgnoreCase("MoreAppsSamriver")) {
            moreAppsLink = "https://play.google.com/store/apps/developer?id=Sample+Games";
            urlRef = storage.getReference().child("itn_nutgenix_android_more_apps.json");
            url = "https://www.studio.example/itn_nutgenix_android_more_apps.json";
        }

        Log.d(LOG_TAG, "MoreAppAccount = " + MoreAppAccount);
        // A blank link makes getPlayStoreAccountLink return "" without logging a redirect.
        if (!RedirectToPlayStore) {
            moreAppsLink = "";
        }
        // Resets all the lists, mixbundles included, before any request is made.
        moreapp_isCoppa = new ArrayList<String>();
        moreapp_name = new ArrayList<String>();
        moreapp_icon = new ArrayList<String>();
        moreapps_bundle = new ArrayList<String>();
        moreapp_link = new ArrayList<String>();
        mixbundles = new ArrayList<String>();
        moreapp_account = new ArrayList<String>();
        moreapps_age = new ArrayList<String>();
        moreapps_utmlink = new ArrayList<String>();
        moreapp_iconlink = new ArrayList<String>();
        moreapps_IconAdutmlink = new ArrayList<String>();


        Log.d(LOG_TAG, "Firebase Account Json Init");
        // The success and failure callbacks both end in getData. They differ only in whether url
        // is replaced by the Firebase download URL and in which analytics event they log.
        urlRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                Log.d(LOG_TAG, "Firebase Account Json response Success");
                System.out.println("URL : 0" + uri.toString());
                url = uri.toString();
                Bundle params = new Bundle();
                params.putString("more_appsClick", "MoreApps");
                params.putString("more_appstype", "Firebase");
                firebaseAnalytics.logEvent("more_appsAnalytics_firebase", params);
                // These three values must be set before getData, because its parser reads
                // PACKAGE_NAME and moreAppName and the all-apps step reads moreAllApp.
                PACKAGE_NAME = appActivity.getPackageName();
                moreAppName = appActivity.getResources().getString(R.string.moreAppName);
                moreAllApp = appActivity.getResources().getString(R.string.moreAllApp);
                Log.d("PackageName", "showMoreAppDialog: " + PACKAGE_NAME);

                getData(appActivity, appActivity);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                System.out.println("URL : 1" + e.getMessage());
                Log.e(LOG_TAG, "Firebase Account Json response Failed");
                Log.d(LOG_TAG, "Studio server Account Josn Link init");
                Bundle params = new Bundle();
                params.putString("more_appsClick", "MoreApps");
                params.putString("more_appstype", "Studio");
                firebaseAnalytics.logEvent("more_appsAnalytics_itech", params);
                PACKAGE_NAME = appActivity.getPackageName();
                moreAppName = appActivity.getResources().getString(R.string.moreAppName);
                moreAllApp = appActivity.getResources().getString(R.string.moreAllApp);
                getData(appActivity, appActivity);
                Log.d("PackageName", "showMoreAppDialog: " + PACKAGE_NAME);
            }
        });

        // Runs alongside the account lookup and only sets allapp_url, which getAllAPPSData reads
        // later.
        StorageReference urlAllRef = storage.getReference().child("itn_android_all_apps.json");
        Log.d(LOG_TAG, "Firebase AllApp Json Init");
        urlAllRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                Log.d(LOG_TAG, "Firebase AllApp Json response Success");
                System.out.println("URL : 0" + uri.toString());
                allapp_url = uri.toString();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                System.out.println("URL : 1" + e.getMessage());
                Log.e(LOG_TAG, "Firebase AllApp Json response Failed");
                Log.d(LOG_TAG, "Studio server AllApp Josn Link init");
                // This is the studio fallback for the all-apps list, also the field's first value.
                allapp_url = "https://www.studio.example/itn_android_all_apps.json";

            }
        });

    }

    /**
     * Resolves the icon path at index i through Firebase Storage. If that fails, it builds a
     * studio-server URL from the same path, and either result is written into the same slot of
     * moreapp_iconlink.
     */
    public void getIcons(int i) {
        String icon = moreapp_icon.get(i);
        List<String> iconlinks = moreapp_iconlink;
        // The icon value is used as a Storage path under the bucket root.
        StorageReference iconsref = FirebaseStorage.getInstance().getReference().child(icon);

        iconsref.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                System.out.println("App ICON Data : 0 " + uri.toString());
                // A late callback writes into the list this lookup was made for, never into one
                // that a newer load has put in its place.
                if (iconlinks.size() > i) {
                    iconlinks.set(i, uri.toString());
                }


                // Incremented on both success and failure.
                TotalIconsVal++;
                Log.d(LOG_TAG, "MoreApp icon Firebase link " + TotalIconsVal);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                System.out.println("App ICON Data : 1" + e.getMessage());
                // The fallback URL is the studio base address with the icon path appended as
                // given.
                Uri myUri = Uri.parse("https://www.studio.example/" + icon);
                if (iconlinks.size() > i) {
                    iconlinks.set(i, myUri.toString());
                }
                TotalIconsVal++;

                Log.d(LOG_TAG, "MoreApp icon StudioServer link " + TotalIconsVal);
            }
        });
    }

    /**
     * Does nothing until LoadMoreAppData has assigned firebaseAnalytics.
     */
    public static void logFirebaseEvent(String eventName) {
        if (firebaseAnalytics != null) {
            Bundle params = a0_2.c("CocosMore", eventName);
            firebaseAnalytics.logEvent("CocosMoreEvent", params);
            Log.d(LOG_TAG, "logFirebaseEvent " + eventName);
        }
    }

    /**
     * Reports how many apps the getters can serve. The count comes from moreapp_iconlink, which
     * receives one entry per listed app.
     */
    public static int getMoreAppCount() {
        if (AllAppJsonFail || AccountJsonFail) {
            Log.e(LOG_TAG, "Reloading MoreAppsData");
            // While either load has failed, this call asks AppActivity.initMoreAppData() for a
            // reload and reports 0 for now.
            AppActivity.initMoreAppData();
            return 0;
        } else {
            // 0 while the lists are not yet built.
            return (moreapp_iconlink != null) ? moreapp_iconlink.size() : 0;
        }
    }

    /**
     * Like the other getters, it returns "" for a missing list or an index at or past the end.
     */
    public static String getMoreAppIconName(int index) {
        if (moreapp_icon == null) {
            return "";
        }

        if (moreapp_icon.size() <= index) return "";

        String path = moreapp_icon.get(index);
        // Returns the part after the first "/": "icons/a.png" gives "a.png". With no "/", indexOf
        // returns -1, so the whole path comes back.
        return path.substring(path.indexOf("/") + 1);
    }

    /**
     * Returns the UTM link that was stored for the app at this index.
     */
    public static String getMoreAppUTMLink(int index) {

        if (moreapps_utmlink == null) {
            return "";
        }

        if (moreapps_utmlink.size() <= index) return "";


        return moreapps_utmlink.get(index);
    }

    /**
     * Returns the icon-ad UTM link for the app at this index.
     */
    public static String getMoreAppIconAdUTMLink(int index) {

        if (moreapps_IconAdutmlink == null) {
            return "";
        }

        if (moreapps_IconAdutmlink.size() <= index) return "";


        return moreapps_IconAdutmlink.get(index);
    }

    /**
     * Returns "" while the icon URL for this slot is still being resolved, and the resolved URL
     * once getIcons has filled it in.
     */
    public static String getMoreAppIconLink(int index) {
        if (moreapp_iconlink == null) {
            return "";
        }

        if (moreapp_iconlink.size() <= index) return "";


        return moreapp_iconlink.get(index);
    }

    /**
     * Returns the display name of the app at this index.
     */
    public static String getMoreAppName(int index) {
        if (moreapp_name == null) {
            return "";
        }

        if (moreapp_name.size() <= index) return "";

        return moreapp_name.get(index);
    }

    /**
     * A blank link is returned as is, with no analytics event. Any other value logs a redirect
     * event, if analytics is ready, and is then returned.
     */
    public static String getPlayStoreAccountLink() {
        if (Objects.equals(moreAppsLink, "")) return moreAppsLink;

        if (firebaseAnalytics != null) {
            Bundle params = new Bundle();
            params.putString("more_appsClick", "MoreApps");
            params.putString("more_appstype", "Redirect");
            firebaseAnalytics.logEvent("more_appsAnalytics_redirect", params);
        }

        return moreAppsLink;
    }

}
