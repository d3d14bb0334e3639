package ch.veltavan.awt.swt;

import java.awt.Frame;

import javax.swing.JComponent;
import javax.swing.RootPaneContainer;

import org.eclipse.albireo.core.SwingControl;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

import unnamed.IBindingService;
import unnamed.Logger;

public abstract class EmbeddedSwingControl extends SwingControl {

  private static Logger LOGGER;
  private static IBindingService bindingService;
  private Shell shell;
  private boolean keyBindingsEnabled;
  private static boolean keyBindingsGlobalyDisabled;
  private Listener displayKeyDownFilter;

  public EmbeddedSwingControl(Composite parent, int style) {
    super(unresolvedParent(), style);
  }

  // Fails before the SWT super constructor gets a parent.
  private static Composite unresolvedParent() {
    throw new Error("Unresolved compilation problems: \n\tThe import org.apache cannot be resolved\n\tThe import org.eclipse.ui cannot be resolved\n\tThe import org.eclipse.ui cannot be resolved\n\tThe import ch.veltavan.log cannot be resolved\n\tSystemUtils cannot be resolved to a variable\n\tLogger cannot be resolved to a type\n\tLogger cannot be resolved\n\tIBindingService cannot be resolved to a type\n\tIBindingService cannot be resolved to a type\n\tThe method getPlatformBindingService() from the type EmbeddedSwingControl refers to the missing type IBindingService\n\tLogger cannot be resolved to a type\n\tIBindingService cannot be resolved to a type\n\tIBindingService cannot be resolved to a type\n\tIBindingService cannot be resolved to a type\n\tPlatformUI cannot be resolved\n\tIBindingService cannot be resolved to a type\n\tIBindingService cannot be resolved to a type\n");
  }

  private static class DisplayKeyDownFilter implements Listener {

    private EmbeddedSwingControl swingControl;

    private DisplayKeyDownFilter(EmbeddedSwingControl _swingControl) {
      throw new Error("Unresolved compilation problems: \n\tThe import org.apache cannot be resolved\n\tThe import org.eclipse.ui cannot be resolved\n\tThe import org.eclipse.ui cannot be resolved\n\tThe import ch.veltavan.log cannot be resolved\n\tSystemUtils cannot be resolved to a variable\n\tLogger cannot be resolved to a type\n\tLogger cannot be resolved\n\tIBindingService cannot be resolved to a type\n\tIBindingService cannot be resolved to a type\n\tThe method getPlatformBindingService() from the type EmbeddedSwingControl refers to the missing type IBindingService\n\tLogger cannot be resolved to a type\n\tIBindingService cannot be resolved to a type\n\tIBindingService cannot be resolved to a type\n\tIBindingService cannot be resolved to a type\n\tPlatformUI cannot be resolved\n\tIBindingService cannot be resolved to a type\n\tIBindingService cannot be resolved to a type\n");
    }

    @Override
    public void handleEvent(final Event event) {
      throw new Error("Unresolved compilation problem: \n");
    }
  }

  public boolean isKeyBindingsEnabled() {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void setKeyBindingsEnabled(final boolean keyBindingsEnabled) {
    throw new Error("Unresolved compilation problem: \n");
  }

  @Override
  protected void initializeFocusManagement() {
    throw new Error("Unresolved compilation problem: \n");
  }

  private static void setKeyFilterEnabled(boolean enable) {
    throw new Error("Unresolved compilation problems: \n\tIBindingService cannot be resolved to a type\n\tThe method getPlatformBindingService() from the type EmbeddedSwingControl refers to the missing type IBindingService\n\tLogger cannot be resolved to a type\n");
  }

  private static IBindingService getPlatformBindingService(){
    throw new Error("Unresolved compilation problems: \n\tIBindingService cannot be resolved to a type\n\tIBindingService cannot be resolved to a type\n\tIBindingService cannot be resolved to a type\n\tPlatformUI cannot be resolved\n\tIBindingService cannot be resolved to a type\n\tIBindingService cannot be resolved to a type\n");
  }

  @Override
  protected RootPaneContainer addRootPaneContainer(final Frame frame) {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Subclasses supply the SWT composite that is used as the layout ancestor of this control.
   */
  @Override
  public abstract Composite getLayoutAncestor();

  /**
   * Subclasses create the Swing component that is embedded in the SWT control.
   */
  @Override
  protected abstract JComponent createSwingComponent();

}
