package ch.veltavan.swt;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Shows a title, a message and an error, whose stack trace stands in a details area that the user
 * can open.
 */
public class BugDialog extends ErrorDialog
{
  private static final String PLUGIN_ID = "ch.veltavan.swt";

  private BugDialog(Shell _parent, String _title, String _message, IStatus _status)
  {
    // IStatus.ERROR as the display mask shows only ERROR statuses, and toStatus makes every child
    // one.
    super(_parent, _title, _message, _status, IStatus.ERROR);
  }

  /**
   * Opens the dialog and returns when it is closed.
   * @param _parent the parent shell, may be <code>null</code>
   * @param _title the dialog's title
   * @param _message the message shown above the error
   * @param _error the error whose stack trace is shown in the details
   * @return the code the dialog closed with
   */
  public static int openBugDialog(Shell _parent, String _title, String _message, Throwable _error)
  {
    return new BugDialog(_parent, _title, _message, toStatus(_error)).open();
  }

  /**
   * @return a status for the error with a child per line of its stack trace
   */
  private static IStatus toStatus(Throwable _error)
  {
    // _error must not be null. The top message is its toString(), e.g.
    // "java.lang.IllegalStateException: broken state".
    MultiStatus status = new MultiStatus(PLUGIN_ID, IStatus.ERROR, _error.toString(), _error);
    StringWriter trace = new StringWriter();
    _error.printStackTrace(new PrintWriter(trace));
    // \R matches \n, \r\n and \r, so Windows line ends give no empty children.
    for (String line : trace.toString().split("\\R"))
    {
      // Trace lines start with a tab, e.g. "\tat A.b(A.java:5)", which becomes "    at
      // A.b(A.java:5)".
      status.add(new Status(IStatus.ERROR, PLUGIN_ID, line.replace("\t", "    ")));
    }
    return status;
  }
}
