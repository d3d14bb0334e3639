package ch.veltavan.awt.swt;

import org.eclipse.swt.widgets.Display;

/**
 * Class to run a runnable within a SWT context. This can be either a sync or an
 * async execution.
 */
public abstract class SwtRunnable implements Runnable
{

  private Display fDisplay;

  /**
   * Create a SWTRunnable on the current display, either the one associated with
   * the current thread or the default display.
   */
  public SwtRunnable()
  {
    // A null display means the display is chosen anew at each asyncExec or syncExec call.
    this(null);
  }

  public static void executeAsyncOnUiThread(final Runnable runnable)
  {
    new SwtRunnable()
    {
      @Override
      public void run()
      {
        runnable.run();
      }
    }.asyncExec();
  }

  /**
   * Create a SWTRunnable on the given display
   *
   * @param display
   *          the display on which the runnable will be run
   */
  public SwtRunnable(Display display)
  {
    fDisplay = display;
  }

  /**
   * Runs the runnable asynchronously on the provided display.
   */
  public void asyncExec()
  {
    // With no fixed display, the current thread's display is preferred and the default display is
    // the fallback.
    if (fDisplay == null)
    {
      Display display = Display.getCurrent();
      if (display == null)
      {
        display = Display.getDefault();
      }
      display.asyncExec(this);
    }
    else
    {
      fDisplay.asyncExec(this);
    }
  }

  /**
   * Runs the runnable synchronously on the provided display.
   */
  public void syncExec()
  {
    // Same display choice as asyncExec; the caller blocks until run() has finished on that
    // display's thread.
    if (fDisplay == null)
    {
      Display display = Display.getCurrent();
      if (display == null)
      {
        display = Display.getDefault();
      }
      display.syncExec(this);
    }
    else
    {
      fDisplay.syncExec(this);
    }
  }

  /**
   * If the given runnable is executed from a UI thread, we run the runnable
   * directly ; otherwise we run it asynchronously.
   *
   * @param runnable
   *          the Runnable to execute
   */
  public static void execNowOrAync(SwtRunnable runnable)
  {
    // A non-null current display means this thread is a UI thread, so run() is called inline and
    // finishes before this method returns.
    if (Display.getCurrent() != null)
      runnable.run();
    else
      runnable.asyncExec();
  }
}
