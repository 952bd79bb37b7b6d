package com.brivonix.giga.gui.menu.access.profile.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.menu.access.profile.AccessProfileDialog;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Hierarchy;

import java.awt.CardLayout;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JOptionPane;

/**
 * Window listener for the access profile dialog. It holds the Hierarchy being edited and switches
 * the dialog's stack pane between the list card and the form card.
 */
public class AccessProfileDialogControl implements WindowListener {

	/**
	 * {@link AccessProfileDialog} instance.
	 */
	private AccessProfileDialog _dialog;
	
	/**
	 * {@link Hierarchy} instance.
	 */
	private Hierarchy _vo = null;
	
	/**
	 * Constructs a {@link AccessProfileDialogControl}.
	 * @param dialog {@link AccessProfileDialog} instance.
	 */
	public AccessProfileDialogControl(AccessProfileDialog dialog) {
		_dialog = dialog;
	}
	
	/**
	 * Edit a {@link Hierarchy}.
	 * @param vo instance.
	 */
	public void edit(Hierarchy vo) {
		// The server is checked first so that a profile removed in the meantime never opens in the
		// form. In that case exist() reloads the list and shows the error itself.
		if (exist(vo.getHierarchyId())) {
			_dialog.setTitle(BundleUtil.getString("ipass.label.hierarchy.edit"));
			_vo = vo;
			_dialog.getPanelForm().getTitleAccessProfile().setText(BundleUtil.getString("ipass.label.hierarchy.edit"));
			_dialog.getPanelForm().getController().loadData(vo);
			((CardLayout) _dialog.getStackPane().getLayout()).show(_dialog.getStackPane(), "form");
		}
	}
	
	/**
	 * Verify the existence of a {@link Hierarchy} in the server.
	 * @param id {@link Hierarchy} instance parameter.
	 * @return true if it contained, false if not.
	 */
	public boolean exist(Number id) {
		// Starts as true, so any response other than the removed-table error counts as present,
		// including other errors.
		boolean exist = true;
		Hierarchy aux = new Hierarchy();
		aux.setHierarchyId(id);
		Package response = SocketDispatcher.request(aux, CommandsConstant.EXIST);
		if (response.getType().equals(TypeResponseEnum.ERROR) && response.getKeyMsg().equals("ipass.hierarchy.removed.table")) {
			// Reloads the list with an empty filter so the removed profile drops out of the table.
			_dialog.getPanelList().loadData(new Hierarchy(), false);
			DialogGigaUtil.alertError("ipass.hierarchy.removed.table.error");
			exist = false;
        }
		return exist;
	}

	/**
	 * Return the {@link Hierarchy} instance.
	 * @return {@link Hierarchy} instance.
	 */
	public Hierarchy getVo() {
		// Created on demand so callers never receive null.
		if (_vo == null) {
			_vo = new Hierarchy();
		}
		return _vo;
	}

	/**
	 * Set {@link Hierarchy} instance.
	 * @param vo {@link Hierarchy} instance.
	 */
	public void setVo(Hierarchy vo) {
		_vo = vo;
	}

	/**
	 * windowClosing functions
	 */
	public void windowClosing() {
		// A hidden list pane means the form card is showing. Closing then only goes back to the
		// list, and only after confirmation. Otherwise the fields are cleared and the dialog is
		// disposed.
		if (_dialog.getPanelList() != null && !_dialog.getPanelList().isVisible()) {
			int op = DialogGigaUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel"));
			if (op == JOptionPane.OK_OPTION) {
				_dialog.getPanelForm().cleanFields();
				_dialog.getPanelList().cleanFieldSearch();
				CardLayout cardLayout = (CardLayout) _dialog.getStackPane().getLayout();
				cardLayout.first(_dialog.getStackPane());
			}
		} else {
			_dialog.getPanelForm().cleanFields();
			_dialog.getPanelList().cleanFieldSearch();
			_dialog.dispose();
		}
	}
	
	@Override
	public void windowActivated(WindowEvent e) {}

	@Override
	public void windowClosed(WindowEvent e) {}

	@Override
	public void windowClosing(WindowEvent e) {
		windowClosing();
	}

	@Override
	public void windowDeactivated(WindowEvent e) {}

	@Override
	public void windowDeiconified(WindowEvent e) {}

	@Override
	public void windowIconified(WindowEvent e) {}

	@Override
	public void windowOpened(WindowEvent e) {}
}
