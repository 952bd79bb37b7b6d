package com.brivonix.giga.gui.dialog;

import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Dialog about.
 * 
 *
 */
public class AboutDialog extends JDialog {
	
	private static final long serialVersionUID = -693702855571462061L;
	
	/**
	 * Outer panel set as the content pane; its single cell holds contentPanel.
	 */
	private javax.swing.JPanel jContentPane = null;
	private javax.swing.JPanel contentPanel = null;
	
	private javax.swing.JLabel _labelImage = null;
	private javax.swing.JLabel _labelName = null;
	private javax.swing.JLabel _labelVersion = null;
	private javax.swing.JLabel _labelSite = null;
	private javax.swing.JLabel _labelCopyright = null;
	private javax.swing.JLabel _labelPartner = null;
	private javax.swing.JLabel _labelReserved = null;
	private String _textVersion = null;
	private String _textCopyright = null;
	private String _textSite = null;
	private String _textName = null;
	private String _textPartner = null;
	private String _textReserved = null;
	
	/**
	 * Main constructor.
	 * 
	 * @param owner The owner.
	 */
	public AboutDialog(JFrame owner) {
		super(owner);
		initialize(owner);
	}	
	
	/**
	 * Load the texts for this dialog.
	 */
	private void loadTexts() {
				
		// Must run before getContentPanel, because the labels are built from these fields and
		// would get null text if this were skipped.
		_textName = BundleUtil.getString("ipass.splash.appNameAbout");
		_textVersion =  BundleUtil.getString("ipass.version");
		_textSite = BundleUtil.getString("ipass.splash.site");
		
		_textCopyright = BundleUtil.getString("ipass.splash.copyRight");
		_textPartner = BundleUtil.getString("ipass.splash.copyRight.partner");
		_textReserved = BundleUtil.getString("ipass.splash.copyRight.all.reserved");
		
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize(JFrame owner) {
				
		// Texts are loaded first because getJContentPane below creates the labels from them.
		this.loadTexts();
		this.setSize(650, 350);
		this.setResizable(false);
		this.setTitle(BundleUtil.getString("ipass.menu.about"));
		this.setContentPane(getJContentPane());
		// A null argument centers the dialog on the screen instead of over the owner.
		this.setLocationRelativeTo(null);
		this.setModal(true);
		// Modal is set on the line above, so this call blocks until the dialog is closed.
		this.setVisible(true);
		
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJContentPane() {
		
		if (jContentPane == null) {
		
			GridBagConstraints gridBagConstraints = CommonGuiUtil.getGridBagConstraints(
					0, 0, null, 1);
			
			// Weight 1 on x lets the outer cell take the spare width, while the content panel
			// keeps its preferred size in the middle of that cell.
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 0.0;
		
			jContentPane = new javax.swing.JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getContentPanel(),gridBagConstraints);
		}
		
		return jContentPane;
	}	
	
	/**
	 * This method initializes contentPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getContentPanel() {

		// Built once; later calls return the cached panel with its labels.
		if (contentPanel == null) {
						
			GridBagConstraints gridBagConstraints1 = CommonGuiUtil.getGridBagConstraints(
							1, 1, new Insets(0,0,30,0));		
			
			_labelImage = new javax.swing.JLabel();
			// The leading slash resolves the image from the classpath root rather than relative to
			// this class's package.
			ImageIcon imageIcon = new ImageIcon(this.getClass().getResource("/images/favicon.png"));			
			_labelImage.setIcon(imageIcon);
			_labelImage.setHorizontalAlignment(SwingConstants.CENTER);
			
			GridBagConstraints gridBagConstraints2 = CommonGuiUtil.getGridBagConstraints(
					1, 2, new Insets(0,0,10,0));		
			
			_labelName = CommonGuiUtil.getLabelTitle(_textName);
			_labelName.setHorizontalAlignment(SwingConstants.CENTER);			
			
			GridBagConstraints gridBagConstraints3 = CommonGuiUtil.getGridBagConstraints(
					1, 3, new Insets(0,0,10,0));		
			
			_labelVersion = CommonGuiUtil.getLabelTitle(_textVersion);
			_labelVersion.setHorizontalAlignment(SwingConstants.CENTER);
			
			GridBagConstraints gridBagConstraints4 = CommonGuiUtil.getGridBagConstraints(
					1, 4, new Insets(0,0,10,0));		
			
			_labelSite = CommonGuiUtil.getLabelTitle(_textSite);
			_labelSite.setHorizontalAlignment(SwingConstants.CENTER);
			
			GridBagConstraints gridBagConstraints5 = CommonGuiUtil.getGridBagConstraints(
					1, 5, new Insets(0,0,2,0));		
			
			_labelCopyright = CommonGuiUtil.getLabelTitle(_textCopyright);
			_labelCopyright.setHorizontalAlignment(SwingConstants.CENTER);
			
			GridBagConstraints gridBagConstraints6 = CommonGuiUtil.getGridBagConstraints(
					1, 6, new Insets(0,0,2,0));		
			
			// The partner line is the only one made with getLabelCommon; all the other text lines
			// use getLabelTitle.
			_labelPartner = CommonGuiUtil.getLabelCommon(_textPartner);
			_labelPartner.setHorizontalAlignment(SwingConstants.CENTER);
			
			GridBagConstraints gridBagConstraints7 = CommonGuiUtil.getGridBagConstraints(
					1, 7, new Insets(0,0,0,0));		
			
			_labelReserved = CommonGuiUtil.getLabelTitle(_textReserved);
			_labelReserved.setHorizontalAlignment(SwingConstants.CENTER);
						
			contentPanel = new javax.swing.JPanel();
			contentPanel.setLayout(new GridBagLayout());
			// Non-opaque so the outer panel's background shows through.
			contentPanel.setOpaque(false);
			contentPanel.add(_labelImage,gridBagConstraints1);
			contentPanel.add(_labelName,gridBagConstraints2);
			contentPanel.add(_labelVersion,gridBagConstraints3);
			contentPanel.add(_labelSite,gridBagConstraints4);
			contentPanel.add(_labelCopyright,gridBagConstraints5);
			contentPanel.add(_labelPartner,gridBagConstraints6);
			contentPanel.add(_labelReserved,gridBagConstraints7);
			
		}
		
		return contentPanel;
	}		
		
}
