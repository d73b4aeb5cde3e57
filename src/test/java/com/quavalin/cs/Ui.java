package com.quavalin.cs;

import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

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

    /** The latest dialog of that class still showing (a loading dialog may be the latest of all), or null. */
    static View dialogView(Class<? extends Dialog> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return shown.get(i).getWindow().getDecorView();
            }
        }
        return null;
    }

    static void click(View root, String name) {
        View view = find(root, name);
        view.performClick();
        idle();
    }

    /** A finger's tap (down, then up) on the view, given to its window: it reaches whatever view the window shows there, such as the floating ball. */
    static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long time = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10, 0));
        idle();
    }

    /** A tap on the label (or icon) of an entry or tab: a label takes no click, its parent does. */
    static void clickText(View root, String text) {
        byText(root, text).performClick();
        idle();
    }

    /** The parent of the text view showing that text, e.g. a grid entry found by its label; null if none. */
    static View byText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (View) root.getParent();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = byText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
