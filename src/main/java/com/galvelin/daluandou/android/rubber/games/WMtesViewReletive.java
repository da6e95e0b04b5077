package com.galvelin.daluandou.android.rubber.games;

import android.content.Context;
import android.widget.RelativeLayout;

// The container that the splash ad fills over the game.
public class WMtesViewReletive extends RelativeLayout {
    public WMtesViewReletive(Context context) {
        super(context);
    }
}
