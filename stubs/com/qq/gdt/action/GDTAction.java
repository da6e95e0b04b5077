// Stand-in for the GDT action analytics SDK: it logs each action; nothing is sent.
package com.qq.gdt.action;

import android.util.Log;

public class GDTAction {
    public static void logAction(String action) {
        Log.d("GDTAction", "logAction " + action);
    }
}
