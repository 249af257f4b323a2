// Stand-in for the Tencent IM SDK (its init needs Android-only native libraries): only what this app calls.
package com.tencent.imsdk;

public enum TIMConversationType {
    /** One-to-one chat. */
    C2C
}
