package com.galvelin.daluandou.android.rubber.games;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

// The cover dialog: shows its content in the given theme.
public class RewardsDialog extends Dialog {
    public RewardsDialog(Context context, int theme, View content) {
        super(context, theme);
        setContentView(content);
    }
}
