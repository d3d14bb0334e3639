/*
 * Hosts a Swing component inside SWT through an Albireo SwingControl and decides whether the
 * Eclipse workbench's key bindings see keystrokes while it has focus. Gaining focus with key
 * bindings off disables the workbench key filter so keys reach Swing; losing focus, or a key going
 * down while the focus is elsewhere, turns the filter back on. The static flag and cached binding
 * service are shared by every instance, so one control's focus changes affect the others.
 * Subclasses supply the layout ancestor and the Swing component.
 */
package ch.veltavan.awt.swt;

import java.awt.Frame;

import javax.swing.JComponent;
import javax.swing.RootPaneContainer;

import org.apache.commons.lang.SystemUtils;
import org.eclipse.albireo.core.SwingControl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.keys.IBindingService;

import ch.veltavan.log.Logger;

public abstract class EmbeddedSwingControl extends SwingControl {

  private static Logger LOGGER = Logger.getLogger(EmbeddedSwingControl.class);
  /**
   * Looked up lazily and cached; stays null until a workbench is running.
   */
  private static IBindingService bindingService;
  private Shell shell;
  private boolean keyBindingsEnabled;
  /**
   * True only after the key filter was actually turned off; it stays unchanged when no workbench
   * runs.
   */
  private static boolean keyBindingsGlobalyDisabled;
  private Listener displayKeyDownFilter;

  public EmbeddedSwingControl(Composite parent, int style) {
    super(parent, style);
    shell = parent.getShell();
    // On the Mac the workbench's key bindings stay on by default.
    keyBindingsEnabled = SystemUtils.IS_OS_MAC;
    displayKeyDownFilter = new DisplayKeyDownFilter(this);
    // Each instance adds its own display-wide KeyDown filter; the dispose listener removes it so
    // the display stops calling into a disposed control.
    getDisplay().addFilter(SWT.KeyDown, displayKeyDownFilter);
    addListener(SWT.Dispose, new Listener() {
      @Override
      public void handleEvent(Event event) {
        event.display.removeFilter(SWT.KeyDown, displayKeyDownFilter);
      }
    });
  }

  private static class DisplayKeyDownFilter implements Listener {

    private EmbeddedSwingControl swingControl;

    private DisplayKeyDownFilter(EmbeddedSwingControl _swingControl) {
      swingControl = _swingControl;
    }

    /**
     * Turns the key filter back on when a key goes down while it is off and the focus is not in
     * a control that keeps the key bindings off.
     */
    @Override
    public void handleEvent(final Event event) {
      // Nothing to do while the filter is already on; the disposed check skips an instance whose
      // filter is still registered.
      if (keyBindingsGlobalyDisabled && !swingControl.isDisposed()) {
        Control focus = swingControl.getDisplay().getFocusControl();
        // Re-enables when the focus is outside any EmbeddedSwingControl or in one that keeps
        // bindings on; a null focus also re-enables.
        if (!(focus instanceof EmbeddedSwingControl) || ((EmbeddedSwingControl) focus).isKeyBindingsEnabled()) {
          setKeyFilterEnabled(true);
        }
      }
    }
  }

  public boolean isKeyBindingsEnabled() {
    return keyBindingsEnabled;
  }

  public void setKeyBindingsEnabled(final boolean keyBindingsEnabled) {
    this.keyBindingsEnabled = keyBindingsEnabled;
  }

  @Override
  protected void initializeFocusManagement() {
    super.initializeFocusManagement();
    // While this control has the focus and keeps the key bindings off, the keys reach Swing.
    addListener(SWT.FocusIn, new Listener() {
      @Override
      public void handleEvent(Event event) {
        if (!keyBindingsEnabled) {
          setKeyFilterEnabled(false);
        }
      }
    });
    addListener(SWT.FocusOut, new Listener() {
      @Override
      public void handleEvent(Event event) {
        if (keyBindingsGlobalyDisabled) {
          setKeyFilterEnabled(true);
        }
      }
    });
  }

  private static void setKeyFilterEnabled(boolean enable) {
    IBindingService service = getPlatformBindingService();
    // Without a running workbench the flag is left unchanged, so a later focus event asks again.
    if (service == null) {
      LOGGER.info("no workbench runs: the key filter stays as it is (asked: " + enable + ")");
      return;
    }
    service.setKeyFilterEnabled(enable);
    keyBindingsGlobalyDisabled = !enable;
    LOGGER.info("key filter of the workbench's key bindings " + (enable ? "enabled" : "disabled"));
  }

  private static IBindingService getPlatformBindingService(){
    if (bindingService == null && PlatformUI.isWorkbenchRunning()) {
      bindingService = PlatformUI.getWorkbench().getService(IBindingService.class);
    }
    return bindingService;
  }

  @Override
  protected RootPaneContainer addRootPaneContainer(final Frame frame) {
    // Registers the new AWT frame with the parent shell captured in the constructor, before the
    // superclass builds its root pane container.
    Awt2Swt.registerEmbeddedAwtWindow(frame, shell);
    return super.addRootPaneContainer(frame);
  }

  @Override
  public abstract Composite getLayoutAncestor();

  @Override
  protected abstract JComponent createSwingComponent();

}
