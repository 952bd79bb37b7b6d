package com.brivonix.giga.gui.menu.config.cftv;

import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.gigautil.util.BundleUtil;

import javax.swing.JDialog;

/**
 * Tela de camera CFTV integradas a aplicação iPass
 *   
 */
public class CFTVDialog extends JDialog{

	private static final long serialVersionUID = -774278045679140476L;
	
	/** Painel de interação dos atributos da configuração CFTV */
	private CFTVPanel _cftvPanel = null;
	
	/** Frame principal */
	private MainFrame _frame = null;
	
	public CFTVDialog(MainFrame frame){
		_frame = frame;
		initialize();
	}
	
	private void initialize(){
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setSize(600, 475);
		this.setContentPane(getCftvPanel());
		this.setTitle(BundleUtil.getString("ipass.cftv.title.dialog"));
		this.setResizable(false);
		// Centering uses the current size, so this must come after setSize.
		this.setLocationRelativeTo(_frame);
		// While shown, the dialog blocks input to the main frame until disposed.
		this.setModal(true);
	}
	
	/**
	 * @return the _cftvPanel
	 */
	public CFTVPanel getCftvPanel() {
		if(_cftvPanel == null){
			_cftvPanel = new CFTVPanel(this);
		}
		return _cftvPanel;
	}
	
}
