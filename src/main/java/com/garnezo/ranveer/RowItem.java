/*
 * Plain holder for a row's label text, an int image value and a package name, exposed both as
 * public fields and through matching getters and setters.
 */
package com.garnezo.ranveer;

class RowItem {
    public String apptext;
    public int appimage;
    public String packageName;

    public void setApptext(String apptext){
        this.apptext=apptext;
    }
    public void setAppimage(int appimage){
        this.appimage=appimage;
    }
    public int getAppimage(){
        return this.appimage;
    }
    public String getApptext(){
        return this.apptext;
    }
    public void setPackageName(String packageName){
        this.packageName=packageName;
    }
    public String getPackageName(){
        return this.packageName;
    }
}
