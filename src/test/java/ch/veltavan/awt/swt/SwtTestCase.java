package ch.veltavan.awt.swt;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;

/**
 * Runs the SWT event loop of the test thread, answers dialogs from Display.timerExec, and disposes
 * the shells a test leaves.
 */
public abstract class SwtTestCase
{
  @After
  public void disposeShells()
  {
    // Shells left open would carry into the next test, which shares the default display.
    for (Shell shell : display().getShells())
    {
      shell.dispose();
    }
  }

  static Display display()
  {
    // The first call creates the display on the calling thread, which then becomes its UI thread;
    // every test must run there.
    return Display.getDefault();
  }

  /** Dispatches SWT events until the condition holds; fails after ten seconds. */
  static void spinUntil(BooleanSupplier _condition)
  {
    // The deadline is ten seconds of wall-clock time.
    long end = System.currentTimeMillis() + 10000;
    while (!_condition.getAsBoolean() && System.currentTimeMillis() < end)
    {
      if (!display().readAndDispatch())
      {
        // A 20 ms timer wakes sleep(), so a condition set on another thread is checked again even
        // when no SWT event comes.
        display().timerExec(20, () -> { });
        display().sleep();
      }
    }
    // Checked once more, so a condition met right at the deadline still passes.
    assertTrue("condition not met in time", _condition.getAsBoolean());
  }

  /** Once a visible shell with the title is open, runs the action on it from a timer. */
  static void answer(String _title, Consumer<Shell> _action)
  {
    // Polls every 100 ms for up to 100 tries, about ten seconds, then stops without failing.
    display().timerExec(100, new Runnable()
    {
      int tries = 100;

      public void run()
      {
        for (Shell shell : display().getShells())
        {
          // Only visible shells count, so the action runs once the dialog is actually on screen.
          if (shell.isVisible() && _title.equals(shell.getText()))
          {
            _action.accept(shell);
            return;
          }
        }
        if (--tries > 0)
        {
          display().timerExec(100, this);
        }
      }
    });
  }

  /** Presses the button with the label, mnemonics aside. */
  static void press(Shell _shell, String _label)
  {
    Button button = find(_shell, Button.class, b -> b.getText().replace("&", "").equals(_label));
    // Flipping the selection toggles check boxes; the Selection event then runs the listeners as a
    // click would.
    button.setSelection(!button.getSelection());
    button.notifyListeners(SWT.Selection, new Event());
  }

  /**
   * Searches depth-first in child order and returns the first match, or null when none.
   */
  static <T extends Control> T find(Control _root, Class<T> _type, java.util.function.Predicate<T> _test)
  {
    if (_type.isInstance(_root) && _test.test(_type.cast(_root)))
    {
      return _type.cast(_root);
    }
    if (_root instanceof Composite)
    {
      for (Control child : ((Composite)_root).getChildren())
      {
        T found = find(child, _type, _test);
        if (found != null)
        {
          return found;
        }
      }
    }
    return null;
  }
}
