package ch.veltavan.awt.swt;

import java.awt.Component;

import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class CommonDialogs
{
  public CommonDialogs()
  {
    throw new Error("Unresolved compilation problems: \n\tThe import org.eclipse.jface cannot be resolved\n\tThe import org.eclipse.jface cannot be resolved\n\tThe import org.eclipse.jface cannot be resolved\n\tThe import ch.veltavan.swt cannot be resolved\n\tThe import ch.veltavan.swt cannot be resolved\n\tThe import ch.veltavan.util cannot be resolved\n\tSwtCommonDialogs cannot be resolved to a type\n\tThe method openBugDialog(Control, String, Throwable) in the type CommonDialogs is not applicable for the arguments (Control, String, String, Throwable)\n\tBugDialog cannot be resolved\n\tBugDialog cannot be resolved\n\torg.eclipse.jface.dialogs.MessageDialog cannot be resolved to a type\n\tSwtCommonDialogs cannot be resolved\n\tSwtCommonDialogs cannot be resolved\n\torg.eclipse.jface.dialogs.MessageDialog cannot be resolved to a type\n\torg.eclipse.jface.dialogs.MessageDialog cannot be resolved to a type\n\torg.eclipse.jface.dialogs.MessageDialog cannot be resolved to a type\n\torg.eclipse.jface.dialogs.MessageDialog cannot be resolved to a type\n\tSwtCommonDialogs cannot be resolved\n\tSwtCommonDialogs cannot be resolved\n\tSwtCommonDialogs cannot be resolved\n\tSwtCommonDialogs cannot be resolved\n\tSwtCommonDialogs cannot be resolved\n\tSwtCommonDialogs cannot be resolved\n\tSwtCommonDialogs cannot be resolved\n\tSwtCommonDialogs cannot be resolved\n\tSwtCommonDialogs cannot be resolved\n\tSwtCommonDialogs cannot be resolved\n\tSwtCommonDialogs cannot be resolved\n\tSwtCommonDialogs cannot be resolved\n\tMessageDialogWithToggle cannot be resolved to a type\n\tMessageDialogWithToggle cannot be resolved to a type\n\tMessageDialog cannot be resolved to a variable\n\tIDialogConstants cannot be resolved to a variable\n\tIvyException cannot be resolved to a type\n\tIvyException cannot be resolved to a type\n");
  }

  public static void openBugDialog(Component currentComponent, Throwable error)
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  public static void openBugDialog(Control currentControl, Throwable _error)
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  public static void openBugDialog(Control currentControl, String _message, Throwable _error)
  {
    throw new Error("Unresolved compilation problem: \n\tThe method openBugDialog(Control, String, Throwable) in the type CommonDialogs is not applicable for the arguments (Control, String, String, Throwable)\n");
  }

  public static void openBugDialog(Component currentComponent, String message, Throwable error)
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  public static void openBugDialog(Component currentComponent, final String title, final String message, final Throwable error)
  {
    throw new Error("Unresolved compilation problem: \n\tBugDialog cannot be resolved\n");
  }

  public static void openErrorDialog(Component currentComponent, Throwable error)
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  public static void openErrorDialog(Component currentComponent, String message, Throwable error)
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  public static void openErrorDialog(Component currentComponent, final String title, final String message, final Throwable error)
  {
    throw new Error("Unresolved compilation problem: \n\tBugDialog cannot be resolved\n");
  }

  public static void openErrorDialog(Component currentComponent, final String title, final String message)
  {
    throw new Error("Unresolved compilation problem: \n\torg.eclipse.jface.dialogs.MessageDialog cannot be resolved to a type\n");
  }

  public static void openErrorDialog(Control currentControl, String _message, Throwable _error)
  {
    throw new Error("Unresolved compilation problem: \n\tSwtCommonDialogs cannot be resolved\n");
  }

  public static void openErrorDialog(Control currentControl, final String dialogTitle, final String _message, final Throwable _error)
  {
    throw new Error("Unresolved compilation problem: \n\tSwtCommonDialogs cannot be resolved\n");
  }

  public static boolean openConfirmDialog(Component currentComponent, final String title, final String message)
  {
    throw new Error("Unresolved compilation problem: \n\torg.eclipse.jface.dialogs.MessageDialog cannot be resolved to a type\n");
  }

  public static void openInformationDialog(Component currentComponent, final String title, final String message)
  {
    throw new Error("Unresolved compilation problem: \n\torg.eclipse.jface.dialogs.MessageDialog cannot be resolved to a type\n");
  }

  public static String openInputDialog(Component currentComponent, final String title, final String message, final String defaultValue)
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  public static boolean openQuestionDialog(Component currentComponent, final String title, final String message)
  {
    throw new Error("Unresolved compilation problem: \n\torg.eclipse.jface.dialogs.MessageDialog cannot be resolved to a type\n");
  }

  public static void openWarningDialog(Component currentComponent, final String title, final String message)
  {
    throw new Error("Unresolved compilation problem: \n\torg.eclipse.jface.dialogs.MessageDialog cannot be resolved to a type\n");
  }

  public static String openInputDialog(Shell parent, String title, String message, String initText)
  {
    throw new Error("Unresolved compilation problem: \n\tSwtCommonDialogs cannot be resolved\n");
  }

  public static RGB openColorDialog(Shell shell)
  {
    throw new Error("Unresolved compilation problem: \n\tSwtCommonDialogs cannot be resolved\n");
  }

  public static FontData openFontDialog(Shell shell)
  {
    throw new Error("Unresolved compilation problem: \n\tSwtCommonDialogs cannot be resolved\n");
  }

  /**
   * The varargs extensions may be left empty.
   */
  public static String openFileDialog(Shell shell, String initialFile, String... extensions)
  {
    throw new Error("Unresolved compilation problem: \n\tSwtCommonDialogs cannot be resolved\n");
  }

  /**
   * The varargs extensions may be left empty.
   */
  public static String openSaveFileDialog(Shell shell, String initialFile, String... extensions)
  {
    throw new Error("Unresolved compilation problem: \n\tSwtCommonDialogs cannot be resolved\n");
  }

  public static String openDirectoryDialog(Shell shell)
  {
    throw new Error("Unresolved compilation problem: \n\tSwtCommonDialogs cannot be resolved\n");
  }

  public static PrinterData openPrintDialog(Shell shell)
  {
    throw new Error("Unresolved compilation problem: \n\tSwtCommonDialogs cannot be resolved\n");
  }

  public static boolean openConfirmDialog(Shell parent, String title, String message)
  {
    throw new Error("Unresolved compilation problem: \n\tSwtCommonDialogs cannot be resolved\n");
  }

  public static void openErrorDialog(Shell parent, String title, String message)
  {
    throw new Error("Unresolved compilation problem: \n\tSwtCommonDialogs cannot be resolved\n");
  }

  public static void openInformationDialog(Shell parent, String title, String message)
  {
    throw new Error("Unresolved compilation problem: \n\tSwtCommonDialogs cannot be resolved\n");
  }

  public static boolean openQuestionDialog(Shell parent, String title, String message)
  {
    throw new Error("Unresolved compilation problem: \n\tSwtCommonDialogs cannot be resolved\n");
  }

  public static void openWarningDialog(Shell parent, String title, String message)
  {
    throw new Error("Unresolved compilation problem: \n\tSwtCommonDialogs cannot be resolved\n");
  }

  public static boolean openInformationDialogWithToggle(Shell parentShell, String title, String message, String toggleMessage)
  {
    throw new Error("Unresolved compilation problems: \n\tMessageDialogWithToggle cannot be resolved to a type\n\tMessageDialogWithToggle cannot be resolved to a type\n\tMessageDialog cannot be resolved to a variable\n\tIDialogConstants cannot be resolved to a variable\n");
  }

  public static void main(String[] args)
  {
    throw new Error("Unresolved compilation problems: \n\tIvyException cannot be resolved to a type\n\tIvyException cannot be resolved to a type\n");
  }
}
