// Stand-in for the Tencent XG push SDK's XGPushShowedResult (com.tencent.android.tpush). The stand-in posts no
// notifications of its own, so no showed results are produced; the type exists for the receiver's signature.
package com.tencent.android.tpush;

/**
 * This stub has no fields or getters, unlike the SDK's class, which carries the shown
 * notification's content.
 */
public class XGPushShowedResult {
}
