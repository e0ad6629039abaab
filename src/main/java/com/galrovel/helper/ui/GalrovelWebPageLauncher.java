package com.galrovel.helper.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a policy page: both linked titles in the privacy dialog call launch with their URL.
 */
public class GalrovelWebPageLauncher {
  public static void launch(Activity activity, String url) {
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }
}
