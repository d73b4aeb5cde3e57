// Stand-in for the ByteDance AppLog game event helper: reports nothing, and keeps the events it is
// given (oldest first) so a run can see what reached it.
package com.bytedance.applog.game;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameReportHelper {

    public static final List<String> EVENTS = new CopyOnWriteArrayList<>();

    public static void onEventLogin(String method, boolean success) {
        EVENTS.add("login");
    }

    public static void onEventRegister(String method, boolean success) {
        EVENTS.add("register");
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel, String currency, boolean success, int amount) {
        EVENTS.add("purchase " + id + " " + amount);
    }

    public static void onEventCreateGameRole(String roleId) {
        EVENTS.add("createRole " + roleId);
    }

    public static void onEventUpdateLevel(int level) {
        EVENTS.add("levelUp " + level);
    }
}
