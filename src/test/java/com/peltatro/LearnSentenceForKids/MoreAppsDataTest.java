/*
 * Tests how MoreAppsData builds the more-apps list from two JSON files in the storage bucket: an
 * account file that lists bundles under this app's package, and an all-apps file that describes
 * each bundle. The helpers build these files, with this app's own entry first in every all-apps
 * list. Tests cover filtering and ordering, failures that log a redirect and reload, an account
 * whose later entry is empty, a reload that races an icon lookup, and logged game events.
 */
package com.peltatro.LearnSentenceForKids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class MoreAppsDataTest extends AppTestCase {
    static final String PACKAGE = "com.peltatro.LearnSentenceForKids";

    static String account(String... bundles) {
        StringBuilder list = new StringBuilder();
        for (String bundle : bundles) list.append(list.length() == 0 ? "" : ",").append("{\"bundle_name\":\"").append(bundle).append("\"}");
        // For example, account("a") yields one account entry, keyed by this package, that holds
        // the single bundle_name a.
        return "{\"MoreAppsNutbolt\":[{\"" + PACKAGE + "\":[" + list + "]}]}";
    }

    /** An account list whose second entry has no data for this app. */
    static final String ACCOUNT_THEN_EMPTY = "{\"MoreAppsNutbolt\":[{\"" + PACKAGE + "\":[{\"bundle_name\":\"com.example.kids.numberfun\"}]},{\"" + PACKAGE + "\":[]}]}";

    /** An all-apps entry: bundle, IsCoppa, Age and Link; its name is "App " + bundle, its icon icons/bundle.png. */
    static String app(String bundle, String coppa, String age, String link) {
        return "{\"AppBundleID\":\"" + bundle + "\",\"AppName\":\"App " + bundle + "\",\"Icon\":\"icons/" + bundle + ".png\",\"Link\":\"" + link
                + "\",\"IsCoppa\":\"" + coppa + "\",\"Account\":\"MoreAppsNutbolt\",\"Age\":\"" + age + "\",\"UTM_Link\":\"utm:" + bundle
                + "\",\"UTM_Link_IconAds\":\"icon-utm:" + bundle + "\",\"ColorCode\":\"#123456\"}";
    }

    static String allApps(String... apps) {
        return "{\"AllApps\":[" + app(PACKAGE, "YES", "6", "store:self") + "," + String.join(",", apps) + "]}";
    }

    @Test
    public void kidsCatalogueListsCoppaAppsUpToThisAgeInAccountOrder() throws Exception {
        // In account order old, blank, ok, adult, odd, only ok and odd remain: old's age 7 is
        // above this app's 6, blank's link is just a space and adult is not COPPA, while a
        // lowercase yes and a non-numeric age still pass.
        write("itn_nutbolt_android_more_apps.json", account("old", "blank", "ok", "adult", "odd"));
        write("itn_android_all_apps.json", allApps(app("ok", "yes", "6", "store:ok"), app("old", "YES", "7", "store:old"),
                app("adult", "NO", "3", "store:adult"), app("blank", "YES", "3", " "), app("odd", "YES", "six", "store:odd")));
        // Only ok has an icon file in the bucket, so its icon link is a local file URL, while
        // odd's points to the studio site.
        write("icons/ok.png", "png");
        start(null);

        assertEquals(2, MoreAppsData.getMoreAppCount());
        assertEquals("App ok", MoreAppsData.getMoreAppName(0));
        assertEquals("App odd", MoreAppsData.getMoreAppName(1));
        assertEquals("", MoreAppsData.getMoreAppName(2));
        assertEquals("ok.png", MoreAppsData.getMoreAppIconName(0));
        assertEquals("", MoreAppsData.getMoreAppIconName(2));
        assertEquals("utm:odd", MoreAppsData.getMoreAppUTMLink(1));
        assertEquals("icon-utm:odd", MoreAppsData.getMoreAppIconAdUTMLink(1));
        assertEquals("", MoreAppsData.getMoreAppUTMLink(2));
        assertTrue(MoreAppsData.getMoreAppIconLink(0).matches("file:/.*/icons/ok\\.png"));
        assertEquals("https://www.studio.example/icons/odd.png", MoreAppsData.getMoreAppIconLink(1));
        assertEquals("", MoreAppsData.getMoreAppIconLink(2));
        assertEquals("#123456", prefs().getString("moreapps_colorCode", null));
    }

    @Test
    public void failedListGivesNoAppsLogsRedirectAndReloads() throws Exception {
        start(null);
        // Four failing pairs: broken account JSON, broken all-apps JSON, an account without this
        // package, and this package with an empty bundle list.
        String[][] cases = {{"{not json", allApps(app("a", "YES", "1", "store:a"))},
                {account("a"), "{\"AllApps\":[}"},
                {"{\"MoreAppsNutbolt\":[{\"other.package\":[]}]}", allApps(app("a", "YES", "1", "store:a"))},
                {"{\"MoreAppsNutbolt\":[{\"" + PACKAGE + "\":[]}]}", allApps(app("a", "YES", "1", "store:a"))}};
        for (String[] files : cases) {
            write("itn_nutbolt_android_more_apps.json", files[0]);
            write("itn_android_all_apps.json", files[1]);
            // Cleared so that the redirect count covers this round only.
            ShadowLog.clear();
            AppActivity.initMoreAppData();
            waitFor(() -> !logged("more_appsAnalytics_redirect").isEmpty());
            // Counts the redirects from this one load; the getMoreAppCount call below reloads
            // after the failure, and the wait then expects exactly as many again.
            int redirects = logged("more_appsAnalytics_redirect").size();
            assertEquals(files[0], 0, MoreAppsData.getMoreAppCount());
            // the reload fails the same way
            waitFor(() -> logged("more_appsAnalytics_redirect").size() == 2 * redirects);
        }
    }

    @Test
    public void entryWithoutDataForThisAppKeepsTheBundlesBeforeIt() throws Exception {
        // Only the account file is replaced; the sample all-apps file supplies the Number Fun
        // entry.
        write("itn_nutbolt_android_more_apps.json", ACCOUNT_THEN_EMPTY);
        start(null);
        waitFor(() -> !MoreAppsData.getMoreAppIconLink(0).isEmpty());
        assertEquals("Number Fun", MoreAppsData.getMoreAppName(0));
        // The bundle before the empty entry is kept, and the empty entry adds nothing.
        assertEquals(1, MoreAppsData.getMoreAppCount());
    }

    @Test
    public void lateIconLookupAfterAReloadLeavesTheNewListAlone() throws Exception {
        write("itn_nutbolt_android_more_apps.json", account("a"));
        write("itn_android_all_apps.json", allApps(app("a", "YES", "1", "store:a")));
        start(null);
        // Starts an icon lookup for the current list and reloads at once; the late lookup must not
        // overwrite the reloaded entry's icon link.
        AppActivity.moreAppsData.getIcons(0);
        AppActivity.initMoreAppData();
        waitFor(AppTestCase::catalogueSettled);
        assertEquals(1, MoreAppsData.getMoreAppCount());
        assertEquals("https://www.studio.example/icons/a.png", MoreAppsData.getMoreAppIconLink(0));
    }

    @Test
    public void gameEventsAreLogged() {
        start(null);
        // Starting the app has already logged one redirect event with these parameters.
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Games&hl=en", MoreAppsData.getPlayStoreAccountLink());
        assertEquals("more_appsAnalytics_redirect more_appsClick=MoreApps more_appstype=Redirect", logged("more_appsAnalytics_redirect").get(0));
        MoreAppsData.logFirebaseEvent("MoreButton");
        assertEquals("CocosMoreEvent CocosMore=MoreButton", logged("CocosMoreEvent").get(0));
    }
}
