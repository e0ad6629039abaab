/*
 * Connects the Vivo union SDK account and exit flows to the Unity side through U3dPlugin
 * callbacks, and keeps sign-in state in static fields. onCreate registers the account callback on
 * the UI thread, so it must run before Login, whose result arrives only through that callback. A
 * successful login sets the signed-in flag and the uid and reports to Unity. It then starts a
 * background POST of the auth token to the account endpoint, and the JSON reply supplies the open
 * id. CheckAuthentication and the getters only read that shared state, while ExitGame and
 * killAppProcess end the process.
 */
package com.galrovel.helper.SocialNetworking;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.galrovel.helper.SocialNetworking.SocialType.AuthenticatedType;
import com.galrovel.helper.U3dPlugin;
import com.galrovel.helper.GalrovelLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GalrovelSocialNetworks {

  private static String TAG = "Galrovel SocialNetworks";
  private static boolean _IsSignIn = false;
  /**
   * Stays empty until a verification reply with retcode 0 arrives. A later login does not clear
   * it, so after a failed check it keeps any earlier value.
   */
  private static String _openId = "";
  /**
   * Null until the first successful login. Logout and cancel leave it unchanged.
   */
  private static String _uid;

  public static void onCreate(final Activity activity) {
    activity.runOnUiThread(new Runnable() {
      @Override public void run() {
        LoginCallback(activity);
      }
    });
  }

  public static void onDestroy() {

  }

  /**
   * Does nothing here; the signed-in flag changes only through the SDK account callbacks.
   */
  public static void SignOut(final String appid) {
  }

  /**
   * Only starts the SDK login. Its outcome comes back through the callback registered in onCreate,
   * not through this method.
   */
  public static void Login(final String appid, final Activity activity) {
    activity.runOnUiThread(new Runnable() {
      @Override public void run() {
        VivoUnionSDK.login(activity);
      }
    });
  }

  private static void LoginCallback(final Activity activity) {
    VivoUnionSDK.registerAccountCallback(activity,new VivoAccountCallback(){
      @Override
      public void onVivoAccountLogin(String userName, String uid, String authToken) {
        GalrovelLogger.LogDebug(TAG, "登录成功");
        _IsSignIn = true;
        _uid = uid;
        // Unity is told of the sign-in before the open id is known, so GetOpenId can still return
        // an empty or earlier value at that moment.
        U3dPlugin.Android_SocialNetworkingSignInCallBack(_IsSignIn);
        RequestLoginAndVerify(activity, userName,uid, authToken);
      }

      @Override
      public void onVivoAccountLogout(int status) {
        GalrovelLogger.LogDebug(TAG, "登录退出");
        _IsSignIn = false;
        U3dPlugin.Android_SocialNetworkingSignInCallBack(_IsSignIn);
      }

      @Override
      public void onVivoAccountLoginCancel() {
        GalrovelLogger.LogDebug(TAG, "登录取消");
        _IsSignIn = false;
        U3dPlugin.Android_SocialNetworkingSignInCallBack(_IsSignIn);
      }
    });


  }

  /**
   * 异步请求账号登录校验信息，并获取openid
   */
  private static void RequestLoginAndVerify(final Activity activity, final String userName, final String uid, final String authToken)  {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The request runs on a new thread because HttpURLConnection blocks and Android rejects
        // network I/O on the main thread.
        new Thread(new Runnable() {
          @Override
          public void run() {
            try {
              //请求接口（系统属性 galrovel.account.url 可改指别的地址）
              URL url = new URL(System.getProperty("galrovel.account.url", "https://joint-account.vivo.com.cn/cp/user/auth"));
              HttpURLConnection connection = (HttpURLConnection) url.openConnection();
              //设置请求的超时
              connection.setReadTimeout(5000);
              connection.setRequestMethod("POST");
              connection.setDoOutput(true);
              connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
              // The token is sent as one form field. For example, "opentoken=abc" is a
              // 13-character body, and that length is also sent as Content-Length.
              String data = "opentoken=" + authToken;
              connection.setRequestProperty("Content-Length", String.valueOf(data.length()));
              connection.getOutputStream().write(data.getBytes());
              if (connection.getResponseCode() == 200) {

                InputStream inputStream = connection.getInputStream();
                byte[] buffer = new byte[2048];
                int length = 0;
                StringBuilder jsonStr = new StringBuilder();
                // Appends each chunk of at most 2048 bytes, decoded as a String, until read stops
                // returning a positive count at the end of the stream.
                while ((length = inputStream.read(buffer)) > 0) {
                  jsonStr.append(new String(buffer, 0, length));
                }
                //解析
                JSONObject jsonObject = new JSONObject(jsonStr.toString());
                GalrovelLogger.LogDebug(TAG, "解析登录的数据：" + jsonObject);
                // getInt throws JSONException when retcode is missing, and the catch below turns
                // that into a log line. Only retcode 0 counts as success, and the open id is then
                // read from data.openid.
                int retcode = jsonObject.getInt("retcode");
                if (retcode == 0) {
                  JSONObject datas = jsonObject.getJSONObject("data");
                  _openId = datas.getString("openid");
                  GalrovelLogger.LogDebug(TAG, "解析完毕的数据 ：" + _openId);
                } else {
                  GalrovelLogger.LogDebug(TAG, "解析数据失败 retcode != 0");
                }
              } else {
                GalrovelLogger.LogDebug(TAG, "请求接口失败，解析数据非200");
              }
            } catch (JSONException e) {
              GalrovelLogger.LogDebug(TAG, "校验请求登录失败，解析json数据失败");
            } catch (IOException e) {
              GalrovelLogger.LogDebug(TAG, "校验请求登录失败");
            }
          }
        }).start();

      }
    });
  }

  /**
   * Reports success to Unity with whatever open id is held, including an empty one if verification
   * has not finished. The message is comma-joined fields, for example 18,<openid>,<type>.
   */
  public static void CheckAuthentication(final String appid, final Activity activity) {
    StringBuilder returnMsg = GetStringBuilder(18, _openId, AuthenticatedType.AuthenticatedSucceed);

    U3dPlugin.Android_AuthenticatedCallBack(returnMsg.toString());

  }

  public static boolean GetIsSignIn() {
    return _IsSignIn;
  }

  public static String GetOpenId() {
    return _openId;
  }

  public static String GetUid() {
    return _uid;
  }

  /**
   * Joins the three values with commas in the order count, user id, type, using each value's
   * string form.
   */
  private static StringBuilder GetStringBuilder(int charLength, String userID, AuthenticatedType authenticatedType) {
    return new StringBuilder().append(charLength).append(",").append(userID).append(",").append(authenticatedType);
  }

  /**
   * Shows the SDK exit dialog. Confirming finishes the activity and kills the process on the UI
   * thread, and cancelling only logs. If the SDK call throws, the same finish-and-kill runs at
   * once. The returned true does not depend on the user's choice.
   */
  public static boolean ExitGame(final Activity activity)
  {
    try {
      VivoUnionSDK.exit(activity, new VivoExitCallback() {
        @Override
        public void onExitCancel() {
          GalrovelLogger.LogDebug(TAG, "取消退出");
        }

        @Override
        public void onExitConfirm() {
          activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              activity.finish();
              android.os.Process.killProcess(android.os.Process.myPid());
            }
          });
        }
      });
    } catch (Exception e) {
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          activity.finish();
          android.os.Process.killProcess(android.os.Process.myPid());
        }
      });
    }
    return true;
  }



  /**
   * Kills every process listed by getRunningAppProcesses whose pid differs from this one, then
   * kills this process.
   */
  public static void killAppProcess(Activity activity) {
    ActivityManager activityManager = (ActivityManager)activity.getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
    for(ActivityManager.RunningAppProcessInfo info:list) {
      if(info.pid != Process.myPid()) Process.killProcess(info.pid);
    }
    Process.killProcess(Process.myPid());
    System.exit(0);
  }
}
