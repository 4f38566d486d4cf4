/*
 * Launches one chosen app the way a phone launcher would and prints each screen's visible views as
 * an indented tree, first the launcher activity, then the activity its button starts. The app is
 * picked by a system property and matched against the package names of launcher activities, and an
 * unknown name ends with an exception listing the six apps.
 */
package com.garnezo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: opens one app as the phone's launcher would, under Robolectric, which stands for the
 * phone, and prints its screen; then presses its button and prints the screen that opens.
 * mvn -q test -Dtest=Start -Dapp=akshay
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        // Read from -Dapp; akshay when it is not given.
        String app = System.getProperty("app", "akshay");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            if (info.activityInfo.name.startsWith("com.garnezo." + app + ".")) {
                // Naming the component makes the intent match what a real launch hands the
                // activity.
                launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                Activity splash = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
                print(splash);
                splash.findViewById(R.id.btn_set_wallpaper).performClick();
                Intent next = shadowOf(splash).getNextStartedActivity();
                // Builds whatever activity the click recorded, rather than assuming one.
                print(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
                return;
            }
        }
        // Reached only when no launcher activity lies in the chosen package.
        throw new IllegalArgumentException("No app " + app + ": give -Dapp=akshay, alexandra, estone, ranveer, shraddha or sidharth");
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getTitle() + ": " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id have View.NO_ID, -1, so only real ids are turned into resource
        // names.
        String name = view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String state = view.isEnabled() ? "" : " (disabled)";
        // A view with neither id nor text prints nothing, but its children are still walked.
        if (!name.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + name + text + state);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces, so nesting shows as indentation.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
