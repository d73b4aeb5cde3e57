package com.quavalin.cs;

import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowDialog;

/** Finds views of the screens by resource name, as the screens themselves do, and runs the main looper. */
final class Ui {

    private Ui() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int id(String name) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.quavalin.cs");
        assertNotEquals("no id " + name, 0, id);
        return id;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, String name) {
        return (T) root.findViewById(id(name));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static View dialogView() {
        return dialog().getWindow().getDecorView();
    }

    static void click(View root, String name) {
        View view = find(root, name);
        view.performClick();
        idle();
    }
}
