package ch.veltavan.awt.swt;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import unnamed.IShellProvider;

public abstract class EmbeddedSwingDialog {

  private String title;
  private boolean focusEnabled;
  private boolean defaultFocusEnabled;
  private EmbeddedSwingControl embeddedSwingControl;

  public static boolean openEmbeddedSwingDialog(Component parent, final String title, final JPanel editPane) {
    throw new Error("Unresolved compilation problem: \n");
  }

  public static boolean openEmbeddedSwingDialog(Component parent, final String title, final JPanel editPane, boolean focus) {
    throw new Error("Unresolved compilation problem: \n");
  }

  public static boolean openEmbeddedSwingDialog(Component parent, final String title, final JPanel editPane, final Dimension size) {
    throw new Error("Unresolved compilation problem: \n");
  }

  public static boolean openEmbeddedSwingDialog(final Shell swtShell, final String title, final JPanel editPane, final Dimension size) {
    throw new Error("Unresolved compilation problem: \n");
  }

  public static boolean openEmbeddedSwingDialog(final Shell swtShell, final String title, final JPanel editPane, final Dimension size, boolean requestFocus, boolean defaultFocus) {
    throw new Error("Unresolved compilation problems: \n\tMutableBoolean cannot be resolved to a type\n\tMutableBoolean cannot be resolved to a type\n\tThe method getInitialSize() of type new EmbeddedSwingDialog(){} must override or implement a supertype method\n\tThe method open() is undefined for the type EmbeddedSwingDialog\n\tWindow cannot be resolved to a variable\n");
  }

  public static boolean openEmbeddedSwingDialog(final Shell swtShell, final String title, final PanelCreator panelCreator, final Dimension size) {
    throw new Error("Unresolved compilation problems: \n\tMutableBoolean cannot be resolved to a type\n\tMutableBoolean cannot be resolved to a type\n\tThe method getInitialSize() of type new EmbeddedSwingDialog(){} must override or implement a supertype method\n\tThe method open() is undefined for the type EmbeddedSwingDialog\n\tWindow cannot be resolved to a variable\n");
  }

  public EmbeddedSwingDialog(IShellProvider parentShell, String _title) {
    throw new Error("Unresolved compilation problems: \n\tThe import org.apache cannot be resolved\n\tThe import org.eclipse.jface cannot be resolved\n\tThe import org.eclipse.jface cannot be resolved\n\tThe import org.eclipse.jface cannot be resolved\n\torg.eclipse.jface cannot be resolved to a type\n\tIShellProvider cannot be resolved to a type\n\tThe method getShellStyle() is undefined for the type EmbeddedSwingDialog\n\tThe method getShellStyle() is undefined for the type EmbeddedSwingDialog\n\tThe method createDialogArea(Composite) of type EmbeddedSwingDialog must override or implement a supertype method\n\tIDialogConstants cannot be resolved to a variable\n\tIDialogConstants cannot be resolved to a variable\n\tIDialogConstants cannot be resolved to a variable\n\tIDialogConstants cannot be resolved to a variable\n\tThe method applyDialogFont(EmbeddedSwingControl) is undefined for the type EmbeddedSwingDialog\n\tThe method configureShell(Shell) of type EmbeddedSwingDialog must override or implement a supertype method\n\tDialog cannot be resolved to a type\n");
  }

  public EmbeddedSwingDialog(Shell parentShell, String _title) {
    throw new Error("Unresolved compilation problems: \n\tThe import org.apache cannot be resolved\n\tThe import org.eclipse.jface cannot be resolved\n\tThe import org.eclipse.jface cannot be resolved\n\tThe import org.eclipse.jface cannot be resolved\n\torg.eclipse.jface cannot be resolved to a type\n\tIShellProvider cannot be resolved to a type\n\tThe method getShellStyle() is undefined for the type EmbeddedSwingDialog\n\tThe method getShellStyle() is undefined for the type EmbeddedSwingDialog\n\tThe method createDialogArea(Composite) of type EmbeddedSwingDialog must override or implement a supertype method\n\tIDialogConstants cannot be resolved to a variable\n\tIDialogConstants cannot be resolved to a variable\n\tIDialogConstants cannot be resolved to a variable\n\tIDialogConstants cannot be resolved to a variable\n\tThe method applyDialogFont(EmbeddedSwingControl) is undefined for the type EmbeddedSwingDialog\n\tThe method configureShell(Shell) of type EmbeddedSwingDialog must override or implement a supertype method\n\tDialog cannot be resolved to a type\n");
  }

  protected Control createDialogArea(final Composite parent) {
    throw new Error("Unresolved compilation problems: \n\tThe method createDialogArea(Composite) of type EmbeddedSwingDialog must override or implement a supertype method\n\tIDialogConstants cannot be resolved to a variable\n\tIDialogConstants cannot be resolved to a variable\n\tIDialogConstants cannot be resolved to a variable\n\tIDialogConstants cannot be resolved to a variable\n\tThe method applyDialogFont(EmbeddedSwingControl) is undefined for the type EmbeddedSwingDialog\n");
  }

  protected void configureShell(Shell newShell) {
    throw new Error("Unresolved compilation problems: \n\tThe method configureShell(Shell) of type EmbeddedSwingDialog must override or implement a supertype method\n\tDialog cannot be resolved to a type\n");
  }

  public JComponent getEmbeddedSwingComponent() {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Subclasses create the Swing component shown inside the dialog.
   */
  public abstract JComponent createEmbeddedSwingComponent();

  public abstract static class PanelCreator {

    public PanelCreator() {
      throw new Error("Unresolved compilation problems: \n\tThe import org.apache cannot be resolved\n\tThe import org.eclipse.jface cannot be resolved\n\tThe import org.eclipse.jface cannot be resolved\n\tThe import org.eclipse.jface cannot be resolved\n\torg.eclipse.jface cannot be resolved to a type\n\tMutableBoolean cannot be resolved to a type\n\tMutableBoolean cannot be resolved to a type\n\tThe method getInitialSize() of type new EmbeddedSwingDialog(){} must override or implement a supertype method\n\tThe method open() is undefined for the type EmbeddedSwingDialog\n\tWindow cannot be resolved to a variable\n\tMutableBoolean cannot be resolved to a type\n\tMutableBoolean cannot be resolved to a type\n\tThe method getInitialSize() of type new EmbeddedSwingDialog(){} must override or implement a supertype method\n\tThe method open() is undefined for the type EmbeddedSwingDialog\n\tWindow cannot be resolved to a variable\n\tIShellProvider cannot be resolved to a type\n\tThe method getShellStyle() is undefined for the type EmbeddedSwingDialog\n\tThe method getShellStyle() is undefined for the type EmbeddedSwingDialog\n\tThe method createDialogArea(Composite) of type EmbeddedSwingDialog must override or implement a supertype method\n\tIDialogConstants cannot be resolved to a variable\n\tIDialogConstants cannot be resolved to a variable\n\tIDialogConstants cannot be resolved to a variable\n\tIDialogConstants cannot be resolved to a variable\n\tThe method applyDialogFont(EmbeddedSwingControl) is undefined for the type EmbeddedSwingDialog\n\tThe method configureShell(Shell) of type EmbeddedSwingDialog must override or implement a supertype method\n\tDialog cannot be resolved to a type\n");
    }

    /**
     * Subclasses build the Swing panel on request.
     */
    protected abstract JPanel createSwingPanel();
  }
}
