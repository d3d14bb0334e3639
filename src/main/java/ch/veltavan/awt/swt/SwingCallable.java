/*
 * Runs call() on the Swing event thread and gives its result to the caller. syncExec runs it
 * inline when already on that thread, refuses the SWT display thread, and otherwise waits through
 * invokeAndWait, with result and exception, reset before each wait, carrying the outcome back.
 * asyncExec does not wait and discards the result.
 */
package ch.veltavan.awt.swt;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

import org.eclipse.swt.widgets.Display;

public abstract class SwingCallable<V> implements Callable<V>
{
  private V result;
  private Exception exception;

  public void asyncExec()
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        try
        {
          SwingCallable.this.call();
        }
        catch (Exception e)
        {
          // Handed on to the Swing thread's exception handler, as an exception from
          // SwingRunnable.run() is.
          throw new RuntimeException(e);
        }
      }
    });
  }

  @SuppressWarnings("deprecation")
  public V syncExec() throws InvocationTargetException, InterruptedException, Exception
  {
    if (SwingUtilities.isEventDispatchThread())
      return call();

    this.exception = null;
    this.result = null;
    if (Thread.currentThread() == Display.getDefault().getThread())
    {
      throw new IllegalArgumentException("Do not call invokeAndWait whitin the SWT thread");
    }
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        try
        {
          result = call();
        }
        catch (Exception ex)
        {
          exception = ex;
        }
      }
    });

    // An exception thrown by call() is rethrown as it is, not wrapped in
    // InvocationTargetException.
    if (this.exception != null)
    {
      //rethrow an exception that has been thrown inside run()
      throw this.exception;
    }
    return this.result;
  }
}
