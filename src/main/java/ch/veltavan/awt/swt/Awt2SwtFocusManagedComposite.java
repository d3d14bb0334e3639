package ch.veltavan.awt.swt;

import java.awt.Frame;
import java.lang.ref.WeakReference;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;

/**
 * special composite to embed awt components into.
 * Its listeners are registered through the {@link Awt2SwtFocusManager}.
 *
 */
@SuppressWarnings("restriction")
public class Awt2SwtFocusManagedComposite extends Composite implements Awt2SwtFocusManaged
{
  /**
   * Held weakly so this composite does not keep the embedded frame alive.
   */
  private WeakReference<Frame> fAwtFrameReference;

  public Awt2SwtFocusManagedComposite(Composite parent, int style)
  {
    super(parent, style);
  }

  /**
   * The composite listeners can not be added directly. The {@link Awt2SwtFocusManager} is invoked
   * to assign the listener to the shell focus event.
   * @param eventType the SWT event type
   * @param listener the listener for the SWT event
   * 
   * @see Awt2SwtFocusManager#invokeIfShellHasFocus(org.eclipse.swt.widgets.Shell, Awt2SwtFocusManaged, int, org.eclipse.swt.widgets.Listener)
   */
  public void addListener(int eventType, Listener listener)
  {
    // Listeners are delayed until the shell is active; this goes through the manager instead of
    // Composite.addListener.
    Awt2SwtFocusManager.getDefault().invokeIfShellHasFocus(getShell(), this, eventType, listener);
  }
  
  /**
   * Adds the listener directly to this composite, bypassing the {@link Awt2SwtFocusManager}.
   */
  public void doAddListener(int eventType, Listener listener)
  {
    super.addListener(eventType, listener);
  }
  
  /** {@inheritDoc} */
  public Frame getAwtFrame()
  {
    if(fAwtFrameReference != null)
    {
      return fAwtFrameReference.get();
    }
    return null;
  }

  /** {@inheritDoc} */
  public void setAwtFrame(Frame frame)
  {
    fAwtFrameReference = new WeakReference<Frame>(frame);
  }
}
