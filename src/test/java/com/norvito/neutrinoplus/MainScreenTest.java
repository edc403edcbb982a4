/*
 * Robolectric tests for the main screen, the launcher activity that lists categories in a
 * two-column grid. launch starts the screen and waits for its refresh spinner to stop, and shows
 * polls until the grid's visible texts match. column runs SQL against the app's HashtagDatabase
 * and returns the first column of each row as strings; category builds a Category row with 5
 * views. The tests cover the first load from the API and its storage in category_tbl, later loads
 * from the table, replacing by id, refresh, search, taps, sharing, the back dialog, failures, grid
 * spacing and count formatting.
 */
package com.norvito.neutrinoplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.category.CategoryFilter;
import app.data.ApiClient;
import app.model.Category;

import c.b.b.a.a.j;
import c.e.f2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenTest {
    /**
     * Four categories with three texts each (initial, name, view count), in API order; Fitness
     * shows 1500 in plain digits because counts under 2000 are not shortened.
     */
    static final List<String> ALL = Arrays.asList("T", "Travel", "2m", "F", "Food", "1500k", "F", "Fitness", "1500", "F", "Fashion", "999");

    @Before
    public void start() throws Exception {
        AppHost.start();
    }

    static MainActivity launch() throws Exception {
        MainActivity activity = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppHost.waitFor(() -> !activity.refreshLayout.isRefreshing());
        return activity;
    }

    static void shows(MainActivity activity, List<String> texts) {
        AppHost.waitFor(() -> AppHost.texts(activity.recyclerView).equals(texts));
    }

    static List<String> column(String sql) {
        List<String> values = new ArrayList<>();
        // Opens a new helper on every call and closes the cursor through try-with-resources;
        // getString returns numbers as text and NULL as null.
        try (Cursor cursor = new app.data.HashtagDatabase(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    static Category category(int id, String parent, String createdAt) {
        Category category = new Category();
        category.id = id;
        category.parent = parent;
        // A views value of 5 appears on screen as 5.
        category.views = 5;
        category.createdAt = createdAt;
        return category;
    }

    @Test
    public void startSetsUpTheAppAndAGridOfTwoColumns() throws Exception {
        MainActivity activity = launch();
        assertEquals(2, ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());
        assertTrue(activity.recyclerView.getItemDecorationAt(0) instanceof MainActivity.GridSpacingItemDecoration);
        assertEquals("00000000-0000-0000-0000-000000000000", f2.appId);
        assertEquals("000000000000", f2.projectNumber);
        assertTrue(c.b.b.a.g.a.zk2.c().c_4);
        // Typeface.SERIF must now be a typeface built from the fonts/futuramid.ttf asset, and the
        // legacy shadow records that path as the family name.
        assertEquals("fonts/futuramid.ttf", ((ShadowLegacyTypeface) Shadow.extract(Typeface.SERIF)).getFontDescription().getFamilyName());
    }

    @Test
    public void firstLaunchShowsAndStoresTheApiCategories() throws Exception {
        shows(launch(), ALL);
        // parent holds the category name, and ids follow the API's order.
        assertEquals(Arrays.asList("Travel", "Food", "Fitness", "Fashion"), column("SELECT parent FROM category_tbl ORDER BY id"));
        // created_at keeps the API's created_at text, which reaches createdAt through the
        // snake_case naming policy.
        assertEquals("2026-01-05 10:00:00", column("SELECT created_at FROM category_tbl WHERE id = 1").get(0));
    }

    @Test
    public void laterLaunchReadsTheTableOldestFirst() throws Exception {
        shows(launch(), ALL);
        new app.data.HashtagDatabase(RuntimeEnvironment.getApplication()).insertCategory(category(9, "Art", "2025-12-31 10:00:00"));
        // From here on the API call fails, so the next launch can only show table rows.
        ApiClient.baseUrl = "http://127.0.0.1:1/";
        List<String> expected = new ArrayList<>(Arrays.asList("A", "Art", "5"));
        expected.addAll(ALL);
        // Art is listed before the API rows because the table is read oldest created_at first.
        shows(launch(), expected);
    }

    @Test
    public void aSecondInsertOfTheSameIdReplacesTheRow() {
        app.data.HashtagDatabase database = new app.data.HashtagDatabase(RuntimeEnvironment.getApplication());
        database.insertCategory(category(9, "Art", "2025-12-31 10:00:00"));
        // Two inserts with the same id leave one row holding the later values.
        database.insertCategory(category(9, "Music", "2025-12-31 10:00:00"));
        assertEquals(Arrays.asList("Music"), column("SELECT parent FROM category_tbl"));
    }

    @Test
    public void pullToRefreshReloadsFromTheApi() throws Exception {
        new app.data.HashtagDatabase(RuntimeEnvironment.getApplication()).insertCategory(category(9, "Art", "2025-12-31 10:00:00"));
        MainActivity activity = launch();
        // With a row already stored, the launch shows only the table, and the API rows appear only
        // after the refresh.
        shows(activity, Arrays.asList("A", "Art", "5"));
        AppHost.pull(activity.refreshLayout);
        shows(activity, ALL);
    }

    @Test
    public void searchNarrowsByNameAndEmptyTextRestores() throws Exception {
        MainActivity activity = launch();
        shows(activity, ALL);
        activity.searchBar.setText("fo");
        shows(activity, Arrays.asList("F", "Food", "1500k"));
        // Search ignores case and surrounding spaces: " FASH " finds Fashion, and fo finds Food
        // only.
        activity.searchBar.setText(" FASH ");
        shows(activity, Arrays.asList("F", "Fashion", "999"));
        activity.searchBar.setText("");
        shows(activity, ALL);
        // The filter's worker thread leaves the shown list to publishResults on the main thread.
        new CategoryFilter(activity.adapter).performFiltering("fo");
        assertEquals(4, activity.adapter.getItemCount());

        // A stored row whose name is null is shown as Unknown and must not break search.
        new app.data.HashtagDatabase(RuntimeEnvironment.getApplication()).insertCategory(category(9, null, "2025-12-31 10:00:00"));
        MainActivity cached = launch();
        List<String> all = new ArrayList<>(Arrays.asList("U", "Unknown", "5"));
        all.addAll(ALL);
        shows(cached, all);
        cached.searchBar.setText("fo");
        shows(cached, Arrays.asList("F", "Food", "1500k"));
    }

    @Test
    public void tapOpensTheCategoryDirectlyOrOnceTheInterstitialCloses() throws Exception {
        // Set after start, which resets it, so only this test runs with the true value.
        j.nextLoads = true;
        MainActivity activity = launch();
        shows(activity, ALL);
        AppHost.tap(AppHost.find(activity.recyclerView, "Food"));
        // Right after the tap nothing has started yet; the category opens later, so the test waits
        // for the intent.
        assertNull(shadowOf(activity).getNextStartedActivity());
        AppHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryView.class.getName(), opened.getComponent().getClassName());
        assertEquals("Food", opened.getStringExtra("category_name"));

        AppHost.tap(AppHost.find(activity.recyclerView, "Travel"));
        // The second tap opens its category at once.
        assertEquals("Travel", shadowOf(activity).getNextStartedActivity().getStringExtra("category_name"));
    }

    @Test
    public void shareStartsAChooserWithTheShareText() throws Exception {
        MainActivity activity = launch();
        AppHost.tap(activity.shareButton);
        // Share starts a chooser that wraps an ACTION_SEND text/plain intent whose text ends with
        // the app's store details path.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share App & Help Us!", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.norvito.neutrinoplus"));
    }

    @Test
    public void backAsksFirstThenRateUsOpensTheMarketAndExitFinishes() throws Exception {
        MainActivity activity = launch();
        Dialog dialog = backDialog(activity);
        // Back does not finish the screen; it only shows a dialog with Rate us and Exit.
        assertFalse(activity.isFinishing());
        assertTrue(dialog.isShowing());
        AppHost.tap(AppHost.find(dialog.getWindow().getDecorView(), "Rate us"));
        // Rate us starts a view intent for the app's market: URI.
        assertEquals(Uri.parse("market://details?id=com.norvito.neutrinoplus"), shadowOf(activity).getNextStartedActivity().getData());
        AppHost.tap(AppHost.find(dialog.getWindow().getDecorView(), "Exit"));
        // Exit is what finishes the activity.
        assertTrue(activity.isFinishing());
    }

    static Dialog backDialog(MainActivity activity) {
        activity.onBackPressed();
        // idle lets the dialog show before getLatestDialog reads it.
        AppHost.idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rateUsFallsBackToTheWebLinkWhenNothingHandlesTheMarket() throws Exception {
        MainActivity activity = launch();
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.norvito.neutrinoplus");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // A browser is registered for the web URI only, so nothing resolves the market: URI.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, which sends Rate us to the web URI.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AppHost.tap(AppHost.find(backDialog(activity).getWindow().getDecorView(), "Rate us"));
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void noBodyOrAFailedCallShowsNotFound() throws Exception {
        for (String url : new String[] {AppHost.server.url() + "missing/", "http://127.0.0.1:1/"}) {
            ApiClient.baseUrl = url;
            MainActivity activity = launch();
            AppHost.waitFor(() -> activity.notFoundView.getVisibility() == View.VISIBLE);
            // The spinner stops even when the call fails.
            assertFalse(activity.refreshLayout.isRefreshing());
            assertEquals(0, activity.adapter.getItemCount());
        }
    }

    @Test
    public void gridSpacingWithAndWithoutTheEdge() throws Exception {
        MainActivity activity = launch();
        shows(activity, ALL);
        // With spacing 30 and edges, column 0 gets 30 left and 15 right and column 1 gets 15 and
        // 30, so each gap between columns is 30 in total; top 30 is only on the first row, and
        // bottom 30 is on every row.
        assertEquals(Arrays.asList(new Rect(30, 30, 15, 30), new Rect(15, 30, 30, 30), new Rect(30, 0, 15, 30), new Rect(15, 0, 30, 30)),
                offsets(activity, activity.new GridSpacingItemDecoration(2, 30, true)));
        // Without edges, halving 25 as an integer gives 12 on one side and 13 on the other, so the
        // inner gap adds up to 25 and the outer sides get 0; top 25 starts from the second row.
        assertEquals(Arrays.asList(new Rect(0, 0, 13, 0), new Rect(12, 0, 0, 0), new Rect(0, 25, 13, 0), new Rect(12, 25, 0, 0)),
                offsets(activity, activity.new GridSpacingItemDecoration(2, 25, false)));
    }

    static List<Rect> offsets(MainActivity activity, MainActivity.GridSpacingItemDecoration decoration) {
        List<Rect> offsets = new ArrayList<>();
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
            Rect rect = new Rect();
            // Offsets come from the first four visible children, the grid's two rows; state is
            // passed as null, so the decoration must not read it.
            decoration.getItemOffsets(rect, activity.recyclerView.getChildAt(i), activity.recyclerView, null);
            offsets.add(rect);
        }
        return offsets;
    }

    @Test
    public void formatCountAroundItsBounds() {
        // 2_000_000 is the first value shown in m and everything below it is shown in k down to
        // 2_000, truncated rather than rounded (1_999_999 gives 1999k); below that the number is
        // plain, and negative values keep their sign.
        assertEquals("2m", Hashtags.formatCount(2_000_000));
        assertEquals("1999k", Hashtags.formatCount(1_999_999));
        assertEquals("2k", Hashtags.formatCount(2_000));
        assertEquals("1999", Hashtags.formatCount(1_999));
        assertEquals("-2m", Hashtags.formatCount(-2_000_000));
    }
}
