/*
 * Robolectric tests for the category screen, which receives a category_name extra and lists that
 * category's collections. Each test starts with AppHost.start, so the API base URL points at the
 * server. open launches the screen and returns once its refresh spinner has stopped; shows polls
 * until the visible texts in the recycler equal an expected list, and finds polls the adapter's
 * filtered titles. The tests cover the first load from the API and its storage in collection_tbl,
 * later loads from the table after the API URL is switched to a failing one, refresh, search, taps
 * and leaving.
 */
package com.norvito.neutrinoplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.data.ApiClient;
import app.data.HashtagDatabase;
import app.model.CollectionItem;

import c.b.b.a.a.j;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** A category's collections. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CategoryScreenTest {
    /**
     * Each row adds three texts, the title's initial, the title and the view count as shown, and
     * the rows come in API order.
     */
    static final List<String> TRAVEL = Arrays.asList("B", "Beach Days", "1003", "C", "City Breaks", "4k", "M", "Mountain Trips", "9k");

    @Before
    public void start() throws Exception {
        AppHost.start();
    }

    static CategoryView open(String category) throws Exception {
        CategoryView activity = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), CategoryView.class).putExtra("category_name", category));
        // waitFor fails after 10 s if the spinner never stops.
        AppHost.waitFor(() -> !activity.refreshLayout.isRefreshing());
        return activity;
    }

    static void shows(CategoryView activity, List<String> texts) {
        // Only texts that are on screen are compared, so the expected list must fit on the
        // 640dp-high screen.
        AppHost.waitFor(() -> AppHost.texts(activity.recyclerView).equals(texts));
    }

    static void finds(CategoryView activity, String search, String... titles) {
        activity.searchBar.setText(search);
        // The wait reads filteredItems rather than views, so rows off screen count too; called
        // with no titles, it waits for an empty list.
        AppHost.waitFor(() -> activity.adapter.filteredItems.stream().map(item -> item.title).collect(Collectors.toList()).equals(Arrays.asList(titles)));
    }

    @Test
    public void firstOpenShowsAndStoresThatCategorysCollections() throws Exception {
        CategoryView activity = open("Travel");
        shows(activity, TRAVEL);
        assertEquals("Search Travel", activity.searchBar.getHint().toString());
        // The first open stores every API row together with its category, using the API's ids.
        assertEquals(Arrays.asList("1 Travel", "2 Travel", "3 Travel"),
                MainScreenTest.column("SELECT id || ' ' || category FROM collection_tbl ORDER BY id"));
    }

    @Test
    public void laterOpenReadsTheTableNewestFirst() throws Exception {
        shows(open("Travel"), TRAVEL);
        // From here on the API call fails, so the next open can only show rows from
        // collection_tbl; their order differs from the API's, which shows the table was read.
        ApiClient.baseUrl = "http://127.0.0.1:1/";
        shows(open("Travel"), Arrays.asList("C", "City Breaks", "4k", "B", "Beach Days", "1003", "M", "Mountain Trips", "9k"));
    }

    @Test
    public void pullToRefreshReloadsFromTheApi() throws Exception {
        // A collection that exists only in the table and has no view count, so it is shown as 0;
        // after the refresh it must be gone.
        CollectionItem old = new CollectionItem();
        old.id = 50;
        old.title = "Old Food";
        old.category = "Food";
        new HashtagDatabase(RuntimeEnvironment.getApplication()).insertCollection(old);
        CategoryView activity = open("Food");
        shows(activity, Arrays.asList("O", "Old Food", "0"));
        AppHost.pull(activity.refreshLayout);
        shows(activity, Arrays.asList("B", "Breakfast", "16k", "S", "Street Food", "25k"));
        // The spinner is cleared once the reload has finished.
        assertFalse(activity.refreshLayout.isRefreshing());
    }

    @Test
    public void searchMatchesTitleCategoryAndEachContentAndEmptyTextRestores() throws Exception {
        CategoryView activity = open("Travel");
        shows(activity, TRAVEL);
        // Search ignores case and surrounding spaces: MOUNTAIN finds one title, and " trav "
        // matches all three through their category.
        finds(activity, "MOUNTAIN", "Mountain Trips");
        finds(activity, " trav ", "Beach Days", "City Breaks", "Mountain Trips");
        // The words sunset, citytrip, hiketok and citylife match only content columns, which shows
        // that each content column is searched.
        finds(activity, "sunset", "Beach Days");
        finds(activity, "citytrip", "City Breaks");
        finds(activity, "hiketok", "Mountain Trips");
        finds(activity, "nothing");
        finds(activity, "citylife", "City Breaks");
        // Empty text restores the full list in its original order.
        finds(activity, "", "Beach Days", "City Breaks", "Mountain Trips");
        // The filter's worker thread leaves the shown list to publishResults on the main thread.
        activity.adapter.new SearchFilter(activity.adapter).performFiltering("sunset");
        assertEquals(3, activity.adapter.getItemCount());
    }

    @Test
    public void tapOpensTheCollectionDirectlyOrOnceTheInterstitialCloses() throws Exception {
        // Set after start, which resets it, so only this test runs with the true value.
        j.nextLoads = true;
        CategoryView activity = open("Travel");
        shows(activity, TRAVEL);
        AppHost.tap(AppHost.find(activity.recyclerView, "City Breaks"));
        // Right after the tap nothing has started yet; the collection opens later, so the test
        // waits for the intent.
        assertNull(shadowOf(activity).getNextStartedActivity());
        AppHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectionView.class.getName(), opened.getComponent().getClassName());
        // category_id carries the collection's id, 2 for City Breaks, and category_name carries
        // its title.
        assertEquals(2, opened.getIntExtra("category_id", 0));
        assertEquals("City Breaks", opened.getStringExtra("category_name"));

        // The second tap opens its collection at once, with no waiting.
        AppHost.tap(AppHost.find(activity.recyclerView, "Beach Days"));
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, opened.getIntExtra("category_id", 0));
        assertEquals("Beach Days", opened.getStringExtra("category_name"));
    }

    @Test
    public void homeUpAndBackLeaveWithTheTransition() throws Exception {
        CategoryView activity = open("Travel");
        AppHost.tap(activity.homeUpButton);
        assertTrue(activity.isFinishing());
        // Leaving by home-up sets in_from_top as the enter transition.
        assertEquals(R.anim.in_from_top, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        activity = open("Travel");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownCategoryListsNothingAndNoBodyOrAFailureShowsNotFound() throws Exception {
        // A category with no collections lists nothing and keeps notFoundView hidden.
        CategoryView unknown = open("Nothing");
        assertEquals(0, unknown.adapter.getItemCount());
        assertEquals(View.GONE, unknown.notFoundView.getVisibility());
        // First a URL whose reply has no body, then one where the call fails; each launch gets a
        // new Retrofit because baseUrl changed.
        for (String url : new String[] {AppHost.server.url() + "missing/", "http://127.0.0.1:1/"}) {
            ApiClient.baseUrl = url;
            CategoryView activity = open("Travel");
            AppHost.waitFor(() -> activity.notFoundView.getVisibility() == View.VISIBLE);
            assertEquals(0, activity.adapter.getItemCount());
        }
        // Neither the failures nor the unknown category store any row.
        assertEquals(Arrays.asList(), MainScreenTest.column("SELECT id FROM collection_tbl"));
    }
}
