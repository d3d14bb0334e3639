package ch.veltavan.awt.swt;

import java.awt.Frame;

/**
 * Hacks for MacOS focus / z-ordering
 */
public class MacHacks
{
  public static void setFocusableWindowState(Frame frame)
  {
  }
}
