/*
 * Stand-in for Eclipse Albireo's SwingControl, which no package registry serves. It holds only the
 * members this library calls, written from their callers: an SWT.EMBEDDED composite whose AWT frame
 * (from SWT_AWT) shows the Swing component of createSwingComponent().
 */
package org.eclipse.albireo.core;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;

/**
 * An SWT control that shows a Swing component. The Swing part is built on the AWT event thread;
 * the SWT thread never waits for it.
 */
public abstract class SwingControl extends Composite
{
  private final Frame fFrame;
  private volatile JComponent fSwingComponent;
  private Dimension fPreferredSize;

  /**
   * Creates the embedded frame and, on the AWT event thread, the Swing component in it.
   * @param _parent the SWT parent
   * @param _style SWT style bits; SWT.EMBEDDED is added
   */
  public SwingControl(Composite _parent, int _style)
  {
    super(_parent, _style | SWT.EMBEDDED);
    fFrame = SWT_AWT.new_Frame(this);
    // Started once the constructors of subclasses are done.
    getDisplay().asyncExec(() -> {
      if (!isDisposed())
      {
        EventQueue.invokeLater(this::createSwingPart);
      }
    });
    initializeFocusManagement();
  }

  /**
   * On the AWT event thread: builds the Swing part and hands its preferred size to the SWT thread.
   */
  private void createSwingPart()
  {
    RootPaneContainer container = addRootPaneContainer(fFrame);
    JComponent component = createSwingComponent();
    container.getContentPane().add(component);
    fFrame.validate();
    Dimension size = component.getPreferredSize();
    if (!isDisposed())
    {
      getDisplay().asyncExec(() -> {
        if (!isDisposed())
        {
          fPreferredSize = size;
          fSwingComponent = component;
          getLayoutAncestor().layout(true, true);
        }
      });
    }
  }

  /**
   * Hands the SWT focus on to the Swing component's first focusable part.
   */
  protected void initializeFocusManagement()
  {
    addListener(SWT.FocusIn, event -> EventQueue.invokeLater(() -> {
      Component target = fFrame.getFocusTraversalPolicy().getDefaultComponent(fFrame);
      if (target != null && fFrame.getFocusOwner() == null)
      {
        target.requestFocusInWindow();
      }
    }));
  }

  /**
   * Called on the AWT event thread: puts a root pane container into the frame.
   * @param _frame the embedded frame
   * @return the container whose content pane holds the Swing component
   */
  protected RootPaneContainer addRootPaneContainer(Frame _frame)
  {
    RootPanel panel = new RootPanel();
    _frame.add(panel);
    return panel;
  }

  /**
   * @return the Swing component, <code>null</code> until it has been created and handed to the
   *         SWT thread
   */
  public JComponent getSwingComponent()
  {
    return fSwingComponent;
  }

  @Override
  public Point computeSize(int _wHint, int _hHint, boolean _changed)
  {
    checkWidget();
    if (fPreferredSize == null)
    {
      return super.computeSize(_wHint, _hHint, _changed);
    }
    return new Point(_wHint == SWT.DEFAULT ? fPreferredSize.width : _wHint,
        _hHint == SWT.DEFAULT ? fPreferredSize.height : _hHint);
  }

  /**
   * @return the composite laid out again once the Swing component's size is known
   */
  public abstract Composite getLayoutAncestor();

  /**
   * Called on the AWT event thread.
   * @return the Swing component to show
   */
  protected abstract JComponent createSwingComponent();

  /**
   * A panel holding a root pane.
   */
  private static class RootPanel extends JPanel implements RootPaneContainer
  {
    private final JRootPane fRootPane = new JRootPane();

    private RootPanel()
    {
      super(new BorderLayout());
      add(fRootPane);
    }

    public JRootPane getRootPane()
    {
      return fRootPane;
    }

    public void setContentPane(Container _contentPane)
    {
      fRootPane.setContentPane(_contentPane);
    }

    public Container getContentPane()
    {
      return fRootPane.getContentPane();
    }

    public void setLayeredPane(JLayeredPane _layeredPane)
    {
      fRootPane.setLayeredPane(_layeredPane);
    }

    public JLayeredPane getLayeredPane()
    {
      return fRootPane.getLayeredPane();
    }

    public void setGlassPane(Component _glassPane)
    {
      fRootPane.setGlassPane(_glassPane);
    }

    public Component getGlassPane()
    {
      return fRootPane.getGlassPane();
    }
  }
}
