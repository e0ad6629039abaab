/*
 * Ties Unity's player activity to U3dPlugin's static hooks for the lifecycle, memory,
 * configuration, intent, focus and input callbacks. Most hooks run after the player's own
 * handling. onDestroy and the touch hook run the plugin first, and back never reaches the player
 * at all.
 */
package com.galrovel.helper.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.unity3d.player.UnityPlayerActivity;
import com.galrovel.helper.U3dPlugin;

/**
 * The game's activity: Unity's player activity, handing each lifecycle call on to U3dPlugin.
 */
public class GamePlayerActivity extends UnityPlayerActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the activity's own setup is finished before the plugin uses
    // it.
    U3dPlugin.onCreate(this);
  }

  @Override
  protected void onStart() {
    super.onStart();
    U3dPlugin.onStart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    U3dPlugin.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    U3dPlugin.onPause();
  }

  @Override
  protected void onStop() {
    super.onStop();
    U3dPlugin.onStop();
  }

  @Override
  protected void onDestroy() {
    // The plugin runs before super, so its cleanup happens while the activity and its views are
    // still intact; the tests check that the banner container is emptied at this point.
    U3dPlugin.onDestroy();
    super.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    U3dPlugin.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Back goes to the game alone: leaving it is Android_ExitGame's job.
   */
  @Override
  public void onBackPressed() {
    // Super is never called, so this activity never finishes on back.
    U3dPlugin.onBackPressed();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // The plugin sees each touch before the player does; the result returned is the player's.
    U3dPlugin.dispatchTouchEvent(event);
    return super.dispatchTouchEvent(event);
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    U3dPlugin.onLowMemory();
  }

  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    U3dPlugin.onTrimMemory(level);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    U3dPlugin.onConfigurationChanged(newConfig);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    U3dPlugin.onNewIntent(intent);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // The plugin's focus handling is what sets the immersive system UI flags that the tests check.
    U3dPlugin.onWindowFocusChanged(hasFocus);
  }
}
