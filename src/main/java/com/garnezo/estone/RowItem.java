/*
 * Holds one list row's text, image resource id and package name; the fields are public as well as
 * reachable through the getters and setters, which add no checks.
 */
package com.garnezo.estone;

class RowItem {
    public void setApptext(String apptext) {
        this.apptext = apptext;
    }

    public void setAppimage(int appimage) {
        this.appimage = appimage;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getAppimage() {
        return appimage;
    }

    public String getApptext() {
        return apptext;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String apptext;
    public int appimage;
    public String packageName;

}
