/*
 * Drives the app inside Robolectric. start must run before any launch, so that a server exists and
 * the app's API base URL points at it. launch, tap and pull always end in idle, which drains the
 * paused main looper so that Retrofit callbacks and posted work run. texts, find and onScreen walk
 * the view tree depth first and count only views that are shown and have a visible rect, so rows
 * scrolled out of a list are ignored.
 */
package com.norvito.neutrinoplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.data.ApiClient;

import c.b.b.a.a.j;

import com.squareup.picasso.PicassoProvider;

import hashtagapi.HashtagServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the app in Robolectric as the device would, against the API server stand-in on 127.0.0.1. */
public class AppHost {
    /**
     * Created once and then reused by every later start, so its url stays the same for each test
     * that calls start.
     */
    public static HashtagServer server;

    /** Starts the API server once, points the app's API setting at it and sets up Picasso's provider. */
    public static void start() throws IOException {
        if (server == null) {
            server = new HashtagServer();
        }
        // Reassigned on every start because tests point baseUrl elsewhere; getClient then rebuilds
        // Retrofit, since the text differs from the cached URL.
        ApiClient.baseUrl = server.url();
        // Reset to false on every start; a test that needs it true sets it after calling start.
        j.nextLoads = false;
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Creates, starts and resumes the activity that intent names, and lets it settle. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so the intent must be explicit; an implicit
        // intent has a null component and fails here with a NullPointerException.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views get a size that onScreen can test.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Lets the main looper run, in real and in looper time, until done holds or 10 s have passed. */
    public static void waitFor(BooleanSupplier done) {
        // The deadline is measured in wall-clock time, and each idle also advances the looper
        // clock by 50 ms, so a wait covers both network replies and delayed posts.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the screen did not get there in time");
            }
            idle();
        }
    }

    /**
     * One step of progress: poll blocks for up to 50 ms of real time until another thread, such as
     * a Retrofit callback, posts a message; idleFor then moves looper time on by 50 ms and runs
     * what became due.
     */
    public static void idle() {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        looper.poll(50);
        looper.idleFor(Duration.ofMillis(50));
    }

    /** The texts of the text views on the screen under root, in the order of the view tree. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // A view adds its text only if it is shown and non-empty, while its children are visited
        // either way; for example, a grid cell with an initial, a name and a count adds three
        // entries.
        if (onScreen(root) && root instanceof TextView && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Whether some of the view shows on the screen. */
    public static boolean onScreen(View view) {
        // isShown needs the view and every ancestor to be visible and attached;
        // getGlobalVisibleRect is false when the view is clipped away entirely.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** The shown text view under root whose text is text, or null. */
    public static TextView find(View root, String text) {
        // The match is exact and case-sensitive on the whole text, and the first hit in
        // depth-first order wins.
        if (onScreen(root) && root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the search at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * What a pull to refresh ends in: the spinner shows and the layout calls the listener that
     * the screen registered. (The pull's own animation does not finish under Robolectric.)
     */
    public static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // The listener field is private, so it is read by reflection; if the layout class has no
        // field of that name, this throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on first, as a real pull would do, so a screen that clears it when
        // loading ends has something to clear; setRefreshing does not call the listener itself.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        idle();
    }

    /** Clicks the view, or the closest clickable view holding it, as a tap would. */
    public static void tap(View view) {
        // Climbs from a text view to the clickable row holding it, and stops at the top view of
        // the window when no ancestor is clickable.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }
}
