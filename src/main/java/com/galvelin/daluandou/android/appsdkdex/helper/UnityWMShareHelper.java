/*
 * Shares from the game through Android's chooser, on the UI thread. For "image" it draws the
 * activity's whole decor view into a bitmap of the view's size. It then writes that bitmap as PNG
 * to share.png in the public Pictures folder and sends a link to the file. For "text" it sends the
 * share_text string. Any other type is logged and starts nothing. The chooser's title is
 * share_title. Failures, such as a write that fails, are only logged.
 */
package com.galvelin.daluandou.android.appsdkdex.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import com.galvelin.daluandou.android.R;

import java.io.File;
import java.io.FileOutputStream;

// The game's share: a snapshot of the game ("image") or the share line ("text") through Android's chooser.
public class UnityWMShareHelper {
    public static void onShare(Activity activity, String msgType) {
        activity.runOnUiThread(() -> {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                if ("image".equals(msgType)) {
                    View view = activity.getWindow().getDecorView();
                    // Bitmap.createBitmap throws IllegalArgumentException when the width or height
                    // is 0. A view that has not been laid out yet therefore ends in the catch
                    // below, and nothing is shared.
                    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    view.draw(new Canvas(bitmap));
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    // The result of mkdirs is ignored. If the folder cannot be made, the
                    // FileOutputStream below throws.
                    dir.mkdirs();
                    // The same name is used every time, so each snapshot overwrites the one
                    // before.
                    File file = new File(dir, "share.png");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // PNG is lossless, so the quality value of 100 has no effect.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    // The snapshot is handed on as a file:// link, which the default VM policy forbids.
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                    intent.setType("image/png");
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                } else if ("text".equals(msgType)) {
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
                } else {
                    Log.d("UnityWMShareHelper", "onShare: nothing to share for type " + msgType);
                    // Returning before the chooser means an unknown or empty type starts no
                    // activity.
                    return;
                }
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_title)));
            } catch (Throwable e) {
                Log.d("UnityWMShareHelper", "onShare " + e);
            }
        });
    }
}
