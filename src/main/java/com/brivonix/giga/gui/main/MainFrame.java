/*
 * Builds the main application window: a frame with a minimum size of 1024x768 that holds a menu
 * row above a central container, and that sets localized Swing defaults for option panes, progress
 * bars and file choosers. The child panels and the communication controller are created lazily by
 * getters, so each exists once and every caller shares it. Construction ends by starting
 * communication through the InitializeControl, which is also the frame's window listener. The
 * central container switches between the background panel and the online monitoring panel only
 * after the server accepts an enable or disable monitoring request, and the package handler points
 * at the monitoring panel only while that panel is shown.
 */
package com.brivonix.giga.gui.main;

import com.brivonix.giga.control.communication.InitializeControl;
import com.brivonix.giga.control.communication.PackageArrivedHandler;
import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.gui.main.control.LoginDialogControl;
import com.brivonix.giga.gui.menu.MenuPanel;
import com.brivonix.giga.gui.om.OnlineMonitoringPanel;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public class MainFrame extends JFrame {

	private static final long serialVersionUID = -1945905967227930808L;

	private OnlineMonitoringPanel _onlineMonitoringPanel = null;
	private MenuPanel _menuPanel = null;
	private JPanel _container = null;
	private StatusPanel _statusPanel = null;
	private InitializeControl _initializeControl = null;
	private Background _background = null;
	
	/**
	 * Local monitoring state. It changes only after a request is accepted and the view has been
	 * swapped, and ClientSession is kept in step with it. It stops a second enable or disable from
	 * sending a request that is not needed.
	 */
	private boolean _isMonitoring = false;
	
	private PackageArrivedHandler _packageArrivedHandler = null;
	
	public MainFrame() {
		// The icon is loaded from the classpath before any layout is built.
		setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/favicon.png")));    
		initialize();
	}

	private void initialize() {

		// Closing the window takes no default action, so the close event reaches only the window
		// listeners, such as the InitializeControl added below.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setSize(1024, 768);
		setName("MainFrame");
		setMinimumSize(new Dimension(1024, 768));
		setTitle(BundleUtil.getString("ipass.main.frame.title"));
		// Runs after setSize, so the 1024x768 window is centered on the screen.
		setLocationRelativeTo(null);
		getContentPane().setBackground(GigaContantsUI.GRAY_225);
		setBackground(GigaContantsUI.GRAY_225);
		
		// These UIManager defaults are process-wide. They must be in place before any dialog or
		// chooser builds its UI, because components read the defaults when they are created.
		decorateOptionPane();
		
		// This first call creates the controller. The startCommunication call at the end of this
		// method reuses the same instance.
		addWindowListener(getInitializeControl());
		getContentPane().setLayout(new GridBagLayout());
		
		// Row 0 holds the menu, stretched horizontally and pinned to the top. Its weight is zero,
		// so all extra height goes to row 1.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.insets = new Insets(10, 10, 0, 10);
		getContentPane().add(getMenuPanel(), gridBagConstraints);
		
		// Row 1 holds the main container. Both weights are 1, so it takes all spare width and
		// height as the window is resized.
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.weightx = 1d;
		gridBagConstraints2.weighty = 1d;
		gridBagConstraints2.insets = new Insets(10, 10, 10, 10);
		getContentPane().add(getMainContainer(), gridBagConstraints2);

		// Runs last, once the window listener and both rows are already on the content pane.
		getInitializeControl().startCommunication();
	}
	
	/**
	 * Sets global look-and-feel keys: localized Yes/No labels, option pane font, colour and icons,
	 * progress bar colours, and localized file chooser labels, mnemonics, tooltips and column
	 * headers.
	 */
	private void decorateOptionPane() {
		// yes options
		UIManager.put("OptionPane.yesButtonText", BundleUtil.getString("ipass.label.yes"));
		
		// no options
		UIManager.put("OptionPane.noButtonText", BundleUtil.getString("ipass.label.no"));
		
		// button layout, font and icons
		UIManager.put("OptionPane.buttonPadding", 20);
		UIManager.put("OptionPane.buttonAreaBorder", GigaContantsUI.MARGIN_BORDER);
		UIManager.put("OptionPane.font", GigaContantsUI.FONT_LABEL);
		UIManager.put("OptionPane.foreground", GigaContantsUI.LABEL_FOREGROUND);
		// Makes every button in an option pane the same width.
		UIManager.put("OptionPane.sameSizeButtons", true);
		UIManager.put("OptionPane.questionIcon",GigaContantsUI.OPTION_QUESTION_ICON);
		UIManager.put("OptionPane.errorIcon",GigaContantsUI.OPTION_ERROR_ICON);
		UIManager.put("OptionPane.informationIcon",GigaContantsUI.OPTION_INFO_ICON);
		UIManager.put("OptionPane.warningIcon",GigaContantsUI.OPTION_WARNING_ICON);
		
		// progress bar
		
		UIManager.put("ProgressBar.foreground", GigaContantsUI.LIGHT_GREEN);
		UIManager.put("ProgressBar.selectionForeground", GigaContantsUI.BACKGROUND);
		
		// Select Directory and Select File options
		
			// Look in options
			UIManager.put("FileChooser.lookInLabelMnemonic", BundleUtil.getString("ipass.lookin.mn"));
			UIManager.put("FileChooser.lookInLabelText", BundleUtil.getString("ipass.lookin.txt"));
			
			// Save in options
			UIManager.put("FileChooser.saveInLabelMnemonic", BundleUtil.getString("ipass.savein.mn"));
			UIManager.put("FileChooser.saveInLabelText", BundleUtil.getString("ipass.savein.txt"));
			
			// Up, Home, New Folder, List View and Details View options
			UIManager.put("FileChooser.upFolderToolTipText", BundleUtil.getString("ipass.upfolder.tip"));
			UIManager.put("FileChooser.upFolderAccessibleName", BundleUtil.getString("ipass.upfolder.access"));
			
			UIManager.put("FileChooser.homeFolderToolTipText", BundleUtil.getString("ipass.homefolder.tip"));
			UIManager.put("FileChooser.homeFolderAccessibleName", BundleUtil.getString("ipass.homefolder.access"));
			
			UIManager.put("FileChooser.newFolderToolTipText", BundleUtil.getString("ipass.newfolder.tip"));
			UIManager.put("FileChooser.newFolderAccessibleName", BundleUtil.getString("ipass.newfolder.access"));
			
			UIManager.put("FileChooser.listViewButtonToolTipText", BundleUtil.getString("ipass.listview.tip"));
			UIManager.put("FileChooser.listViewButtonAccessibleName", BundleUtil.getString("ipass.listview.access"));
			
			UIManager.put("FileChooser.detailsViewButtonToolTipText", BundleUtil.getString("ipass.detailsview.tip"));
			UIManager.put("FileChooser.detailsViewButtonAccessibleName", BundleUtil.getString("ipass.detailsview.access"));
			
			// File name, File type options
			UIManager.put("FileChooser.fileNameLabelMnemonic", BundleUtil.getString("ipass.filename.mn"));
			UIManager.put("FileChooser.fileNameLabelText", BundleUtil.getString("ipass.filename.txt"));
			
			UIManager.put("FileChooser.filesOfTypeLabelMnemonic", BundleUtil.getString("ipass.filetype.mn"));
			UIManager.put("FileChooser.filesOfTypeLabelText", BundleUtil.getString("ipass.filetype.txt"));
			
			// columns headers
			UIManager.put("FileChooser.fileNameHeaderText", BundleUtil.getString("ipass.filename.header"));
			UIManager.put("FileChooser.fileSizeHeaderText", BundleUtil.getString("ipass.filesize.header"));
			UIManager.put("FileChooser.fileTypeHeaderText", BundleUtil.getString("ipass.filetype.header"));
			UIManager.put("FileChooser.fileDateHeaderText", BundleUtil.getString("ipass.filedate.header"));
			UIManager.put("FileChooser.fileAttrHeaderText", BundleUtil.getString("ipass.fileattr.header"));
			
			// cancel button
			UIManager.put("FileChooser.cancelButtonText", BundleUtil.getString("ipass.cancelbtn.txt"));
			UIManager.put("FileChooser.cancelButtonMnemonic", BundleUtil.getString("ipass.cancelbtn.mn"));
			UIManager.put("FileChooser.cancelButtonToolTipText", BundleUtil.getString("ipass.cancelbtn.tip"));
			
			// actions buttons like open and save
			UIManager.put("FileChooser.openButtonText", BundleUtil.getString("ipass.openbtn.txt"));
			UIManager.put("FileChooser.openButtonMnemonic", BundleUtil.getString("ipass.openbtn.mn"));
			UIManager.put("FileChooser.openButtonToolTipText", BundleUtil.getString("ipass.openbtn.tip"));
					
			UIManager.put("FileChooser.saveButtonText", BundleUtil.getString("ipass.savebtn.txt"));
			UIManager.put("FileChooser.saveButtonMnemonic", BundleUtil.getString("ipass.savebtn.mn"));
			UIManager.put("FileChooser.saveButtonToolTipText", BundleUtil.getString("ipass.savebtn.tip"));
			
			UIManager.put("FileChooser.updateButtonText", BundleUtil.getString("ipass.updatebtn.txt"));
			UIManager.put("FileChooser.updateButtonMnemonic", BundleUtil.getString("ipass.updatebtn.mn"));
			UIManager.put("FileChooser.updateButtonToolTipText", BundleUtil.getString("ipass.updatebtn.tip"));
			
			UIManager.put("FileChooser.helpButtonText", BundleUtil.getString("ipass.helpbtn.txt"));
			UIManager.put("FileChooser.helpButtonMnemonic", BundleUtil.getString("ipass.helpbtn.mn"));
			UIManager.put("FileChooser.helpButtonToolTipText", BundleUtil.getString("ipass.helpbtn.tip"));
			
			// Accept all fill filter
			UIManager.put("FileChooser.acceptAllFileFilterText", BundleUtil.getString("ipass.acceptall.txt"));
			
			// action button texts in upper case
			UIManager.put("FileChooser.directoryOpenButtonText", UIManager.get("FileChooser.directoryOpenButtonText").toString().toUpperCase());
			// These lines read back values already in UIManager. The open and save texts are the
			// localized strings set above, so these upper-casing steps must stay after the puts
			// they transform.
			UIManager.put("FileChooser.openButtonText", UIManager.get("FileChooser.openButtonText").toString().toUpperCase());
			UIManager.put("FileChooser.saveButtonText", UIManager.get("FileChooser.saveButtonText").toString().toUpperCase());
	}
	
	/**
	 * Lazy getter. The panel is built on the first call with this frame as its owner, and that
	 * same instance is returned afterwards.
	 */
	public StatusPanel getStatusPanel() {
		if (_statusPanel == null) {
			_statusPanel = new StatusPanel(this);
		}
		return _statusPanel;
	}
	
	public OnlineMonitoringPanel getOnlineMonitoringPanel() {
		if (_onlineMonitoringPanel == null) {
			_onlineMonitoringPanel = new OnlineMonitoringPanel(this);
		}
		return _onlineMonitoringPanel;
	}
	
	public MenuPanel getMenuPanel() {
		if (_menuPanel == null) {
			_menuPanel = new MenuPanel(this);
		}
		return _menuPanel;
	}
	
	/**
	 * The container starts with the background panel in its center. The enable and disable
	 * monitoring methods replace only this center child.
	 */
	public JPanel getMainContainer(){
		if (_container == null) {
			_container = new JPanel();
			_container.setLayout(new BorderLayout());
			_container.add(getBackgroundPanel(), BorderLayout.CENTER);
			_container.setBackground(GigaContantsUI.GRAY_225);
		}
		return _container;
	}

	public InitializeControl getInitializeControl() {
		if (_initializeControl == null) {
			_initializeControl = new InitializeControl(this);
		}
		return _initializeControl;
	}

	/**
	 * The background embeds the shared status panel. The main container's BorderLayout resets its
	 * bounds on layout, so the 2000x2000 size holds only until the first layout pass.
	 */
	public Background getBackgroundPanel() {
		if (_background == null) {
			_background = new Background(getStatusPanel());
			_background.setSize(2000, 2000);
		}
		return _background;
	}
	
	/**
	 * Enable online monitoring request reply and gui
	 */
	public void enableOnlineMonitoring(){
		// When monitoring is already on, nothing is sent and nothing changes.
		if (!_isMonitoring) {
			Package response = SocketDispatcher.request(ClientSession.getOperator(), CommandsConstant.ENABLE_MONITORING);
			// Only a response that processResponse accepts switches the view. Otherwise the state
			// stays as it was, and a later call sends the request again.
			boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.menu.access.monitoring");
			
			if (isCorrect) {
				// The background is removed before the monitoring panel is added to the same
				// center slot. Revalidate re-lays out the container that is already showing, and
				// repaint clears the old content.
				getMainContainer().remove(getBackgroundPanel());
				getMainContainer().add(getOnlineMonitoringPanel(), BorderLayout.CENTER);
				// Incoming packages are now passed to the monitoring panel.
				getPackageArrivedHandler().setOnlineMonitor(getOnlineMonitoringPanel());
				getMainContainer().revalidate();
				ClientSession.setIsMonitoring(true);
				repaint();
				// Set last, so the flag turns true only after the whole switch is done.
				_isMonitoring = true;
			}
		}
    }
	
	/**
	 * Disable online monitoring request reply and gui
	 */
	public void disableOnlineMonitoring(){
		// When monitoring is already off, nothing is sent and nothing changes.
		if (_isMonitoring) {
			Package response = SocketDispatcher.request(ClientSession.getOperator(), CommandsConstant.DISABLE_MONITORING);
			boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.menu.access.monitoring");
			
			if (isCorrect) {
				// When isEnableCFTV reports true, enableCVFT is called. The events are then
				// cleared before the panel leaves the container.
				if (getOnlineMonitoringPanel().getOnlineMonitoringPanelControl().isEnableCFTV()) {
			         getOnlineMonitoringPanel().getOnlineMonitoringPanelControl().enableCVFT();
			     }
			     getOnlineMonitoringPanel().getOnlineMonitoringPanelControl().clearEventsLogout();

				getMainContainer().remove(getOnlineMonitoringPanel());
				getMainContainer().add(getBackgroundPanel(), BorderLayout.CENTER);
				// Clearing the handler's monitor stops packages from being routed to the panel
				// that is no longer shown.
				getPackageArrivedHandler().setOnlineMonitor(null);
				getMainContainer().revalidate();
				ClientSession.setIsMonitoring(false);
				// Called after the session flag is cleared. The panel instance is kept, so the
				// next enable reuses it.
				getOnlineMonitoringPanel().getSimpleDetails().getSimpleDetailsControl().disconnectCFTV();
				repaint();
				_isMonitoring = false;
			}
		}
    }
	
    /**
     * The handler belongs to the InitializeControl and is cached here on first use. If that call
     * returns null, it is requested again on the next call.
     */
    public PackageArrivedHandler getPackageArrivedHandler() {
	   if (_packageArrivedHandler == null) {
	       _packageArrivedHandler = getInitializeControl().getPackageArrivedHandler(); 
	   }
       return _packageArrivedHandler;
   }
    
   /**
    * Logs in at once through LoginDialogControl with fixed credentials, passing null as the first
    * argument. Calling it creates the monitoring panel if that panel does not exist yet.
    */
   public void devMode() {
	   LoginDialogControl ldc = new LoginDialogControl(null, this, getOnlineMonitoringPanel().getOnlineMonitoringPanelControl());
	   ldc.checkUser("admin", "admin");
   }

}
