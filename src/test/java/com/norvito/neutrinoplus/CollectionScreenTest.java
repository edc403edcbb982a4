/*
 * Robolectric tests for the collection screen, which is opened with a collection id and a title
 * and shows four tabs in a ViewPager. Each tab is a fragment with a bottom sheet of tags read from
 * one content column of collection_tbl. Before every test, open inserts rows 7 and 8 and launches
 * the screen for id 7; row 8 is a control that must never change. sheet reaches a tab's fragment
 * view through the pager adapter, behavior reads that sheet's BottomSheetBehavior, and row returns
 * a row's four content columns joined with '|'.
 */
package com.norvito.neutrinoplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.data.HashtagDatabase;
import app.model.CollectionItem;
import app.tags.sheet.FacebookSheetFragment;
import app.tags.sheet.HashtagFragment;
import app.tags.sheet.InstagramSheetFragment;
import app.tags.sheet.TikTokSheetFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** A collection's four platform sheets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CollectionScreenTest {
    static final String[] COLUMNS = {"content_ig", "content_fb", "content_tk", "content_tr"};
    /**
     * Reassigned by open, which homeUpAndBackLeave calls a second time.
     */
    CollectionView activity;

    @Before
    public void open() throws Exception {
        AppHost.start();
        HashtagDatabase database = new HashtagDatabase(RuntimeEnvironment.getApplication());
        // Each content string is split on '#': a#b#c gives three tags, a lone # gives none, and f
        // gives one.
        database.insertCollection(item(7, "a#b#c", "d#e", "#", "f"));
        // Row 8 holds x in every column, so an update that hits the wrong id would show up here.
        database.insertCollection(item(8, "x", "x", "x", "x"));
        activity = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), CollectionView.class)
                .putExtra("category_id", 7).putExtra("category_name", "My Tags"));
    }

    static CollectionItem item(int id, String ig, String fb, String tk, String tr) {
        CollectionItem item = new CollectionItem();
        item.id = id;
        item.title = "My Tags";
        item.contentIg = ig;
        item.contentFb = fb;
        item.contentTk = tk;
        item.contentTr = tr;
        return item;
    }

    View sheet(int page) {
        // The casts assume the pager's adapter is CollectionView.TabPagerAdapter and that every
        // page it returns is a Fragment.
        return ((Fragment) ((CollectionView.TabPagerAdapter) activity.viewPager.getAdapter()).getItem(page)).getView();
    }

    static BottomSheetBehavior<View> behavior(View sheet) {
        // Each sheet's behaviour is attached to its bottomSheetLayout child, not to the fragment's
        // root view.
        return BottomSheetBehavior.from(sheet.findViewById(R.id.bottomSheetLayout));
    }

    static List<String> row(int id) {
        // In SQLite a NULL column makes the whole || expression NULL; item sets all four columns,
        // so the rows in these tests are never NULL.
        return MainScreenTest.column("SELECT content_ig || '|' || content_fb || '|' || content_tk || '|' || content_tr FROM collection_tbl WHERE id = " + id);
    }

    @Test
    public void titleAndFourTabsWithTheirSheets() {
        assertEquals("My Tags", activity.titleView.getText().toString());
        assertEquals(4, activity.tabs.getTabCount());
        Class<?>[] sheets = {InstagramSheetFragment.class, FacebookSheetFragment.class, TikTokSheetFragment.class, HashtagFragment.class};
        String[] titles = {"Instagram", "Facebook", "TikTok", "Twitter"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], activity.tabs.getTabAt(i).getText().toString());
            assertNotNull(activity.tabs.getTabAt(i).getIcon());
            // Tab titles, icons and fragment classes must line up index by index in this order.
            assertEquals(sheets[i], ((CollectionView.TabPagerAdapter) activity.viewPager.getAdapter()).getItem(i).getClass());
        }
    }

    @Test
    public void eachSheetShowsItsOwnColumnsTags() {
        // The expected tags add a leading '#' to each piece, and tab 2's empty list comes from the
        // content '#'.
        List<List<String>> tags = Arrays.asList(Arrays.asList("#a", "#b", "#c"), Arrays.asList("#d", "#e"), Arrays.asList(), Arrays.asList("#f"));
        // Counts use the N Tags wording even for one tag and No Tags for zero, and both count
        // views must agree.
        String[] counts = {"3 Tags", "2 Tags", "No Tags", "1 Tags"};
        for (int i = 0; i < 4; i++) {
            View sheet = sheet(i);
            // Switching pages without smooth scrolling and then idling lays the tags out on
            // screen, because texts counts only visible views.
            activity.viewPager.setCurrentItem(i, false);
            AppHost.idle();
            ViewGroup tagViews = sheet.findViewById(R.id.hashtagView);
            assertEquals(tags.get(i), AppHost.texts(tagViews));
            for (int k = 0; k < tagViews.getChildCount(); k++) {
                // Every tag view is coloured colorPrimaryDark.
                assertEquals(activity.getColor(R.color.colorPrimaryDark), ((TextView) tagViews.getChildAt(k)).getCurrentTextColor());
            }
            assertEquals(counts[i], ((TextView) sheet.findViewById(R.id.tagcount)).getText().toString());
            assertEquals(counts[i], ((TextView) sheet.findViewById(R.id.tag_count1)).getText().toString());
        }
    }

    @Test
    public void copyPutsTheEditBoxTextOnTheClipboard() {
        View sheet = sheet(1);
        ((EditText) sheet.findViewById(R.id.edit_hashtag)).setText("d#e#new");
        sheet.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the edit box text as typed, not the stored column.
        assertEquals("d#e#new", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Successfully Copied!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesOnlyThatSheetsColumnAndCollapses() {
        for (int i = 0; i < 4; i++) {
            View sheet = sheet(i);
            sheet.findViewById(R.id.edit).performClick();
            ((EditText) sheet.findViewById(R.id.edit_hashtag)).setText("new" + i);
            // Edit expands the sheet; the text is typed while the sheet is still opening.
            AppHost.waitFor(() -> behavior(sheet).getState() == BottomSheetBehavior.STATE_EXPANDED);
            sheet.findViewById(R.id.save).performClick();
            AppHost.waitFor(() -> behavior(sheet).getState() == BottomSheetBehavior.STATE_COLLAPSED);
            assertEquals("Hashtag Collection Has Been Updated", ShadowToast.getTextOfLatestToast());
            // Each pass rebuilds the expected row: tabs 0 to i hold new0 to newi and the rest keep
            // their originals, so after i = 1 row 7 reads new0|new1|#|f.
            String[] expected = {"a#b#c", "d#e", "#", "f"};
            for (int k = 0; k <= i; k++) {
                expected[k] = "new" + k;
            }
            assertEquals(Arrays.asList(String.join("|", expected)), row(7));
        }
        // Row 8 is untouched, which shows that a save updates only the row with the screen's id.
        assertEquals(Arrays.asList("x|x|x|x"), row(8));
    }

    @Test
    public void emptyTextWritesNothing() {
        View sheet = sheet(0);
        ((EditText) sheet.findViewById(R.id.edit_hashtag)).setText("");
        sheet.findViewById(R.id.save).performClick();
        // Empty text is refused with a toast, and the row keeps its values.
        assertEquals("Please Enter An Hashtag or Press Cancel Button", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("a#b#c|d#e|#|f"), row(7));
    }

    @Test
    public void editExpandsAndCloseCollapses() {
        View sheet = sheet(2);
        sheet.findViewById(R.id.edit).performClick();
        AppHost.waitFor(() -> behavior(sheet).getState() == BottomSheetBehavior.STATE_EXPANDED);
        sheet.findViewById(R.id.close).performClick();
        AppHost.waitFor(() -> behavior(sheet).getState() == BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Test
    public void homeUpAndBackLeave() throws Exception {
        activity.homeUpButton.performClick();
        assertTrue(activity.isFinishing());
        // Leaving by home-up sets out_from_bottom as the exit transition.
        assertEquals(R.anim.out_from_bottom, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        // open launches a second screen for the same id, and back then finishes it.
        open();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
