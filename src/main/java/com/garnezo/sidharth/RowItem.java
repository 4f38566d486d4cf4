/*
 * Plain holder for one row's text, image value and package name, each with a getter and setter.
 */
package com.garnezo.sidharth;

class RowItem {

    public String apptext;
    public int appimage;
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
