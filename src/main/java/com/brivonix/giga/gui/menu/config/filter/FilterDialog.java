package com.brivonix.giga.gui.menu.config.filter;

import com.brivonix.giga.gui.menu.access.history.OldEventsFilterPanel;
import com.brivonix.giga.gui.om.OnlineMonitoringPanel;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.FilterUtil;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Responsavel por carregar o painel de filtro conforme o tipo informado.
 *
 */
public class FilterDialog extends JDialog {
	private static final long serialVersionUID = -7579168583950745274L;

	private JFrame _frame = null;							 //Frame que o dialog esta
	private FilterPanel _filterPanel = null; 				 //Panel do filtro smtp config
	private OMFilterPanel _omFilterPanel = null; 			 //Panel do filtro de online monitoring
	private OldEventsFilterPanel _oldEventsFilterPanel = null; //Panel do filtro de access history
	private OnlineMonitoringPanel _onlineMonitoringPanel = null; //Referencia do online monitoring para setar as configuracoes

	/**
	 * Only 0, 1 and 2 set a content pane; any other value leaves the dialog with no size, title or
	 * panel.
	 */
	int _type; 												// 0 => filter smtp config , 1 => old events filter, 2 => om filter

	/**
	 *  Seta todas as informações e monta esta tela
	 * @param frame
	 * @param onlineMonitoringPanel
	 * @param type_filter
	 */
	public FilterDialog(JFrame frame, OnlineMonitoringPanel onlineMonitoringPanel,  int type_filter) {
		this._frame = frame;
		this._onlineMonitoringPanel = onlineMonitoringPanel;
		this._type = type_filter;
		// initialize reads _type, the frame and the monitoring panel, so they must be assigned
		// first.
		initialize();
	}

	/**
	 * Seta os parametros principais da tela de filtro
	 */
	private void initialize() {
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		// Only the panel for the chosen type is built, so each dialog holds just one filter.
		if(_type == FilterUtil.TYPE_EMAIL_FILTER) { //filter smtp config
			this.setSize(1024, 645);
			this.setTitle(BundleUtil.getString("ipass.filter.title.email"));
			this.setContentPane(getPanel());
		}else if(_type == FilterUtil.TYPE_OLD_EVENTS){ //old events filter
			this.setSize(1024, 743);
			this.setTitle(BundleUtil.getString("ipass.filter.title.old"));
			this.setContentPane(getOldEventsFilterPanel());
		}else if(_type == FilterUtil.TYPE_OM_FILTER){ //om filter
			this.setSize(1024, 645);
			this.setTitle(BundleUtil.getString("ipass.filter.title.om"));
			this.setContentPane(getOmFilterPanel());
		}

		// Positioned after setSize so centering on the frame uses the final size.
		this.setLocationRelativeTo(_frame);
		this.setResizable(false);
		// Modal: making the dialog visible blocks the caller until it is closed.
		this.setModal(true);
	}

	/**
	 *  Retorna o panel do filtro smtp config
	 * @return
	 */
	public FilterPanel getPanel() {
		// Created on first call; later calls return the same panel.
		if(_filterPanel == null)
			_filterPanel = new FilterPanel(this);

		return _filterPanel;
	}

	/**
	 *  Retorna o panel da tela de filtro do acess history
	 */
	public OldEventsFilterPanel getOldEventsFilterPanel() {
		if(_oldEventsFilterPanel == null)
			_oldEventsFilterPanel = new OldEventsFilterPanel(this, _frame);

		return _oldEventsFilterPanel;
	}

	/**
	 *  Retorna o panel da tela de filtro do online monitoring
	 */
	public OMFilterPanel getOmFilterPanel() {
		if(_omFilterPanel == null)
			_omFilterPanel = new OMFilterPanel(_frame, this, _onlineMonitoringPanel);

		return _omFilterPanel;
	}
}
