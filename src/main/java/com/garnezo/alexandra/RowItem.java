/*
 * Holds one list row's icon resource id, label text and package name. The fields are public and
 * are also reachable through the getters and setters.
 */
package com.garnezo.alexandra;

class RowItem {
    public int appimage;
    public String apptext;
    public String packageName;

    public void setApptext(String apptext) {
        this.apptext = apptext;
    }

    public void setAppimage(int appimage) {
        this.appimage = appimage;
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

    public String getPackageName() {
        return packageName;
    }
}
