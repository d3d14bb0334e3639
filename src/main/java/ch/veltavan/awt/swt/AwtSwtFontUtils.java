package ch.veltavan.awt.swt;

import java.awt.Font;

import javax.swing.JPanel;

import org.apache.commons.lang.SystemUtils;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;

public class AwtSwtFontUtils
{

  private static final String SAMPLE_TEXT = "ABCpqr";
  private static final JPanel DUMMY_PANEL = new JPanel();
  
  /**
   * Creates SWT font data from a given AWT font.
   * Size of AWT font is ment for Swing that uses 72 Points per inch (PPI). In SWT, the DPI is retrieved 
   * from Eclipse Display. Therfore the size scale with 72 Points per inch / DPI of screen.
   * @param device SWT device
   * @param font AWT font
   * @param ensureSameSize if true, the size of the font is resized to the size of the AWT font (Swing, Java)
   * @return SWT font data
   */
  public static FontData toSwtFontData(Device device, Font font, boolean ensureSameSize)
  {
    FontData fontData = new FontData();
    fontData.setName(font.getFamily());
    fontData.setStyle(font.getStyle());
    
    // Point size scaled by 72/DPI. Example: AWT size 12 at 96 DPI gives round(12*72/96) = 9.
    int height = (int)Math.round(font.getSize() * 72.0 / device.getDPI().y);
    fontData.setHeight(height);
    if(ensureSameSize) //scale
    {
      GC tmpGC = new GC(device);
      org.eclipse.swt.graphics.Font tmpFont = new org.eclipse.swt.graphics.Font(device, fontData);
      tmpGC.setFont(tmpFont);
      // Adjusts the height one step at a time until the SWT width of the sample no longer exceeds,
      // or no longer falls short of, the Swing width.
      if(tmpGC.textExtent(SAMPLE_TEXT).x > DUMMY_PANEL.getFontMetrics(font).stringWidth(SAMPLE_TEXT))
      {
        while(tmpGC.textExtent(SAMPLE_TEXT).x > DUMMY_PANEL.getFontMetrics(font).stringWidth(SAMPLE_TEXT)) //reduce height
        {
          // Each temporary SWT font is disposed before replacement because SWT fonts hold native
          // resources.
          tmpFont.dispose();
          --height;
          fontData.setHeight(height);
          tmpFont = new org.eclipse.swt.graphics.Font(device, fontData);
          tmpGC.setFont(tmpFont);
        }
      }
      else if(tmpGC.textExtent(SAMPLE_TEXT).x < DUMMY_PANEL.getFontMetrics(font).stringWidth(SAMPLE_TEXT))
      {//increase height
        while(tmpGC.textExtent(SAMPLE_TEXT).x < DUMMY_PANEL.getFontMetrics(font).stringWidth(SAMPLE_TEXT))
        {
          tmpFont.dispose();
          ++height;
          fontData.setHeight(height);
          tmpFont = new org.eclipse.swt.graphics.Font(device, fontData);
          tmpGC.setFont(tmpFont);
        }
      }
      tmpFont.dispose();
      tmpGC.dispose();
    }
    return fontData;
  }
  
  /**
   * Creates an AWT font from given SWT font data.
   * Size of AWT font is ment for Swing that uses 72 Points per inch (PPI). In SWT, the DPI is retrieved 
   * from Eclipse Display.
   * @param device SWT device
   * @param fontData SWT font data
   * @param ensureSameSize if true, a sample text is measured to ensure same size of swing and swt font.
   * @return AWT font
   */
  public static Font toAwtFont(Device device, FontData fontData, boolean ensureSameSize)
  {
    // Inverse of toSwtFontData. Example: height 9 at 96 DPI gives round(9*96/72) = 12.
    int height = (int)Math.round(fontData.getHeight() * device.getDPI().y / 72.0);
    if(ensureSameSize) //scale
    {
      GC tmpGC = new GC(device);
      org.eclipse.swt.graphics.Font tmpFont = new org.eclipse.swt.graphics.Font(device, fontData);
      tmpGC.setFont(tmpFont);
      // Only the AWT font is resized in the loops; the SWT measurement stays fixed as the
      // reference.
      Font tmpAwtFont = new Font(fontData.getName(), fontData.getStyle(), height); 
      if(DUMMY_PANEL.getFontMetrics(tmpAwtFont).stringWidth(SAMPLE_TEXT) > tmpGC.textExtent(SAMPLE_TEXT).x)
      {
        while(DUMMY_PANEL.getFontMetrics(tmpAwtFont).stringWidth(SAMPLE_TEXT) > tmpGC.textExtent(SAMPLE_TEXT).x) //reduce height
        {
          --height;
          tmpAwtFont = new Font(fontData.getName(), fontData.getStyle(), height);
        }
      }
      else if(DUMMY_PANEL.getFontMetrics(tmpAwtFont).stringWidth(SAMPLE_TEXT) < tmpGC.textExtent(SAMPLE_TEXT).x)
      {//increase height
        while(DUMMY_PANEL.getFontMetrics(tmpAwtFont).stringWidth(SAMPLE_TEXT) < tmpGC.textExtent(SAMPLE_TEXT).x)
        {
          ++height;
          tmpAwtFont = new Font(fontData.getName(), fontData.getStyle(), height);
        }
      }
      tmpFont.dispose();
      tmpGC.dispose();
    }
    return new Font(fontData.getName(), fontData.getStyle(), height);
  }
  
  /**
   * Factor to get the dialog font size for SWT applications.
   * 
   * @param device
   * @return the factor of the standard SWT font height
   */
  public static double getSwtDialogFontScaleFactor(Device device)
  {
    FontData dialogFontData = JFaceResources.getDialogFont().getFontData()[0];
    return getSwtFontScaleFactor(device, dialogFontData);
  }
 
  /**
   * Returns the factor of the font size compared to default SWT font 
   * size for the current execution system.
   * To get system font for dialogs use the 
   * font retrieved from <code>JFaceResources.getDialogFont()</code>.
   * @param device
   * @param fontData
   * @return scale factor, that returns 1.0, if the retrieved font height is equals to 
   *         the default height
   */
  public static double getSwtFontScaleFactor(Device device, FontData fontData)
  {
    Font awtFont = AwtSwtFontUtils.toAwtFont(device, fontData, true);
    // Example: SWT height 9 mapped to AWT size 12, with default factor 12/9, gives 12/(9*12/9) =
    // 1.0.
    double scaleFactor = 1.0/(fontData.height * getDefaultScaleFactor()) * awtFont.getSize();
    return scaleFactor;
  }

  private static double getDefaultScaleFactor()
  {
    // Linux and other systems use the 12 base; Mac uses 9, which gives a factor of 1.0.
    if(SystemUtils.IS_OS_LINUX) {
      return toFactor(12);
    } if(SystemUtils.IS_OS_MAC) {
      return toFactor(9);
    }
    return toFactor(12);
  }

  private static double toFactor(int unscaledAwtFontHeight)
  {
    // Ratio of the unscaled AWT height to 9. Example: 12 gives about 1.333.
    return 1.0/9 * unscaledAwtFontHeight;
  }
  
}
