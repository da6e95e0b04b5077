// Part of the Wangmai ad SDK stand-in: the plain placeholder (one colour, the word AD) that each ad shows.
package com.wangmai.common;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class XAdPlaceholder {
    public static TextView show(Context context, ViewGroup container, int color, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setOnClickListener(onClick);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
