/*
 * Shows a searchable, swipe-refreshable list of collection items for one category named in the
 * launching intent. On start it checks the local collection_tbl for any row of that category. If a
 * row exists, all stored rows for it are read into the shared items list. Otherwise the remote API
 * is called, and each returned item is both saved to the database and appended to the list. A
 * pull-to-refresh always clears the list and goes to the network, and the ad listener adds 90dp of
 * bottom padding to the list before showing the banner.
 */
package com.norvito.neutrinoplus;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import c.b.b.a.a.c_2;
import c.b.b.a.a.e_2;

import app.category.HashtagAdapter;
import app.data.ApiClient;
import app.data.CollectionResponse;
import app.data.HashtagApi;
import app.data.HashtagDatabase;
import app.model.CollectionItem;

import com.google.android.gms.ads.AdView;
import com.norvito.neutrinoplus.Helper.WrapContentLayoutManger;

import retrofit2.Response;
import retrofit2.Callback;

import java.util.ArrayList;
import java.util.List;

public class CategoryView extends AppCompatActivity {

    public HashtagDatabase dbHelper;
    /**
     * Read from the category_name extra. It stays null when the intent has no extras, and
     * String.valueOf then binds it as the text null in both queries.
     */
    public String categoryName;
    public AdView adView;

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, so the transition set right after it replaces
        // the default exit animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom);
    }

    public RecyclerView recyclerView;
    public ImageButton homeUpButton;
    public HashtagAdapter adapter;
    public EditText searchBar;
    public RelativeLayout notFoundView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * The same list instance is given to the adapter. Every load path clears or appends to it here
     * and then calls an adapter notify method, and that pairing keeps the adapter's view of the
     * list current.
     */
    public List<CollectionItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_view);

        dbHelper = new HashtagDatabase(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If extras exist but lack this key, the search hint and both queries use All Tags.
            categoryName = bundle.getString("category_name", "All Tags");
        }

        searchBar = findViewById(R.id.search_bar);
        recyclerView = findViewById(R.id.recyclerView);
        adView=findViewById(R.id.adView);

        adView.a(new e_2.a_2().a());
        // When the listener's f callback runs, the list gets bottom padding and the ad view is
        // made visible.
        adView.setAdListener(new c_2() {
            @Override
            public void f() {

                int paddingDp = 90;
                float density = CategoryView.this.getResources().getDisplayMetrics().density;
                // Converts 90dp to pixels with rounding. At density 2.0, 90 * 2.0 + 0.5 = 180.5,
                // which truncates to 180 px; at 2.625 the result is 236.75, giving 236 px.
                int paddingPixel = (int)(paddingDp * density + 0.5f);
                recyclerView.setPadding (0,0,0, paddingPixel);

                adView.setVisibility(View.VISIBLE);
            }
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        notFoundView = findViewById(R.id.not_found);
        homeUpButton = findViewById(R.id.home_up);
        adapter = new HashtagAdapter(this, items, this);

        recyclerView.setLayoutManager(new WrapContentLayoutManger(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        searchBar.setHint("Search " + categoryName);

        homeUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Posted so the work runs from the main thread's queue after onCreate returns and the
        // layout is attached, which lets setRefreshing show the spinner. The probe reads at most
        // one row, and that is enough to choose between cache and network.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                items.clear();
                notFoundView.setVisibility(View.GONE);

                // Use the local copy when this category is already stored
                String query = "SELECT * FROM collection_tbl where category=? limit 1";
                Log.e("DatabaseHelper", query);
                Cursor probe = dbHelper.getReadableDatabase()
                        .rawQuery(query, new String[]{String.valueOf(categoryName)});
                boolean flag_exist = probe.getCount() > 0;
                probe.close();
                Log.d("DatabaseHelper", "=" + flag_exist);
                if (flag_exist) {
                    loadCachedItems();
                } else {
                    // The spinner is turned on only for the network path; loadCachedItems turns it
                    // off when it ends.
                    refreshLayout.setRefreshing(true);
                    loadItems();
                }
            }
        });


        searchBar.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Each keystroke builds a new SearchFilter bound to the adapter and passes it the
                // trimmed text, so "abc " and "abc" are filtered alike.
                adapter.new SearchFilter(adapter).filter(s.toString().trim());

            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh skips the cache check. The list is emptied and the adapter is told
                // before the request, so old rows disappear at once, and loadItems then appends
                // the new results.
                items.clear();
                adapter.notifyDataSetChanged();
                notFoundView.setVisibility(View.GONE);
                loadItems();
            }
        });

    }

    /**
     * Reads up to 999 rows of the current category, newest created_at first, into a temporary
     * list, and only then copies them into items. An empty result shows the not-found view
     * instead. Either way the refresh spinner is stopped, and all reads run on the calling thread.
     */
    public void loadCachedItems() {
        List<CollectionItem> preItems = new ArrayList<>();
        String query = "SELECT  * FROM collection_tbl WHERE category=? Order By created_at DESC limit 999 OFFSET 0";
        Log.e("DatabaseHelper", query);
        // This database is closed after reading; the next use calls getReadableDatabase again.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(categoryName)});
        if (cursor.moveToFirst()) {
            do {
                CollectionItem item = new CollectionItem();
                // Columns are looked up by name, so the order of columns in the table does not
                // matter here.
                item.id = cursor.getInt(cursor.getColumnIndex("id"));
                item.title = cursor.getString(cursor.getColumnIndex("title"));
                item.category = cursor.getString(cursor.getColumnIndex("category"));
                item.contentFb = cursor.getString(cursor.getColumnIndex("content_fb"));
                item.contentIg = cursor.getString(cursor.getColumnIndex("content_ig"));
                item.contentTk = cursor.getString(cursor.getColumnIndex("content_tk"));
                item.contentTr = cursor.getString(cursor.getColumnIndex("content_tr"));
                item.views = cursor.getInt(cursor.getColumnIndex("views"));
                item.image = cursor.getString(cursor.getColumnIndex("image"));
                item.createdAt = cursor.getString(cursor.getColumnIndex("created_at"));
                preItems.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        if (preItems.size() > 0) {
            notFoundView.setVisibility(View.GONE);
            for (CollectionItem movie : preItems) {
                items.add(movie);
                adapter.notifyDataSetChanged();
            }

            Log.d("hhjjhjjh", "Number of movies received: " + items.size());

        } else {
            notFoundView.setVisibility(View.VISIBLE);
        }

        refreshLayout.setRefreshing(false);
    }

    /**
     * Fetches the category asynchronously via enqueue. Retrofit delivers these callbacks on
     * Android's main thread, so views and the list are changed directly inside them.
     */
    public void loadItems() {

        retrofit2.Call<CollectionResponse> call = ApiClient.getClient().create(HashtagApi.class)
                .getCollection("0", categoryName);

        call.enqueue(new Callback<CollectionResponse>() {
            @Override
            public void onResponse(retrofit2.Call<CollectionResponse> call, Response<CollectionResponse> response) {
                List<CollectionItem> releasedMovies = new ArrayList<>();
                // Retrofit leaves the body null for non-success HTTP codes, and that case ends
                // loading with the not-found view.
                if (response.body() == null) {
                    refreshLayout.setRefreshing(false);
                    notFoundView.setVisibility(View.VISIBLE);
                } else {
                    CollectionResponse collection = response.body();
                    if (collection != null) {
                        // Each item is saved locally, which lets the next cache probe find this
                        // category. It is then appended and announced by index: the third item
                        // added to an empty list is notified at position 2. An empty item list
                        // leaves the not-found view as the caller set it.
                        for (int i = 0; i < collection.getItems().size(); i++) {
                            CollectionItem item = collection.getItems().get(i);
                            dbHelper.insertCollection(item);
                            items.add(item);
                            adapter.notifyItemInserted(items.size() - 1);
                        }
                    }
                    refreshLayout.setRefreshing(false);
                }
            }


            @Override
            public void onFailure(retrofit2.Call<CollectionResponse> call, Throwable t) {
                // A network or parsing failure stops the spinner, logs the message and shows the
                // not-found view.
                refreshLayout.setRefreshing(false);
                Log.d("dsdsds", "" + t.getMessage());
                notFoundView.setVisibility(View.VISIBLE);
            }
        });
    }
}
