/*
 * Checks that a dialog subclass whose area is a Swing label opens with the given title and a
 * resizable shell. It also checks that the label is shown at least at its preferred 200 by 80 size
 * and that it grows when the shell is enlarged.
 */
package ch.veltavan.awt.swt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class AbstractSwtDialogTest extends SwtTestCase
{
  @Test
  public void showsTheSwingComponentUnderTheTitleAndResizes()
  {
    Shell parent = new Shell(display());
    JLabel label = new JLabel("Swing content");
    label.setPreferredSize(new Dimension(200, 80));
    AbstractSwtDialog dialog = new AbstractSwtDialog(parent, "Swing dialog")
    {
      @Override
      protected JComponent createAwtDialogArea()
      {
        return label;
      }
    };
    dialog.setBlockOnOpen(false);
    dialog.open();
    Shell shell = dialog.getShell();
    assertEquals("Swing dialog", shell.getText());
    assertTrue((shell.getStyle() & SWT.RESIZE) != 0);
    // The label is sized on the AWT side, so the test runs the SWT loop until the label shows at
    // full size.
    spinUntil(() -> label.isShowing() && label.getWidth() >= 200 && label.getHeight() >= 80);

    int width = label.getWidth();
    shell.setSize(shell.getSize().x + 150, shell.getSize().y + 100);
    spinUntil(() -> label.getWidth() > width);
    dialog.close();
    parent.dispose();
  }
}
