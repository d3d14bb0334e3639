/*
 * Runs run() on the Swing event thread, queued without waiting or synchronously; the synchronous
 * form runs inline on that thread and throws IllegalStateException instead of waiting when called
 * from the SWT display thread.
 */
package ch.veltavan.awt.swt;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import org.eclipse.swt.widgets.Display;

public abstract class SwingRunnable implements Runnable
{
  public void asyncExec()
  {
    SwingUtilities.invokeLater(this);
  }

  public void syncExec() throws InvocationTargetException, InterruptedException
  {
    if (SwingUtilities.isEventDispatchThread())
    {
      run();
    }
    else
    {
      if (Thread.currentThread().equals(Display.getDefault().getThread()))
      {
        throw new IllegalStateException("Do not call invokeAndWait AWT whitin the SWT thread");
      }
      SwingUtilities.invokeAndWait(this);
    }
  }

}
