/*
 * Wraps the library quad manager for the camera view. The constructor points recordings at the
 * directory named in the resource bundle and turns alerts off, and middle clicks on a panel are
 * ignored. takeSnapshot saves the last frame of player panel 0 as a PNG in that same directory.
 * The title bar button shows the stop icon while the snapshot is written and returns to the start
 * icon on every path, including a missing frame or a failed write.
 */
package com.brivonix.giga.cftv;

import br.com.renvivia.ggatlib.ggxmapi.quad.QuadManager;

import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.om.OMTitleBarPanel;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class AugeQuadManager extends QuadManager {

	public AugeQuadManager(JFrame parentFrame, int maxColumns, int maxRows, ImageIcon icon, ImageIcon loadingGif ){
		super(parentFrame, maxColumns, maxRows, icon, loadingGif);
		setRecordingDir(BundleUtil.getString("ipass.cftv.record.path"));
		_alertsEnable = false;
	}
	
	@Override
	public void panelMiddleClicked(Integer tag) {
		// Do nothing
	}
	
	public void takeSnapshot(OMTitleBarPanel panel) {
		
		final OMTitleBarPanel omTitleBarPanel = panel;
		omTitleBarPanel.getButtonClose().setIcon(new ImageIcon(getClass().getResource("/images/stop_rec.png")));
		omTitleBarPanel.repaint();
		
		// Only player panel 0 is read. A null image means no frame has arrived yet, and then
		// nothing is written.
		Image image = this.getQuadPanel().getPlayerPanel(0).getLastImage();
		if( image != null ){
			BufferedImage bufferedImage = (BufferedImage) image;
			try {
				// The name is the title segment between its first and second '-', then "
				// dd-MM-yyyy HH-mm-ss", then ".png". A title "Cam-Front" gives "Front" followed by
				// the time stamp. The title must contain a '-'.
				ImageIO.write(bufferedImage, "png", 
						new File(getRecordingDir() + 
								File.separator + 
								omTitleBarPanel.getLabelTitle().getText().split("-")[1] + 
								new SimpleDateFormat(" dd-MM-yyyy HH-mm-ss").format(new Date(System.currentTimeMillis())) + 
								".png"));
				DialogGigaUtil.alertSuccess(_parentFrame, BundleUtil.getMsg("ipass.snapshot.success"));
			} catch (IOException e) {
				Log.LOGGER.error("Exception: " + e.getMessage(), e);
				DialogGigaUtil.alertError(_parentFrame, BundleUtil.getMsg("ipass.snapshot.error"));
			} finally {
				omTitleBarPanel.getButtonClose().setIcon(new ImageIcon(getClass().getResource("/images/start_rec.png")));
				omTitleBarPanel.repaint();
			}
		} else {
			omTitleBarPanel.getButtonClose().setIcon(new ImageIcon(getClass().getResource("/images/start_rec.png")));
			omTitleBarPanel.repaint();
		}
	}
	
}
