/*
 * Builds a capture panel for a camera dialog, with a title strip, an image area and a button row
 * stacked in one GridBagLayout column. The constructor runs init once, and init asks the getters
 * for each part. Each getter builds its component on the first call and returns the same instance
 * afterwards, so the button listeners are attached only once. Cancel closes the CamDialog passed
 * to the constructor.
 */
package com.brivonix.giga.gui.form.user;

import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.dialog.CamDialog;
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

public class PhotoUserForm extends JPanel implements PropertyChangeListener {

	private static final long serialVersionUID = 4645070457089651840L;
	
	/**
	 * Created at declaration, so getImgPanel and getImgPanelWapper both return this same instance.
	 */
	ImageComponent _imgPanel = new ImageComponent();
	private JPanelSaveCancelGiga _panelButtons = null;
	/**
	 * This is the owning dialog. The Cancel button disposes it, which closes the whole window
	 * rather than only this panel.
	 */
	private CamDialog dialogParent;
	
	
	private JPanel _panelTitle = null;
	private JPanel _panelImageWapper = null;
	private JLabelTitleGiga _title = null;
	
	public PhotoUserForm(CamDialog camDialog) {
		this.dialogParent = camDialog;
		this.init();
	}
	
	private void init() {
		this.setBackground(GigaContantsUI.BACKGROUND);
		 GridBagLayout gridBagLayout= new GridBagLayout();
		 this.setLayout(gridBagLayout);
		 
		 // Row 0 has weighty 0, so the title keeps its preferred height, while fill HORIZONTAL
		 // stretches it across the width.
		 GridBagConstraints gbcPcps   = new GridBagConstraints();
		 gbcPcps.gridx = 0;
		 gbcPcps.gridy = 0;
		 gbcPcps.weightx= 1;
		 gbcPcps.weighty = 0;
		 gbcPcps.fill = GridBagConstraints.HORIZONTAL;
		 gbcPcps.insets = new Insets(20, 20, 0, 20);
		 this.add(this.getTitlePanel(),gbcPcps);
		 
		 // Row 2 has the only nonzero weighty, so when the dialog grows, all extra vertical space
		 // goes to the image area. Row 1 is left empty.
		 GridBagConstraints gbcCroper   = new GridBagConstraints();
		 gbcCroper.fill = GridBagConstraints.BOTH;
		 gbcCroper.gridy = 2;
		 gbcCroper.gridx = 0;
		 gbcCroper.weightx= 1;
		 gbcCroper.weighty = 1;
		 gbcCroper.insets = new Insets(0, 20, 0, 20);
		 this.add(this.getImgPanelWapper(),gbcCroper);
		 
		// Row 3 has weighty 0, so the button row stays at its preferred height, and fill BOTH
		// still stretches it to the column width.
		GridBagConstraints getPanelButtoms = new GridBagConstraints();
		getPanelButtoms.gridy = 3;
		getPanelButtoms.gridx = 0;
		getPanelButtoms.insets = new Insets(20, 20, 20, 20);
		getPanelButtoms.fill = GridBagConstraints.BOTH;
		this.add(this.getPanelButtoms(),getPanelButtoms);
		 
	}

	/**
	 * Lazily creates the title label from a bundle key. init reaches it through getTitlePanel.
	 */
	public JLabelTitleGiga getPanelTitle() {
		if(_title==null) {
			_title  = new JLabelTitleGiga("ipass.photouserform.title.capture");
		}
		return _title;
	}
	
	public JPanel getTitlePanel() {
		if(_panelTitle==null) {
			_panelTitle = new JPanel();
			GridBagLayout gridBagLayout = new GridBagLayout();
			gridBagLayout.rowWeights = new double[] { 0.0, 1.0 };
			gridBagLayout.columnWeights = new double[] { 1.0 };
			_panelTitle.setLayout(gridBagLayout);
			_panelTitle.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelTitle.setBorder(GigaContantsUI.MARGIN_BORDER);
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.HORIZONTAL;
			// Anchor NORTH and the 20-pixel bottom inset keep the label at the top of the bordered
			// panel, with a gap below it.
			gbc.anchor = GridBagConstraints.NORTH ;
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.weightx = 1.0;
			gbc.insets = new Insets(0, 0, 20, 0);
			_panelTitle.add(this.getPanelTitle(), gbc);
		}
		return _panelTitle;
	}
	

	
	public ImageComponent getImgPanelWapper() {
		if (_imgPanel == null) {
			_panelImageWapper = new JPanel();
			GridBagLayout gridBagLayout = new GridBagLayout();
			gridBagLayout.rowWeights = new double[] { 0.0, 1.0 };
			gridBagLayout.columnWeights = new double[] { 1.0 };
			_panelImageWapper.setLayout(gridBagLayout);
			_panelImageWapper.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelImageWapper.setBorder(GigaContantsUI.MARGIN_BORDER);
			this._imgPanel = new ImageComponent();
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.NORTH ;
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.weightx = 1.0;
			gbc.insets = new Insets(0, 0, 20, 0);
			_panelImageWapper.add(this.getImgPanel(), gbc);
		}
		return _imgPanel;
	}

	public ImageComponent getImgPanel() {
		if (_imgPanel == null) {
			_imgPanel = new ImageComponent();
		}
		return _imgPanel;
	}
	/**
	 * Painel contendo os botões Salvar e Cancelar.
	 * @return
	 */
	public JPanel getPanelButtoms(){
		if(_panelButtons==null) {
		_panelButtons = new JPanelSaveCancelGiga();
		// The save button is relabelled with the capture text, so it serves as the capture action.
		_panelButtons.getButtonSave().setText(BundleUtil.getString("ipass.photouserform.lbl.capture"));
		_panelButtons.getButtonSave().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
			}
		});
		_panelButtons.getButtonCancel().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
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
