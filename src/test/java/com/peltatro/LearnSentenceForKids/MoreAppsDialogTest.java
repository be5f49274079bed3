/*
 * Tests MoreAppsDialogBox against the sample bucket, whose catalogue holds ABC Tracing and Number
 * Fun. showDialog opens the dialog and walks its view tree to gather every cdmoreapp row under the
 * rcmoreapp list. install and addStore register packages, and the store's referrer service, with
 * Robolectric's package manager, and opened reads the URI of the next started activity. The tests
 * cover row content and layout, download links and campaign logging, closing and reopening,
 * failures that open the developer store page instead, the theme colour fallback, and the install
 * referrer check.
 */
package com.peltatro.LearnSentenceForKids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.installreferrer.api.InstallReferrerClientImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

public class MoreAppsDialogTest extends AppTestCase {
    static final String STORE_PAGE = "https://play.google.com/store/apps/developer?id=Sample+Studio&hl=en";
    static final String ABC = "com.example.kids.abctracing";

    /** Shows the dialog from the sample bucket and returns its rows. */
    static List<View> showDialog(Activity activity) {
        MoreAppsDialogBox box = AppActivity.moreAppsDialogBox;
        box.showMoreAppDialog(activity);
        // The dialog appears only once the catalogue is ready, so this waits for it to be showing.
        waitFor(() -> box.dialog != null && box.dialog.isShowing());
        List<View> rows = new ArrayList<>();
        collectRows(box.dialog.findViewById(R.id.rcmoreapp), rows);
        return rows;
    }

    static void collectRows(View view, List<View> rows) {
        // The walk stops at a row, so views inside a row are never counted as rows.
        if (view.getId() == R.id.cdmoreapp) {
            rows.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectRows(((ViewGroup) view).getChildAt(i), rows);
        }
    }

    static void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // The referrer tests use this versionCode as the store's version.
        info.versionCode = versionCode;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static String opened(Activity activity) {
        // getNextStartedActivity consumes the intent, so each call sees the next link opened.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void dialogListsAppsNotInstalledWithNameIconAndThemeButton() {
        AppActivity activity = start(null);
        // Installed apps are left out, so only ABC Tracing remains.
        install("com.example.kids.numberfun", 1);
        List<View> rows = showDialog(activity);
        assertEquals(1, rows.size());
        assertEquals("ABC Tracing", ((TextView) rows.get(0).findViewById(R.id.tvappname)).getText().toString());
        // The download button takes the colour #1565C0 from the sample all-apps file.
        assertEquals(0xFF1565C0, ((ColorDrawable) rows.get(0).findViewById(R.id.btndownload).getBackground()).getColor());
        // The icon loads in the background, so its drawable is awaited.
        waitFor(() -> ((ImageView) rows.get(0).findViewById(R.id.imgappicon)).getDrawable() != null);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeDialogHasTwoColumns() {
        List<View> rows = showDialog(start(null));
        assertEquals(2, rows.size());
        int[] first = new int[2], second = new int[2];
        rows.get(0).getLocationInWindow(first);
        rows.get(1).getLocationInWindow(second);
        // The same top edge and a larger left edge put the two rows side by side in a two-column
        // grid.
        assertEquals(first[1], second[1]);
        assertTrue(second[0] > first[0]);
    }

    @Test
    public void downloadOpensLinkOrUtmLinkAndLogsTheCampaign() {
        String deepLink = "https://example.com/?utm_source=moreapps&utm_campaign=spring&utm_medium=dialog";
        // The launch intent carries a dynamic-link URL whose link parameter is the encoded deep
        // link; its utm values are logged as campaign_details and app_open.
        AppActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.page.link/?link=" + Uri.encode(deepLink))));
        List<View> rows = showDialog(activity);
        rows.get(0).findViewById(R.id.btndownload).performClick();
        // In kids mode the plain store link opens, with no referrer.
        assertEquals("https://play.google.com/store/apps/details?id=" + ABC, opened(activity));
        assertEquals("campaign_details campaign=[spring] medium=[dialog] source=[moreapps]", logged("campaign_details").get(0));
        assertEquals("app_open campaign=[spring] medium=[dialog] source=[moreapps]", logged("app_open").get(0));

        // With iskids off, the UTM link is used: ABC's adds utm_source=moreapps as an encoded
        // referrer, while Number Fun's link has none.
        AppActivity.moreAppsDialogBox.iskids = false;
        rows.get(0).findViewById(R.id.btndownload).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + ABC + "&referrer=utm_source%3Dmoreapps", opened(activity));
        rows.get(1).findViewById(R.id.btndownload).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.kids.numberfun", opened(activity));
    }

    @Test
    public void closeClearsFlagsAndShowDialogAgainShowsIt() {
        AppActivity activity = start(null);
        // Both flags are set true first, so it is the close button that clears them.
        activity.getSharedPreferences("ismoreopen", 0).edit().putBoolean("isopen", true).commit();
        activity.getSharedPreferences("isOpenAdmoreapp", 0).edit().putBoolean("isOpenAdmoreapp", true).commit();
        showDialog(activity);
        MoreAppsDialogBox box = AppActivity.moreAppsDialogBox;
        box.dialog.findViewById(R.id.btnclose).performClick();
        assertFalse(box.dialog.isShowing());
        assertFalse(activity.getSharedPreferences("ismoreopen", 0).getBoolean("isopen", true));
        assertFalse(activity.getSharedPreferences("isOpenAdmoreapp", 0).getBoolean("isOpenAdmoreapp", true));
        box.ShowDialogAgain();
        assertTrue(box.dialog.isShowing());
    }

    @Test
    public void failureOpensTheStorePage() throws Exception {
        AppActivity activity = start(null);
        MoreAppsDialogBox box = AppActivity.moreAppsDialogBox;
        // Cleared so that the assertions below show that a failure builds no dialog.
        box.dialog = null;
        // Truncated account JSON makes the load fail.
        write("itn_nutbolt_android_more_apps.json", "{\"MoreAppsNutbolt\":");
        box.showMoreAppDialog(activity);
        waitFor(() -> !logged("more_appsAnalytics_redirect").isEmpty());
        assertEquals(STORE_PAGE, opened(activity));
        assertNull(box.dialog);

        // A valid account whose only app, ABC, is installed leaves nothing to list and also opens
        // the store page.
        write("itn_nutbolt_android_more_apps.json", MoreAppsDataTest.account(ABC));
        install(ABC, 1);
        box.showMoreAppDialog(activity);
        // Each case adds one redirect, so the waits use the running total.
        waitFor(() -> logged("more_appsAnalytics_redirect").size() == 2);
        assertEquals(STORE_PAGE, opened(activity));
        assertNull(box.dialog);

        write("itn_nutbolt_android_more_apps.json", MoreAppsDataTest.ACCOUNT_THEN_EMPTY);
        box.showMoreAppDialog(activity);
        waitFor(() -> logged("more_appsAnalytics_redirect").size() == 3);
        assertEquals(STORE_PAGE, opened(activity));
        long late = System.currentTimeMillis() + 500;
        // gives a catalogue response time to arrive, were one requested
        waitFor(() -> System.currentTimeMillis() > late);
        assertNull(box.dialog);
    }

    @Test
    public void malformedThemeColourKeepsTheDefault() throws Exception {
        File allApps = new File(System.getProperty("storage.bucket"), "itn_android_all_apps.json");
        // Removing the colour from a copy of the sample all-apps file leaves ColorCode empty; both
        // apps still load, and the button falls back to 0xFF0D47A1.
        write(allApps.getName(), Files.readString(allApps.toPath()).replace("#1565C0", ""));
        List<View> rows = showDialog(start(null));
        assertEquals(2, MoreAppsData.getMoreAppCount());
        assertEquals(0xFF0D47A1, ((ColorDrawable) rows.get(0).findViewById(R.id.btndownload).getBackground()).getColor());
    }

    /**
     * An explicit intent for the store's install-referrer service; addStore installs the store
     * package and resolves this intent to that service so the client can bind it.
     */
    static final Intent REFERRER_SERVICE = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(
            new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));

    static void addStore(int versionCode) {
        install("com.android.vending", versionCode);
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = new ServiceInfo();
        resolveInfo.serviceInfo.packageName = "com.android.vending";
        resolveInfo.serviceInfo.name = REFERRER_SERVICE.getComponent().getClassName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(REFERRER_SERVICE, resolveInfo);
    }

    @Test
    public void installReferrerIsDeliveredOnce() {
        AppActivity activity = start(null);
        addStore(80837300);
        // The bound service answers every transaction by reading package_name from the request
        // bundle and returning it as utm_campaign inside an install_referrer string.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(REFERRER_SERVICE,
                REFERRER_SERVICE.getComponent(), new Binder() {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                        Bundle referrer = new Bundle();
                        referrer.putString("install_referrer", "utm_source=google-play&utm_campaign=" + data.readBundle().getString("package_name"));
                        reply.writeBundle(referrer);
                        return true;
                    }
                });
        MoreAppsDialogBox box = AppActivity.moreAppsDialogBox;
        box.checkInstallReferrer(activity);
        waitFor(() -> !ShadowLog.getLogsForTag("CampaignTrackingReceiver").isEmpty());
        // The referrer reaches the CampaignTrackingReceiver log tag with this app's package as the
        // campaign.
        assertTrue(ShadowLog.getLogsForTag("CampaignTrackingReceiver").get(0).msg
                .startsWith("Campaign: utm_source=google-play&utm_campaign=com.peltatro.LearnSentenceForKids"));
        // The activity's own preferences record that the referrer was checked.
        assertTrue(activity.getPreferences(0).getBoolean("checkedInstallReferrer", false));
        InstallReferrerClientImpl client = (InstallReferrerClientImpl) box.referrerClient;
        // One unbound connection and a null serviceConnection show that the client closed its
        // connection after reading.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
        assertNull(client.serviceConnection);

        box.checkInstallReferrer(activity);
        // A second call, after the check is recorded, leaves the same client in place.
        assertSame(client, box.referrerClient);
    }

    @Test
    public void missingOrOldStoreLeavesReferrerUnchecked() {
        AppActivity activity = start(null);
        MoreAppsDialogBox box = AppActivity.moreAppsDialogBox;
        // Version 0 means no store is installed; 80837299 installs one that, unlike 80837300
        // above, still leaves the referrer unchecked.
        for (int version : new int[] {0, 80837299}) {
            if (version > 0) addStore(version);
            box.checkInstallReferrer(activity);
            waitFor(() -> ShadowLog.getLogsForTag("InstallReferrerClient").size() == (version > 0 ? 4 : 2));
            assertFalse(activity.getPreferences(0).getBoolean("checkedInstallReferrer", false));
            assertNotEquals(3, ((InstallReferrerClientImpl) box.referrerClient).clientState);
        }
    }
}
