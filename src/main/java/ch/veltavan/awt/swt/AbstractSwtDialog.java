package ch.veltavan.awt.swt;

import java.awt.Frame;

import javax.swing.JComponent;

import org.apache.commons.lang.SystemUtils;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * convenient class to create a dialog that has both an SWT and an AWT component
 *
 */
@SuppressWarnings("restriction")
public abstract class AbstractSwtDialog extends TrayDialog
{
  /**
   * Shown as the shell text by configureShell; may be null if the caller passes null.
   */
  private String title;
  private final static int BUTTON_BAR_HEIGHT = 80;
   
  public AbstractSwtDialog(IShellProvider parentShell,
                           String _title)
  {
    super(parentShell);
    title = _title;     
    // RESIZE is OR-ed onto the inherited style so the default dialog flags are kept and only
    // resizing is added.
    setShellStyle(getShellStyle() | SWT.RESIZE);
  } 
  
  public AbstractSwtDialog(Shell parentShell,
          String _title)
  {
    super(parentShell);
    title = _title;     
    setShellStyle(getShellStyle() | SWT.RESIZE);
  }   

  protected Control createDialogArea(Composite parent)
  {
    // The AWT component is built first because its preferred size seeds the width and height hints
    // below.
    JComponent comp = createAwtDialogArea();
    Composite composite = new Composite(parent,SWT.EMBEDDED | SWT.NO_BACKGROUND);
    // The composite must carry SWT.EMBEDDED for SWT_AWT.new_Frame to host an AWT frame in it.
    Frame frame = SWT_AWT.new_Frame(composite);
    frame.add(comp);

    GridData compositeGridData = new GridData();
    compositeGridData.grabExcessHorizontalSpace = true;
    compositeGridData.grabExcessVerticalSpace = true;
    compositeGridData.horizontalAlignment = GridData.FILL;
    compositeGridData.verticalAlignment = GridData.FILL;
    // Hints come from the Swing preferred size so the initial grid layout fits the AWT content;
    // FILL plus grab lets it grow on resize.
    compositeGridData.heightHint = comp.getPreferredSize().height;
    compositeGridData.widthHint = comp.getPreferredSize().width;
    composite.setLayoutData(compositeGridData);
    // Called after layout data is set, on every dialog area creation; the default does nothing.
    dispose();
    
    applyDialogFont(parent);
    
    //On mac, the initial size only has to be correct for the AWT component. As AWT heavyweight components are
    //always on top and we can't add the buttons below the dialog area, we set the layout of the dialog to cells only 
    //containing the AWT dialog on the mac.
    setInitialDialogContentSizeForMac(composite);
    return composite;
  }
  
   /**
    * Mac only: sizes the shell from the parent composite's preferred size plus fixed padding and
    * room for the button bar.
    */
   private void setInitialDialogContentSizeForMac(Composite swtMainComponent) 
   { 
       if(!SystemUtils.IS_OS_MAC)
       {
           return;
       }
       Composite topLeft = swtMainComponent.getParent(); //Composite parent of label and separator bar
       Point prefSize = topLeft.computeSize(SWT.DEFAULT, SWT.DEFAULT);
       //find the composite with the grid layout
       Composite superParent = swtMainComponent;
       // Walks up until a composite with a GridLayout is found; if the root is reached first, the
       // cast below fails on a non-GridLayout.
       while(!(superParent.getLayout() instanceof GridLayout))
       {
           if(superParent.getParent() == null)
           {
               break;
           }
           superParent = superParent.getParent();
       }
       GridLayout layout = (GridLayout)superParent.getLayout();
       int horizontalSpacing = layout.horizontalSpacing;
       prefSize.x+=2; //fix SWT..
       prefSize.y +=2; //fix SWT..
       // Example: parent 400x300 with spacing 5 gives 412 wide (400+2+10) and 382 high (300+2+80).
       prefSize.x += horizontalSpacing*2;
       prefSize.y += BUTTON_BAR_HEIGHT;
       swtMainComponent.getShell().setSize(prefSize);  
   }

  /**
   * Hook called once from createDialogArea after the embedded frame is set up; subclasses may
   * release resources here.
   */
  protected void dispose()
   {
   }
  
  protected abstract JComponent createAwtDialogArea();
  
  protected void configureShell(Shell newShell)
  {
    super.configureShell(newShell);
    newShell.setText(title);
  }
  
  @Override
  protected Control createHelpControl(Composite parent) 
  {
    return super.createHelpControl(parent);
  }
  
  /**
   * Wraps a selection listener of the help control.
   *
   */
  private final class WrappedSelectionListenerForFocus implements Listener
  {
  	private Listener fListener;
  	private Control fHelpControl;
  	
  	private WrappedSelectionListenerForFocus(Listener listener, Control helpControl)
  	{
  		this.fListener=listener;
  		this.fHelpControl = helpControl;
  	}

  	@Override
  	public void handleEvent(final Event event)
    {        
       //call wrapped listener
       fListener.handleEvent(event);
    }
    
  }
}
