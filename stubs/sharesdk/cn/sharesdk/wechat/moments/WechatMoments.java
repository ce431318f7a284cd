// Stand-in for ShareSDK's WeChat moments platform (cn.sharesdk.wechat.moments): its platform name.
package cn.sharesdk.wechat.moments;

/**
 * Only the platform name is provided here; ShareSDK's WechatMoments is a Platform subclass that
 * can be instantiated.
 */
public final class WechatMoments {

    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
