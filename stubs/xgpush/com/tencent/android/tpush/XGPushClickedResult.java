// Stand-in for the Tencent XG push SDK's XGPushClickedResult (com.tencent.android.tpush). The stand-in posts no
// notifications of its own, so no click results are produced; the type exists for the receiver's signature.
package com.tencent.android.tpush;

/**
 * This stub has no fields or getters, unlike the SDK's class, which carries the clicked
 * notification's content.
 */
public class XGPushClickedResult {
}
