/*
 * Opens SWT and JFace dialogs for callers on either side of an AWT/SWT bridge. Overloads taking an
 * AWT Component go through syncExec, which finds the SWT shell behind the component, runs the
 * dialog on that display's thread and blocks the caller until the answer comes back. Most
 * overloads taking an SWT Control or Shell hand the shell straight to BugDialog or
 * SwtCommonDialogs on the calling thread. Overloads given a Throwable but no title use titleOf for
 * the title, and those given no message also use messageOf, before reaching the fuller overload.
 */
package ch.veltavan.awt.swt;

import java.awt.Component;
import java.util.function.Function;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import ch.veltavan.swt.BugDialog;
import ch.veltavan.swt.SwtCommonDialogs;
import ch.veltavan.util.IvyException;

public class CommonDialogs
{
  public CommonDialogs()
  {
  }

  public static void openBugDialog(Component currentComponent, Throwable error)
  {
    openBugDialog(currentComponent, messageOf(error), error);
  }

  public static void openBugDialog(Control currentControl, Throwable _error)
  {
    openBugDialog(currentControl, messageOf(_error), _error);
  }

  public static void openBugDialog(Control currentControl, String _message, Throwable _error)
  {
    openBugDialog(currentControl, titleOf(_error), _message, _error);
  }

  /**
   * Opens the {@link BugDialog} over the control's shell.
   */
  public static void openBugDialog(Control currentControl, String _title, String _message, Throwable _error)
  {
    // getShell throws on a disposed widget, so the control must be non-null and not yet disposed.
    BugDialog.openBugDialog(currentControl.getShell(), _title, _message, _error);
  }

  public static void openBugDialog(Component currentComponent, String message, Throwable error)
  {
    openBugDialog(currentComponent, titleOf(error), message, error);
  }

  public static void openBugDialog(Component currentComponent, final String title, final String message, final Throwable error)
  {
    // BugDialog.openBugDialog returns a value, so the lambda needs no explicit return; syncExec's
    // answer is dropped here.
    syncExec(currentComponent, shell -> BugDialog.openBugDialog(shell, title, message, error));
  }

  public static void openErrorDialog(Component currentComponent, Throwable error)
  {
    openErrorDialog(currentComponent, messageOf(error), error);
  }

  public static void openErrorDialog(Component currentComponent, String message, Throwable error)
  {
    openErrorDialog(currentComponent, titleOf(error), message, error);
  }

  public static void openErrorDialog(Component currentComponent, final String title, final String message, final Throwable error)
  {
    // Opens the same BugDialog as openBugDialog(Component, ...); the three-argument overload below
    // is the one that shows a plain MessageDialog error box.
    syncExec(currentComponent, shell -> BugDialog.openBugDialog(shell, title, message, error));
  }

  public static void openErrorDialog(Component currentComponent, final String title, final String message)
  {
    // Function must return a value, so the void JFace call is followed by return null and
    // syncExec's answer is ignored.
    syncExec(currentComponent, shell -> {
      MessageDialog.openError(shell, title, message);
      return null;
    });
  }

  public static void openErrorDialog(Control currentControl, String _message, Throwable _error)
  {
    openErrorDialog(currentControl, titleOf(_error), _message, _error);
  }

  public static void openErrorDialog(Control currentControl, final String dialogTitle, final String _message, final Throwable _error)
  {
    SwtCommonDialogs.openErrorDialog(currentControl.getShell(), dialogTitle, _message, _error);
  }

  public static boolean openConfirmDialog(Component currentComponent, final String title, final String message)
  {
    return syncExec(currentComponent, shell -> MessageDialog.openConfirm(shell, title, message));
  }

  public static void openInformationDialog(Component currentComponent, final String title, final String message)
  {
    syncExec(currentComponent, shell -> {
      MessageDialog.openInformation(shell, title, message);
      return null;
    });
  }

  public static String openInputDialog(Component currentComponent, final String title, final String message, final String defaultValue)
  {
    // shell is a Shell, so this resolves to the Shell overload of openInputDialog; it runs on the
    // display thread and its text comes back to the caller.
    return syncExec(currentComponent, shell -> openInputDialog(shell, title, message, defaultValue));
  }

  public static boolean openQuestionDialog(Component currentComponent, final String title, final String message)
  {
    return syncExec(currentComponent, shell -> MessageDialog.openQuestion(shell, title, message));
  }

  public static void openWarningDialog(Component currentComponent, final String title, final String message)
  {
    syncExec(currentComponent, shell -> {
      MessageDialog.openWarning(shell, title, message);
      return null;
    });
  }

  public static String openInputDialog(Shell parent, String title, String message, String initText)
  {
    return SwtCommonDialogs.openInputDialog(parent, title, message, initText);
  }

  public static RGB openColorDialog(Shell shell)
  {
    return SwtCommonDialogs.openColorDialog(shell);
  }

  public static FontData openFontDialog(Shell shell)
  {
    return SwtCommonDialogs.openFontDialog(shell);
  }

  public static String openFileDialog(Shell shell, String initialFile, String... extensions)
  {
    return SwtCommonDialogs.openFileDialog(shell, initialFile, extensions);
  }

  public static String openSaveFileDialog(Shell shell, String initialFile, String... extensions)
  {
    return SwtCommonDialogs.openSaveFileDialog(shell, initialFile, extensions);
  }

  public static String openDirectoryDialog(Shell shell)
  {
    return SwtCommonDialogs.openDirectoryDialog(shell);
  }

  public static PrinterData openPrintDialog(Shell shell)
  {
    return SwtCommonDialogs.openPrintDialog(shell);
  }

  public static boolean openConfirmDialog(Shell parent, String title, String message)
  {
    return SwtCommonDialogs.openConfirmDialog(parent, title, message);
  }

  public static void openErrorDialog(Shell parent, String title, String message)
  {
    SwtCommonDialogs.openErrorDialog(parent, title, message);
  }

  public static void openInformationDialog(Shell parent, String title, String message)
  {
    SwtCommonDialogs.openInformationDialog(parent, title, message);
  }

  public static boolean openQuestionDialog(Shell parent, String title, String message)
  {
    return SwtCommonDialogs.openQuestionDialog(parent, title, message);
  }

  public static void openWarningDialog(Shell parent, String title, String message)
  {
    SwtCommonDialogs.openWarningDialog(parent, title, message);
  }

  public static boolean openInformationDialogWithToggle(Shell parentShell, String title, String message, String toggleMessage)
  {
    // No image, a single OK button that is also the default (index 0), and the toggle starts
    // unchecked.
    MessageDialogWithToggle dialog = new MessageDialogWithToggle(parentShell, title, null, message,
        MessageDialog.INFORMATION, new String[] { IDialogConstants.OK_LABEL }, 0, toggleMessage, false);
    dialog.open();
    // Dialog sets block-on-open, so open() returns only after the dialog is closed and the toggle
    // state read here is the user's final choice.
    return dialog.getToggleState();
  }

  public static void main(String[] args)
  {
    Display display = new Display();
    try
    {
      // Thrown and caught at once so the dialog gets an exception with a real stack trace.
      throw new IvyException("Sample error: the bug dialog shows this message and its stack trace");
    }
    catch (IvyException e)
    {
      Shell shell = new Shell(display);
      // shell is an SWT Control, so this picks openBugDialog(Control, Throwable): title
      // "IvyException" from titleOf and the sample text from messageOf.
      openBugDialog(shell, e);
    }
    finally
    {
      // Runs even when the dialog throws, so the display and its shell are always released.
      display.dispose();
    }
  }

  /**
   * Runs the dialog on the SWT thread of the component's shell, parented on that shell (else the
   * active or first shell of the display), and returns its answer.
   */
  private static <T> T syncExec(Component currentComponent, final Function<Shell, T> dialog)
  {
    final Shell shell = Awt2Swt.getSwtParentShell(currentComponent);
    final Display display = AwtSwtUtils.getDisplay(shell);
    // A one-element array lets the lambda, run on the display thread, hand its result back, since
    // a lambda cannot assign a local variable.
    final Object[] answer = new Object[1];
    // display.syncExec blocks until the runnable has run on the display thread, so answer[0] is
    // set before it is read below.
    display.syncExec(() -> answer[0] = dialog.apply(AwtSwtUtils.getShell(shell, display)));
    @SuppressWarnings("unchecked")
    T result = (T)answer[0];
    return result;
  }

  private static String titleOf(Throwable _error)
  {
    // e.g. a java.lang.IllegalStateException gives the title "IllegalStateException"; a null error
    // throws NullPointerException here.
    return _error.getClass().getSimpleName();
  }

  private static String messageOf(Throwable _error)
  {
    // Falls back to toString when there is no message, e.g. new RuntimeException() gives
    // "java.lang.RuntimeException".
    return _error.getLocalizedMessage() != null ? _error.getLocalizedMessage() : _error.toString();
  }
}
