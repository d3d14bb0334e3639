/*
 * Exercises the AWT and SWT bridge from the SWT test thread. It maps Swing components back to
 * their shell through the embedded frame, through owned windows and through explicit
 * registrations. It closes a window either through its shell or by disposing it, gates SWT
 * listeners on shell activation, picks a shell, and converts rectangles and fonts. Several checks
 * spin the event loop because the awaited state only arrives once queued events run.
 */
package ch.veltavan.awt.swt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/**
 * Awt2Swt, its focus manager, AwtSwtUtils and AwtSwtFontUtils.
 */
public class Awt2SwtTest extends SwtTestCase
{
  /**
   * The shell is expected to be found both for a component placed directly in the embedded frame
   * and for one inside a JDialog owned by that frame.
   */
  @Test
  public void newAwtFrameFindsTheShellFromComponentsAndOwnedWindows()
  {
    Shell shell = new Shell(display());
    Awt2SwtFocusManagedComposite composite = new Awt2SwtFocusManagedComposite(shell, SWT.EMBEDDED);
    Frame frame = Awt2Swt.newAwtFrame(composite);
    assertSame(frame, composite.getAwtFrame());
    JLabel inFrame = new JLabel("in frame");
    frame.add(inFrame);
    assertSame(shell, Awt2Swt.getSwtParentShell(inFrame));

    JDialog owned = new JDialog(frame);
    JLabel inOwned = new JLabel("in owned dialog");
    owned.add(inOwned);
    assertSame(shell, Awt2Swt.getSwtParentShell(inOwned));
    owned.dispose();
    shell.dispose();
  }

  @Test
  public void aRegisteredPairIsGoneOnceItsWindowIsClosed() throws Exception
  {
    Shell shell = new Shell(display());
    JFrame window = new JFrame();
    JLabel label = new JLabel("registered");
    window.add(label);
    // Packing and registering both run on the AWT event thread; pack makes the window displayable
    // so that its later disposal can be observed.
    EventQueue.invokeAndWait(() -> {
      window.pack();
      Awt2Swt.registerEmbeddedAwtWindow(window, shell);
    });
    assertSame(shell, Awt2Swt.getSwtParentShell(label));
    EventQueue.invokeAndWait(window::dispose);
    // Disposal is noticed asynchronously, so the test spins until the lookup returns null rather
    // than asserting at once.
    spinUntil(() -> Awt2Swt.getSwtParentShell(label) == null);
    shell.dispose();
  }

  @Test
  public void closeWindowClosesTheShellOrDisposesAWindowWithoutOne() throws Exception
  {
    Shell shell = new Shell(display());
    Frame frame = Awt2Swt.newAwtFrame(new Awt2SwtFocusManagedComposite(shell, SWT.EMBEDDED));
    JLabel embedded = new JLabel("embedded");
    frame.add(embedded);
    // For an embedded component the shell is expected to be disposed before the call returns; the
    // plain JFrame below has no shell, so it is disposed instead and ends neither visible nor
    // displayable.
    Awt2Swt.closeWindow(embedded);
    assertTrue(shell.isDisposed());

    JFrame plain = new JFrame();
    JLabel label = new JLabel("plain");
    plain.add(label);
    EventQueue.invokeAndWait(() -> plain.setVisible(true));
    Awt2Swt.closeWindow(label);
    assertFalse(plain.isVisible());
    assertFalse(plain.isDisplayable());
  }

  @Test
  public void focusManagedListenersWaitForTheShellToBeActive()
  {
    Shell shell = new Shell(display());
    Awt2SwtFocusManagedComposite composite = new Awt2SwtFocusManagedComposite(shell, SWT.NONE);
    // calls[0] counts a listener added before activation and calls[1] one added after; arrays let
    // the lambdas change the counts.
    int[] calls = new int[2];
    composite.addListener(SWT.MouseDown, e -> calls[0]++);
    // While the shell is not active, notifications to the focus-managed composite are expected not
    // to reach its listeners.
    composite.notifyListeners(SWT.MouseDown, new Event());
    assertEquals(0, calls[0]);

    boolean[] activated = new boolean[1];
    shell.addListener(SWT.Activate, e -> activated[0] = true);
    shell.open();
    shell.forceActive();
    // forceActive is only a request, so the test waits for the Activate event before notifying
    // again.
    spinUntil(() -> activated[0]);
    composite.notifyListeners(SWT.MouseDown, new Event());
    assertEquals(1, calls[0]);
    // A listener added once the shell is active is expected to run on the very next notification.
    composite.addListener(SWT.MouseDown, e -> calls[1]++);
    composite.notifyListeners(SWT.MouseDown, new Event());
    assertEquals(1, calls[1]);
    shell.dispose();
  }

  @Test
  public void getShellTakesTheGivenThenTheActiveThenTheFirstShell()
  {
    Shell first = new Shell(display());
    // Lookup order, traced: a given shell is returned as is; with null and no active shell the
    // first shell is returned; once active is open and active, null yields active.
    assertSame(first, AwtSwtUtils.getShell(first, display()));
    assertSame(first, AwtSwtUtils.getShell(null, display()));
    Shell active = new Shell(display());
    active.open();
    active.forceActive();
    spinUntil(() -> display().getActiveShell() == active);
    assertSame(active, AwtSwtUtils.getShell(null, display()));
    assertSame(display(), AwtSwtUtils.getDisplay(null));
    active.dispose();
    first.dispose();

    // Rectangles must survive the round trip field for field: x 1, y 2, width 30, height 40 both
    // ways.
    Rectangle swt = new Rectangle(1, 2, 30, 40);
    assertEquals(new java.awt.Rectangle(1, 2, 30, 40), AwtSwtUtils.toAwtRectangle(swt));
    assertEquals(swt, AwtSwtUtils.toSWTRectangle(AwtSwtUtils.toAwtRectangle(swt)));
  }

  @Test
  public void fontsKeepFamilyStyleAndSizeBothWays()
  {
    // Dialog bold 14 converted to SWT and back must keep its family and bold style, while the size
    // may drift by one point, so 13 or 15 passes and 16 fails.
    Font awtFont = new Font(Font.DIALOG, Font.BOLD, 14);
    FontData fontData = AwtSwtFontUtils.toSwtFontData(display(), awtFont, false);
    Font back = AwtSwtFontUtils.toAwtFont(display(), fontData, false);
    assertEquals(awtFont.getFamily(), back.getFamily());
    assertEquals(Font.BOLD, back.getStyle());
    assertTrue(back.getSize() + " against 14", Math.abs(back.getSize() - 14) <= 1);

    // The scale factor for the system font is expected to lie between 0.75 and 1.25.
    double factor = AwtSwtFontUtils.getSwtFontScaleFactor(display(), display().getSystemFont().getFontData()[0]);
    assertEquals(1.0, factor, 0.25);
  }
}
