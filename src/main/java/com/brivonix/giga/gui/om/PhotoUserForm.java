/*
 * Builds a capture form as a vertical stack of three parts: a titled header at the top, an image
 * component in the middle that takes all spare height, and a save/cancel button row at the bottom.
 * The constructor stores the owning CamDialog and then calls init. Each part comes from a getter
 * that creates it on first call and returns the cached instance after that. The cancel button
 * closes the owning dialog.
 */
package com.brivonix.giga.gui.om;

import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.menu.access.user.CamDialog;
import com.brivonix.gigautil.util.BundleUtil;
import com.jeta.forms.components.image.ImageComponent;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

/**
 * Painel responsavel por permitir ao utilizador fazer uma ou mais capturas e tirar uma foto
 */
public class PhotoUserForm extends JPanel implements PropertyChangeListener {
	
	private static final long serialVersionUID = 4645070457089651840L;
	
	/**
	 * Created along with the object, so getImgPanel and getImgPanelWapper return this same
	 * instance from their first call.
	 */
	ImageComponent _imgPanel = new ImageComponent();
	private JPanelSaveCancelGiga _panelButtons = null;
	/**
	 * Owning dialog, disposed by the cancel button; it must be set before cancel can be pressed.
	 */
	private CamDialog dialogParent;
	private JPanel _panelTitle = null;
	private JPanel _panelImageWapper = null;
	private JLabelTitleGiga _title = null;
	
	public PhotoUserForm(CamDialog camDialog) {
		super();
		dialogParent = camDialog;
		init();
	}
	
	private void init() {
		
		setBackground(GigaContantsUI.BACKGROUND);
		
		GridBagLayout gridBagLayout = new GridBagLayout();
		setLayout(gridBagLayout);
		
		GridBagConstraints gbcPcps = new GridBagConstraints();
		gbcPcps.gridx = 0;
		gbcPcps.gridy = 0;
		gbcPcps.weightx = 1;
		// Weight 0 keeps the header at its preferred height, so the image row at weighty 1 takes
		// all the extra vertical space.
		gbcPcps.weighty = 0;
		gbcPcps.fill = GridBagConstraints.HORIZONTAL;
		gbcPcps.insets = new Insets(20, 20, 0, 20);
		add(getTitlePanel(), gbcPcps);
		
		GridBagConstraints gbcCroper = new GridBagConstraints();
		gbcCroper.fill = GridBagConstraints.BOTH;
		gbcCroper.gridy = 2;
		gbcCroper.gridx = 0;
		gbcCroper.weightx = 1;
		gbcCroper.weighty = 1;
		gbcCroper.insets = new Insets(0, 20, 0, 20);
		add(getImgPanelWapper(), gbcCroper);
		
		// Fill BOTH stretches the button row across the column, which widens because the rows
		// above have weightx 1.
		GridBagConstraints getPanelButtoms = new GridBagConstraints();
		getPanelButtoms.gridy = 3;
		getPanelButtoms.gridx = 0;
		getPanelButtoms.insets = new Insets(20, 20, 20, 20);
		getPanelButtoms.fill = GridBagConstraints.BOTH;
		add(getPanelButtoms(), getPanelButtoms);
	}
	
	public JLabelTitleGiga getPanelTitle() {
		
		if (_title == null) { 
			// Passes the bundle key itself, whereas the capture button's text is first resolved
			// through BundleUtil.
			_title = new JLabelTitleGiga("ipass.photouserform.title.capture");
		}
		
		return _title;
	}
	
	public JPanel  getTitlePanel() {
		
		if (_panelTitle == null) {
			
			_panelTitle = new JPanel();
			
			GridBagLayout gridBagLayout = new GridBagLayout();
			// Two row weights with only row 0 used: the layout adds an empty row 1 that takes the
			// spare height. This keeps the north-anchored title at the top with 20 pixels below
			// it.
			gridBagLayout.rowWeights = new double[] { 0.0, 1};
			gridBagLayout.columnWeights = new double[] { 1};
			
			_panelTitle.setLayout(gridBagLayout);
			_panelTitle.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelTitle.setBorder(GigaContantsUI.MARGIN_BORDER);
			
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.weightx = 1;
			gbc.insets = new Insets(0, 0, 20, 0);
			
			_panelTitle.add(getPanelTitle(), gbc);
		}
		
		return _panelTitle;
	}
	
	public ImageComponent getImgPanelWapper() {
			
		if (_imgPanel == null) {
			
			_panelImageWapper = new JPanel();
			
			GridBagLayout gridBagLayout = new GridBagLayout();
			gridBagLayout.rowWeights = new double[] { 0.0, 1};
			gridBagLayout.columnWeights = new double[] { 1};
			
			_panelImageWapper.setLayout(gridBagLayout);
			_panelImageWapper.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelImageWapper.setBorder(GigaContantsUI.MARGIN_BORDER);
			
			_imgPanel = new ImageComponent();
			
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.weightx = 1;
			gbc.insets = new Insets(0, 0, 20, 0);
			
			_panelImageWapper.add(getImgPanel(), gbc);
		}
		
		// Returns the image component itself rather than the wrapper panel, so init lays out the
		// bare component.
		return _imgPanel;
	}
	
	public ImageComponent getImgPanel() {
		
		// Creates the component on demand if the field is null, so callers always get a non-null
		// instance.
		if (_imgPanel == null) {
			_imgPanel = new ImageComponent();
		}
		
		return _imgPanel;
	}
	
	public JPanel getPanelButtoms() {
		
		if (_panelButtons == null) {
			
			_panelButtons = new JPanelSaveCancelGiga();
			_panelButtons.getButtonSave().setText(BundleUtil.getString("ipass.photouserform.lbl.capture"));
			_panelButtons.getButtonSave().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) { 
				}
			});
			
			_panelButtons.getButtonCancel().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					// Disposing the parent closes the whole camera dialog, not just this panel.
					dialogParent.dispose();
				}
			});
		}
		
		return _panelButtons;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		
	}
	
}
