/*
 * Handles the report buttons of the main menu. Each action command opens one of four report filter
 * dialogs, but only while the client session is connected; otherwise a server-off error is shown.
 * Each dialog is created on its first request and cached in a field, so later clicks reuse and
 * show the same instance. Every button click first hides a visible glass pane and resets the
 * Reports button colour.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.dialog.report.ControllerFilterDialog;
import com.brivonix.giga.gui.dialog.report.LogFilterDialog;
import com.brivonix.giga.gui.dialog.report.UserFilterDialog;
import com.brivonix.giga.gui.dialog.report.VisitFilterDialog;
import com.brivonix.giga.gui.frame.MainFrame;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.CommonGuiUtil;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class ReportsMenuPanelControl implements ActionListener {
	
	/**
	 * Each cached dialog stays null until its first request and is then reused for the life of
	 * this controller.
	 */
	private MainFrame _frame                                 = null;
	private LogFilterDialog _logFilterDialog                 = null;
	private ControllerFilterDialog _controllerFilterDialog   = null;
	private UserFilterDialog _userFilterDialog               = null;
    private VisitFilterDialog _visitFilterDialog             = null;
    
    public ReportsMenuPanelControl(MainFrame frame) {
        _frame = frame;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof JButton) {
            JButton button = (JButton) e.getSource();
            
            // Any report button click closes a visible glass pane and restores the Reports
            // button's light green background.
            if(_frame.getGlassPane().isVisible()){
                _frame.getGlassPane().setVisible(false);
                _frame.getMenuPanel().getButtonReports().setBackground(GigaContantsUI.LIGHT_GREEN);
            }

            // Commands are matched in order; an unknown command does nothing beyond the glass pane
            // reset.
            if (button.getActionCommand().equals("fer_rel_log_controladora")) {
                if(ClientSession.isConnected()){
                    getLogFilterDialog();
                } else {
                    CommonGuiUtil.alertError("server.off.error", "ipass.title.warning");
                }
            } else if (button.getActionCommand().equals("fer_rel_usuario_controladoras")) {
                if(ClientSession.isConnected()){
                    getControllerFilterDialog();
                } else {
                    CommonGuiUtil.alertError("server.off.error", "ipass.title.warning");
                }
            } else if (button.getActionCommand().equals("fer_rel_usuario")) {
                if(ClientSession.isConnected()){
                    getUserFilterDialog();
                } else {
                    CommonGuiUtil.alertError("server.off.error", "ipass.title.warning");
                }
            } else if (button.getActionCommand().equals("fer_rel_visitas")) {
                if(ClientSession.isConnected()){
                    getVisitFilterDialog();
                }else{
                    CommonGuiUtil.alertError("server.off.error", "ipass.title.warning");
                }
            }
        }
	}
	
	/**
	 * The wait cursor covers creation or reloading. The first call only constructs the dialog;
	 * later calls reload its data and make it visible again, then the default cursor is restored.
	 */
	public LogFilterDialog getLogFilterDialog() {
        _frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if(_logFilterDialog == null){
        	_logFilterDialog = new LogFilterDialog(_frame);
        }else{
        	_logFilterDialog.loadData();
        	_logFilterDialog.setVisible(true);
        }
        
        _frame.setCursor(Cursor.getDefaultCursor());
        return _logFilterDialog;
    }
	
	/**
	 * Unlike the log dialog, a reused instance is shown again without reloading, so it keeps its
	 * previous state.
	 */
	public ControllerFilterDialog getControllerFilterDialog() {
        _frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if(_controllerFilterDialog == null){
        	_controllerFilterDialog = new ControllerFilterDialog(_frame);
        }else{
        	_controllerFilterDialog.setVisible(true);
        }
        
        _frame.setCursor(Cursor.getDefaultCursor());
        return _controllerFilterDialog;
    }
	
	/**
	 * Reloads data on every request after the first, like the log dialog.
	 */
	public UserFilterDialog getUserFilterDialog() {
        _frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if(_userFilterDialog == null){
            _userFilterDialog = new UserFilterDialog(_frame);
        }else{
            _userFilterDialog.loadData();
            _userFilterDialog.setVisible(true);
        }
        
        _frame.setCursor(Cursor.getDefaultCursor());
        return _userFilterDialog;
    }
	
	/**
	 * Shown again without reloading on later requests, like the controller dialog.
	 */
	public VisitFilterDialog getVisitFilterDialog(){
        _frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if(_visitFilterDialog == null){
            _visitFilterDialog = new VisitFilterDialog(_frame);
        }else{
            _visitFilterDialog.setVisible(true);
        }
        
        _frame.setCursor(Cursor.getDefaultCursor());
        return _visitFilterDialog;
    }
}
