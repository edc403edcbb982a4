/*
 * Shows a two-column grid of categories with a search bar, an ad banner, a share button and an
 * exit dialog on back. onCreate starts the ad and push SDKs, wires the views, then posts a load
 * that reads categories from the local category_tbl when it has at least one row, and otherwise
 * calls loadCategories, which fetches them over the network and writes each one into the database.
 * Both paths append to the shared categories list behind the adapter and stop the refresh spinner
 * when they finish. Pull-to-refresh clears the list and goes to the network; typing in the search
 * bar filters the adapter.
 */
package com.norvito.neutrinoplus;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import b.i.e.r;
import androidx.recyclerview.widget.DefaultItemAnimator;

import c.b.b.a.a.e_2;
import c.b.b.a.a.o;
import c.b.b.a.g.a.al2;
import c.b.b.a.g.a.bl2;
import c.b.b.a.g.a.ni2;
import c.b.b.a.g.a.pa;
import c.b.b.a.g.a.qj2;
import c.b.b.a.g.a.s;
import c.b.b.a.g.a.ua;
import c.b.b.a.g.a.ul2;
import c.b.b.a.g.a.yk2;
import c.b.b.a.g.a.zk2;
import c.b.b.a.g.a.zm;
import c.e.f2;

import app.category.CategoryAdapter;
import app.category.CategoryFilter;
import app.data.ApiClient;
import app.data.ApiResponse;
import app.data.HashtagApi;
import app.data.HashtagDatabase;
import app.model.Category;

import com.google.android.gms.ads.AdView;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    public AdView adView;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    /**
     * Handed to the adapter at construction and never reassigned here; the cache load, the network
     * load and pull-to-refresh all change it in place and then notify the adapter.
     */
    public List<Category> categories = new ArrayList<>();
    /**
     * Made visible when the cache query returns no rows, when the response body is null, or when
     * the request fails; hidden again before each load starts.
     */
    public RelativeLayout notFoundView;
    public EditText searchBar;
    public HashtagDatabase databaseHelper;
    public TextView shareButton;

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so back alone never closes the activity; only the
        // dialog's exit button calls finish.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialognew, null);
        builder.setView(dialogView);
        builder.create().show();
        TextView exit = (TextView) dialogView.findViewById(R.id.exit);
        TextView rate = (TextView) dialogView.findViewById(R.id.rateus);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Tries the store app's market: URI first; if no activity can handle it, the catch
                // below opens the same details page as a web URL.
                Uri uri = Uri.parse("market://details?id=" + MainActivity.this.getPackageName());
                Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    MainActivity.this.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    MainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName())));
                }
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                MainActivity.this.finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        databaseHelper = new HashtagDatabase(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);


        // Mobile Ads SDK initialization
        c.b.b.a.a.w.c_2 initListener = new c.b.b.a.a.w.c_2() {};

        zk2 mobileAds = zk2.c();
        // The lock on mobileAds.a and the c_4 flag, which is set to true further down, make this
        // block run at most once, so the activity being created again skips it.
        synchronized (mobileAds.a) {
            if (!mobileAds.c_4) {
                try {
                    if (pa.b_4 == null) {
                        pa.b_4 = new pa();
                    }
                    // Runs before mobileAds.b_4 is used, since everything after this point goes
                    // through that field.
                    pa.b_4.b(this, null);
                    mobileAds.b(this);
                    mobileAds.c_4 = true;
                    mobileAds.b_4.U1(mobileAds.new a_2(initListener, null));
                    mobileAds.b_4.f2(new ua());
                    mobileAds.b_4.M0();
                    qj2 manager = mobileAds.b_4;
                    yk2 initTask = new yk2(mobileAds, this);
                    manager.z7(null, new c.b.b.a.e.b_2<>(initTask));
                    o requestConfiguration = mobileAds.e;
                    // The request configuration is forwarded only when either of its two fields
                    // differs from -1; if both are -1, nothing is sent.
                    if (requestConfiguration.a != -1 || requestConfiguration.b != -1) {
                        try {
                            mobileAds.b_4.h7(new ul2(requestConfiguration));
                        } catch (RemoteException e) {
                            Log.w("Ads", "Unable to set request configuration parcel.", e);
                        }
                    }
                    s.a(this);
                    // When this flag check fails and the string returned by mobileAds.a() does not
                    // end in "0", a fallback is stored in mobileAds.f and bl2 is posted through
                    // zm.b with the same listener.
                    if (!ni2.j.f.a(s.v2).booleanValue() && !mobileAds.a().endsWith("0")) {
                        Log.i("Ads", "Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        mobileAds.f = new al2(mobileAds);
                        zm.b.post(new bl2(mobileAds, initListener));
                    }
                } catch (RemoteException e2) {
                    Log.e("Ads", "MobileAdsSettingManager initialization failed", e2);
                }
            }
        }


        // Onesignal initialization
        f2.g builder = f2.I(this);
        f2.g previous = f2.L;
        // When the previous global builder has its i flag set, its j value is carried over to the
        // new builder before the new one replaces it in f2.L.
        if (previous.i) {
            builder.j = previous.j;
        }
        f2.L = builder;
        Context context = builder.a;
        // The context is taken out of the builder and the builder's reference is cleared; only the
        // local variable is used below.
        builder.a = null;
        try {
            // Reads the manifest's meta-data. If the bundle is absent, the getString call throws,
            // and the catch-all below only prints the trace, so startup continues.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            String oneSignalGpsNumber = bundle.getString("onesignal_google_project_number");
            // drop the 4-character prefix of the stored project number
            if (oneSignalGpsNumber != null && oneSignalGpsNumber.length() > 4) {
                // For example, a stored value of "str:123456" becomes "123456"; values of four
                // characters or fewer pass through unchanged.
                oneSignalGpsNumber = oneSignalGpsNumber.substring(4);
            }
            f2.v(context, oneSignalGpsNumber, bundle.getString("onesignal_app_id"), f2.L.b, f2.L.c_4);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        this.adView = (AdView) findViewById(R.id.adView);
        // Starts loading the banner at once. The view is only made visible from the listener
        // below, so space is reserved only after that callback runs.
        this.adView.a(new e_2.a_2().a());
        this.adView.setAdListener(new c.b.b.a.a.c_2() {
            @Override
            public void f() {
                MainActivity mainActivity = MainActivity.this;
                // Bottom padding keeps the last grid row clear of the banner; at a density of 2.0
                // it is 90 * 2.0 = 180 px.
                mainActivity.recyclerView.setPadding(0, 0, 0, Math.round(90 * mainActivity.getResources().getDisplayMetrics().density));
                MainActivity.this.adView.setVisibility(View.VISIBLE);
            }
        });

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        notFoundView = (RelativeLayout) findViewById(R.id.not_found);
        searchBar = (EditText) findViewById(R.id.search_bar);

        adapter = new CategoryAdapter(this, categories, this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Converts 10 dp to pixels and rounds; at a density of 2.75 it gives 27.5, which rounds to
        // 28 px.
        int spacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        // The span count must match the GridLayoutManager's 2 columns above, or the column maths
        // in the decoration will place the gaps wrongly.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacing, true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        shareButton = findViewById(R.id.share);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = MainActivity.this;
                ComponentName componentName = activity.getComponentName();
                // shareBuilder.b is used below as the Intent being built, and shareBuilder.c as
                // the chooser title.
                r shareBuilder = new r(activity, componentName);
                shareBuilder.b.setType("text/plain");
                shareBuilder.c = "Share App & Help Us!";
                String shareText = "Download Neutrino+ Now To Boost Your Instagram #neutrinoplus. Use it now http://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName();
                shareBuilder.b.putExtra("android.intent.extra.TEXT", (CharSequence) shareText);
                Context shareContext = shareBuilder.a;
                ArrayList<String> toAddresses = shareBuilder.d;
                // The EMAIL, CC and BCC lists are copied into the intent only when set, and each
                // is cleared after copying. Nothing here sets them, so for this share they are
                // skipped.
                if (toAddresses != null) {
                    shareBuilder.a("android.intent.extra.EMAIL", toAddresses);
                    shareBuilder.d = null;
                }
                ArrayList<String> ccAddresses = shareBuilder.e;
                if (ccAddresses != null) {
                    shareBuilder.a("android.intent.extra.CC", ccAddresses);
                    shareBuilder.e = null;
                }
                ArrayList<String> bccAddresses = shareBuilder.f;
                if (bccAddresses != null) {
                    shareBuilder.a("android.intent.extra.BCC", bccAddresses);
                    shareBuilder.f = null;
                }
                ArrayList<Uri> streams = shareBuilder.g;
                // More than one stream counts as multiple; null, zero or one stream does not.
                boolean multipleStreams = streams != null && streams.size() > 1;
                boolean isSendMultiple = "android.intent.action.SEND_MULTIPLE".equals(shareBuilder.b.getAction());
                // switch between SEND and SEND_MULTIPLE depending on the number of streams
                if (!multipleStreams && isSendMultiple) {
                    shareBuilder.b.setAction("android.intent.action.SEND");
                    ArrayList<Uri> currentStreams = shareBuilder.g;
                    if (currentStreams != null && !currentStreams.isEmpty()) {
                        shareBuilder.b.putExtra("android.intent.extra.STREAM", shareBuilder.g.get(0));
                    } else {
                        shareBuilder.b.removeExtra("android.intent.extra.STREAM");
                    }
                    shareBuilder.g = null;
                }
                // The reverse case: with two or more streams, the action becomes SEND_MULTIPLE and
                // the whole list goes in as the STREAM extra.
                if (multipleStreams && !isSendMultiple) {
                    shareBuilder.b.setAction("android.intent.action.SEND_MULTIPLE");
                    ArrayList<Uri> currentStreams = shareBuilder.g;
                    if (currentStreams != null && !currentStreams.isEmpty()) {
                        shareBuilder.b.putParcelableArrayListExtra("android.intent.extra.STREAM", shareBuilder.g);
                    } else {
                        shareBuilder.b.removeExtra("android.intent.extra.STREAM");
                    }
                }
                // Always shows the system chooser with the title set above, rather than opening
                // one share target directly.
                shareContext.startActivity(Intent.createChooser(shareBuilder.b, shareBuilder.c));
            }
        });

        // Posting defers the first load until the view is attached and onCreate has returned, and
        // the runnable then runs on the main thread.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                categories.clear();
                notFoundView.setVisibility(View.GONE);

                Log.e("DatabaseHelper", "SELECT * FROM category_tbl limit 1");
                // A one-row probe only decides whether the local cache has any data; the cursor is
                // closed straight away.
                Cursor probe = databaseHelper.getReadableDatabase()
                        .rawQuery("SELECT * FROM category_tbl limit 1", null);
                boolean checkhash = probe.getCount() > 0;
                probe.close();
                Log.d("DatabaseHelper", "=" + checkhash);
                if (checkhash) {
                    ArrayList<Category> da = new ArrayList<>();
                    int offset = 0;
                    // Loads at most 999 cached rows from offset 0, oldest created_at first.
                    String query = "SELECT  * FROM category_tbl Order By created_at ASC limit 999 OFFSET " + offset;
                    Log.e("DatabaseHelper", query);
                    SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
                    Cursor cursor = readableDatabase.rawQuery(query, null);
                    if (cursor.moveToFirst()) {
                        do {
                            Category category = new Category();
                            category.title = cursor.getString(cursor.getColumnIndex("title"));
                            category.parent = cursor.getString(cursor.getColumnIndex("parent"));
                            category.views = cursor.getInt(cursor.getColumnIndex("views"));
                            category.image = cursor.getString(cursor.getColumnIndex("image"));
                            category.createdAt = cursor.getString(cursor.getColumnIndex("created_at"));
                            da.add(category);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    readableDatabase.close();
                    if (da.size() > 0) {
                        notFoundView.setVisibility(View.GONE);
                        // looping through all the categories and adding them to the adapter
                        for (Category Category : da) {
                            categories.add(Category);
                            // Notifying inside the loop redraws the grid once for each category
                            // added, not once for the whole batch.
                            adapter.notifyDataSetChanged();
                        }

                        Log.d("hhjjhjjh", "Number of movies received: " + categories.size());
                    } else {
                        notFoundView.setVisibility(View.VISIBLE);

                    }
                    // Only the cache branch stops the spinner here; the network branch leaves it
                    // running until loadCategories' callback stops it.
                    refreshLayout.setRefreshing(false);

                }
                else{
                // An empty cache falls through to the network, so a first launch shows the spinner
                // until the response or failure arrives.
                refreshLayout.setRefreshing(true);
                loadCategories();
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before loadCategories stops rows already on screen from being repeated
                // when the network results are appended.
                categories.clear();
                adapter.notifyDataSetChanged();
                notFoundView.setVisibility(View.GONE);
                loadCategories();
            }
        });

        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // filter your list from your input
                new CategoryFilter(adapter).filter(s.toString().trim());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Loading data in background
     */
    public void loadCategories() {
        // The request is queued with enqueue, and the callbacks update the views. An empty but
        // non-null list of categories leaves the grid empty without showing the not-found view.
        HashtagApi api = ApiClient.getClient().create(HashtagApi.class);

        retrofit2.Call<ApiResponse> listCall = api.getCategory("0", "0");
        listCall.enqueue(new retrofit2.Callback<ApiResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response) {

                ArrayList<Category> list = new ArrayList<>();

                if (response.body() == null) {
                    refreshLayout.setRefreshing(false);
                    notFoundView.setVisibility(View.VISIBLE);
                } else {
                    ApiResponse apiResponse = response.body();
                    list = apiResponse.getCategories();
                    for (int i = 0; i < list.size(); i++) {
                        Category movie = list.get(i);
                        // Each fetched category is written to the database, so the next launch
                        // finds rows in category_tbl and takes the cache path instead of the
                        // network.
                        databaseHelper.insertCategory(movie);
                        categories.add(movie);
                    }
                    adapter.notifyDataSetChanged();
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable error) {
                // Any network error stops the spinner and shows the not-found view; the message is
                // logged with "" appended, so a null message prints as "null".
                refreshLayout.setRefreshing(false);
                Log.d("dsdsds", error.getMessage() + "");
                notFoundView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * RecyclerView item decoration - give equal margin around grid item
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * With includeEdge, the outer edges get the full spacing as well as the gaps between
         * columns; without it, only the inner gaps are spaced.
         */
        public int spanCount;
        public int spacing;
        public boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The column comes from the adapter position modulo the span count, so position 5 in a
            // 2-column grid falls in column 1.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // For example, with spanCount 2 and spacing 30: column 0 gets left 30 and right
                // 15, and column 1 gets left 15 and right 30. Outer edges stay at 30, and the gap
                // between items is 15 + 15 = 30.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only items in the first row get top spacing; every item gets bottom spacing, so
                // the gap between rows is spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, with spanCount 2 and spacing 30: column 0 gets left 0 and right
                // 15, and column 1 gets left 15 and right 0, so outer edges are flush.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Every row except the first gets top spacing, which keeps the top edge flush.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
