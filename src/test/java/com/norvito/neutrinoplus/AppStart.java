/*
 * A JUnit entry point used as a command. It launches the app's launcher screen under Robolectric
 * with native graphics, then replays the steps property one step at a time. screens mirrors the
 * activity back stack: act performs a step, pushes activities that the app starts inside its own
 * package, prints intents that leave the package, and pops finished activities. show waits for the
 * texts to settle, prints them along with any new toast or clipboard text, and writes a PNG.
 */
package com.norvito.neutrinoplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * The start command, not a test: starts the app as its launcher would, against the API server
 * stand-in, prints what each screen shows and writes target/screen-N.png. -Dsteps="a;b;..." then
 * acts as a user: tap:TEXT taps what shows TEXT, type:TEXT types into the screen's edit box (empty
 * clears it), pull pulls the list down to refresh, back presses back, restart closes the app's
 * screens and starts it again (its database stays).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * The top entry is the activity the user sees, and every step acts on peek(), so act reports
     * an empty stack before another step can run.
     */
    private final Deque<Activity> screens = new ArrayDeque<>();
    /**
     * Number of toasts already printed, so each show prints only the toasts that appeared since
     * the previous one.
     */
    private int toasts;
    /**
     * Last clipboard text printed; it starts null, so the first clip found is always printed.
     */
    private String clip;

    @Test
    public void start() throws Exception {
        AppHost.start();
        launch();
        show(0, "start");
        // An unset property splits into one empty string, which the loop stops at; an empty step
        // in the middle, as in a;;b, also ends the run there.
        String[] steps = System.getProperty("steps", "").split(";");
        for (int i = 0; i < steps.length && !steps[i].isEmpty(); i++) {
            if (!act(steps[i])) {
                System.out.println("the app has closed");
                return;
            }
            // Screenshot numbers follow step order: screen-0 is the state after start, and
            // screen-i the state after step i.
            show(i + 1, steps[i]);
        }
    }

    /** Opens the launcher activity, as tapping the app's icon does. */
    private void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent names the launcher activity as an explicit component, which
        // AppHost.launch needs.
        screens.push(AppHost.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
    }

    /** Returns whether the app still shows a screen. */
    private boolean act(String step) throws Exception {
        // Takes the text after the first colon; a step with no colon gets indexOf -1, so arg is
        // the whole step, and tap:Food:x gives Food:x.
        String arg = step.substring(step.indexOf(':') + 1);
        if (step.startsWith("tap:")) {
            // Searches the showing dialog if there is one, otherwise the top screen.
            View target = AppHost.find(root(), arg);
            if (target == null) {
                throw new AssertionError("nothing shows " + arg);
            }
            AppHost.tap(target);
        } else if (step.startsWith("type:")) {
            EditText box = editBox(root());
            // Focus comes before setText so the text goes in as typing into the focused box would;
            // an empty arg clears the box.
            box.requestFocus();
            box.setText(arg);
        } else if (step.equals("pull")) {
            // Looks up R.id.refreshLayout on the top screen, so pull works only on screens that
            // have a view with that id.
            AppHost.pull(screens.peek().findViewById(R.id.refreshLayout));
        } else if (step.equals("restart")) {
            // Every screen is finished before launching again, which gives a cold start; the app's
            // database is untouched, so the new launch can read stored rows.
            while (!screens.isEmpty()) {
                screens.pop().finish();
            }
            launch();
        } else if (step.equals("back") && root() != screens.peek().getWindow().getDecorView()) {
            ShadowDialog.getLatestDialog().onBackPressed();
        } else if (step.equals("back")) {
            screens.peek().onBackPressed();
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
        // Lets the step's effects run before the activities it started are collected.
        AppHost.idle();
        Intent started;
        // peek() is read again on each pass, so after a push the loop drains the queue of the new
        // top screen.
        while ((started = shadowOf(screens.peek()).getNextStartedActivity()) != null) {
            // Only an explicit intent for the app's own package becomes a new screen; a chooser or
            // any outside intent is printed together with its wrapped EXTRA_INTENT and that
            // intent's extras.
            if (started.getComponent() != null && started.getComponent().getPackageName().equals(screens.peek().getPackageName())) {
                screens.push(AppHost.launch(started));
            } else {
                Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("started outside the app: " + started + (inner == null ? "" : " with " + inner + " " + inner.getExtras()));
            }
        }
        // Pops every finished screen from the top, so a back or Exit that finishes the last screen
        // empties the stack and act returns false.
        while (!screens.isEmpty() && screens.peek().isFinishing()) {
            screens.pop();
        }
        return !screens.isEmpty();
    }

    /** The showing dialog, else the screen on top. */
    private View root() {
        // The latest dialog may already be dismissed, which is why isShowing decides whether it is
        // the root.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screens.peek().getWindow().getDecorView();
    }

    /**
     * Depth-first search for the first shown EditText under root; it returns null when there is
     * none.
     */
    private static EditText editBox(View root) {
        if (root instanceof EditText && AppHost.onScreen(root)) {
            return (EditText) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText found = editBox(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Draws frames until the texts stop changing, then prints them and writes the screenshot. */
    private void show(int n, String step) throws Exception {
        View screen = screens.peek().getWindow().getDecorView();
        // The bitmap takes the decor view's size, 720 by 1280 px at 360dp by 640dp xhdpi; it is
        // reused across frames, and each draw paints over it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        List<String> last = null;
        // Stops after 20 frames in a row with identical texts, or after 300 frames; each frame
        // idles 50 ms of looper time, so the cap is 15 s of looper time.
        for (int stable = 0, tries = 0; stable < 20 && tries < 300; tries++) {
            AppHost.idle();
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            View top = root();
            if (top != screen) {
                // Centres the dialog's window on the bitmap before drawing it on top; for example,
                // a 600 px wide dialog on the 720 px screen is shifted right by 60 px.
                canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
                top.draw(canvas);
            }
            List<String> now = AppHost.texts(top);
            // stable counts consecutive equal reads, and any change resets it to 0.
            stable = now.equals(last) ? stable + 1 : 0;
            last = now;
        }
        System.out.println("== screen " + n + " after " + step + ": " + screens.peek().getLocalClassName());
        for (String text : last) {
            System.out.println("  " + text);
        }
        // Comparing with the running count prints each toast only once; if several appeared since
        // the last show, only the latest text is printed.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        ClipboardManager clipboard = (ClipboardManager) screens.peek().getSystemService(Context.CLIPBOARD_SERVICE);
        // Prints the clipboard only when the text of its first item differs from the text printed
        // last.
        if (clipboard.hasPrimaryClip() && !clipboard.getPrimaryClip().getItemAt(0).getText().toString().equals(clip)) {
            System.out.println("  clipboard: " + (clip = clipboard.getPrimaryClip().getItemAt(0).getText().toString()));
        }
        String file = "target/screen-" + n + ".png";
        // The path is relative to the working directory, so a target directory must exist there;
        // PNG is lossless, so the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file);
    }
}
