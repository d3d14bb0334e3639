/*
 * Checks the thread helpers in two ways: through jobs started on a fresh thread while the test
 * thread, which owns the SWT display, keeps dispatching, and through direct calls from the SWT
 * thread. SwingRunnable and SwingCallable must run on the AWT event thread, hand back results and
 * thrown exceptions, and refuse a synchronous call from the SWT thread. SwtRunnable must run its
 * work on the display's thread, both synchronously and asynchronously.
 */
package ch.veltavan.awt.swt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * SwingRunnable, SwingCallable and SwtRunnable, called from another thread and from the SWT
 * thread, which is the test thread.
 */
public class ThreadingTest extends SwtTestCase
{
  /**
   * Holds the job's result or its exception; null means not yet done, so a job that returns null
   * would make the wait time out.
   */
  private final AtomicReference<Object> fOutcome = new AtomicReference<Object>();

  /** Runs the job on a new thread while the SWT thread dispatches, and returns what it gave. */
  private Object fromOtherThread(java.util.concurrent.Callable<Object> _job)
  {
    fOutcome.set(null);
    new Thread(() -> {
      try
      {
        fOutcome.set(_job.call());
      }
      catch (Exception e)
      {
        fOutcome.set(e);
      }
    }).start();
    // Spinning rather than joining keeps the SWT thread dispatching, so any work the job hands to
    // it still gets done.
    spinUntil(() -> fOutcome.get() != null);
    return fOutcome.get();
  }

  @Test
  public void swingRunnableRunsOnTheSwingThread() throws Exception
  {
    boolean[] onSwing = new boolean[2];
    assertEquals("done", fromOtherThread(() -> {
      new SwingRunnable()
      {
        public void run()
        {
          onSwing[0] = SwingUtilities.isEventDispatchThread();
        }
      }.syncExec();
      return "done";
    }));
    assertTrue(onSwing[0]);

    SwingRunnable async = new SwingRunnable()
    {
      public void run()
      {
        onSwing[1] = SwingUtilities.isEventDispatchThread();
      }
    };
    async.asyncExec();
    spinUntil(() -> onSwing[1]);
    try
    {
      // Called from the SWT thread, the synchronous call is expected to throw
      // IllegalStateException.
      async.syncExec();
      fail("a sync call from the SWT thread must be refused");
    }
    catch (IllegalStateException expected)
    {
    }
  }

  @Test
  public void swingCallableHandsBackTheResultAndTheException() throws Exception
  {
    SwingCallable<Object> onSwing = new SwingCallable<Object>()
    {
      public Object call()
      {
        return SwingUtilities.isEventDispatchThread();
      }
    };
    assertEquals(Boolean.TRUE, fromOtherThread(onSwing::syncExec));

    IOException failure = new IOException("failed on Swing");
    // The IOException thrown on the Swing thread is expected back as the very same instance.
    assertSame(failure, fromOtherThread(new SwingCallable<Object>()
    {
      public Object call() throws IOException
      {
        throw failure;
      }
    }::syncExec));
    try
    {
      // From the SWT thread, SwingCallable is expected to refuse with IllegalArgumentException,
      // unlike SwingRunnable's IllegalStateException.
      onSwing.syncExec();
      fail("a sync call from the SWT thread must be refused");
    }
    catch (IllegalArgumentException expected)
    {
    }
  }

  @Test
  public void swtRunnableRunsOnTheSwtThread()
  {
    Thread[] ranOn = new Thread[2];
    fromOtherThread(() -> {
      new SwtRunnable(display())
      {
        public void run()
        {
          ranOn[0] = Thread.currentThread();
        }
      }.syncExec();
      SwtRunnable.executeAsyncOnUiThread(() -> ranOn[1] = Thread.currentThread());
      return "done";
    });
    assertSame(display().getThread(), ranOn[0]);
    // The asynchronous job runs later on the SWT thread, so the test spins until it has recorded
    // its thread.
    spinUntil(() -> ranOn[1] != null);
    assertSame(display().getThread(), ranOn[1]);
  }
}
