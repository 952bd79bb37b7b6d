/*
 * Shows a modal dialog for capturing an image from a camera. It has a title and a camera combo box
 * on top, the camera component in the middle (or a placeholder figure when the controller has
 * none), and capture and cancel buttons below. A CamDialogControl, created at the start of init(),
 * is the window listener and the listener of both buttons. The window ignores its close button by
 * itself, so closing depends on that controller. Callers may pass an ICam parent form, an owner
 * dialog and a camera index, and show the dialog through setVisible(int), which first calls the
 * controller's disposeCreate with that index.
 */
package com.brivonix.giga.gui.menu.access.user;

import com.brivonix.giga.custom.ui.JComboBoxGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.interfaces.ICam;
import com.brivonix.giga.gui.menu.access.user.control.CamDialogControl;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CamDialog extends JDialog {

   private static final long serialVersionUID = 9215301097222292226L;

   private JPanel _photoUserForm;
   private ICam parentForm;
   private JDialog _dialog;
   private JPanel _imgPanel;
   private JPanelSaveCancelGiga _panelButtons = null;
   private JLabel _figureIco;
   public JComboBoxGiga _comboCam;
   private Component _centerComp = null;
   private JPanel _panelTitle = null;
   private JLabelTitleGiga _title = null;
   /**
    * Stays -1 when a constructor without an index is used.
    */
   private int indexCam = -1;
   
   private CamDialogControl _c;
   
   /**
    * Launches the dialog on its own with no owner, at 845x700, overriding the 745x660 set by
    * init().
    */
   public static void main(String[] args) {
      CamDialog form = new CamDialog();
      form.setSize(845, 700);
      form.setVisible(true);
   }

   /**
    * No owner, parent form or index: _dialog is null, so setLocationRelativeTo centres the dialog
    * on screen.
    */
   public CamDialog() {
      this.init();
   }

   public  CamDialog(JDialog dialog, int index) {
      super(dialog);
      this.indexCam = index;
      this._dialog = dialog;
      init();     
   }

   public  CamDialog(ICam control , JDialog dialog) {
      super(dialog);
      this.parentForm = control;
      this._dialog = dialog;
      init();     
   }
   
   public  CamDialog(ICam control , JDialog dialog, int index) {
      super(dialog);
      this.indexCam = index;
      this.parentForm = control;
      this._dialog = dialog;
      init();     
   }

   /**
    * The controller must exist before the content pane is built: getController() does not create
    * one, and getCenterComp() and getPanelButtoms() call it while the pane is assembled. With
    * DO_NOTHING_ON_CLOSE the close button only delivers windowClosing to listeners, here the
    * controller.
    */
   private void init() {
	   _c = new CamDialogControl(this);
	   setTitle(BundleUtil.getString("ipass.camdialog.title"));
      setSize(745, 660);
      setLocationRelativeTo(_dialog);
      setContentPane(getJContentPane());
      setResizable(false);
      setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
      addWindowEvents();
      setModal(true);
      toFront();
   }

	/**
	 * Rows 0, 2 and 3 hold the title panel, the image panel and the buttons; row 1 has no
	 * component and takes no space. Only the image panel has weighty 1, so it absorbs the spare
	 * height.
	 */
	private JPanel getJContentPane() {
		if (_photoUserForm == null) {
	      _photoUserForm = new JPanel();
	      _photoUserForm.setBackground(GigaContantsUI.BACKGROUND);
			GridBagLayout gridBagLayout = new GridBagLayout();
	      _photoUserForm.setLayout(gridBagLayout);
	      
	      GridBagConstraints gbcPcps = new GridBagConstraints();
	      gbcPcps.gridx = 0;
	      gbcPcps.gridy = 0;
	      gbcPcps.weightx = 1;
	      gbcPcps.weighty = 0;
	      gbcPcps.fill = GridBagConstraints.HORIZONTAL;
	      gbcPcps.insets = new Insets(20, 20, 0, 20);
	      _photoUserForm.add(getTitlePanel(), gbcPcps);
	      
	      GridBagConstraints gbcCroper = new GridBagConstraints();
	      gbcCroper.fill =  GridBagConstraints.BOTH;
	      gbcCroper.gridy = 2;
	      gbcCroper.gridx = 0;
	      gbcCroper.weightx = 1;
	      gbcCroper.weighty = 1;
	      gbcCroper.insets = new Insets(0,20,0,20);
	      _photoUserForm.add(getImgPanelWapper(), gbcCroper);
	      
	      GridBagConstraints gbcButtons = new GridBagConstraints();
	      gbcButtons.gridy = 3;
	      gbcButtons.gridx = 0;
	      gbcButtons.insets = new Insets(20,20,20,20);
	      gbcButtons.fill =  GridBagConstraints.BOTH;
	      _photoUserForm.add(getPanelButtoms(), gbcButtons);
		}
      return _photoUserForm;
   }
	
	public JLabelTitleGiga getPanelTitle() {
      if (_title  == null) {
      	_title = new JLabelTitleGiga(BundleUtil.getString("ipass.camdialog.capture.image"));
      }
   	return _title;
   }
	
	/**
	 * Stacks the title label on row 0 above the camera combo box on row 1, both stretched across
	 * the panel's width.
	 */
	public JPanel getTitlePanel() {
    if (_panelTitle  == null) {
    	_panelTitle = new JPanel();
    	GridBagLayout gridBagLayout2 = new GridBagLayout();
    	gridBagLayout2.rowWeights = new double[] {0.0, 1.0};
    	gridBagLayout2.columnWeights = new double[] {1.0};
    	_panelTitle.setLayout(gridBagLayout2);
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
    	
    	GridBagConstraints gbcComboCam = new GridBagConstraints();
    	gbcComboCam.fill = GridBagConstraints.HORIZONTAL;
    	gbcComboCam.anchor = GridBagConstraints.NORTH;
    	gbcComboCam.gridy = 1;
    	gbcComboCam.gridx = 0;
    	gbcComboCam.weightx = 1;
    	gbcComboCam.insets = new Insets(0, 0, 10, 0);
    	_panelTitle.add(getComboCam(), gbcComboCam);
    }
 	return _panelTitle;
 }
	
 public JPanel getImgPanelWapper() {
    if (_imgPanel  == null) {
    	_imgPanel = new JPanel();
    	GridBagLayout gridBagLayout = new GridBagLayout();
    	gridBagLayout.rowWeights = new double[] {0.0, 1.0};
    	gridBagLayout.columnWeights = new double[] {1.0};
    	_imgPanel.setLayout(gridBagLayout);
      _imgPanel.setBackground(GigaContantsUI.BACKGROUND_PANEL);
      _imgPanel.setBorder(GigaContantsUI.MARGIN_BORDER);
    	
    	GridBagConstraints gbc = new GridBagConstraints();
    	gbc.fill = GridBagConstraints.BOTH;
    	gbc.gridy = 0;
    	gbc.gridx = 0;
    	gbc.weightx = 1;
    	gbc.insets = new Insets(0, 0, 20, 0);
    	_imgPanel.add(getCenterComp(), gbc);
    }
 	return _imgPanel;
 }
   
   public JLabel getFigureIco() {
      if(_figureIco == null) {
         _figureIco = new JLabel(GigaContantsUI.FIGURE_LARGE);
         _figureIco.setBorder(GigaContantsUI.FIGURE_LARGE_BORDER);
      }
      return _figureIco;
   }
   
   /**
    * Reuses the standard save/cancel pair but relabels save with the upper-cased capture text;
    * both buttons report to the controller.
    */
   public JPanel getPanelButtoms() {
     if(_panelButtons == null) {
          _panelButtons = new JPanelSaveCancelGiga();
          _panelButtons.getButtonSave().setText(BundleUtil.getString("ipass.camdialog.capture").toUpperCase());
          _panelButtons.getButtonSave().addActionListener(getController());
          _panelButtons.getButtonCancel().addActionListener(getController());
     }
     return _panelButtons;
   }
   
   @Override
   public void setVisible(boolean visible) {
  	 super.setVisible(visible);
   }
   
  public int getIndexCam() {
  	return indexCam;
  }

   public ICam getParentForm() {
   	return parentForm;
   }	
   
   /**
    * The controller must be a WindowListener for this call, and it receives the windowClosing
    * events that the close operation otherwise ignores.
    */
   public void addWindowEvents() {
   	addWindowListener(getController());
   }
   /**
    * Passes the camera index to the controller through disposeCreate before showing the dialog.
    * Because the dialog is modal, super.setVisible(true) blocks until it is closed.
    */
   public void setVisible(int index) {
   	getController().disposeCreate(index);
   	super.setVisible(true);
   }
   
   public CamDialogControl getController() {
   	return _c;
   }

	/**
	 * Uses the controller's camera component when it returns one, otherwise the large figure icon,
	 * and gives whichever is chosen a 376x360 preferred size. The choice is cached, so a camera
	 * component that appears later is not picked up by this getter.
	 */
	public Component getCenterComp() {
    if (_centerComp == null){
    	if (getController().getCamComponent() != null) {
    		_centerComp = getController().getCamComponent();
    	} else {
    		_centerComp = getFigureIco();
    	}
	    _centerComp.setPreferredSize(new Dimension(376, 360));
    }
		return _centerComp;
	}

	/**
	 * Changes only what later getCenterComp() calls return; it does not replace the component
	 * already added to the image panel.
	 */
	public void setCenterComp(Component centerComp) {
		_centerComp = centerComp;
	}

	/**
	 * "COMBO" is the action command for selection events; no listener is attached to the combo box
	 * here.
	 */
	public JComboBoxGiga getComboCam() {
	  if (_comboCam == null) {
	  	_comboCam = new JComboBoxGiga();
	  	_comboCam.setActionCommand("COMBO");
	  }
  	return _comboCam;
  }
}
