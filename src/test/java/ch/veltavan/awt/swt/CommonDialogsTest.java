/*
 * Drives the CommonDialogs helpers through real dialogs. Each dialog is answered from an SWT timer
 * that answer sets up before the call that opens it, which works only if events keep being
 * dispatched while the call waits. Swing-side calls run on the AWT event thread and are expected
 * to take the embedding shell as parent and return the pressed button as a boolean. Also checks
 * the input text and null on Cancel, the bug dialog's message and stack trace lines, and the
 * toggle state.
 */
package ch.veltavan.awt.swt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

public class CommonDialogsTest extends SwtTestCase
{
  @Test
  public void swingSideCallsOpenOverTheShellAndReturnTheButtonPressed()
  {
    Shell shell = new Shell(display());
    Frame frame = Awt2Swt.newAwtFrame(new Awt2SwtFocusManagedComposite(shell, SWT.EMBEDDED));
    JButton button = new JButton("Ask");
    frame.add(button);
    shell.open();
    List<Object> answers = new ArrayList<Object>();
    List<Shell> parents = new ArrayList<Shell>();
    // Only the Question dialog is answered for now; the Confirm answer is set up once the first
    // result is in, and answering No then OK yields false then true.
    answer("Question", dialog -> {
      parents.add((Shell)dialog.getParent());
      press(dialog, "No");
    });
    // Queued on the AWT event thread, so the test thread stays free to run the SWT loop in
    // spinUntil.
    EventQueue.invokeLater(() -> {
      answers.add(CommonDialogs.openQuestionDialog(button, "Question", "Go on?"));
      answers.add(CommonDialogs.openConfirmDialog(button, "Confirm", "Sure?"));
    });
    spinUntil(() -> answers.size() == 1);
    answer("Confirm", dialog -> {
      parents.add((Shell)dialog.getParent());
      press(dialog, "OK");
    });
    spinUntil(() -> answers.size() == 2);
    assertEquals(Arrays.asList(false, true), answers);
    assertEquals(Arrays.asList(shell, shell), parents);
  }

  @Test
  public void inputDialogReturnsTheTextTypedAndNullOnCancel()
  {
    Shell shell = new Shell(display());
    answer("Input", dialog -> {
      // The field is located by its initial text, so no other Text control in the dialog can be
      // picked.
      find(dialog, Text.class, t -> "initial".equals(t.getText())).setText("typed");
      press(dialog, "OK");
    });
    assertEquals("typed", CommonDialogs.openInputDialog(shell, "Input", "Name?", "initial"));
    answer("Input", dialog -> press(dialog, "Cancel"));
    assertNull(CommonDialogs.openInputDialog(shell, "Input", "Name?", "initial"));
  }

  @Test
  public void bugDialogShowsTitleMessageAndStackTrace()
  {
    Shell shell = new Shell(display());
    IllegalStateException error = new IllegalStateException("broken state");
    List<String> shown = new ArrayList<String>();
    // The dialog is expected to be titled with the error's simple class name, while the passed
    // text appears in a label.
    answer("IllegalStateException", dialog -> {
      shown.add(find(dialog, Label.class, l -> l.getText().contains("Something failed")).getText());
      // The details list is searched only after Details has been pressed; its items are expected
      // to include the error's message and its first stack frame.
      press(dialog, "Details >>");
      shown.addAll(Arrays.asList(find(dialog, org.eclipse.swt.widgets.List.class, l -> true).getItems()));
      press(dialog, "OK");
    });
    CommonDialogs.openBugDialog(shell, "Something failed", error);
    assertTrue(shown.toString(), shown.get(0).contains("Something failed"));
    assertTrue(shown.toString(), shown.stream().anyMatch(line -> line.contains("broken state")));
    String firstFrame = error.getStackTrace()[0].toString();
    assertTrue(shown.toString(), shown.stream().anyMatch(line -> line.contains(firstFrame)));
  }

  @Test
  public void toggleDialogReturnsTheToggleState()
  {
    Shell shell = new Shell(display());
    answer("Note", dialog -> {
      // press flips the check box before firing Selection, so one press turns the toggle on and
      // yields true; the second run leaves it off and yields false.
      press(dialog, "Do not show again");
      press(dialog, "OK");
    });
    assertTrue(CommonDialogs.openInformationDialogWithToggle(shell, "Note", "Saved.", "Do not show again"));
    answer("Note", dialog -> press(dialog, "OK"));
    assertFalse(CommonDialogs.openInformationDialogWithToggle(shell, "Note", "Saved.", "Do not show again"));
  }
}
