// Stand-in for the Qiyu SDK screen customization: only the fields the project sets.
package com.qiyukf.unicorn.api;

public class UICustomization {
    public int screenOrientation;
    public boolean isFullScreen;
}
