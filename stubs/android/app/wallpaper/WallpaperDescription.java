package android.app.wallpaper;

/**
 * Stand-in for a host gap, not app code: Robolectric 4.18.1's WallpaperManager shadow names this
 * SDK 36 class, which SDK 35's android-all lacks, so WallpaperManager.getInstance would throw
 * NoClassDefFoundError. This empty class lets the shadow load. A phone's own class comes first.
 */
public final class WallpaperDescription {
}
