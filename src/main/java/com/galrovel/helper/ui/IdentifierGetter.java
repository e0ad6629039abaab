/*
 * Looks up resource ids by name at runtime in the app's own package, so code can reach layouts,
 * ids, styles and drawables without compile-time R references.
 */
package com.galrovel.helper.ui;

import android.content.Context;

public class IdentifierGetter {
  /**
   * Android's getIdentifier returns 0 when no resource has that name and type, and callers receive
   * that 0 unchanged.
   */
  public static int getIdentifier(Context context, String name, String type) {
    return context.getResources().getIdentifier(name, type, context.getPackageName());
  }
  public static int getLayoutIdentifier(Context context, String name) {
    return getIdentifier(context, name, "layout");
  }
  public static int getIDIdentifier(Context context, String name) {
    return getIdentifier(context, name, "id");
  }
  public static int getStyleIdentifier(Context context, String name) {
    return getIdentifier(context, name, "style");
  }
  public static int getDrawableIdentifier(Context context, String name) {
    return getIdentifier(context, name, "drawable");
  }
}
