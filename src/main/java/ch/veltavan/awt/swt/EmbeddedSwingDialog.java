package ch.veltavan.awt.swt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.apache.commons.lang.mutable.MutableBoolean;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * A resizable OK/Cancel dialog that shows a Swing component.
 */
public abstract class EmbeddedSwingDialog extends org.eclipse.jface.dialogs.Dialog {

  /** How long createDialogArea waits for the Swing component, in milliseconds. */
  private static final int SWING_COMPONENT_TIMEOUT = 5000;

  private String title;
  private boolean focusEnabled;
  private boolean defaultFocusEnabled;
  private EmbeddedSwingControl embeddedSwingControl;

  /**
   * Opens the panel in a dialog over the SWT shell of the given component.
   * @return <code>true</code> when the dialog closed with OK
   */
  public static boolean openEmbeddedSwingDialog(Component parent, final String title, final JPanel editPane) {
    return openEmbeddedSwingDialog(parent, title, editPane, null);
  }

  /**
   * @param focus <code>true</code>: the panel gets the focus; else the default button keeps it
   * @return <code>true</code> when the dialog closed with OK
   */
  public static boolean openEmbeddedSwingDialog(Component parent, final String title, final JPanel editPane, boolean focus) {
    return openEmbeddedSwingDialog(Awt2Swt.getSwtParentShell(parent), title, editPane, null, focus, !focus);
  }

  /**
   * @param size the dialog's initial size, <code>null</code> for one that shows the whole panel
   * @return <code>true</code> when the dialog closed with OK
   */
  public static boolean openEmbeddedSwingDialog(Component parent, final String title, final JPanel editPane, final Dimension size) {
    return openEmbeddedSwingDialog(Awt2Swt.getSwtParentShell(parent), title, editPane, size);
  }

  /**
   * @param size the dialog's initial size, <code>null</code> for one that shows the whole panel
   * @return <code>true</code> when the dialog closed with OK
   */
  public static boolean openEmbeddedSwingDialog(final Shell swtShell, final String title, final JPanel editPane, final Dimension size) {
    return openEmbeddedSwingDialog(swtShell, title, editPane, size, true, false);
  }

  /**
   * Opens the panel in a dialog on the SWT thread; called on the Swing event thread, that thread
   * goes on dispatching its events until the dialog is closed.
   * @param swtShell the parent shell, may be <code>null</code>
   * @param size the dialog's initial size, <code>null</code> for one that shows the whole panel
   * @param requestFocus the panel gets the focus when the dialog opens
   * @param defaultFocus else the default button keeps the focus
   * @return <code>true</code> when the dialog closed with OK
   */
  public static boolean openEmbeddedSwingDialog(final Shell swtShell, final String title, final JPanel editPane, final Dimension size, boolean requestFocus, boolean defaultFocus) {
    return openDialog(swtShell, title, () -> editPane, size, requestFocus, defaultFocus);
  }

  /**
   * Like {@link #openEmbeddedSwingDialog(Shell, String, JPanel, Dimension)}, with the panel made by
   * the creator on the Swing event thread.
   * @return <code>true</code> when the dialog closed with OK
   */
  public static boolean openEmbeddedSwingDialog(final Shell swtShell, final String title, final PanelCreator panelCreator, final Dimension size) {
    return openDialog(swtShell, title, panelCreator::createSwingPanel, size, true, false);
  }

  private static boolean openDialog(final Shell swtShell, final String title, final Supplier<JComponent> component,
      final Dimension size, final boolean requestFocus, final boolean defaultFocus) {
    final MutableBoolean ok = new MutableBoolean(false);
    final Display display = AwtSwtUtils.getDisplay(swtShell);
    Runnable open = () -> {
      EmbeddedSwingDialog dialog = new EmbeddedSwingDialog(swtShell, title) {
        @Override
        public JComponent createEmbeddedSwingComponent() {
          return component.get();
        }

        @Override
        protected Point getInitialSize() {
          return size == null ? super.getInitialSize() : new Point(size.width, size.height);
        }
      };
      dialog.focusEnabled = requestFocus;
      dialog.defaultFocusEnabled = defaultFocus;
      ok.setValue(dialog.open() == Window.OK);
    };
    if (display.getThread() == Thread.currentThread()) {
      open.run();
    } else if (EventQueue.isDispatchThread()) {
      // The Swing thread keeps dispatching, so that the panel paints and takes input.
      final SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
      display.asyncExec(() -> {
        try {
          open.run();
        } finally {
          EventQueue.invokeLater(loop::exit);
        }
      });
      loop.enter();
    } else {
      display.syncExec(open);
    }
    return ok.booleanValue();
  }

  public EmbeddedSwingDialog(IShellProvider parentShell, String _title) {
    super(parentShell);
    title = _title;
    setShellStyle(getShellStyle() | SWT.RESIZE);
  }

  public EmbeddedSwingDialog(Shell parentShell, String _title) {
    super(parentShell);
    title = _title;
    setShellStyle(getShellStyle() | SWT.RESIZE);
  }

  /**
   * Shows the Swing component of {@link #createEmbeddedSwingComponent()}; waits, dispatching SWT
   * events, until it is there, so that the dialog opens large enough to show it.
   */
  @Override
  protected Control createDialogArea(final Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
    layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
    layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
    layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
    composite.setLayout(layout);
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));
    embeddedSwingControl = new EmbeddedSwingControl(composite, SWT.NONE) {
      @Override
      public Composite getLayoutAncestor() {
        return parent;
      }

      @Override
      protected JComponent createSwingComponent() {
        return createEmbeddedSwingComponent();
      }
    };
    embeddedSwingControl.setLayoutData(new GridData(GridData.FILL_BOTH));
    applyDialogFont(embeddedSwingControl);

    final Display display = parent.getDisplay();
    long deadline = System.currentTimeMillis() + SWING_COMPONENT_TIMEOUT;
    display.timerExec(SWING_COMPONENT_TIMEOUT, () -> { });
    while (getEmbeddedSwingComponent() == null && System.currentTimeMillis() < deadline) {
      if (!display.readAndDispatch()) {
        display.sleep();
      }
    }
    display.asyncExec(() -> {
      Button defaultButton = getShell() == null ? null : getShell().getDefaultButton();
      if (focusEnabled && !embeddedSwingControl.isDisposed()) {
        embeddedSwingControl.setFocus();
      } else if (defaultFocusEnabled && defaultButton != null) {
        defaultButton.setFocus();
      }
    });
    return composite;
  }

  @Override
  protected void configureShell(Shell newShell) {
    super.configureShell(newShell);
    newShell.setText(title);
  }

  /**
   * @return the Swing component shown, <code>null</code> until it is there
   */
  public JComponent getEmbeddedSwingComponent() {
    return embeddedSwingControl == null ? null : embeddedSwingControl.getSwingComponent();
  }

  /**
   * Subclasses create the Swing component shown inside the dialog.
   */
  public abstract JComponent createEmbeddedSwingComponent();

  public abstract static class PanelCreator {

    public PanelCreator() {
    }

    /**
     * Subclasses build the Swing panel on request.
     */
    protected abstract JPanel createSwingPanel();
  }
}
