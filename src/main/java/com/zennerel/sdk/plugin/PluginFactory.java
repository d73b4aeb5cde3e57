/*
 * Maps integer plugin IDs to class names and builds plugin objects from them by reflection. The
 * map starts with one built-in entry and loadPluginInfo extends or overwrites it from an XML
 * asset. initPlugin then looks an ID up and calls that class's no-argument constructor. The map is
 * filled in place, so loadPluginInfo has to run before the first initPlugin call that needs a
 * configured ID. getSdkParams is separate and builds SdkParams from a properties asset.
 */
package com.zennerel.sdk.plugin;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.zennerel.extension.common.utils.AssetsUtils;
import com.zennerel.sdk.models.SdkParams;
import com.zennerel.sdk.utils.Logger;

import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * 插件工厂 , 根据配置文件中的插件ID加载对应的插件类 .
 * 需要新增更多插件时 , 只要更新配置文件即可 .
 */
public class PluginFactory {

    /**
     * Assigned once under the class lock; volatile so the unlocked first check never sees a
     * half-built factory.
     */
    private static volatile PluginFactory instance;

    /**
     * Plugin ID to fully qualified class name; a later entry for the same ID replaces the earlier
     * one.
     */
    private final Map<Integer, String> supportedPlugins;

    private PluginFactory() {

        supportedPlugins = new HashMap<>();

        supportedPlugins.put(9, "com.zennerel.channel.ChannelActivityLifeCycle");
    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            synchronized (PluginFactory.class) {
                if (instance == null) {
                    instance = new PluginFactory();
                }
            }
        }
        return instance;
    }

    public void loadPluginInfo(Context context) {
        Logger.log("loadPluginInfo , merge_plugin_config");
        try {
            String xmlString = AssetsUtils.getAssetsConfig(context, "merge_plugin_config.xml");
            // A missing or empty asset leaves only the entries already in the map.
            if (TextUtils.isEmpty(xmlString)) {
                Logger.log("Failed Load merge_plugin_config");
                return;
            }

            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xmlString));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        if ("plugin".equals(tagName)) {
                            // Attributes are read by position, not by name: the first must be the
                            // class name and the second the decimal ID. A non-numeric ID throws
                            // NumberFormatException, which the outer catch logs, so later tags are
                            // skipped while earlier ones stay registered.
                            String pluginName = parser.getAttributeValue(0);
                            int pluginID = Integer.parseInt(parser.getAttributeValue(1));
                            // Duplicates are reported, not rejected: for a tag whose ID is 9, the
                            // built-in entry is logged and then overwritten, so the last tag in
                            // the file wins.
                            if (supportedPlugins.containsKey(pluginID)) {
                                Logger.error(new Exception("Support Plugin : " + pluginID +
                                        " , name : " + pluginName + " Already Config in " +
                                        ", now Replace " + supportedPlugins.get(pluginID)));
                            }
                            supportedPlugins.put(pluginID, pluginName);
                            Logger.log("Current Supported Plugin : " + pluginID + " , name : " + pluginName);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    case XmlPullParser.END_DOCUMENT:
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Reads the asset again on every call and returns null if reading it or constructing SdkParams
     * throws.
     */
    public SdkParams getSdkParams(Context context) {
        SdkParams result;
        try {
            Map<String, String> config = AssetsUtils.getAssetPropConfig(context, "merge_developer_config.properties");
            result = new SdkParams(config);
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    private boolean isSupportPlugin(int pluginId) {
        return supportedPlugins.containsKey(pluginId);
    }

    private String getPluginName(int pluginId) {
        String result = null;
        if (supportedPlugins.containsKey(pluginId)) {
            result = supportedPlugins.get(pluginId);
        }
        return result;
    }

    /**
     * Returns null both for an unknown ID and when loading or constructing the class fails; the
     * failure shows only in the log.
     */
    public Object initPlugin(int pluginId) {
        Object plugin = null;
        try {
            if (isSupportPlugin(pluginId)) {
                String pluginName = getPluginName(pluginId);
                Logger.log("Plugin Name : " + pluginName);
                if (pluginName != null) {
                    Class<?> pluginClass = Class.forName(pluginName);
                    // Needs an accessible no-argument constructor; otherwise the exception is
                    // logged and null returned.
                    Constructor<?> constructor = pluginClass.getDeclaredConstructor();
                    plugin = constructor.newInstance();
                }
            } else {
                Logger.log("The config of the mergeSDK is not support plugin type:" + pluginId);
            }

        } catch (Exception e) {
            Logger.error(e);
        }
        return plugin;
    }

    /**
     * Same reflective creation but without the ID map, so any class name on the classpath with a
     * usable no-argument constructor can be built.
     */
    public Object initPlugin(String pluginName) {
        Object plugin = null;
        try {
            Logger.log("Plugin Name : " + pluginName);
            Class<?> pluginClass = Class.forName(pluginName);
            Constructor<?> constructor = pluginClass.getDeclaredConstructor();
            plugin = constructor.newInstance();
        } catch (Exception e) {
            Logger.error(e);
        }
        return plugin;
    }
}
