package ch.veltavan.awt.swt;

import java.awt.Frame;

import org.eclipse.swt.widgets.Listener;

/**
 * Composite embedding AWT components, whose listeners are registered
 * through the {@link Awt2SwtFocusManager}.
 *
 */
public interface Awt2SwtFocusManaged
{
  /**
   * Adds the listener without interception. Listeners added to the composite are passed to
   * {@link Awt2SwtFocusManager#invokeIfShellHasFocus(org.eclipse.swt.widgets.Shell, Awt2SwtFocusManaged, int, org.eclipse.swt.widgets.Listener)},
   * which calls this method.
   * 
   * @param eventType SWT EventType
   * @param listener to call when condition is reached
   */
  void doAddListener(int eventType, Listener listener);

  /**
   * @param frame the frame to set
   */
  void setAwtFrame(Frame frame);
  
  /**
   * @return the associated root AWT component
   */
  Frame getAwtFrame();
}
