package com.quavalin.cs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.fenvatro.sdk.ui.phone.login.PhoneLoginDialog;
import com.fenvatro.sdk.ui.realname.RealNameDialog;
import com.quavalin.stubserver.SdkStubServer;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The game as its player starts it: the SDK server's stand-in, then MainActivity. */
final class Game {

    final SdkStubServer server = new SdkStubServer(0, "1001", "quavalin_app_key");
    MainActivity activity;

    /** Starts the server on a free port and points the manifest's SDK_SERVER_URL at it. */
    Game startServer() throws Exception {
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("SDK_SERVER_URL", server.url());
        return this;
    }

    Game start() throws Exception {
        startServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return this;
    }

    Game startAndInit() throws Exception {
        start();
        waitFor(() -> hasEvent(6));
        return this;
    }

    void stop() {
        server.stop();
    }

    /**
     * A player made on the server (phone bound, real name on record) logs in through the SDK's own screens:
     * phone login, account login, then the real-name notice.
     */
    Game login(String userName, String password, String phone) {
        server.createAccount(userName, password, phone);
        server.setAccountFlag(userName, "trueName", "张三");
        server.setAccountFlag(userName, "idCard", "110101199001011234");
        passwordLogin(userName, password);
        waitFor(() -> Ui.dialog() instanceof RealNameDialog);
        Ui.click(Ui.dialogView(), "faw_confirm_btn");
        waitFor(() -> hasEvent(0));
        return this;
    }

    /** An account already on the server signs in with its password; the screens that follow are the caller's. */
    void passwordLogin(String userName, String password) {
        call("sdkLogin", "");
        waitFor(() -> Ui.dialog() instanceof PhoneLoginDialog);
        Ui.click(Ui.dialogView(), "faw_account_login_layout");
        View root = Ui.dialogView();
        ((EditText) Ui.find(root, "faw_account_edt")).setText(userName);
        ((EditText) Ui.find(root, "faw_password_edt")).setText(password);
        Ui.click(root, "faw_treaty_img");
        Ui.click(root, "faw_login_btn");
    }

    /** What the game's script calls: sdkLogin, sdkLogout, sdkPay, subUserInfo. */
    void call(String name, String message) {
        egret().callFromGame(name, message);
        Ui.idle();
    }

    EgretNativeAndroid egret() {
        return activity.getNativeAndroid();
    }

    /** The SDK events the game's script received, oldest first. */
    List<JSONObject> events() {
        List<JSONObject> events = new ArrayList<>();
        for (String sent : egret().getSentToGame()) {
            if (sent.startsWith("sdkEvent:")) {
                try {
                    events.add(new JSONObject(sent.substring("sdkEvent:".length())));
                } catch (JSONException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return events;
    }

    boolean hasEvent(int type) {
        return events().stream().anyMatch(event -> event.optInt("type") == type);
    }

    long eventCount(int type) {
        return events().stream().filter(event -> event.optInt("type") == type).count();
    }

    JSONObject lastEvent(int type) {
        JSONObject last = null;
        for (JSONObject event : events()) {
            if (event.optInt("type") == type) {
                last = event;
            }
        }
        return last;
    }

    /** Runs the main looper, its clock and the server until the condition holds (20 s at most). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached");
    }
}
