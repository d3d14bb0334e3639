package ch.veltavan.awt.swt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.events.ShellListener;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

import ch.veltavan.log.Logger;

/**
 * Tracks the activation state of SWT shells and registers the listeners
 * of managed composites once their shell is active.
 *
 */
@SuppressWarnings("restriction")
public class Awt2SwtFocusManager implements DisposeListener
{
  private static Logger LOGGER=Logger.getLogger(Awt2SwtFocusManager.class);
  
  /**
   * Volatile so the double-checked lazy init in getDefault publishes a fully built instance.
   */
  private static volatile Awt2SwtFocusManager fManager;
  
  /**
   * The list, map and listener map are changed only through manageShell and unmanageShell and must
   * stay in step.
   */
  private List<Shell> fShells;
  private Map<Shell,Boolean> fShellStates; //keeps track if shells are active
  private Map<Shell,ShellListener> fShellListeners; 

  public Awt2SwtFocusManager()
  {
    fShells = new ArrayList<Shell>();
    fShellStates = new HashMap<Shell,Boolean>();
    fShellListeners = new HashMap<Shell,ShellListener>();
  }

  public static Awt2SwtFocusManager getDefault()
  {
    if(fManager==null)
    {
      synchronized(Awt2SwtFocusManager.class)
      {
        if(fManager==null)
        {
          fManager = new Awt2SwtFocusManager();
        }
      }
    }
    return fManager;
  }
  
  /**
   * Adds the listener to the managed composite, if the specified shell is active.
   * Otherwise the listener is added as soon as the shell gets activated.
   * @param shell SWT shell that holds the managed composite
   * @param managedComposite composite to add the listener to
   * @param eventType the event to register
   * @param listener the listener of the event
   */
  public void invokeIfShellHasFocus(final Shell shell, final Awt2SwtFocusManaged managedComposite, final int eventType, final Listener listener)
  {
    // A dead display thread means the widget is gone, so the listener is dropped and only logged;
    // the debug entry carries a stack trace.
    if (!shell.getDisplay().getThread().isAlive())
    {
      LOGGER.info("do not register listener for widget that has already been disposed; event no. "+
          eventType+"; widget "+shell +"; listener "+listener.getClass());
      LOGGER.debug("do not register listener for widget that has already been disposed; event no. "+
          eventType+"; widget "+shell +"; listener "+listener.getClass(), new RuntimeException());
      return;
    }
    manageShell(shell);
    if(isShellActive(shell))
    {
      managedComposite.doAddListener(eventType, listener);
    }
    else
    {
      //register the listener as soon as the shell gets activated
      shell.addShellListener(new ShellAdapter()
      {
        @Override
        public void shellActivated(ShellEvent e)
        {
          shell.removeShellListener(this);
          managedComposite.doAddListener(eventType, listener);
        }
      });
    }
  }
  
  /**
   * Registers the listeners tracking the activation state of the specified shell, if not yet done.
   * @param shell shell to manage
   */
  private void manageShell(final Shell shell)
  {
    if (!shell.getDisplay().getThread().isAlive())
    {
      LOGGER.info("do not register listener for widget that has already been disposed; shell "+
          shell);
      LOGGER.debug("do not register listener for widget that has already been disposed; shell"+
          shell, new RuntimeException());
      return;
    }
    // Each shell is managed once; repeated calls only reuse the state already tracked.
    if(!fShells.contains(shell))
    {
      fShells.add(shell);
      ShellListener listener = new FocusShellListener(shell);
      fShellListeners.put(shell, listener);
      shell.addShellListener(listener);
      shell.addDisposeListener(this);
      // An invisible shell gets no state entry, so isShellActive reports false until the first
      // activation event.
      if(shell.isVisible()) {
        setShellState(shell, shell.getDisplay().getActiveShell() == shell);
      }
    }
  }
  
  /**
   * Releases the dispose listener on the specified shell.
   * Does nothing if the shell was not managed.
   * @param shell managed shell
   */
  public void unmanageShell(Shell shell)
  {
    if(fShells.contains(shell))
    {
      fShells.remove(shell);
      fShellStates.remove(shell);
      ShellListener listener = fShellListeners.remove(shell);
      shell.removeShellListener(listener);
      shell.removeDisposeListener(this);
    }
  }
  
  /**
   * Synchronized because state is read and written from event callbacks as well as registration.
   */
  private synchronized void setShellState(Shell shell, boolean isActive)
  {
      fShellStates.put(shell, Boolean.valueOf(isActive));
  }
  
  private synchronized boolean isShellActive(Shell shell)
  {
      Boolean state = fShellStates.get(shell);
      return state != null && state.booleanValue();
  }

  public void widgetDisposed(DisposeEvent e)
  {
    // Fires on shell disposal so every tracking entry and listener is dropped with it.
    unmanageShell((Shell) e.widget);
  }
  
  private final class FocusShellListener implements ShellListener
  {
    private Shell fShell;

    private FocusShellListener(Shell shell)
    {
      assert(shell!=null) : "shell must not be null";
      this.fShell = shell;
    }

    public void shellActivated(ShellEvent e)
    {
      setShellState(fShell, true);
    }

    public void shellClosed(ShellEvent e)
    {
    }

    public void shellDeactivated(ShellEvent e)
    {
      setShellState(fShell, false);
    }

    public void shellDeiconified(ShellEvent e)
    {
    }

    public void shellIconified(ShellEvent e)
    {
    }
  }
}
