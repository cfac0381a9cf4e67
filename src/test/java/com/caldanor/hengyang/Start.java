/*
 * Drives the app inside Robolectric from one-line text steps, read from a steps file by the run
 * test or given by other tests to step. The engine keeps its own back stack of Screens: the app's
 * activities, which it builds and moves through their lifecycle, and other apps' screens, which it
 * only records. After each command, follow opens whatever the app started and retires finished
 * activities with their results, and report prints what is new since the last step: backend
 * requests, plug-in answers, top activity, toasts, notifications and dialogs. Counters and
 * seen-lists make each item print once, so one Start serves one test.
 */
package com.caldanor.hengyang;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app in Robolectric and drives it as a user and Android would
 * (README, "Start"). {@code mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false [-Dsteps=FILE]}.
 * Tests use the same engine through {@link #step(String)}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /** One entry a screen: our activity (controller set) or another app's screen (intent only). */
    static final class Screen {
        /**
         * Null for another app's screen, which stays on the stack until a finish step removes it.
         */
        final ActivityController<? extends Activity> controller;
        /**
         * The intent the screen was opened with; it is handed back to the caller along with the
         * result.
         */
        final Intent intent;
        /**
         * -1 when the screen was not started for a result; a result is delivered only when this is
         * 0 or more.
         */
        final int requestCode;
        /**
         * The screen in front when this one was started; it receives the result if it is one of
         * the app's activities.
         */
        final Screen caller;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Screen caller) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.caller = caller;
        }

        Activity activity() {
            return controller == null ? null : controller.get();
        }
    }

    /**
     * Back stack, bottom first; the last element is the screen in front, whether the app's or
     * another app's.
     */
    final List<Screen> stack = new ArrayList<>();
    /**
     * Output of the current step: cleared when the step starts, returned when it ends.
     */
    final StringBuilder out = new StringBuilder();
    private standin.DeviceStandIn device;
    private standin.BackendStandIn backend;
    /**
     * Toasts, dialogs and backend requests come from lists that keep every earlier item, so a
     * count of how many were printed is enough to print only new ones.
     */
    private int toastsSeen;
    private int dialogsSeen;
    private final List<android.app.Notification> notificationsSeen = new ArrayList<>();
    /**
     * The permission request answered last; it keeps follow's automatic answer and a grant step
     * from answering the same request twice.
     */
    private ShadowActivity.PermissionsRequest answered;
    private int requestsSeen;
    /** The Native-to-JS queue of each page that plug-ins were called from, and the index of the bridge mode that keeps its messages. */
    private final java.util.Map<org.apache.cordova.NativeToJsMessageQueue, Integer> pageQueues = new java.util.HashMap<>();
    private int calls;
    /**
     * Denials per full permission name; a count above one means denied for good, and follow then
     * answers without showing a screen.
     */
    private final java.util.Map<String, Integer> denials = new java.util.HashMap<>();
    /**
     * Wrong fingers in a row; an accepted finger or the lockout the fifth one causes resets it.
     */
    private int fingerprintFailures;

    /** Creates the manifest's content providers, as Android does when the process starts, and the device's media store and camera app. */
    public Start() {
        try {
            // A new process has no FileProvider roots cached yet (the class's static cache outlives a test's app).
            ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
            // nor a SharedPreferences of the previous test's app (utilcode keeps them in a static map)
            ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(com.blankj.utilcode.util.SPUtils.class, "SP_UTILS_MAP")).clear();
            // Every provider in the manifest is created now, before any activity, so the app's own
            // authorities resolve from the first screen on.
            android.content.pm.PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(),
                    android.content.pm.PackageManager.GET_PROVIDERS);
            for (android.content.pm.ProviderInfo p : info.providers) {
                Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class)).create(p);
            }
            // Storage reported as mounted, so the app's external-storage paths are available.
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            // MediaStore requests go to the media authority, answered by this provider.
            Robolectric.buildContentProvider(standin.MediaStoreStandIn.class).create("media");
            // A camera activity in another package: open() finds it through resolveActivity, but
            // since it is not the app's it becomes an outside screen, which a finish step can
            // answer with a photo.
            ResolveInfo camera = new ResolveInfo();
            camera.activityInfo = new android.content.pm.ActivityInfo();
            camera.activityInfo.packageName = "com.android.camera2";
            camera.activityInfo.name = "com.android.camera.CaptureActivity";
            shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void run() throws Exception {
        String file = System.getProperty("steps");
        // With no -Dsteps or an empty one: launch the app's launcher activity, let three seconds
        // pass and save a screenshot named start.
        List<String> steps = file == null || file.isEmpty()
                ? Arrays.asList("launch", "wait 3000", "shot start")
                : Files.readAllLines(Paths.get(file));
        for (String line : steps) {
            // Blank lines and lines starting with # are skipped, so a steps file can carry notes.
            if (line.trim().isEmpty() || line.trim().startsWith("#")) continue;
            System.out.print(step(line.trim()));
        }
    }

    @After
    public void stopStandIns() {
        // Both are started only by the device and backend steps, so either may be null here.
        if (device != null) device.stop();
        if (backend != null) backend.stop();
    }

    Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public Activity top() {
        // The topmost screen that is the app's own; another app's screen in front is skipped, so
        // the activity under it is still found. Null when the stack holds no app activity.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).controller != null) return stack.get(i).activity();
        }
        return null;
    }

    /** Runs one step and returns what it printed. */
    public String step(String line) throws Exception {
        out.setLength(0);
        out.append("> ").append(line).append('\n');
        // The first word picks the command and the rest of the line is its argument: "wait 500"
        // gives wait and "500".
        String[] w = line.split("\\s+", 2);
        String rest = w.length > 1 ? w[1] : "";
        // A failing step is printed, not thrown, so a steps file runs on; a setter that throws
        // inside request arrives as InvocationTargetException, so its cause is printed instead.
        try {
            run(w[0], rest);
        } catch (Exception e) {
            out.append("  step failed: ").append(e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e).append('\n');
        }
        // Runs after a failure too, since the step may have started or finished activities before
        // it threw.
        follow();
        report();
        return out.toString();
    }

    private void run(String step, String rest) throws Exception {
        switch (step) {
            case "launch": launch(rest); break;
            case "wait": pass(Long.parseLong(rest.trim())); break;
            case "grant": grant(rest.trim()); break;
            case "click": click(rest.trim()); break;
            // type ID [TEXT]; with no text the field is emptied.
            case "type": {
                String[] t = rest.split("\\s+", 2);
                ((EditText) find(t[0])).setText(t.length > 1 ? t[1] : "");
                break;
            }
            case "tap": {
                // tap ID TEXT needs both words; with only one the step fails on the missing index.
                String[] t = rest.split("\\s+", 2);
                tap(t[0], t[1]);
                break;
            }
            case "back": back(); break;
            case "seek": {
                // seek ID PROGRESS, with the progress as an int.
                String[] t = rest.trim().split("\\s+");
                seek(t[0], Integer.parseInt(t[1]));
                break;
            }
            case "plugin": plugin(rest); break;
            case "finish": finishTop(rest); break;
            case "shot": shot(rest.trim()); break;
            case "device":
                device = standin.DeviceStandIn.start(new File(rest.trim()));
                out.append("  started the camera\n");
                break;
            case "backend":
                backend = rest.trim().isEmpty() ? standin.BackendStandIn.start() : standin.BackendStandIn.start(new File(rest.trim()));
                out.append("  started the backend\n");
                break;
            case "link": link(rest.trim()); break;
            case "fetch": fetch(rest.trim()); break;
            case "request": request(rest); break;
            case "location": location(rest); break;
            case "broadcast": broadcast(rest); break;
            case "install": install(rest); break;
            case "fingerprint": fingerprint(rest.trim()); break;
            case "preview": preview(rest.trim()); break;
            default: throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    private void launch(String rest) throws Exception {
        String[] w = rest.isEmpty() ? new String[0] : rest.split("\\s+");
        Intent intent;
        int first = 0;
        if (w.length > 0 && w[0].contains(":")) { // another app opens a link into this app
            intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(w[0]));
            first = 1;
        } else if (w.length > 0 && !w[0].contains("=")) {
            // ".activity.MainActivity" becomes the app's package name followed by
            // ".activity.MainActivity".
            String name = w[0].startsWith(".") ? app().getPackageName() + w[0] : w[0];
            intent = new Intent().setClassName(app(), name);
            first = 1;
        } else {
            // No class and no URI: the intent the launcher uses, as a tap on the app's icon; the
            // words are then all extras.
            intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        }
        // Extras are all strings; a word without "=" becomes a key with an empty value.
        for (int i = first; i < w.length; i++) {
            String[] kv = w[i].split("=", 2);
            intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
        }
        // Request code -1 and no caller: nobody waits for a result from a launched screen.
        open(intent, -1, null);
    }

    /** Lets ms pass on the main looper and in real time for the app's own threads. */
    void pass(long ms) throws InterruptedException {
        // Whole 50 ms slices, so the time is rounded up: 120 gives slices at 0, 50 and 100, 150 ms
        // in all; 0 gives none.
        for (long t = 0; t < ms; t += 50) {
            // Real sleep lets the app's background threads progress, while the main looper's clock
            // moves by the same 50 ms.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // Following after each slice opens a started activity as soon as it is asked for, not
            // only at the end.
            follow();
        }
        // Runs whatever is due now after the last slice, also when no slice ran.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open(Intent intent, int requestCode, Screen caller) {
        ComponentName component = intent.getComponent();
        // An implicit intent counts as the app's only if it resolves to one of the app's
        // activities; anything else, such as the camera's capture intent, keeps no class.
        if (component == null) {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info != null && app().getPackageName().equals(info.activityInfo.packageName)) {
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        Class<? extends Activity> cls = null;
        if (component != null && app().getPackageName().equals(component.getPackageName())) {
            try {
                // A component in the app's package that is not compiled is reported and then
                // treated as another app's screen.
                cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                out.append("  activity not in the build: ").append(component.getClassName()).append('\n');
            }
        }
        Screen last = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // The permission request screen shows over the activity, which keeps running; any other
        // new screen pauses and stops the app activity in front.
        boolean dialog = "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction());
        if (last != null && last.controller != null && !dialog) last.controller.pause().stop();
        if (cls == null) {
            out.append("  started outside the app: ").append(intent).append(extras(intent)).append('\n');
            // Another app's screen: only its intent is recorded, nothing of it runs.
            stack.add(new Screen(null, intent, requestCode, caller));
            return;
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        // Pushed before setup, so top() already returns the new activity while it is created and
        // resumed.
        stack.add(new Screen(c, intent, requestCode, caller));
        // Drives the activity through create, start and resume and makes it visible.
        c.setup();
        // Runs what the new activity posted to the main looper while it started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String extras(Intent intent) {
        return intent.getExtras() == null ? "" : " extras=" + intent.getExtras();
    }

    /** Starts what the app started and takes finished activities off the stack, delivering results. */
    void follow() {
        // Each round handles one started or one finished activity; the 50-round cap keeps an app
        // that keeps starting or finishing screens from hanging the step.
        for (int guard = 0; guard < 50; guard++) {
            ShadowActivity.IntentForResult next = shadowOf(app()).getNextStartedActivityForResult();
            if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                String[] names = next.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                boolean all = names != null;
                // all stays true only when every name is already granted or has two denials; null
                // names leave it false, and the request screen opens.
                for (int i = 0; all && i < names.length; i++) all = app().checkSelfPermission(names[i]) == 0 || denials.getOrDefault(names[i], 0) > 1;
                if (all) { // granted before, or denied for good: Android answers at once, with no screen
                    // No screen for such a request: the answer goes straight to the top activity,
                    // and the loop looks for the next start.
                    answer(Arrays.asList(names));
                    continue;
                }
            }
            if (next != null) {
                // The caller is whatever screen is in front, the app's or another app's.
                Screen caller = stack.isEmpty() ? null : stack.get(stack.size() - 1);
                open(next.intent, next.requestCode, caller);
                continue;
            }
            Screen finished = null;
            // Of several finishing activities the last on the stack, the frontmost, is taken; the
            // others go in later rounds.
            for (Screen s : stack) {
                if (s.controller != null && s.activity().isFinishing()) finished = s;
            }
            if (finished == null) return;
            boolean wasTop = finished == stack.get(stack.size() - 1);
            ShadowActivity sa = shadowOf(finished.activity());
            finished.controller.pause().stop().destroy();
            stack.remove(finished);
            // A result goes back only for a request code of 0 or more and a caller that is one of
            // the app's activities; it prints as, say, "result -1 to MainActivity".
            if (finished.requestCode >= 0 && finished.caller != null && finished.caller.controller != null) {
                out.append("  result ").append(sa.getResultCode()).append(" to ").append(finished.caller.activity().getClass().getSimpleName()).append('\n');
                shadowOf(finished.caller.activity()).receiveResult(finished.intent, sa.getResultCode(), sa.getResultIntent());
            }
            // Only when the finished screen was in front does the app activity now on top restart
            // and resume; one finished under others leaves the front one as it is.
            for (Screen s : stack) if (wasTop && s.activity() == top() && !top().isFinishing()) s.controller.restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void report() {
        // No backend step yet: nothing to print.
        List<standin.BackendStandIn.Request> received = backend == null ? new ArrayList<>() : backend.requests();
        // Each new request the backend received, in order, once.
        for (; requestsSeen < received.size(); requestsSeen++) out.append("  backend got: ").append(received.get(requestsSeen)).append('\n');
        for (org.apache.cordova.NativeToJsMessageQueue queue : pageQueues.keySet()) {
            synchronized (queue) {
                // Messages are read from the queue's private list, since the empty bridge mode set
                // in plugin() never takes them; each prints as its PluginResult's status ordinal
                // (1 OK, 7 INVALID_ACTION, 9 ERROR) and message, or as the raw JavaScript it
                // carries.
                List<?> messages = ReflectionHelpers.getField(queue, "queue");
                for (Object m : messages) {
                    PluginResult r = ReflectionHelpers.getField(m, "pluginResult");
                    out.append(r == null ? "  javascript: " + ReflectionHelpers.getField(m, "jsPayloadOrCallbackId")
                            : "  result: status=" + r.getStatus() + " message=" + r.getMessage()).append('\n');
                }
                // Emptied once printed, so each answer shows in one step's output only.
                messages.clear();
            }
        }
        Activity top = top();
        // Printed after every step, so step output always ends with which app activity is in
        // front.
        out.append("  top: ").append(top == null ? "(none: the app has no screen)" : top.getClass().getName()).append('\n');
        List<Toast> toasts = shadowOf(app()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            // The toast's text is read from a field of its shadow.
            out.append("  toast: ").append((Object) org.robolectric.util.ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text")).append('\n');
        }
        android.app.NotificationManager nm = (android.app.NotificationManager) app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Notifications are matched against the list of those already printed, not counted by
        // index.
        for (android.app.Notification n : shadowOf(nm).getAllNotifications()) {
            if (notificationsSeen.contains(n)) continue;
            notificationsSeen.add(n);
            // Printed as channel, then title and text joined by " | ".
            out.append("  notification (").append(n.getChannelId()).append("): ").append(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE))
                    .append(" | ").append(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)).append('\n');
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
            Dialog d = dialogs.get(dialogsSeen);
            // A dialog with no window is skipped but still counted, so it is never looked at
            // again.
            if (d.getWindow() == null) continue;
            StringBuilder texts = new StringBuilder();
            texts(d.getWindow().getDecorView(), texts);
            // The texts joined by " | " with the last separator trimmed: a title, a message and a
            // button give "title | message | button |".
            out.append("  dialog: ").append(texts.toString().trim()).append('\n');
        }
    }

    private static void texts(View v, StringBuilder sb) {
        // A hidden view hides its whole subtree; visible texts are collected depth first, in child
        // order, each followed by " | ".
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** The showing dialog of the top activity (one of an activity below is out of sight). */
    Dialog showingDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            android.content.Context c = dialogs.get(i).getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
            // Newest first, and only a showing dialog whose activity is the top one; a dialog of
            // an activity below cannot be touched.
            if (dialogs.get(i).isShowing() && c == top()) return dialogs.get(i);
        }
        return null;
    }

    /** A view by id name (the app's or android's; ID#N: the N-th shown one, e.g. an item of a list), or else by its visible text or description. */
    View find(String name) {
        int nth = 1;
        // "item#2" asks for the second visible view with id item; a name ending without "#digits"
        // keeps N at 1.
        if (name.matches(".+#\\d+")) {
            nth = Integer.parseInt(name.substring(name.lastIndexOf('#') + 1));
            name = name.substring(0, name.lastIndexOf('#'));
        }
        Dialog d = showingDialog();
        List<View> roots = new ArrayList<>();
        // The dialog comes first, since it covers the activity.
        if (d != null && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
        if (top() != null) roots.add(top().getWindow().getDecorView());
        for (View root : roots) {
            for (String pkg : new String[]{app().getPackageName(), "android"}) {
                // getIdentifier gives 0 for an unknown name, and then no id search is made in that
                // package.
                int id = app().getResources().getIdentifier(name, "id", pkg);
                // The app's ids are tried before android's, such as the standard dialog buttons.
                View v = id == 0 ? null : byId(root, id, nth);
                if (v != null) return v;
            }
            // Text is tried within the same root before the next one, so a dialog's text beats an
            // id in the activity below.
            View v = byText(root, name);
            if (v != null) return v;
        }
        // Thrown, then printed by step as a failed step.
        throw new IllegalArgumentException("no view " + name);
    }

    /** The N-th shown view with this id (a layout may hold a hidden one of the same id, which no user can tap). */
    private static View byId(View root, int id, int nth) {
        // Breadth first: children are appended to the list while it is walked.
        List<View> views = new ArrayList<>(Arrays.asList(root));
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            // A hidden view's children are never added, so nothing under it is found.
            if (v.getVisibility() != View.VISIBLE) continue;
            // With N 2 the first match takes N to 1 and the second to 0, which is returned.
            if (v.getId() == id && --nth == 0) return v;
            for (int j = 0; v instanceof ViewGroup && j < ((ViewGroup) v).getChildCount(); j++) views.add(((ViewGroup) v).getChildAt(j));
        }
        return null;
    }

    private static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        CharSequence desc = v.getContentDescription();
        // The whole text or content description must be equal; a part of it does not match.
        if ((v instanceof TextView && text.contentEquals(((TextView) v).getText())) || (desc != null && text.contentEquals(desc))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            // Last child first, so of two views with the same text the one drawn later, on top, is
            // found.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void click(String name) {
        View v = find(name);
        // A list item is clicked through its list, with its position and id, as a tap on the row
        // would.
        if (v.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else if (!v.performClick() && v instanceof TextView && ((TextView) v).getText() instanceof android.text.Spanned) {
            android.text.Spanned text = (android.text.Spanned) ((TextView) v).getText();
            // Only the first clickable span is clicked.
            for (android.text.style.ClickableSpan span : text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)) {
                span.onClick(v);
                break;
            }
        } else if (!v.isClickable()) { // the touch goes to the nearest clickable view holding it (a RecyclerView item)
            // The view itself was not clickable, so the first clickable ancestor up the tree takes
            // the click.
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.isClickable()) {
                    p.performClick();
                    break;
                }
            }
        }
        // Runs what the click posted before the step reports.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user drags the seek bar with that id to progress and lets go. */
    private void seek(String id, int progress) {
        android.widget.SeekBar bar = (android.widget.SeekBar) find(id);
        // The bar's listener is taken from its shadow; a bar with none makes the step fail.
        android.widget.SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // touch down, move and up are separate input events: the main looper runs between them
        listener.onStartTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        // A change made by setProgress reaches onProgressChanged with fromUser false.
        bar.setProgress(progress);
        shadowOf(Looper.getMainLooper()).idle();
        listener.onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the link span whose text is given, in the view with the given id. */
    private void tap(String id, String spanText) throws InterruptedException {
        TextView v = (TextView) find(id);
        android.text.Spanned text = (android.text.Spanned) v.getText();
        for (android.text.style.ClickableSpan span : text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)) {
            // Every span whose text contains the given words is clicked, not only the first.
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().contains(spanText)) span.onClick(v);
        }
        // Real time as well, for work the click started on other threads.
        pass(50);
    }

    /**
     * The user grants these permissions (short names mean android.permission.*) and denies the rest of a pending
     * request. As on Android, a permission denied once may be asked again (the app is shown a rationale); denied a
     * second time, it is denied for good.
     */
    private void grant(String rest) {
        List<String> granted = new ArrayList<>();
        // "CAMERA" becomes "android.permission.CAMERA"; a name with a dot is used as it is. No
        // names at all denies the whole request.
        for (String p : rest.isEmpty() ? new String[0] : rest.split("\\s+")) granted.add(p.contains(".") ? p : "android.permission." + p);
        // Granted for the app from now on, so later self-checks pass and follow answers a repeat
        // request without a screen.
        shadowOf(app()).grantPermissions(granted.toArray(new String[0]));
        // The request screen is taken off the stack before the answer, as on Android.
        stack.removeIf(s -> s.controller == null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(s.intent.getAction()));
        // Any requested permission not named here is answered as denied.
        answer(granted);
    }

    /** Delivers the pending permission request's answer as Android does (the request is over before the app hears of it). */
    private void answer(List<String> granted) {
        Activity a = top();
        // The top activity's most recent request; none, or the one already answered, leaves
        // nothing to do.
        ShadowActivity.PermissionsRequest request = a == null ? null : shadowOf(a).getLastRequestedPermission();
        if (request == null || request == answered) return;
        answered = request;
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            String p = request.requestedPermissions[i];
            // 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED.
            results[i] = granted.contains(p) ? 0 : -1;
            if (results[i] == 0) continue;
            // denied once, the app may ask again (it is shown a rationale); denied again, it is denied for good
            denials.merge(p, 1, Integer::sum);
            // The rationale is true just after the first denial and false from the second on,
            // which is how the app can tell them apart.
            shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(p, denials.get(p) == 1);
        }
        // Clearing the activity's pending-request flag lets a request made from the callback below
        // go out as a new one.
        org.robolectric.util.ReflectionHelpers.setField(Activity.class, a, "mHasCurrentPermissionsRequest", false);
        // Called straight on the activity, with the request's own code and permission names.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void back() {
        // A dialog of the top activity takes the back press before the activity does.
        Dialog d = showingDialog();
        if (d != null) {
            d.onBackPressed();
        } else if (top() != null) {
            Activity a = top();
            // A full press, key down and then key up, as from the hardware button.
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void finishTop(String rest) throws java.io.IOException {
        // finish RESULT [key=value …]: the first word is the result code, the rest are string
        // extras of the result data.
        String[] w = rest.trim().split("\\s+");
        Screen s = stack.get(stack.size() - 1);
        Intent data = new Intent();
        for (int i = 1; i < w.length; i++) {
            String[] kv = w[i].split("=", 2);
            data.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
        }
        // 0 is RESULT_CANCELED and -1 RESULT_OK.
        int result = Integer.parseInt(w[0]);
        if (s.controller != null) {
            // An app activity is only finished here; follow, which runs after every step, removes
            // it and delivers the result.
            s.activity().setResult(result, data);
            s.activity().finish();
            return;
        }
        // Another app's screen has no activity to finish, so it is removed and answered here.
        stack.remove(s);
        takePhoto(s.intent, result);
        // The result goes to the caller only when it was started for one by an app activity.
        if (s.requestCode >= 0 && s.caller != null && s.caller.controller != null) {
            shadowOf(s.caller.activity()).receiveResult(s.intent, result, data);
        }
        Screen now = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // The app activity now in front comes back; if another outside screen is in front, nothing
        // restarts.
        if (now != null && now.controller != null) now.controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's camera app: on OK it saves what the camera sees (the image file -Dcamera.frame names) to EXTRA_OUTPUT. */
    private void takePhoto(Intent intent, int result) throws java.io.IOException {
        android.net.Uri output = intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // Only a capture intent with an output URI and RESULT_OK (-1) saves a photo; any other
        // finish changes nothing.
        if (!android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) || output == null || result != Activity.RESULT_OK) return;
        try (java.io.OutputStream os = app().getContentResolver().openOutputStream(output)) {
            // -Dcamera.frame must name a readable file, or the step fails here.
            os.write(Files.readAllBytes(Paths.get(System.getProperty("camera.frame"))));
        }
        out.append("  camera saved ").append(System.getProperty("camera.frame")).append(" to ").append(output).append('\n');
    }

    /**
     * What cordova.exec does from the page: the bridge hands the call to the top Cordova activity's
     * PluginManager; what the plug-in sends back to the page is printed by {@link #report()}.
     */
    private void plugin(String rest) {
        // SERVICE ACTION [ARGS], ARGS being the JSON array text; "plugin CallPlugin call [\"1\"]"
        // gives CallPlugin, call and ["1"]. Without ARGS the call gets [].
        String[] w = rest.split("\\s+", 3);
        CordovaWebView webView = cordovaWebView();
        if (webView == null) {
            out.append("  no Cordova screen on top\n");
            return;
        }
        // the page's cordova.js turns the bridge on; here the answers stay queued until report() takes them
        org.apache.cordova.NativeToJsMessageQueue queue = ReflectionHelpers.getField(webView, "nativeToJsMessageQueue");
        // The empty bridge mode is added once per queue and its index remembered.
        if (!pageQueues.containsKey(queue)) {
            queue.addBridgeMode(new org.apache.cordova.NativeToJsMessageQueue.BridgeMode() {
                @Override
                public void onNativeToJsMessageAvailable(org.apache.cordova.NativeToJsMessageQueue q) {
                }
            });
            // Index of the mode just added: the last in the queue's list.
            pageQueues.put(queue, ReflectionHelpers.<List<?>>getField(queue, "bridgeModes").size() - 1);
        }
        // Chosen again on every call, so the answers stay in the queue for report().
        queue.setBridgeMode(pageQueues.get(queue));
        // Callback ids Start1, Start2 and so on, one per call, never repeated within one Start.
        webView.getPluginManager().exec(w[0], w[1], "Start" + ++calls, w.length > 2 ? w[2] : "[]");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The web view of the top activity when it is a Cordova activity, else null. */
    private CordovaWebView cordovaWebView() {
        Activity a = top();
        // Searches the top activity's class and its superclasses, but only when the activity is a
        // CordovaActivity; otherwise the loop never runs.
        for (Class<?> c = a == null ? Object.class : a.getClass(); a instanceof CordovaActivity && c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // The first CordovaWebView-typed field that holds a value.
                if (CordovaWebView.class.isAssignableFrom(f.getType()) && ReflectionHelpers.getField(a, f.getName()) != null) {
                    return ReflectionHelpers.getField(a, f.getName());
                }
            }
        }
        return null;
    }

    private void shot(String name) throws Exception {
        Dialog d = showingDialog();
        // A showing dialog of the top activity is shot instead of the activity.
        View root = d != null && d.getWindow() != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
        // At least 1 by 1, since Android creates no bitmap with a zero side.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working folder; a shot with the same name overwrites the earlier one.
        File file = new File("target/start/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        out.append("  shot ").append(file).append('\n');
        // The shot's visible views are also listed as text.
        views(root, "  ");
    }

    private void views(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        // Only positive ids are named; one with no resource entry throws, and the view is then
        // listed without an id.
        if (v.getId() > 0) {
            try {
                id = v.getResources().getResourceEntryName(v.getId());
            } catch (Exception ignored) {
            }
        }
        // A text view shows its text, a web view its URL, any other view its content description.
        CharSequence text = v instanceof TextView ? ((TextView) v).getText()
                : v instanceof android.webkit.WebView ? "url: " + ((android.webkit.WebView) v).getUrl() : v.getContentDescription();
        // Only views with an id or some text are listed, all at the same indent.
        if (!id.isEmpty() || (text != null && text.length() > 0)) {
            out.append(indent).append(v.getClass().getSimpleName()).append(id.isEmpty() ? "" : " #" + id)
                    .append(text == null || text.length() == 0 ? "" : " \"" + text + "\"").append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), indent);
        }
    }

    /** The user taps a link to url on the page: the web view asks its client, then loads the url unless the app kept it. */
    private void link(String url) {
        WebView v = webView();
        // the tap gives the web view focus, as on a device; Robolectric's web view has no engine to take bounds (PFLAG_HAS_BOUNDS) or focus
        ReflectionHelpers.setField(View.class, v, "mPrivateFlags", (int) ReflectionHelpers.getField(v, "mPrivateFlags") | 0x10);
        ReflectionHelpers.callInstanceMethod(View.class, v, "handleFocusGainInternal",
                ReflectionHelpers.ClassParameter.from(int.class, View.FOCUS_DOWN), ReflectionHelpers.ClassParameter.from(android.graphics.Rect.class, null));
        // The client decides first; true means the app handles the URL and the web view does not
        // load it.
        if (shadowOf(v).getWebViewClient().shouldOverrideUrlLoading(v, pageRequest(url))) {
            out.append("  kept by the app\n");
        } else {
            // The page open before the first link enters the history first, so a back step can
            // return to it.
            if (v.copyBackForwardList().getSize() == 0 && v.getUrl() != null) shadowOf(v).pushEntryToHistory(v.getUrl());
            v.loadUrl(url);
            // The history is pushed by hand, so back steps can walk through the loaded links.
            shadowOf(v).pushEntryToHistory(url);
            out.append("  loaded ").append(url).append('\n');
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page requests a resource: the web view asks its client whether the app serves it. */
    private void fetch(String url) throws Exception {
        WebView v = webView();
        // The client answers as for a request the page itself makes.
        WebResourceResponse r = shadowOf(v).getWebViewClient().shouldInterceptRequest(v, pageRequest(url));
        // Null, or a response without data, counts as left to the network; otherwise the body is
        // read whole to count its bytes.
        out.append(r == null || r.getData() == null ? "  not served by the app\n"
                : "  served by the app: " + r.getMimeType() + ", " + r.getData().readAllBytes().length + " bytes\n");
    }

    /** A main-frame GET of url, as the web view hands it to its client. */
    private static WebResourceRequest pageRequest(String url) {
        // Only getUrl, getMethod and the boolean methods are answered: every boolean is true
        // except isRedirect, so the request is the main frame's with a gesture, and anything else,
        // such as the headers, is null.
        return (WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (p, m, a) -> m.getName().equals("getUrl") ? android.net.Uri.parse(url) : m.getName().equals("getMethod") ? "GET"
                        : m.getReturnType() == boolean.class ? !m.getName().equals("isRedirect") : null);
    }

    /** The top activity's web view (the first in its window). */
    private WebView webView() {
        // Breadth first, so the web view nearest the window's root is found.
        List<View> views = new ArrayList<>(Arrays.asList(top().getWindow().getDecorView()));
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof WebView) return (WebView) views.get(i);
            if (views.get(i) instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) views.get(i)).getChildCount(); j++) views.add(((ViewGroup) views.get(i)).getChildAt(j));
            }
        }
        throw new IllegalStateException("no web view in " + top());
    }

    /** The device reports its position: LAT LNG, the address parts it knows (city=…, poi=a,b, …) and provider=gps|network. */
    private void location(String rest) {
        // location LAT LNG [key=value …], e.g. "location 1.5 2.5 city=X provider=network".
        String[] w = rest.trim().split("\\s+");
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        android.os.Bundle extras = new android.os.Bundle();
        // Extras start at the third word, and each is a string.
        for (int i = 2; i < w.length; i++) {
            String[] kv = w[i].split("=", 2);
            // provider replaces gps, the provider a fix starts with.
            if (kv[0].equals("provider")) fix.setProvider(kv[1]);
            else extras.putString(kv[0], kv.length > 1 ? kv[1] : "");
        }
        fix.setLatitude(Double.parseDouble(w[0]));
        fix.setLongitude(Double.parseDouble(w[1]));
        // Ten metres' accuracy and the current time.
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setExtras(extras);
        // The fix goes to the app's listeners of LocationManager.
        shadowOf((android.location.LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The user answers the system's fingerprint prompt: ok (an enrolled finger), fail (a finger it does not know;
     * the fifth in a row locks the sensor out, which ends the prompt with an error) or cancel (its negative button).
     */
    private void fingerprint(String answer) {
        android.hardware.biometrics.BiometricPrompt prompt = org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt();
        if (prompt == null) {
            out.append("  no fingerprint prompt is showing\n");
            return;
        }
        if (answer.equals("ok")) {
            fingerprintFailures = 0;
            org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        } else if (answer.equals("fail") && ++fingerprintFailures < 5) {
            org.robolectric.shadows.ShadowBiometricPrompt.failCurrentSessionOnce();
            out.append("  the prompt says the finger is not recognized\n");
        } else if (answer.equals("fail")) {
            // Reset, so after the lockout a new prompt starts counting from zero.
            fingerprintFailures = 0;
            org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionWithError(
                    android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "尝试次数过多，请稍后重试。");
        } else {
            // Any other answer presses the prompt's negative button: its listener runs on the
            // executor the app gave with it.
            Object button = ReflectionHelpers.getField(prompt, "mNegativeButtonInfo");
            android.content.DialogInterface.OnClickListener listener = ReflectionHelpers.getField(button, "listener");
            ReflectionHelpers.<java.util.concurrent.Executor>getField(button, "executor")
                    .execute(() -> listener.onClick(null, android.content.DialogInterface.BUTTON_NEGATIVE));
            // The prompt is gone afterwards, as after a press of its button.
            org.robolectric.shadows.ShadowBiometricPrompt.reset();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The camera's live picture of channel N for MS ms (3000 if not given), as a caller of the player module
     * shows it: StartPreview (2501) through CalveRelApi, then HikPreviewPlayer over the private protocol, then
     * stopPreview. Prints what the player reports, the displayed frames counted.
     */
    private void preview(String rest) throws Exception {
        String[] w = rest.split("\\s+");
        // The device is first asked to start the channel's preview through request, which connects
        // if needed.
        request("StartPreviewRequest channel=" + w[0]);
        List<String> reports = new ArrayList<>();
        // Held in an array so the callback can count.
        int[] frames = new int[1];
        com.hikvision.playerlibrary.HikPreviewPlayer player = new com.hikvision.playerlibrary.HikPreviewPlayer();
        player.setVideoCallBack(new com.hikvision.playerlibrary.HikVideoCallBack() {
            @Override
            public void onVideoSuccess(int code, String msg) {
                // Code 217 comes once per frame, so it is counted rather than listed.
                if (code == 217) frames[0]++;
                else reports.add(code + " " + msg);
            }

            @Override
            public void onVideoFailure(int code, String msg, int errorCode) {
                reports.add(code + " " + msg + " (" + errorCode + ")");
            }
        });
        com.hikvision.playerlibrary.HikVideoModel model = new com.hikvision.playerlibrary.HikVideoModel();
        model.setUrl(w[0]);
        model.setPreviewProtocol(com.hikvision.playerlibrary.PreviewProtocol.PREVIEW_PROTOCOL_PRIVATE);
        // The view needs a context: the top activity's if any, else the application's.
        model.setTextureView(new android.view.TextureView(top() != null ? top() : app()));
        player.startPreview(model);
        // The channel is the first word, the time in ms the second, 3000 by default.
        pass(w.length > 1 ? Long.parseLong(w[1]) : 3000);
        player.stopPreview();
        // Up to 20 more 50 ms slices, one second, until some report's text contains 226.
        for (int i = 0; i < 20 && !String.join(",", reports).contains("226"); i++) pass(50);
        // Released only after the stop had time to be reported.
        player.release();
        for (String r : reports) out.append("  player: ").append(r).append('\n');
        out.append("  player: ").append(frames[0]).append(" more frames displayed (217)\n");
    }

    /** A system or vendor service (e.g. the push service) sends the app a broadcast: ACTION with string extras (spaces in double quotes). */
    private void broadcast(String rest) {
        // Limited to the app's package, so only its own receivers get it.
        Intent intent = new Intent(rest.trim().split("\\s+")[0]).setPackage(app().getPackageName());
        // The action word holds no "=", so only the pairs after it become extras.
        for (String[] kv : pairs(rest)) intent.putExtra(kv[0], kv[1]);
        app().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Another app is on the device: PACKAGE (signed with a key of its own) with a launcher activity, which given a SCHEME also opens SCHEME: links. */
    private void install(String rest) throws Exception {
        String[] w = rest.trim().split("\\s+");
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = w[0];
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = w[0];
        // signed, as every installed app is, with its own key (not the maker's: that can't be had here)
        info.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature(w[0].getBytes())};
        shadowOf(app().getPackageManager()).installPackage(info);
        // The installed app's one activity is its package name followed by ".Main".
        ComponentName c = new ComponentName(w[0], w[0] + ".Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(c);
        android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(c, launcher);
        // With a scheme, the same activity also takes VIEW intents with data of that scheme.
        if (w.length > 1) {
            android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme(w[1]);
            shadowOf(app().getPackageManager()).addIntentFilterForActivity(c, filter);
        }
    }

    /**
     * Sends one com.calverel.library request through CalveRelApi (connecting to the camera at device.ip
     * first when not connected) and prints the reply as JSON. Values with spaces go in double quotes.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void request(String rest) throws Exception {
        // The first word is the simple name of a request class, found among the compiled classes.
        Class<?> cls = findRequest(rest.trim().split("\\s+")[0]);
        com.calverel.library.request.Request req = (com.calverel.library.request.Request) cls.getConstructor().newInstance();
        for (String[] kv : pairs(rest)) {
            // "channel" becomes setChannel; a key that already starts with "set" is used as it is.
            String name = kv[0].startsWith("set") ? kv[0] : "set" + Character.toUpperCase(kv[0].charAt(0)) + kv[0].substring(1);
            for (Method m : cls.getMethods()) {
                // The first public one-argument method with that name; a key with no such setter
                // is skipped without a word.
                if (m.getName().equals(name) && m.getParameterCount() == 1) {
                    m.invoke(req, convert(m.getParameterTypes()[0], m.getGenericParameterTypes()[0], kv[1]));
                    break;
                }
            }
        }
        com.calverel.library.CalveRelApi api = com.calverel.library.CalveRelApi.getInstance();
        if (!api.isConnected()) {
            String[] state = new String[1];
            com.calverel.library.listener.ConnectListener listener = new com.calverel.library.listener.ConnectListener() {
                public void onConnectSuccess() { state[0] = "connected"; }
                public void onConnectFailed() { state[0] = "connect failed"; }
                public void onDisconnectSuccess() { }
                public void onConnectLost() { state[0] = "connection lost"; }
            };
            api.registerConnectListener(listener);
            // The camera's address comes from -Ddevice.ip, with a default; port 7878.
            api.connect(System.getProperty("device.ip", "192.168.42.1"), 7878, 0);
            // Up to 100 slices of 50 ms, five seconds, for one of the listener's answers.
            for (int i = 0; i < 100 && state[0] == null; i++) pass(50);
            api.unregisterConnectListener(listener);
            // Prints "null" when neither success nor failure came within the five seconds.
            out.append("  ").append(state[0]).append('\n');
        }
        String[] reply = new String[1];
        // The frame number sendRequest returns is printed before the reply arrives.
        int frame = api.sendRequest(req, new com.calverel.library.listener.Callback() {
            @Override
            public void onOperationSuccess(Object result) {
                reply[0] = "success " + new com.google.gson.Gson().toJson(result);
            }

            @Override
            public void onOperationFail(com.calverel.library.Error error) {
                reply[0] = "fail " + new com.google.gson.Gson().toJson(error);
            }
        });
        out.append("  sent, frame ").append(frame).append('\n');
        // Again five seconds at most for the reply.
        for (int i = 0; i < 100 && reply[0] == null; i++) pass(50);
        out.append("  reply: ").append(reply[0] == null ? "(none within 5 s)" : reply[0]).append('\n');
    }

    /** key=value pairs of a step; a value with spaces goes in double quotes (JSON may hold quoted spaces). */
    private static List<String[]> pairs(String rest) {
        // A key is the shortest run before "="; a value is a quoted text ending at a space, or a
        // run that may hold quoted parts with spaces: name="a b" gives a b, and json={"k":"a b"}
        // gives {"k":"a b"}.
        java.util.regex.Matcher t = java.util.regex.Pattern.compile("(\\S+?)=(\"[^\"]*\"(?!\\S)|(?:[^\\s\"]|\"[^\"]*\")+)").matcher(rest);
        List<String[]> pairs = new ArrayList<>();
        while (t.find()) pairs.add(new String[]{t.group(1), t.group(2).replaceAll("^\"|\"$", "")});
        return pairs;
    }

    /** A setter's value: a number, a flag, text, a comma list, or JSON for an object or a list. */
    private static Object convert(Class<?> type, java.lang.reflect.Type generic, String v) {
        // Numbers and flags are parsed by their wrapper types; bad text makes the step fail.
        if (type == int.class || type == Integer.class) return Integer.parseInt(v);
        if (type == long.class || type == Long.class) return Long.parseLong(v);
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(v);
        if (type == double.class || type == Double.class) return Double.parseDouble(v);
        if (type == String.class) return v;
        // A list-typed setter takes plain text split at commas, "a,b" giving two strings; text
        // starting with "[" goes to Gson.
        if (type.isAssignableFrom(java.util.ArrayList.class) && !v.startsWith("[")) return new ArrayList<>(Arrays.asList(v.split(",")));
        // Anything else is JSON read into the setter's full generic type.
        return new com.google.gson.Gson().fromJson(v, generic);
    }

    private static Class<?> findRequest(String simpleName) throws Exception {
        // Relative to the working folder, so the classes must be compiled there first.
        File root = new File("target/classes/com/calverel/library/request");
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(root.toPath())) {
            java.nio.file.Path p = files.filter(f -> f.getFileName().toString().equals(simpleName + ".class")).findFirst()
                    .orElseThrow(() -> new ClassNotFoundException(simpleName));
            // A path found in a subfolder of request becomes that subfolder's package plus the
            // class name, once ".class" is cut.
            String name = new File("target/classes").toPath().relativize(p).toString().replace(File.separatorChar, '.');
            return Class.forName(name.substring(0, name.length() - ".class".length()));
        }
    }
}
