package com.github.lorsavan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ShareUtils {

    /**
     * Offers the text to the apps that take plain text, in a chooser with this title.
     */
    public static void shareText(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, title);
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
