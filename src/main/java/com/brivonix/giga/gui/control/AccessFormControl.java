/*
 * Controls the access part of the user form: it copies the edited user's password, user number and
 * access mode into the form widgets, reads them back, and validates them. The User it works on
 * comes from the user dialog's controller, read once at construction and again on every setFields,
 * so this class and the dialog share the same object. The access mode travels as an int that
 * getModeAccessConfig and setModeAccessConfig translate to and from eight flags through ByteUtil.
 * Button presses are dispatched by action command to open the fingerprint, badge and remote
 * control dialogs or to fetch a new user number from the server.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.JPasswordFieldGiga;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.form.user.AccessForm;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.gigautil.util.ByteUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.CriptoPwdUtil;
import com.brivonix.gigautil.util.ParserUtil;
import com.brivonix.gigautil.vo.Card;
import com.brivonix.gigautil.vo.Control;
import com.brivonix.gigautil.vo.User;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Controller da dialog de acess
 */
public class AccessFormControl implements ICrudForm, ActionListener {

    private User _vo = null;
    private AccessForm _form;
    /**
     * A stored password equal to this value is treated as no password and shown as blank fields.
     */
    private final int EMPTY_PASSWORD = 0xFFFF;
    public static final Number CUSTOM_HC = 9999;

    /**
     * The VO is read now and read again in setFields, which uses the controller's current VO
     * rather than its argument.
     */
    public AccessFormControl(AccessForm useForm) {
        _form = useForm;
        _vo = _form.getUserDialog().getController().getVo();
    }

    @Override
    public void setFields(Object obj) {
        // obj serves only as a null guard; the values shown come from the controller's VO.
        if (obj != null) {
            _vo = _form.getUserDialog().getController().getVo();

            // *********PASSBACK****************
            if (_vo.getPassback() != null) {
                _form.getCheckDoubleAccess().setSelected(_vo.getPassback());
            }
            // *********SENHA****************
            // Senha vazia nao e exibida
            String passwd = null;
            if (_vo.getPassword() != null) {
                // Both password fields get the same text, so an unchanged stored password passes
                // the match check; a null password or the empty marker leaves both with null text.
                if (_vo.getPassword().intValue() == EMPTY_PASSWORD) {
                    passwd = null;
                } else {
                    // The stored number is run through CriptoPwdUtil.XORNumber before display and
                    // shown as its decimal string.
                    passwd = String.valueOf(CriptoPwdUtil.XORNumber(_vo.getPassword().intValue()));
                }
            }
            _form.getPassField().setText(passwd);
            _form.getPassConfirmField().setText(passwd);
            // ********MATRICULA******************
            _form.getUserNumberField().setText(ParserUtil.getString(_vo.getUserNumber()));

            // Realiza o setModeAccess de acordo com que a Template for valida.
            if (_vo.getAccessModeFP() != null) {
                // A fingerprint mode is preferred over a Mifare mode when both are set; the cast
                // assumes the stored Number is an Integer and throws ClassCastException otherwise.
                setModeAccessConfig((Integer) _vo.getAccessModeFP());
            } else if (_vo.getAccessModeMifare() != null) {
                setModeAccessConfig((Integer) _vo.getAccessModeMifare());
            }

            if (_vo.getAccessModeRFID() != null) {
                // Applied after the branch above, so a non-null RFID mode overwrites every
                // checkbox and the card combo set from the fingerprint or Mifare mode.
                setModeAccessConfig((Integer) _vo.getAccessModeRFID());
            }
        }
    }

    /**
     * Altera o número de matrícula na tela
     */
    public void refreshUserNumber() {
        // Sends a null payload with command 10; on success the response object is cast to Long,
        // shown in the field and stored in the VO narrowed by intValue, which wraps values outside
        // the int range.
        com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(null, 10);
        boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.user", false);
        if (isCorrect) {
            Long userNumber = (Long) response.getObject();
            _form.getUserNumberField().setText(ParserUtil.getString(userNumber));
            _vo.setUserNumber(userNumber.intValue());
        }
    }

    /**
     * Valida a matricula
     *
     * @return true se a matricula for válida, caso contrario false
     */
    public boolean validateUserNumber() {
        // The typed number is copied onto only the first card and first remote control, those
        // whose first flag equals TRUE; a null flag counts as not first.
        Number userNumber = ParserUtil.getNumber(_form.getUserNumberField().getText());
        if (_vo.getCards() != null) {
            //Seta a matricula para o primeiro cartao.
            for (Card card : _vo.getCards()) {
                if (new Boolean(true).equals(card.getFirst())) {
                    // Clearing the field is refused while that card still holds a number: the
                    // alert is shown and false returned; when both are null or a number was typed,
                    // the card takes it.
                    if (userNumber == null && card.getUserNumber() != null) {
                        CommonGuiUtil.alertError(_form.getUserDialog(), "ipass.user.deleteUserNumber",
                                "ipass.label.user");
                        return false;
                    } else {
                        card.setUserNumber(userNumber);
                    }
                    break;
                }
            }
        }

        // Remote controls are checked after cards, so a card refusal returns before any control is
        // touched, while a refusal here leaves the card already updated.
        if (_vo.getRemoteControl() != null) {
            //Seta a matricula para o primeiro Controle Remoto.
            for (Control control : _vo.getRemoteControl()) {
                if (new Boolean(true).equals(control.getFirst())) {
                    if (userNumber == null && control.getUserNumber() != null) {
                        CommonGuiUtil.alertError(_form.getUserDialog(), "ipass.user.deleteUserNumber",
                                "ipass.label.user");
                        return false;
                    } else {
                        control.setUserNumber(userNumber);
                    }

                    break;
                }
            }
        }
        return true;
    }

    /**
     * Verifica se todos os campos foram preenchidos corretamente
     */
    public boolean checkFields() {
        // True only when the form accepts the user number and validatePassword passes;
        // validatePassword is not called when the user number fails, so no password alert appears
        // then.
        boolean allRight = false;
        // ***** MATRICULA *****
        if (_form.setUserNumber()) {
            allRight = true;
            if (validatePassword()) {
                allRight = true;
            } else {
                allRight = false;
            }
        }
        return allRight;
    }

    /**
     * Monta o modo de acesso a partir da tela.
     *
     * @return o modo de acesso
     */
    public int getModeAccessConfig() {

        // Indices 0 to 2 are never set and stay false; 7 is remote, 6 password, 5 fingerprint, and
        // 4 and 3 encode the card combo. Example: combo index 2 sets [4] false and [3] true, while
        // index 0 or any index other than 1 and 2 clears both.
        boolean[] byteInt = new boolean[8];
        final int COMBO_CARD = 1;
        final int COMBO_CARD_PASSWORD = 2;

        byteInt[7] = _form.getCheckRemote().isSelected();
        byteInt[6] = _form.getCheckPassword().isSelected();
        byteInt[5] = _form.getCheckFinger().isSelected();
        // byteInt[4] - Cartao Proximidade
        // byteInt[3] - Cartao Proximidade + Senha

        if (_form.getComboCard().getSelectedIndex() == COMBO_CARD) {
            byteInt[4] = true;
            byteInt[3] = false;
        } else if (_form.getComboCard().getSelectedIndex() == COMBO_CARD_PASSWORD) {
            byteInt[4] = false;
            byteInt[3] = true;
        } else {
            byteInt[4] = false;
            byteInt[3] = false;
        }

        // The flag-to-bit order is whatever ByteUtil.boolArrayToInt uses; setModeAccessConfig
        // reads the same flag indices back through ByteUtil.intToBoolArray with length 8.
        return ByteUtil.boolArrayToInt(byteInt);
    }

    /**
     * Seta o modo de acesso na tela
     */
    public void setModeAccessConfig(int intAccessMode) {

        boolean[] accessMode = ByteUtil.intToBoolArray(intAccessMode, 8);
        final int COMBO_NO_CARD = 0;
        final int COMBO_CARD = 1;
        final int COMBO_CARD_PASSWORD = 2;

        // Reads the same indices as getModeAccessConfig; when both [4] and [3] are true, card
        // without password is selected because [4] is tested first.
        _form.getCheckRemote().setSelected(accessMode[7]);
        _form.getCheckPassword().setSelected(accessMode[6]);
        _form.getCheckFinger().setSelected(accessMode[5]);
        // ModeAccess[4] - Cartao Proximidade
        // ModeAccess[3] - Cartao Proximidade + Senha

        if (accessMode[4]) {
            _form.getComboCard().setSelectedIndex(COMBO_CARD);
        } else if (accessMode[3]) {
            _form.getComboCard().setSelectedIndex(COMBO_CARD_PASSWORD);
        } else {
            _form.getComboCard().setSelectedIndex(COMBO_NO_CARD);

        }
    }

    /**
     * Verifica se as senhas inseridas são iguais
     */
    private boolean validatePassword() {
        boolean allRight = true;
        JPasswordFieldGiga passField = _form.getPassField();
        JPasswordFieldGiga passConfirmField = _form.getPassConfirmField();
        // An empty password field skips every check and passes, so leaving the password blank is
        // accepted.
        String passwd = new String(passField.getPassword());

        if (passwd != null && !passwd.isEmpty()) {
            Object[] fieldConfirmPasswd = {passConfirmField};

            // A non-empty password needs a filled confirm field and exactly four characters after
            // trimming: 1234 passes, while 123 or 12345 fails with passwordMin; length is checked
            // before the match.
            if (!ValidatorCommonUtil.validateFieldsRequired(fieldConfirmPasswd) || passwd.trim().length() != 4) {
                CommonGuiUtil.alertError("ipass.msg.passwordMin", "ipass.menu.crud.users");
                allRight = false;
            } else if (!ValidatorCommonUtil.isSamePwd(passField, passConfirmField)) {
                CommonGuiUtil.alertError("ipass.msg.passwordDif", "ipass.menu.crud.users");
                // On a mismatch the confirm field is cleared and focused so only that field needs
                // retyping.
                passConfirmField.setText("");
                passConfirmField.requestFocus();
                allRight = false;
            }
        }
        return allRight;
    }

    /**
     * Limpa os campos no form
     */
    @Override
    public void cleanFields() {
        // Clears the data and mode panels, then the badge and remote control sub-forms.
        ValidatorCommonUtil.cleanFields(_form.getDataAccessPanel());
        ValidatorCommonUtil.cleanFields(_form.getModeAccessPanel());
        // Limpa as Mifares e os Controles Remotos
        _form.getBadgeForm().cleanFields();
        _form.getRemoteForm().cleanFields();
    }

    /**
     * Abre dialog de digitais
     */
    public void openFingerPrintDialog() {
        // Enviado como parametro o usuario para manipular suas templates
        _form.getFingerPrintForm().getFingerPrintFormControl().open(_form.getUserDialog().getController().getVo());
    }

    /**
     * Abre dialog de controles remotos
     */
    public void openRemotesControlDialog() {
        //Seta na tabela dos controles remotos os controles salvos do usuario selecionado
        _form.getRemoteForm().setFields(_form.getUserDialog().getController().getVo());

        // Fields are set from the controller's current VO before showing, so the table holds that
        // user's saved remote controls.
        _form.getRemoteForm().setVisible(true);
    }

    /**
     * Exibe o formulario para cadastro da mifare
     */
    public void openBadgesDialog() {
        //Seta na tabela das mifares as mifares salvas no usuario selecionado
        _form.getBadgeForm().setFields(_form.getUserDialog().getController().getVo());

        // Same order as the remote dialog: the user's badges are loaded first, then the form is
        // shown.
        _form.getBadgeForm().setVisible(true);
    }

    /**
     * Eventos dos botões
     *
     * @param e the ActionEvent to handle
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Only JButton sources are handled, matched by action command; any other source or unknown
        // command does nothing.
        if (e.getSource() instanceof JButton) {
            String actionCommand = ((JButton) e.getSource()).getActionCommand();

            if (actionCommand.equals("OPEN_FINGERPRINT")) {
                openFingerPrintDialog();

            } else if (actionCommand.equals("OPEN_BADGE")) {
                openBadgesDialog();

            } else if (actionCommand.equals("OPEN_REMOTE_CONTROL")) {
                openRemotesControlDialog();

            } else if (actionCommand.equals("REFRESH_USER_NUMBER")) {
                refreshUserNumber();
            }
        }
    }
}
