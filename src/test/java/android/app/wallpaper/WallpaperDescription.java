// Host part: Robolectric 4.18.1's wallpaper shadow names this class, which SDK 35 lacks.
package android.app.wallpaper;

/**
 * Has no members, so only its class name can be referenced.
 */
public class WallpaperDescription {
}
