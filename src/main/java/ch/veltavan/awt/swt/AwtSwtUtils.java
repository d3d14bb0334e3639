/*
 * Static helpers shared by SWT and AWT code: choosing a shell when none is given, choosing a
 * display for a possibly null shell, and copying rectangles between AWT and SWT field by field.
 */
package ch.veltavan.awt.swt;

import java.awt.Rectangle;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class AwtSwtUtils
{

  private AwtSwtUtils()
  {
  }

  /**
   * A non-null shell is returned unchanged; otherwise the display's active shell, then its first
   * shell, is tried.
   */
  public static Shell getShell(Shell shell, final Display display)
  {
    if (shell == null)
    {
      shell = display.getActiveShell();
      // With no active shell and no shells at all, null is returned.
      if (shell == null && display.getShells().length > 0)
      {
        shell = display.getShells()[0];
      }
    }
    return shell;
  }

  public static Display getDisplay(final Shell shell)
  {
    Display display;
    if (shell != null)
    {
      display = shell.getDisplay();
    } else
    {
      display = Display.getDefault();
    }
    assert display != null : "Variable display must not be null";
    return display;
  }
  
  public static Rectangle toAwtRectangle(org.eclipse.swt.graphics.Rectangle swtRect)
  {
    return new Rectangle(swtRect.x, swtRect.y, swtRect.width, swtRect.height);
  }
  
  public static org.eclipse.swt.graphics.Rectangle toSWTRectangle(Rectangle awtRect)
  {
    return new org.eclipse.swt.graphics.Rectangle(awtRect.x, awtRect.y, awtRect.width, awtRect.height);
  }
}
