package ch.veltavan.awt.swt;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.SwingUtilities;

import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * utility class for creating AWT windows within SWT
 */
@SuppressWarnings("restriction")
public class Awt2Swt
{
  /**
   * Weak keys let closed windows be collected; the shell is also held weakly so this map never
   * keeps a shell alive. Synchronized, as the SWT and the AWT thread both use it.
   */
  private static Map<Window, WeakReference<Shell>> shells = Collections.synchronizedMap(new WeakHashMap<Window, WeakReference<Shell>>());
  private static Object fSyncToken = new Object();
  
  /**
   * Returns the AWT Window of the parent that holds the specified awtComponent.
   * <p>If the component is a ContainerWindow on the IvyCadre, the parent component will be the
   * hidden shell which is held inside the ContainerWindow for every cadre plaf.
   * The AWT parent should always be a Swing components.
   * Returns <code>null</code> if the component is not initialized with a parent AWT component.
   * <p>
   * Being able to access the parent window is useful for instance:
   * if you want to display a dialog but do not want to have a specific parent frame/dialog you can
   * display your dialog relative to the parent window of your view.
   * </p>
   * @param awtComponent specified AWT component
   * @return the parent AWT component of the specified awt component; it may return <code>null</code>, the null
   * is returned only in case the AWT component was not initialized with any parent
   */
  public static Window getAwtParentWindow(Component awtComponent)
  {
    return AWTUtil.getInstance().getAwtParentWindow(awtComponent);
  }
  
  /**
   * Returns the SWT shell of the parent that holds the specified SWT control.
   * <p>The given SWT control must not be an AWT wrapper component to get the real
   * shell, see {@link #getSwtParentShell(Component)}.
   * </p>  
   * <p>
   * Returns <code>null</code> if the correct SWT parent shell could not be found.
   * </p>
   * @param swtControl SWT control
   * @return shell of the SWT control
   */
  public static Shell getSwtParentShell(Control swtControl)
  {
    return swtControl.getShell();
  }
  
  /**
   * Returns the SWT shell of the parent that holds the embedded AWT component.
   * <p>The result shell is perhaps not the direct underlying SWT shell for AWT windows.</p>  
   * <p>
   * Returns <code>null</code> if the correct SWT parent shell could not be found.
   * </p>
   * @param awtComponentEmbeddedInSwt AWT component, must not be an AWT heavyweight component
   * @return real SWT shell of the AWT component or SWT shell wrapping the AWT component.
   */
  public static Shell getSwtParentShell(Component awtComponentEmbeddedInSwt)
  {
    Shell shell = null;
    Window window = getAwtParentWindow(awtComponentEmbeddedInSwt);
    
    // Climbs the owner chain because only the top embedded window is registered; nested dialogs
    // resolve to the same shell.
    while(window != null)
    {
      WeakReference<Shell> weakShell = shells.get(window);
      shell = weakShell==null ? null : weakShell.get();
      if (shell != null)
      {
        break;
      }
      window = window.getOwner();
    }
    
    return shell;
  }

  /**
   * Returns the frame associated with the specified SWT composite. It should be visible for transitional reason.
   * The composite must have the SWT.EMBEDDED style.
   * <p>The root AWT component of the composite can help to traverse all AWT components.</p>
   * <p>Get the AWT frame also has an impact on focus handling, see {@link #registerEmbeddedAwtWindow(Window, Shell)}.</p>
   * @param swtComposite SWT composite with SWT.EMBEDDED style
   * @return the root awt component 
   */
  @Deprecated
  public static Frame newAwtFrame(Composite swtComposite)
  {
    // Frame creation and registration run under the shared token so readers of the map see a frame
    // only once its shell is stored.
    synchronized(getSyncToken()) 
    {
      Frame window = SWT_AWT.new_Frame(swtComposite);
      if(swtComposite instanceof Awt2SwtFocusManaged)
      {
        Awt2SwtFocusManaged managed = (Awt2SwtFocusManaged)swtComposite;
        managed.setAwtFrame(window);
      }

      if(window != null)
      {
        Shell shell = getSwtParentShell(swtComposite);
        assert shell != null : "Shell must not be null";
        // Only non-null frames are registered; a null frame is returned without touching the map.
        shells.put(window, new WeakReference<Shell>(shell));
      }
      else
      {
        return null;
      }
      return window;
    }
  }
  
  /**
   * release the awt window
   * @param awtWindow closed awt window
   */
  public static void releaseAwtWindow(Window awtWindow)
  {
    shells.remove(awtWindow);
  }
  
	/**
	 * Closes an awt component window
	 * @param awtComponent AWT component, a ContainerWindow or components inside a ContainerWindow
	 */
	public static void closeWindow(final Component awtComponent)
	{
    final Shell shell = getSwtParentShell(awtComponent);    
    if(shell != null)
    {
  		// syncExec blocks the calling thread until the SWT thread has closed the shell.
  		shell.getDisplay().syncExec(new Runnable()
  		{
  			@Override
  			public void run()
  			{
          shell.close();
  			}
  		});      
    }
    else
    {
      // Without a registered shell, the AWT window is hidden and disposed directly instead.
      Window window = getAwtParentWindow(awtComponent);
      if(window!=null)
      {
        window.setVisible(false);
        window.dispose();
      }
    }
	}
  
  /**
   * return a valid syncToken object to use for instance
   * when calling {@link #registerEmbeddedAwtWindow(Window, Shell)}.
   * You must not synchronize this exposed sync Object with your own lock for a long time!!!
   * @return the sync token
   */
  public synchronized static Object getSyncToken()
  {
    return fSyncToken;
  }
  
  /**
   * Registers the embedded awt window with its SWT parent shell.
   * The pair is released when the awt window is closed.
   * 
   * @param awtWindow AWT window to register
   * @param swtParentShell shell which contains the AWT window
   */
  public static void registerEmbeddedAwtWindow(Window awtWindow, Shell swtParentShell)
  {
    // Listener registration and map insertion are expected on the AWT event thread.
    assert SwingUtilities.isEventDispatchThread() : "Must be executed in AWT event dispatch thread";

    awtWindow.addWindowListener(new WindowCloseListener(awtWindow));
    shells.put(awtWindow, new WeakReference<Shell>(swtParentShell));
  }
  
  /**
   * This listener removes the shell - awt windows pairs from the Awt2Swt#shells map.
   */
  private static class WindowCloseListener extends WindowAdapter 
  {
    private Window awtWindow;
    
    private WindowCloseListener(Window _awtWindow)
    {
      awtWindow = _awtWindow;
    }
    
    @Override
    public void windowClosed(WindowEvent e) 
    {
      // Removes itself and drops the window field so the listener holds no reference after the
      // first close event.
      awtWindow.removeWindowListener(this);
      releaseAwtWindow(awtWindow);
      awtWindow = null;
    }    
  }
}
