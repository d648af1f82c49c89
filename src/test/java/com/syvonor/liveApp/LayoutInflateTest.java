/*
 * Checks that each XML layout in src/main/res/layout inflates under the app theme, and gathers
 * every failure into one assertion instead of stopping at the first. Each file name, minus .xml,
 * is looked up as a field of R.layout by reflection. The layout is then inflated through a themed
 * LayoutInflater, and any exception is unwound to its deepest cause. A ClassNotFoundException
 * whose class appears in left-out.txt is only printed and not counted.
 */
package com.syvonor.liveApp;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Inflates every layout of src/main/res/layout through the app's R under the app theme and
 * reports all layouts that cannot be inflated (a view class missing, an attribute wrong) at once.
 * A view class whose source the staged compile still leaves out (left-out.txt) is not yet a
 * failure: the layout is reported as waiting for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class LayoutInflateTest {

    @Test
    public void everyLayoutInflatesUnderTheAppTheme() throws IOException {
        // Read relative to the working directory. An entry matches only when it is the class name
        // with dots turned into slashes plus .kt or .java.
        List<String> leftOut = Files.readAllLines(new File("left-out.txt").toPath());
        File dir = new File("src/main/res/layout");
        String[] files = dir.list((d, name) -> name.endsWith(".xml"));
        assertTrue("no layouts found in " + dir.getAbsolutePath(), files != null && files.length > 0);
        // File.list gives no fixed order, so sorting keeps the failure report stable from run to
        // run.
        Arrays.sort(files);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextThemeWrapper context = new ContextThemeWrapper(activity, R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);

        List<String> failures = new ArrayList<>();
        for (String file : files) {
            // Drops the 4-character ".xml", e.g. "activity_main.xml" becomes "activity_main", the
            // expected R.layout field name.
            String name = file.substring(0, file.length() - 4);
            int id;
            try {
                Field field = R.layout.class.getField(name);
                id = field.getInt(null);
            } catch (ReflectiveOperationException e) {
                failures.add(name + ": no R.layout." + name);
                continue;
            }
            try {
                // The throwaway parent with attachToRoot false lets the root's layout params
                // resolve without keeping the view.
                inflater.inflate(id, new FrameLayout(context), false);
            } catch (Throwable t) {
                Throwable cause = t;
                // Walks to the root cause; the self-reference check stops a loop on a cause that
                // points to itself.
                while (cause.getCause() != null && cause.getCause() != cause) {
                    cause = cause.getCause();
                }
                // The message of a ClassNotFoundException is taken as the class name, e.g.
                // "com.a.B" becomes "com/a/B".
                String source = cause instanceof ClassNotFoundException
                        ? cause.getMessage().replace('.', '/') : null;
                if (source != null && (leftOut.contains(source + ".kt") || leftOut.contains(source + ".java"))) {
                    System.out.println(name + " waits for " + cause.getMessage() + " (left out of the compile)");
                    continue;
                }
                failures.add(name + ": " + cause.getClass().getName() + ": " + cause.getMessage());
            }
        }
        assertTrue(failures.size() + " of " + files.length + " layouts do not inflate:\n"
                + String.join("\n", failures), failures.isEmpty());
    }
}
