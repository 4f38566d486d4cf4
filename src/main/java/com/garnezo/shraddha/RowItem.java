/*
 * Plain data holder for one list row: a drawable resource id, a label and a package name, each
 * stored and returned as given with no checks.
 */
package com.garnezo.shraddha;

class RowItem {
    public int appimage;
    public String apptext;

    /*set method for use to create single row of that android app*/
    public String packageName;
    public void setApptext(String poster_name)
    {
        this.apptext=poster_name;
    }

    public void setAppimage(int poster_image)
    {
        this.appimage=poster_image;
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
