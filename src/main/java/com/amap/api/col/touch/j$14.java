/*
 * Runnable that looks up a Poi at a MotionEvent's position on its j owner. When owner.B is set and
 * a Poi is found, the Poi is sent through owner.i; otherwise the event goes to j.access$7500.
 */
package com.amap.api.col.touch;

import android.os.Message;
import android.view.MotionEvent;

import com.amap.api.maps.model.Poi;

final class j$14
  implements Runnable
{
  final j owner;
  final MotionEvent e;
  
  j$14(j paramOwner, MotionEvent paramMotionEvent)
  {
    owner = paramOwner;
    e = paramMotionEvent;
  }
  
  @Override
  public final void run()
  {
    try
    {
      Message localMessage = Message.obtain();
      // The casts truncate the coordinates, so an x of 12.7 becomes 12.
      Poi localPoi = j.access$7200(owner, (int)e.getX(), (int)e.getY());
      if (owner.B != null)
      {
        if (localPoi != null)
        {
          localMessage.what = 20;
          localMessage.obj = localPoi;
          owner.i.sendMessage(localMessage);
          return;
        }
        j.access$7500(owner, e);
        return;
      }
      j.access$7500(owner, e);
      return;
    }
    catch (Throwable localThrowable)
    {
      // Any Throwable, including one from the lookup or the send, is only printed.
      localThrowable.printStackTrace();
    }
  }
}
