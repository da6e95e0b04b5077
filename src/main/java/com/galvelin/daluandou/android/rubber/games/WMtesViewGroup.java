package com.galvelin.daluandou.android.rubber.games;

import android.content.Context;
import android.widget.FrameLayout;

// The cover dialog's container: its child fills the whole dialog.
public class WMtesViewGroup extends FrameLayout {
    public WMtesViewGroup(Context context) {
        super(context);
    }
}
