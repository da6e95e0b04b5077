package com.galvelin.daluandou.android.appsdkdex.listener;

// The game's share request, with its message type.
public interface UnityShareListener {
    void onShare(String msgType);
}
