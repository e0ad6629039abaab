package com.galrovel.helper.Purchaser;

import android.app.Activity;
import android.view.MotionEvent;

import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.galrovel.helper.U3dPlugin;
import com.galrovel.helper.GalrovelLogger;
import com.galrovel.helper.ui.IdentifierGetter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static bridge between VivoUnionSDK payment calls and the U3dPlugin purchase callbacks. The
 * products ("id,name,price,currency") and the redemption codes ("code,product id") are the string
 * arrays galrovel_products and galrovel_convert_codes.
 */
public class GalrovelPurchaser {

  private static String TAG = "Galrovel Purchaser";

  public static void onCreate(final Activity activity) {
    activity.runOnUiThread(new Runnable() {
      @Override public void run() {
        U3dPlugin.Android_PurchaseInitializedCallBack(true);
      }
    });
  }

  /**
   * Returns false for an unknown product; otherwise starts the payment, whose result reaches Unity
   * later as "productId,code" on failure or "productId,transNo" on success.
   */
  public static boolean PurchaserBuyId(final String productId, final Activity activity) {
    final String[] product = FindRow(activity, "galrovel_products", productId);
    if (product == null) {
      GalrovelLogger.LogWarning(TAG, "未知商品 > " + productId);
      return false;
    }
    activity.runOnUiThread(new Runnable() {
      @Override public void run() {
        VivoPayInfo payInfo = new VivoPayInfo.Builder().setProductName(product[1]).setProductPrice(product[2]).setExtInfo(productId).build();
        VivoUnionSDK.payV2(activity, payInfo, new VivoPayCallback() {
          @Override
          public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {
            GalrovelLogger.LogDebug(TAG, "支付结果 > " + productId + " , " + code);
            if (code == 0) {
              OrderSucceeded(orderResultInfo);
              VivoUnionSDK.reportOrderComplete(Arrays.asList(orderResultInfo.getTransNo()));
            } else {
              U3dPlugin.Android_PurchaseFailedCallBack(productId + "," + code);
            }
          }
        });
      }
    });
    return true;
  }

  /**
   * The product's price and currency, or an empty array for an unknown product.
   */
  public static String[] PurchaserPrice(String productId, Activity activity) {
    String[] product = FindRow(activity, "galrovel_products", productId);
    return product == null ? new String[0] : new String[]{product[2], product[3]};
  }

  /**
   * Restore: the handler hears of every paid order not yet reported complete. Unity hears how many,
   * then each one as a success, and the orders are reported complete.
   */
  public static void registerMissOrderEventHandler(final Activity activity) {
    VivoUnionSDK.registerMissOrderEventHandler(activity, new MissOrderEventHandler() {
      @Override
      public void process(List<OrderResultInfo> orderResultInfos) {
        U3dPlugin.Android_PurchaseRestoreStartCallback(String.valueOf(orderResultInfos.size()));
        List<String> transNos = new ArrayList<String>();
        for (OrderResultInfo orderResultInfo : orderResultInfos) {
          OrderSucceeded(orderResultInfo);
          transNos.add(orderResultInfo.getTransNo());
        }
        VivoUnionSDK.reportOrderComplete(transNos);
      }
    });
  }

  /**
   * Unity hears "true,productId" for a listed code and "false,code" for any other.
   */
  public static void PurchaserConvertCode(String code, Activity activity) {
    String[] row = FindRow(activity, "galrovel_convert_codes", code);
    U3dPlugin.Android_PurchaseConvertCallBack(row == null ? "false," + code : "true," + row[1]);
  }

  public static void dispatchTouchEvent(MotionEvent event) {
  }

  private static void OrderSucceeded(OrderResultInfo orderResultInfo) {
    U3dPlugin.Android_PurchaseSucceededCallBack(orderResultInfo.getExtInfo() + "," + orderResultInfo.getTransNo());
  }

  /**
   * The row of the named string array whose first field is key, split at its commas, or null.
   */
  private static String[] FindRow(Activity activity, String arrayName, String key) {
    for (String row : activity.getResources().getStringArray(IdentifierGetter.getIdentifier(activity, arrayName, "array"))) {
      String[] fields = row.split(",");
      if (fields[0].equals(key)) {
        return fields;
      }
    }
    return null;
  }
}
