/*
 * Runs the SMTP settings dialog: the constructor attaches save, cancel and disable-checkbox
 * listeners, and loadSMTPConfiguration fills the fields from the server on demand. Save builds an
 * Smtp value from the fields and sends it as an INSERT through SocketDispatcher, closing the
 * dialog only when the response is processed as correct. The disable checkbox both greys out the
 * fields and lets save skip all validation. The dialog reference is the only state, and every
 * listener reads it.
 */
package com.brivonix.giga.gui.menu.config.email.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.menu.config.email.SMTPDialog;
import com.brivonix.giga.gui.util.EmailValidatorUtil;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.Smtp;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Controlador da tela de configurações de email
 *
 */
public class SMTPDialogControl {

	/**
	 * Set once in the constructor and read by every listener and by loadSMTPConfiguration.
	 */
	private SMTPDialog _smtpDialog = null;  // Tela de configuracao smtp

	/**
	 * Responsavel por fazer a instancia do controlador da tela smtp
	 * @param dialog -> instancia da tela de smtp
	 */
	public SMTPDialogControl(SMTPDialog dialog) {
		this._smtpDialog = dialog;
		// Listeners are attached only after the dialog reference is stored, because each of them
		// reads it.
		loadButtonsActions();
	}

	/**
	 * Adiciona as acao dos botoes
	 */
	private void loadButtonsActions() {
		this._smtpDialog.getPanelSaveCancel().getButtonSave().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				EmailValidatorUtil emailValidator = new EmailValidatorUtil();
				//Verifica se os campos estao preenchidos e alerta o usuario
				Object[] fields = new Object[] {
						_smtpDialog.getFieldSTMP(),
						_smtpDialog.getFieldUser(),
						_smtpDialog.getFieldPassword(),
						_smtpDialog.getFieldPort()
				};

				// The wait cursor is set before any check or request and is reset on every path by
				// the last line of this handler.
				_smtpDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

				// When SMTP is disabled, the required-field and email checks are skipped and
				// whatever text the fields hold is still sent.
				if(_smtpDialog.getCheckDisableSMTP().isSelected()) {
					Package response = null;

					Smtp o = new Smtp();
					o.setSmtp(_smtpDialog.getFieldSTMP().getText());
					o.setUsername(_smtpDialog.getFieldUser().getText());
					o.setPassword(new String(_smtpDialog.getFieldPassword().getPassword()));
					// On this path a blank port stays blank, while the enabled path turns a blank
					// port into "25".
					o.setPort((_smtpDialog.getFieldPort().getText().isEmpty()) ? "" : _smtpDialog.getFieldPort().getText());
					// TLS and SSL travel as the strings "true" and "false", matching the exact
					// equals comparisons in loadSMTPConfiguration.
					o.setTls((_smtpDialog.getCheckTLS().isSelected()) ? "true" : "false");
					o.setSsl((_smtpDialog.getCheckSSL().isSelected()) ? "true" : "false");
					o.setEmail(_smtpDialog.getFieldEmail().getText());
					o.setDisabled(_smtpDialog.getCheckDisableSMTP().isSelected());

					response = SocketDispatcher.request(o, CommandsConstant.INSERT);

					Log.LOGGER.debug("Client: Creating SMTP file");
					boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.menu.tool.config.smtp", false);
					Log.LOGGER.debug("Client: " + isCorrect);
					// When the response is not processed as correct, the dialog stays open so the
					// user can edit and save again.
					if(isCorrect) {
						DialogGigaUtil.alertSuccess(BundleUtil.getMsg("ipass.smtp.config.sucess"));
						_smtpDialog.setCursor(Cursor.getDefaultCursor());
						_smtpDialog.dispose();
					}
				}else if (ValidatorCommonUtil.validateFieldsRequired(fields)) {
					if(emailValidator.validate(_smtpDialog.getFieldEmail().getText())) { //Verifica se o email eh valido
						Package response = null;

						Smtp o = new Smtp();
						o.setSmtp(_smtpDialog.getFieldSTMP().getText());
						o.setUsername(_smtpDialog.getFieldUser().getText());
						o.setPassword(new String(_smtpDialog.getFieldPassword().getPassword()));
						// A blank port defaults to "25", so a blank port field is sent as port 25.
						o.setPort((_smtpDialog.getFieldPort().getText().isEmpty()) ? "25" : _smtpDialog.getFieldPort().getText());
						o.setTls((_smtpDialog.getCheckTLS().isSelected()) ? "true" : "false");
						o.setSsl((_smtpDialog.getCheckSSL().isSelected()) ? "true" : "false");
						o.setEmail(_smtpDialog.getFieldEmail().getText());
						o.setDisabled(_smtpDialog.getCheckDisableSMTP().isSelected());

						response = SocketDispatcher.request(o, CommandsConstant.INSERT);

						Log.LOGGER.debug("Client: Creating SMTP file");
						boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.menu.tool.config.smtp", false);
						Log.LOGGER.debug("Client: " + isCorrect);
						if(isCorrect) {
							DialogGigaUtil.alertSuccess(BundleUtil.getMsg("ipass.smtp.config.sucess"));
							_smtpDialog.setCursor(Cursor.getDefaultCursor());
							_smtpDialog.dispose();
						}
					}else {
						DialogGigaUtil.alertError("ipass.invalid.email.error");
						_smtpDialog.setCursor(Cursor.getDefaultCursor());
					}
				}
				// Runs even after dispose or a failed validation, so the cursor never stays as the
				// wait cursor.
				_smtpDialog.setCursor(Cursor.getDefaultCursor());
			}
		});

		this._smtpDialog.getPanelSaveCancel().getButtonCancel().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				//Fecha o dialog de configuracao de email
				_smtpDialog.dispose();
				_smtpDialog.setCursor(Cursor.getDefaultCursor());
			}
		});

		// A ChangeListener also fires on programmatic setSelected calls, so loading a disabled
		// configuration greys out the fields as well.
		this._smtpDialog.getCheckDisableSMTP().addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent e){
				if(_smtpDialog.getCheckDisableSMTP().isSelected()) {
					_smtpDialog.getFieldSTMP().setEnabled(false);
					_smtpDialog.getFieldUser().setEnabled(false);
					_smtpDialog.getFieldPassword().setEnabled(false);
					_smtpDialog.getFieldPort().setEnabled(false);
					_smtpDialog.getFieldEmail().setEnabled(false);
					_smtpDialog.getCheckTLS().setEnabled(false);
					_smtpDialog.getCheckSSL().setEnabled(false);
				}else {
					_smtpDialog.getFieldSTMP().setEnabled(true);
					_smtpDialog.getFieldUser().setEnabled(true);
					_smtpDialog.getFieldPassword().setEnabled(true);
					_smtpDialog.getFieldPort().setEnabled(true);
					_smtpDialog.getFieldEmail().setEnabled(true);
					_smtpDialog.getCheckTLS().setEnabled(true);
					_smtpDialog.getCheckSSL().setEnabled(true);
				}
			}

		});
	}

	/**
	 * Carrega a configuracao smtp atual nos campos da tela
	 */
	public boolean loadSMTPConfiguration() {
		// An empty Smtp is sent as the RETRIEVE request.
		Package response = SocketDispatcher.request(new Smtp(), CommandsConstant.RETRIEVE);

		// instanceof is also false when the response carries a null object, which leads to the
		// error alert below.
		if (response != null && response.getObject() instanceof Smtp) {
			Smtp o = (Smtp)response.getObject();

			_smtpDialog.getCheckDisableSMTP().setSelected(o.isDisabled());
			_smtpDialog.getFieldSTMP().setText(o.getSmtp());
			_smtpDialog.getFieldUser().setText(o.getUsername());
			// Surrounding whitespace in the stored password is trimmed before it is shown, so "
			// abc " appears as "abc".
			_smtpDialog.getFieldPassword().setText(o.getPassword().trim());
			_smtpDialog.getFieldPort().setText(o.getPort());
			_smtpDialog.getFieldEmail().setText(o.getEmail());
			// Only the exact string "true" checks the box. "TRUE" or any other value leaves it
			// unchecked.
			_smtpDialog.getCheckTLS().setSelected(o.getTls().equals("true") ? true : false);
			_smtpDialog.getCheckSSL().setSelected(o.getSsl().equals("true") ? true : false);

			return true;
		}

		else if (response != null) DialogGigaUtil.alertError(CommonGuiUtil.joinKeyMsgErrorSuccess(response.getKeyMsg(), TypeResponseEnum.ERROR));
		// A null response returns false without any alert, and an error response returns false
		// after the alert.
		return false;
	}
}
