/*
 * Drives the app inside Robolectric from a command line: main runs the single test method through
 * JUnitCore, and run replays comma-separated steps against whatever screen is on top. A stack of
 * activity controllers stands for the back stack. idle is called after setup and after every step:
 * it drains the main looper, pushes an activity started with an explicit component and pops one
 * that is finishing, so each step acts on the screen the previous one left. find and printTexts
 * walk view trees by hand, so dialogs and embedded page windows are reached. The final state is
 * printed and rendered into a 480x800 PNG.
 */
package com.example.aqioo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.aqioo.android.internet.AlarmReceiver;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;

import unnamed.AdInfo;
import unnamed.ExtraKeys;
import unnamed.FortuneInfo;
import unnamed.UserProfileManager;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: runs the app in Robolectric, its host here, from GoToActivity. It carries
 * out the steps in -Dsteps (see README), following each screen a step starts or finishes, then
 * prints the visible texts and notifications and draws the screen into the PNG named by
 * -Dscreenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Controllers of the open screens, top first: peek is the screen steps act on. The bottom
     * entry is GoToActivity, which idle never pops.
     */
    private ArrayDeque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    /**
     * Exits with 1 after printing the trace of the first failure only, because the exit happens
     * inside the loop's first pass; a run with no failures exits with 0.
     */
    public static void main(String[] args) {
        for (Failure failure : JUnitCore.runClasses(Start.class).getFailures()) {
            System.out.println(failure.getTrace());
            System.exit(1);
        }
        System.exit(0);
    }

    @Test
    public void run() throws Exception {
        // setup takes the first screen through create, start and resume; the idle that follows
        // picks up anything it starts at once.
        screens.push(Robolectric.buildActivity(GoToActivity.class).setup());
        idle();
        // An unset property gives an empty string, whose split yields one empty step. That step is
        // skipped, as are empty entries from doubled or trailing commas.
        for (String step : System.getProperty("steps", "").split(",")) {
            if (!step.isEmpty()) {
                System.out.println("> " + step);
                // The step is cut at its first colon only, so the argument may itself hold colons.
                // "tap:btnSave" gives action tap and argument btnSave, and a step with no colon
                // gets an empty argument.
                perform(step.split(":", 2)[0], step.contains(":") ? step.split(":", 2)[1] : "");
                idle();
            }
        }
        Activity activity = screens.peek().get();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        // Only the most recent dialog is checked, and only while it is still showing, so a
        // dismissed dialog is not printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        for (Notification n : shadowOf(notificationManager()).getAllNotifications()) {
            System.out.println("Notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE));
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        // The view must be measured and laid out before draw. The bitmap has the same 480x800
        // size, so the whole decor view fits it.
        View root = layout(activity);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // With -Dscreenshot unset the file name is null and opening the stream throws; by then the
        // texts have already been printed.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screenshot"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + System.getProperty("screenshot"));
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Lays the screen out at 480x800, which also fills a ViewPager's pages. */
    private View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return root;
    }

    private void perform(String action, String arg) throws Exception {
        Activity activity = screens.peek().get();
        Context app = RuntimeEnvironment.getApplication();
        // Text-setting steps take a name=value argument, split at the first '='. "eTxtFname=张"
        // gives kv[0] eTxtFname and kv[1] 张. fortune and ad use the same split for sign name and
        // content, or for title and url.
        String[] kv = arg.split("=", 2);
        // pick:N clicks row N, counted from 0, of the latest dialog, which must be an AlertDialog
        // with a list; the clicked view is passed as null.
        if (action.equals("pick")) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, Integer.parseInt(arg), 0);
        } else if (action.equals("back")) {
            // Finishing is noticed afterwards by idle, which pops this screen and resumes the one
            // below.
            activity.onBackPressed();
        } else if (action.equals("net")) {
            // A connectivity change: wifi, mobile or off. The watcher's loads run on threads.
            NetworkInfo info = arg.equals("off") ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    arg.equals("wifi") ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true,
                    NetworkInfo.State.CONNECTED);
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // The connectivity watcher's loads run on other threads and post their results back.
            // Three rounds of a half-second sleep plus main-looper draining give them about 1.5 s
            // to land.
            for (int i = 0; i < 3; i++) {
                Thread.sleep(500);
                shadowOf(getMainLooper()).idle();
            }
        } else if (action.equals("fortune") || action.equals("ad")) {
            // Today's record, as the feed (a server outside this program) would store it.
            String today = new UserProfileManager().formatNow("yyyy-MM-dd");
            if (action.equals("fortune")) {
                FortuneInfo fortune = new FortuneInfo();
                // Dated with today's yyyy-MM-dd, so the record counts as the current one.
                fortune.date = today;
                fortune.signName = kv[0];
                fortune.content = kv[1];
                new UserProfileManager().saveFortune(app, fortune);
            } else {
                AdInfo ad = new AdInfo();
                ad.date = today;
                ad.title = kv[0];
                ad.url = kv[1];
                new UserProfileManager().saveAdInfo(app, ad);
            }
        } else if (action.equals("alarm")) {
            // An explicit broadcast straight to AlarmReceiver, with FORCE_SEND set to true.
            app.sendBroadcast(new Intent(app, AlarmReceiver.class).putExtra(ExtraKeys.FORCE_SEND, true));
        } else if (action.equals("open")) {
            // Every notification whose title contains the argument has its content intent sent,
            // not only the first; the next idle picks up any activity these start.
            for (Notification n : shadowOf(notificationManager()).getAllNotifications()) {
                if (n.extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains(arg)) {
                    n.contentIntent.send();
                }
            }
        } else {
            // Any other action works on a view. tap clicks it, long long-clicks it, and every
            // other action name sets the TextView's text to kv[1], so that form needs name=value.
            // A name that matches no view makes find return null, and the step throws.
            View view = find(activity, kv[0]);
            if (action.equals("tap")) {
                view.performClick();
            } else if (action.equals("long")) {
                view.performLongClick();
            } else {
                ((TextView) view).setText(kv[1]);
            }
        }
    }

    /** Walks the tree itself: findViewById does not go into MatchingActivity's page windows. */
    private View find(Activity activity, String name) {
        // Names are id resource names in the app package, as written in -Dsteps; getIdentifier
        // gives 0 for an unknown name.
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog is searched first, so an id present in both the dialog and the screen
        // resolves to the dialog's view.
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), id) : null;
        // The screen is laid out before the search, so views created during layout are in the
        // tree.
        return view != null ? view : find(layout(activity), id);
    }

    /**
     * Depth-first, parent before children, and the first match wins. For a view that is not a
     * ViewGroup the loop condition fails at once, so the walk stops there.
     */
    private View find(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs posted work, then follows a screen that was started or finished. */
    @SuppressWarnings("unchecked")
    private void idle() throws Exception {
        // Runs the main-looper work that falls due within the next two seconds of virtual clock,
        // including delayed posts up to that point.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Returns and removes the oldest recorded start, so each call handles one start and the
        // recursive calls below take the rest.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            // The screen being left is paused and stopped, not destroyed, so it can be restarted
            // when the new screen finishes.
            screens.peek().pause().stop();
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            screens.push(Robolectric.buildActivity(c, next).setup());
            // The recursion follows chains, such as a screen that starts another during setup or
            // from work it posts.
            idle();
        } else if (next != null) {
            // Intents with no component are only printed and never opened.
            System.out.println("Started: " + next);
        } else if (screens.size() > 1 && screens.peek().get().isFinishing()) {
            screens.pop().pause().stop().destroy();
            // The uncovered screen gets restart, start and resume, so its callbacks for returning
            // to the front run before the next step.
            screens.peek().restart().start().resume();
            idle();
        }
    }

    private void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, and each printed text is indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
