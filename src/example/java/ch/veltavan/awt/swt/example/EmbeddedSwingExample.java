/*
 * Starts an SWT application whose only shell is filled by an embedded Swing panel holding a text
 * field and an Edit button. Each click builds a fresh check-box panel and shows it through
 * EmbeddedSwingDialog, then reports the result through CommonDialogs. Both helpers are passed the
 * Swing button rather than a shell. Control runs from main's SWT event loop into the embedded
 * control, and from Swing action events back into the dialog helpers.
 */
package ch.veltavan.awt.swt.example;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import ch.veltavan.awt.swt.CommonDialogs;
import ch.veltavan.awt.swt.EmbeddedSwingControl;
import ch.veltavan.awt.swt.EmbeddedSwingDialog;

/**
 * Example: an SWT shell holding a Swing panel; its button opens a Swing panel in an SWT dialog and
 * then says what was chosen.
 */
public class EmbeddedSwingExample
{
  public static void main(String[] args)
  {
    Display display = new Display();
    final Shell shell = new Shell(display);
    shell.setText("Swing in SWT");
    shell.setLayout(new FillLayout());
    // The control is not kept in a variable: the shell holds it as a child, and FillLayout
    // stretches it over the shell's whole client area.
    new EmbeddedSwingControl(shell, SWT.NONE)
    {
      @Override
      public Composite getLayoutAncestor()
      {
        return shell;
      }

      @Override
      protected JComponent createSwingComponent()
      {
        // The listener reads name.getText() at each click rather than when the panel is built, so
        // typing Ada and clicking gives the label Greet Ada.
        final JTextField name = new JTextField("World", 20);
        final JButton edit = new JButton("Edit...");
        edit.addActionListener(e -> {
          JCheckBox greet = new JCheckBox("Greet " + name.getText());
          JPanel options = new JPanel(new GridLayout(0, 1));
          options.add(new JLabel("Options for " + name.getText()));
          options.add(greet);
          // As the tests show, OK gives true and Cancel gives false.
          boolean ok = EmbeddedSwingDialog.openEmbeddedSwingDialog(edit, "Options", options);
          // The selection is read after the dialog call returns, so it shows the box as the user
          // left it.
          CommonDialogs.openInformationDialog(edit, "Chosen",
              ok ? "OK, greet: " + greet.isSelected() : "Cancelled");
        });
        JPanel panel = new JPanel(new FlowLayout());
        panel.add(name);
        panel.add(edit);
        return panel;
      }
    };
    shell.setSize(420, 120);
    shell.open();
    // Dispatches pending events and sleeps when there are none, until the user closes the shell.
    while (!shell.isDisposed())
    {
      if (!display.readAndDispatch())
      {
        display.sleep();
      }
    }
    display.dispose();
    // Ends the JVM, which the AWT threads started by the embedded Swing could otherwise keep
    // alive.
    System.exit(0);
  }
}
