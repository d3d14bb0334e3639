/*
 * Shows Swing components in an EmbeddedSwingControl inside a FillLayout shell and checks that the
 * Swing side finds that shell. It checks that EmbeddedSwingDialog opens at a requested size and
 * returns true on OK and false on Cancel, whether called with a shell or from a Swing component.
 * It also checks that focus moving in and out without a workbench logs one message. showInControl
 * is the shared setup: it builds the control, opens the shell and waits until the component is
 * handed over and showing.
 */
package ch.veltavan.awt.swt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

public class EmbeddedSwingTest extends SwtTestCase
{
  private static EmbeddedSwingControl showInControl(Shell _shell, JComponent _component)
  {
    EmbeddedSwingControl control = new EmbeddedSwingControl(_shell, SWT.NONE)
    {
      @Override
      public Composite getLayoutAncestor()
      {
        return _shell;
      }

      @Override
      protected JComponent createSwingComponent()
      {
        return _component;
      }
    };
    _shell.setSize(400, 200);
    _shell.open();
    // The Swing part arrives asynchronously, so the wait covers both the handover to the control
    // and the component actually showing.
    spinUntil(() -> control.getSwingComponent() == _component && _component.isShowing());
    return control;
  }

  @Test
  public void swingComponentIsShownAndFindsTheControlsShell()
  {
    Shell shell = new Shell(display());
    shell.setLayout(new FillLayout());
    JLabel label = new JLabel("Swing in SWT");
    showInControl(shell, label);
    assertSame(shell, Awt2Swt.getSwtParentShell(label));
  }

  @Test
  public void dialogShowsThePanelAtItsSizeAndReturnsTheButtonPressed()
  {
    Shell shell = new Shell(display());
    shell.setLayout(new FillLayout());
    JLabel inControl = new JLabel("opens the dialog");
    showInControl(shell, inControl);
    JPanel panel = new JPanel();
    panel.add(new JLabel("edit here"));
    List<Object> seen = new ArrayList<Object>();
    // The size the dialog opens at: with no window manager under Xvfb, GTK may add a guessed
    // trim to the shell afterwards.
    Listener firstSize = e -> {
      // Only the first Resize of the shell titled Embedded is recorded, so later resizes add no
      // entries.
      if (seen.isEmpty() && e.widget instanceof Shell && "Embedded".equals(((Shell)e.widget).getText()))
      {
        seen.add(((Shell)e.widget).getSize());
      }
    };
    display().addFilter(SWT.Resize, firstSize);
    answer("Embedded", dialog -> {
      spinUntil(panel::isShowing);
      press(dialog, "OK");
    });
    // Expected trace: the first recorded size, Point(420, 300), followed by true from OK.
    seen.add(EmbeddedSwingDialog.openEmbeddedSwingDialog(shell, "Embedded", panel, new Dimension(420, 300)));
    display().removeFilter(SWT.Resize, firstSize);
    assertEquals(List.of(new Point(420, 300), true), seen);

    seen.clear();
    // The second round uses the overload taking a Swing component, called from the AWT event
    // thread; the dialog's parent is expected to be the control's shell, and Cancel yields false.
    answer("Embedded", dialog -> {
      spinUntil(panel::isShowing);
      seen.add(dialog.getParent());
      press(dialog, "Cancel");
    });
    // invokeLater leaves the test thread free to run the SWT loop.
    EventQueue.invokeLater(() -> seen.add(EmbeddedSwingDialog.openEmbeddedSwingDialog(inControl, "Embedded", panel)));
    spinUntil(() -> seen.size() == 2);
    assertEquals(List.of(shell, false), seen);
  }

  @Test
  public void focusMovingInAndOutWithoutWorkbenchSwitchesNothing()
  {
    List<String> logged = new ArrayList<String>();
    // Collects each message logged under EmbeddedSwingControl's logger name; the handler is
    // removed in finally so that later tests are unaffected.
    Handler handler = new Handler()
    {
      public void publish(LogRecord _record)
      {
        logged.add(_record.getMessage());
      }

      public void flush()
      {
      }

      public void close()
      {
      }
    };
    java.util.logging.Logger.getLogger(EmbeddedSwingControl.class.getName()).addHandler(handler);
    try
    {
      Shell shell = new Shell(display());
      shell.setLayout(new FillLayout());
      Text text = new Text(shell, SWT.BORDER);
      EmbeddedSwingControl control = showInControl(shell, new JLabel("focus"));
      shell.forceActive();
      control.setFocus();
      // Focus entering the control is expected to log exactly one message, and the wait covers
      // that message arriving.
      spinUntil(() -> display().getFocusControl() == control && logged.size() == 1);
      text.setFocus();
      spinUntil(() -> display().getFocusControl() == text);
      // The key event is posted after focus has left, and the queue is drained until empty so that
      // any reaction has happened before the assertion.
      display().post(keyDown());
      while (display().readAndDispatch())
      {
      }
      // Exactly one entry is expected: leaving focus and the key press add none.
      assertEquals(List.of("no workbench runs: the key filter stays as it is (asked: false)"), logged);
    }
    finally
    {
      java.util.logging.Logger.getLogger(EmbeddedSwingControl.class.getName()).removeHandler(handler);
    }
  }

  private static org.eclipse.swt.widgets.Event keyDown()
  {
    org.eclipse.swt.widgets.Event event = new org.eclipse.swt.widgets.Event();
    event.type = SWT.KeyDown;
    event.character = 'a';
    return event;
  }
}
