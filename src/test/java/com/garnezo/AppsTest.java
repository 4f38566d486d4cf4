/*
 * Runs one set of behaviour checks against each of the six apps: a parameter names the app's
 * package, its wallpaper drawable prefix and whether it uses the AppTracker calls, and every class
 * is found by name in that package. Each test builds MainActivity or MyService under Robolectric,
 * drives views, dialogs and services through shadows, and checks shared preferences, started
 * intents, wallpaper and log output. Global_Constants statics are reset before each test, so no
 * interval or image position leaks from an earlier test. Reflection reaches the private Timer
 * fields of MyService, so a tick can run at once instead of after minutes.
 */
package com.garnezo;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of shared/JOBS.md, run for each of the six apps through its own classes.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AppsTest {

    @Parameters(name = "{0}")
    public static List<Object[]> apps() {
        // Each row is app package, drawable prefix, tracker flag; estone's images are named
        // emma_1, emma_2 and so on, so its prefix differs from its package.
        return Arrays.asList(new Object[][] {
                {"akshay", "akshay", false}, {"alexandra", "alexandra", false}, {"estone", "emma", true},
                {"ranveer", "ranveer", true}, {"shraddha", "shraddha", true}, {"sidharth", "sidharth", true}});
    }

    private final String app;
    private final String images;
    private final boolean tracker;
    private final Application context = RuntimeEnvironment.getApplication();
    private Activity main;

    public AppsTest(String app, String images, boolean tracker) {
        this.app = app;
        this.images = images;
        this.tracker = tracker;
    }

    /** Global_Constants' statics live through the whole run, as in one app process. */
    @Before
    public void resetStatics() throws Exception {
        // With value left set, a reopened MainActivity could show an interval from an earlier
        // test.
        type("Global_Constants").getField("value").set(null, null);
        // -1 makes the first start show image 1, since the position is advanced before use.
        type("Global_Constants").getField("imagePostion").setInt(null, -1);
    }

    @Test
    public void launcherOpensSplashWhoseButtonOpensMainActivity() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        String splashName = null;
        // The last matching launcher entry wins; with none, splashName stays null and the next
        // assert fails naming SplashActivity.
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            if (info.activityInfo.name.startsWith("com.garnezo." + app + ".")) {
                splashName = info.activityInfo.name;
            }
        }
        assertEquals(type("SplashActivity").getName(), splashName);
        // setup() runs create, start and resume, so the button exists and is wired before the
        // click.
        Activity splash = Robolectric.buildActivity(type("SplashActivity").asSubclass(Activity.class), launcher).setup().get();
        Button button = splash.findViewById(R.id.btn_set_wallpaper);
        assertEquals("Set Wallpaper", button.getText().toString());
        button.performClick();
        assertStarted(splash, "MainActivity");
        // isFinishing proves finish() ran, so the splash does not stay under MainActivity.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void settingsScreenOpensLocked() throws Exception {
        open();
        assertEquals("Select a Interval", text(R.id.txt_select));
        assertLocked();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.txt_service).getVisibility());
        // Tracker apps must log both calls on open; for the others assertEquals(false, ...) only
        // requires that not both appear.
        assertEquals(tracker, trackerLog().containsAll(Arrays.asList("startSession", "loadModuleToCache inapp")));
    }

    @Test
    public void switchOnStoresItAndUnlocksThePicker() throws Exception {
        open();
        switchButton().setChecked(true);
        assertTrue(prefs().getBoolean("toggleButton", false));
        assertTrue(main.findViewById(R.id.txt_select).isEnabled());
        assertTrue(main.findViewById(R.id.img_drop).isEnabled());
        assertTrue(main.findViewById(R.id.btn_apply).isEnabled());
        // getCreatedFromResId tells which drawable the background was inflated from, purple when
        // unlocked against gray in assertLocked.
        assertEquals(R.drawable.apply_purpple, shadowOf(main.findViewById(R.id.btn_apply).getBackground()).getCreatedFromResId());
        assertTrue(trackerLog().contains("loadModuleToCache reward"));
    }

    @Test
    public void textAndArrowOpenTheIntervalDialog() throws Exception {
        open();
        switchButton().setChecked(true);
        for (int view : new int[] {R.id.txt_select, R.id.img_drop}) {
            main.findViewById(view).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("Choose a Interval", shadowOf(dialog).getTitle().toString());
            ListView list = dialog.findViewById(R.id.list_item);
            List<Object> labels = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                labels.add(list.getAdapter().getItem(i));
            }
            assertEquals(Arrays.asList("1 Minutes", "5 Minutes", "10 Minutes", "20 Minutes", "40 Minutes", "60 Minutes"), labels);
            // The text view picks position 2 (10 Minutes) and the arrow position 5 (60 Minutes);
            // the later pick must win, as the final assert checks.
            shadowOf(list).performItemClick(view == R.id.txt_select ? 2 : 5);
            assertFalse(dialog.isShowing());
        }
        assertEquals("60 Minutes", text(R.id.txt_select));
    }

    @Test
    public void applyWithoutIntervalAsksForOneAndStartsNothing() throws Exception {
        open();
        switchButton().setChecked(true);
        main.findViewById(R.id.btn_apply).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Please select Time Interval", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertEquals("ok", ((Button) alert.findViewById(android.R.id.button1)).getText().toString());
        // A null next started service means MainActivity asked for no service at all.
        assertNull(shadowOf(context).getNextStartedService());
        assertFalse(prefs().contains("time"));
    }

    @Test
    public void applyStoresTheIntervalStartsMyServiceAndAsksForAnAd() throws Exception {
        open();
        // Position 1 is "5 Minutes", stored as the int 5 under "time".
        apply(1);
        assertEquals(5, prefs().getInt("time", 0));
        assertEquals(type("MyService").getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
        if (tracker) {
            assertTrue(trackerLog().contains("loadModule reward"));
        } else {
            // get(0) requires the ad failure to be the first message MainActivity logged.
            assertTrue(log("MainActivity").get(0).startsWith("Failed to load rewarded video with reason: "));
        }
        assertEquals("5 Minutes", text(R.id.txt_select));
        assertLocked();
        assertEquals(View.VISIBLE, main.findViewById(R.id.txt_service).getVisibility());
    }

    @Test
    public void myServiceSetsTheNextImageAtEachTick() throws Exception {
        open();
        apply(0);
        // MainActivity only records the start request; this builds and starts MyService from that
        // exact intent.
        ServiceController<? extends Service> service = startService(shadowOf(context).getNextStartedService());
        awaitWallpaper(1);
        ((TimerTask) field(service.get(), "updateProfile")).run();
        // Running the updateProfile task by hand stands for one timer tick, which must advance to
        // image 2.
        awaitWallpaper(2);
        // A second start while it runs, as after a new Apply, starts over with the next image.
        service.startCommand(0, 2);
        awaitWallpaper(3);
        service.destroy();
    }

    /**
     * Starts MyService without MainActivity, seeding the interval and position it reads.
     */
    @Test
    public void rotationWrapsFromTheLastImageToTheFirst() throws Exception {
        // One minute, so MyService has an interval to schedule with.
        prefs().edit().putInt("time", 1).commit();
        type("Global_Constants").getField("imagePostion").setInt(null, 9);
        ServiceController<? extends Service> service = startService(new Intent(context, type("MyService")));
        // Position 9 advances to 10, shown as image 11; the next tick must wrap to image 1.
        awaitWallpaper(11);
        ((TimerTask) field(service.get(), "updateProfile")).run();
        awaitWallpaper(1);
        service.destroy();
    }

    @Test
    public void switchOffStopsMyServiceAndClearsTheInterval() throws Exception {
        open();
        apply(2);
        ServiceController<? extends Service> service = startService(shadowOf(context).getNextStartedService());
        awaitWallpaper(1);
        // Turning the switch off must stop MyService and store false, as the next asserts check.
        switchButton().setChecked(false);
        assertFalse(prefs().getBoolean("toggleButton", true));
        Intent stopped = shadowOf(context).getNextStoppedService();
        assertEquals(type("MyService").getName(), stopped.getComponent().getClassName());
        service.destroy();
        Timer timer = (Timer) field(service.get(), "timer");
        // Timer.schedule throws IllegalStateException once the timer was cancelled, so this proves
        // destroy cancelled it.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
        // The stored interval label must be cleared, so the picker reads the default text again.
        assertNull(type("Global_Constants").getField("value").get(null));
        assertEquals("Select a Interval", text(R.id.txt_select));
        assertLocked();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.txt_service).getVisibility());
    }

    @Test
    public void reopenWhileMyServiceRunsShowsTheAppliedInterval() throws Exception {
        open();
        apply(3);
        // Makes ActivityManager report MyService as running, so the next open sees an active
        // service.
        running(true);
        open();
        assertTrue(switchButton().isChecked());
        // Position 3 is "20 Minutes", and the reopened screen must show it while the switch stays
        // on.
        assertEquals("20 Minutes", text(R.id.txt_select));
        assertLocked();
        assertEquals(View.VISIBLE, main.findViewById(R.id.txt_service).getVisibility());
    }

    @Test
    public void reopenRestoresTheStoredSwitchAndClearsAStaleInterval() throws Exception {
        // Running service alone: the switch opens checked.
        running(true);
        open();
        assertTrue(switchButton().isChecked());

        // Stored false: the switch opens unchecked and the status text hidden.
        prefs().edit().putBoolean("toggleButton", false).commit();
        open();
        assertFalse(switchButton().isChecked());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.txt_service).getVisibility());

        // Stored true but no running service: a leftover value must be dropped and the picker
        // shown locked at its default.
        running(false);
        prefs().edit().putBoolean("toggleButton", true).commit();
        type("Global_Constants").getField("value").set(null, "20 Minutes");
        open();
        assertNull(type("Global_Constants").getField("value").get(null));
        assertEquals("Select a Interval", text(R.id.txt_select));
        assertLocked();
    }

    @Test
    public void backArrowAndBackKeyOpenSplash() throws Exception {
        open();
        main.findViewById(R.id.img_back).performClick();
        assertStarted(main, "SplashActivity");
        assertTrue(main.isFinishing());

        open();
        // Both halves of the key press are sent, so back handling that acts on either down or up
        // is reached.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertStarted(main, "SplashActivity");
        assertTrue(main.isFinishing());
    }

    @Test
    public void privacyPolicyOpensThePolicyText() throws Exception {
        open();
        ArrayList<View> links = new ArrayList<>();
        // Finds any view whose text contains "Privacy Policy" and clicks the first.
        main.getWindow().getDecorView().findViewsWithText(links, "Privacy Policy", View.FIND_VIEWS_WITH_TEXT);
        links.get(0).performClick();
        Intent intent = assertStarted(main, "PrivacyPolicyActivity");
        Activity policy = Robolectric.buildActivity(type("PrivacyPolicyActivity").asSubclass(Activity.class), intent).setup().get();
        ArrayList<View> texts = new ArrayList<>();
        policy.getWindow().getDecorView().findViewsWithText(texts, "preferences", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view on the policy screen holds the word, proving its layout loaded.
        assertEquals(1, texts.size());
        assertEquals(tracker, trackerLog().contains("loadModule inapp"));
    }

    @Test
    public void rateOpensTheStoreListing() throws Exception {
        open();
        main.findViewById(R.id.img_rate).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.garnezo." + app, rate.getDataString());
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        // Masking keeps only these four flags, so extra flags on the intent do not fail the test.
        assertEquals(flags, rate.getFlags() & flags);

        // With no app store to open the link, the tap does not crash the app.
        shadowOf(context).checkActivities(true);
        main.findViewById(R.id.img_rate).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Resolves a class of the current app by short name; ClassNotFoundException if that app lacks
     * it.
     */
    private Class<?> type(String name) throws ClassNotFoundException {
        return Class.forName("com.garnezo." + app + "." + name);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only on the runtime class itself, not its superclasses.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private void open() throws Exception {
        // Each call builds a new MainActivity and replaces main; the earlier one is left as it
        // was.
        main = Robolectric.buildActivity(type("MainActivity").asSubclass(Activity.class)).setup().get();
    }

    private SharedPreferences prefs() {
        // The tests expect the app to keep its switch and interval in the private "MyPrefs" file.
        return context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    private Switch switchButton() {
        return main.findViewById(R.id.switchButton);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Switches on, picks the interval at that position and presses Apply. */
    private void apply(int position) {
        switchButton().setChecked(true);
        main.findViewById(R.id.txt_select).performClick();
        // The dialog opened by the text click is the latest one, and its list is clicked at the
        // given position.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_item)).performItemClick(position);
        main.findViewById(R.id.btn_apply).performClick();
    }

    private void assertLocked() {
        assertFalse(main.findViewById(R.id.txt_select).isEnabled());
        assertFalse(main.findViewById(R.id.img_drop).isEnabled());
        assertFalse(main.findViewById(R.id.btn_apply).isEnabled());
        // Locked means picker text, arrow and Apply disabled, with Apply drawn gray.
        assertEquals(R.drawable.apply_gray, shadowOf(main.findViewById(R.id.btn_apply).getBackground()).getCreatedFromResId());
    }

    private Intent assertStarted(Activity from, String name) throws Exception {
        // Consumes the next recorded start, so a second call sees the start after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type(name).getName(), next.getComponent().getClassName());
        return next;
    }

    /** What startService only records, the phone would do: create MyService and start it. */
    private ServiceController<? extends Service> startService(Intent intent) throws Exception {
        // startId 1 marks the first start; a later startCommand passes a new id.
        return Robolectric.buildService(type("MyService").asSubclass(Service.class), intent).create().startCommand(0, 1);
    }

    private void running(boolean running) throws Exception {
        // Only the component is filled in, as the tests only need MyService to show up in the
        // list.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(context, type("MyService"));
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(running ? Collections.singletonList(info) : Collections.emptyList());
    }

    /** The tick runs on the timer's thread and posts to the main looper. */
    private void awaitWallpaper(int image) throws Exception {
        // The drawable is found by name, such as emma_3 for estone and image 3; an unknown name
        // gives 0.
        int id = context.getResources().getIdentifier(images + "_" + image, "drawable", context.getPackageName());
        WallpaperManager wallpaper = WallpaperManager.getInstance(context);
        // Up to 500 rounds of 10 ms, about five seconds, each idling the main looper so the posted
        // wallpaper change runs.
        for (int i = 0; i < 500 && !wallpaper.hasResourceWallpaper(id); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(images + "_" + image + " is the wallpaper", wallpaper.hasResourceWallpaper(id));
    }

    private List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        // Messages come back in the order logged under that tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private List<String> trackerLog() {
        return log("AppTracker");
    }
}
