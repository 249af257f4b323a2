// Stand-in for the Tencent IM SDK (its init needs Android-only native libraries): only what this app calls.
package com.tencent.imsdk;

/**
 * One part of a message.
 */
public abstract class TIMElem {

    public abstract TIMElemType getType();
}
