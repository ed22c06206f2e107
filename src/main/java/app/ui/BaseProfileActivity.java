/*
 * Base MVP activity that carries a profile id through its launches. It reads "profile_id" from its
 * starting intent. It adds that id to every intent it starts that lacks one. It finishes itself
 * when a "profile_id_changed" local broadcast arrives. The receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package app.ui;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import base.BaseMvpActivity;

import mvp.BaseView;

import logging.Logger2;

public abstract class BaseProfileActivity<P extends BaseView>
  extends BaseMvpActivity<P>
{
  /**
   * Zero means no profile; a zero id is never attached to outgoing intents.
   */
  public long profileId;
  public final BroadcastReceiver profileChangeReceiver = new BroadcastReceiver()
  {
    // Any broadcast matching the filter closes the activity; the intent's contents are not read.
    @Override
    public final void onReceive(Context context, Intent intent)
    {
      finish();
    }
  };

  static
  {
    Logger2.forClass(BaseProfileActivity.class);
  }
  
  public final void attachProfileId(Intent intent)
  {
    // Only fills in a missing or zero id. An intent already carrying id 7 keeps 7 even if this
    // activity holds 3.
    if (intent.getLongExtra("profile_id", 0L) == 0L)
    {
      long l = profileId;
      if (l != 0L) {
        intent.putExtra("profile_id", l);
      }
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    if (getIntent() != null) {
      // Read before super.onCreate, so the id is set while the superclass sets up.
      profileId = getIntent().getLongExtra("profile_id", 0L);
    }
    super.onCreate(savedInstanceState);
    // Registered on the application context's LocalBroadcastManager; onDestroy must unregister
    // this same receiver instance.
    LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(profileChangeReceiver, new IntentFilter("profile_id_changed"));
  }
  
  @Override
  public final void onDestroy()
  {
    LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(profileChangeReceiver);
    super.onDestroy();
  }
  
  @Override
  public final void onStart()
  {
    super.onStart();
  }
  
  @Override
  public final void startActivity(Intent intent)
  {
    // All four start overloads call attachProfileId first, so every screen launched from here gets
    // the profile id.
    attachProfileId(intent);
    super.startActivity(intent);
  }
  
  @Override
  @TargetApi(16)
  public final void startActivity(Intent intent, Bundle options)
  {
    attachProfileId(intent);
    super.startActivity(intent, options);
  }
  
  @Override
  public final void startActivityForResult(Intent intent, int requestCode)
  {
    attachProfileId(intent);
    super.startActivityForResult(intent, requestCode);
  }
  
  @Override
  @TargetApi(16)
  public final void startActivityForResult(Intent intent, int requestCode, Bundle options)
  {
    attachProfileId(intent);
    super.startActivityForResult(intent, requestCode, options);
  }
}
