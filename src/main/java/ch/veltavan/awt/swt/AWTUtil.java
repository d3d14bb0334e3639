package ch.veltavan.awt.swt;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * AWT helpers used by {@link Awt2Swt}.
 */
public class AWTUtil
{
  /**
   * Created eagerly. The helper holds no state, so one instance serves all callers.
   */
  private static final AWTUtil INSTANCE = new AWTUtil();

  private AWTUtil()
  {
  }

  /**
   * @return the shared instance
   */
  public static AWTUtil getInstance()
  {
    return INSTANCE;
  }

  /**
   * Returns the window that holds the component, the component itself when it is a window.
   * @param _awtComponent AWT component
   * @return the window holding the component, <code>null</code> when it has none
   */
  public Window getAwtParentWindow(Component _awtComponent)
  {
    if (_awtComponent instanceof Window)
    {
      return (Window)_awtComponent;
    }
    // Gives null when the component sits in no window.
    return SwingUtilities.getWindowAncestor(_awtComponent);
  }
}
