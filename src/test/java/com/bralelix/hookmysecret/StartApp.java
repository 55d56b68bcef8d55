package com.bralelix.hookmysecret;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a device would: Robolectric, standing in for the device, launches the
 * manifest's launcher activity, and this prints the text that its screen shows.
 * Run by the README's start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity from the manifest instead of naming a class, so it
        // follows manifest changes.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        String launcher = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // setup() takes the activity through create, start and resume, as a real launch does.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), intent).setup().get();
        System.out.println("Started " + launcher);
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // Buttons and edit fields are TextViews too, so their text is printed as well.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            // Walks depth-first in child order, so the output follows the layout's order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
