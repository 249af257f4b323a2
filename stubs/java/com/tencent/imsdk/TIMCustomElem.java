// Stand-in for the Tencent IM SDK (its init needs Android-only native libraries): only what this app calls.
package com.tencent.imsdk;

/**
 * App-defined message data.
 */
public class TIMCustomElem extends TIMElem {

    private byte[] mData;

    public byte[] getData() {
        return mData;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }
}
