// Stand-in for ShareSDK's ShareSDK (cn.sharesdk.framework): looks up a share platform by name.
package cn.sharesdk.framework;

public final class ShareSDK {

    private ShareSDK() {
    }

    /**
     * Any name, even one with no platform behind it, gives a fresh Platform here, unlike ShareSDK,
     * which hands back its registered platform object.
     */
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
