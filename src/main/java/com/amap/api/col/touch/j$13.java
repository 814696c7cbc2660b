/*
 * Runnable that keeps its j owner and, when run, passes it to j.access$11100.
 */
package com.amap.api.col.touch;

final class j$13
  implements Runnable
{
  final j owner;
  
  j$13(j paramOwner)
  {
    owner = paramOwner;
  }
  
  @Override
  public final void run()
  {
    j.access$11100(owner);
  }
}
