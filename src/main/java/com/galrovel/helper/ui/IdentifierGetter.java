/*
 * Looks up resource ids by name at run time in the calling context's own package, with each helper
 * fixing the resource type; a name that is not found yields 0, which callers must handle before
 * using it as an id.
 */
package com.galrovel.helper.ui;

import android.content.Context;

public class IdentifierGetter {
  public static int getIndentifier(Context context, String name, String type) {
    return context.getResources().getIdentifier(name, type, context.getPackageName());
  }
  public static int getLayoutIndentifier(Context context, String name) {
    return getIndentifier(context, name, "layout");
  }
  public static int getIDIndentifier(Context context, String name) {
    return getIndentifier(context, name, "id");
  }
  public static int getStyleIdentifier(Context context, String name) {
    return getIndentifier(context, name, "style");
  }
  public static int getDrawableIdentifier(Context context, String name) {
    return getIndentifier(context, name, "drawable");
  }
}
