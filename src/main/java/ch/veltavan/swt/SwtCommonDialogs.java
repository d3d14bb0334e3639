package ch.veltavan.swt;

import java.io.File;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.FontDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * The common SWT and JFace dialogs, each opened over a shell on the SWT thread; each returns
 * what was chosen, <code>null</code> when the dialog was cancelled.
 */
public class SwtCommonDialogs
{
  /**
   * Only static helpers; no instances.
   */
  private SwtCommonDialogs()
  {
  }

  /**
   * @return the text entered, <code>null</code> on Cancel
   */
  public static String openInputDialog(Shell _parent, String _title, String _message, String _initText)
  {
    // The validator is null, so any text is accepted, the empty one too.
    InputDialog dialog = new InputDialog(_parent, _title, _message, _initText, null);
    return dialog.open() == Window.OK ? dialog.getValue() : null;
  }

  /**
   * @return the chosen colour, <code>null</code> on Cancel
   */
  public static RGB openColorDialog(Shell _shell)
  {
    return new ColorDialog(_shell).open();
  }

  /**
   * @return the chosen font, <code>null</code> on Cancel
   */
  public static FontData openFontDialog(Shell _shell)
  {
    return new FontDialog(_shell).open();
  }

  /**
   * @param _initialFile the file the dialog starts at, may be <code>null</code>
   * @param _extensions filter extensions such as <code>*.txt</code>, may be left empty
   * @return the path of the file to open, <code>null</code> on Cancel
   */
  public static String openFileDialog(Shell _shell, String _initialFile, String... _extensions)
  {
    return openFileDialog(_shell, SWT.OPEN, _initialFile, _extensions);
  }

  /**
   * @param _initialFile the file the dialog starts at, may be <code>null</code>
   * @param _extensions filter extensions such as <code>*.txt</code>, may be left empty
   * @return the path of the file to save, <code>null</code> on Cancel
   */
  public static String openSaveFileDialog(Shell _shell, String _initialFile, String... _extensions)
  {
    return openFileDialog(_shell, SWT.SAVE, _initialFile, _extensions);
  }

  /**
   * _style is SWT.OPEN or SWT.SAVE, set by the two public variants.
   */
  private static String openFileDialog(Shell _shell, int _style, String _initialFile, String... _extensions)
  {
    FileDialog dialog = new FileDialog(_shell, _style);
    if (_initialFile != null)
    {
      // "/tmp/a.txt" that is no directory gives filter path "/tmp" and file name "a.txt". An
      // existing directory gives only the filter path. A path that does not exist counts as a
      // file, since isDirectory() is false for it. A bare name such as "a.txt" has a null parent,
      // which is passed on as it is.
      File file = new File(_initialFile);
      dialog.setFilterPath(file.isDirectory() ? file.getPath() : file.getParent());
      if (!file.isDirectory())
      {
        dialog.setFileName(file.getName());
      }
    }
    // A null or empty array leaves the dialog's filters unset.
    if (_extensions != null && _extensions.length > 0)
    {
      dialog.setFilterExtensions(_extensions);
    }
    // The full path of the chosen file, null on Cancel.
    return dialog.open();
  }

  /**
   * @return the chosen directory, <code>null</code> on Cancel
   */
  public static String openDirectoryDialog(Shell _shell)
  {
    return new DirectoryDialog(_shell).open();
  }

  /**
   * @return the chosen printer and its settings, <code>null</code> on Cancel
   */
  public static PrinterData openPrintDialog(Shell _shell)
  {
    return new PrintDialog(_shell).open();
  }

  /**
   * @return <code>true</code> on OK
   */
  public static boolean openConfirmDialog(Shell _parent, String _title, String _message)
  {
    return MessageDialog.openConfirm(_parent, _title, _message);
  }

  /** Opens a JFace error message. */
  public static void openErrorDialog(Shell _parent, String _title, String _message)
  {
    MessageDialog.openError(_parent, _title, _message);
  }

  /**
   * Opens a {@link BugDialog} with the error's stack trace in its details.
   */
  public static void openErrorDialog(Shell _parent, String _title, String _message, Throwable _error)
  {
    // The code the dialog closed with is dropped.
    BugDialog.openBugDialog(_parent, _title, _message, _error);
  }

  /** Opens a JFace information message. */
  public static void openInformationDialog(Shell _parent, String _title, String _message)
  {
    MessageDialog.openInformation(_parent, _title, _message);
  }

  /**
   * @return <code>true</code> on Yes
   */
  public static boolean openQuestionDialog(Shell _parent, String _title, String _message)
  {
    return MessageDialog.openQuestion(_parent, _title, _message);
  }

  /** Opens a JFace warning message. */
  public static void openWarningDialog(Shell _parent, String _title, String _message)
  {
    MessageDialog.openWarning(_parent, _title, _message);
  }
}
