/*
 * Hosts a four-page tab pager of sheet fragments for one collection, titled with the category_name
 * extra. setupViewPager adds the pages in a fixed order, and the tabs are then built from that
 * adapter. Tab positions 0 to 3 therefore map to the Instagram, Facebook, TikTok and hashtag
 * fragments in that order. The category_id extra is kept for loadCollection, which reads one
 * collection_tbl row with that id into a CollectionItem.
 */
package com.norvito.neutrinoplus;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.data.HashtagDatabase;
import app.model.CollectionItem;
import app.tags.sheet.FacebookSheetFragment;
import app.tags.sheet.HashtagFragment;
import app.tags.sheet.InstagramSheetFragment;
import app.tags.sheet.TikTokSheetFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectionView extends AppCompatActivity {

    /**
     * selectedTab is written only when a tab is reselected. categoryId defaults to 1 when the
     * extras exist but lack the key.
     */
    public int selectedTab, categoryId;
    public String categoryName;
    public TextView titleView;
    public HashtagDatabase dbHelper;
    public TextView homeUpButton;
    public TabLayout tabs;
    public ViewPager viewPager;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_view);
        viewPager = findViewById(R.id.viewpager);
        // With four pages, a limit of 3 keeps every other page within reach of the current one, so
        // none of the fragments is torn down while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        // The adapter must be set before setupWithViewPager so the tabs are built from its four
        // pages. tabs.getTabAt(0) to tabs.getTabAt(3) rely on that count.
        setupViewPager(viewPager);
        tabs = findViewById(R.id.tabs);
        dbHelper = new HashtagDatabase(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            categoryId = bundle.getInt("category_id", 1);
            categoryName = bundle.getString("category_name", "All Tags");

        } else {
            // Without extras, back navigation is triggered. The id and name keep their field
            // defaults, 0 and null.
            onBackPressed();
        }

        titleView = findViewById(R.id.title_page);
        titleView.setText(categoryName);

        homeUpButton = findViewById(R.id.home_up);
        homeUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tabs.setupWithViewPager(viewPager);

        // Icons are set by position, so they must follow the order in which setupViewPager adds
        // pages. getTabAt returns null past the last tab, so the calls rely on there being four
        // pages.
        tabs.getTabAt(0).setIcon(R.drawable.ic_instagram);
        tabs.getTabAt(1).setIcon(R.drawable.ic_facebook);
        tabs.getTabAt(2).setIcon(R.drawable.ic_tumbler);
        tabs.getTabAt(3).setIcon(R.drawable.ic_twitter);

        // Only reselection does anything: it stores the tab's position in selectedTab. Selecting
        // and unselecting are ignored.
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
            }
        };
        // Register the listener only once
        tabs.addOnTabSelectedListener(tabListener);

    }

    /**
     * Builds the adapter with four fragments, each paired with a string-resource title that
     * getPageTitle returns for its tab.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new InstagramSheetFragment(), getString(R.string.instagram));
        adapter.addFragment(new FacebookSheetFragment(), getString(R.string.facebook));
        adapter.addFragment(new TikTokSheetFragment(), getString(R.string.tiktok));
        adapter.addFragment(new HashtagFragment(), getString(R.string.twitter));
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment grows together, so index i
     * in each belongs to the same page. getCount follows the fragment list, and getItem returns
     * the fragments that were created up front.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }

    /**
     * Builds the query from categoryId and reads at most one row, since limit 1 means the loop
     * runs at most once. When no row matches, the returned item keeps the defaults of a new
     * CollectionItem. The database is closed before returning.
     */
    public CollectionItem loadCollection() {
        CollectionItem movie = new CollectionItem();
        String query = "SELECT  * FROM collection_tbl WHERE id=" + categoryId + " limit 1";
        Log.e("DatabaseHelper", query);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                movie.id = cursor.getInt(cursor.getColumnIndex("id"));
                movie.title = cursor.getString(cursor.getColumnIndex("title"));
                movie.category = cursor.getString(cursor.getColumnIndex("category"));
                movie.contentFb = cursor.getString(cursor.getColumnIndex("content_fb"));
                movie.contentIg = cursor.getString(cursor.getColumnIndex("content_ig"));
                movie.contentTk = cursor.getString(cursor.getColumnIndex("content_tk"));
                movie.contentTr = cursor.getString(cursor.getColumnIndex("content_tr"));
                movie.views = cursor.getInt(cursor.getColumnIndex("views"));
                movie.image = cursor.getString(cursor.getColumnIndex("image"));
                movie.createdAt = cursor.getString(cursor.getColumnIndex("created_at"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return movie;
    }
}
