/*
 * Stand-in for the Egret Native runtime (the game engine that hosts the game's script). It runs no
 * script: it shows an empty game view, keeps the interfaces the activity registers for the script,
 * lets a run call them as the script would, and records what the activity sends to the script.
 */
package org.egret.egretnativeandroid;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EgretNativeAndroid {

    public interface ExternalInterface {
        void call(String message);
    }

    private final FrameLayout rootLayout;
    private final Map<String, ExternalInterface> externalInterfaces = new HashMap<>();
    private final List<String> sentToGame = new ArrayList<>();

    public EgretNativeAndroid(Context context) {
        rootLayout = new FrameLayout(context);
    }

    public FrameLayout getRootFrameLayout() {
        return rootLayout;
    }

    public void setExternalInterface(String name, ExternalInterface externalInterface) {
        externalInterfaces.put(name, externalInterface);
    }

    /** What the game's script would do: call an interface the activity registered. */
    public void callFromGame(String name, String message) {
        externalInterfaces.get(name).call(message);
    }

    public void callExternalInterface(String name, String message) {
        sentToGame.add(name + ":" + message);
    }

    /** Messages sent to the game's script, as "name:message", oldest first. */
    public List<String> getSentToGame() {
        return sentToGame;
    }
}
