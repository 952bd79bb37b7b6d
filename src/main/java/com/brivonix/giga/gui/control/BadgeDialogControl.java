/*
 * Backs the badge dialog, where a user's MIFARE cards are listed, added, edited and removed in a
 * table before being written back to the user. setFields loads copies of the user's cards into the
 * table and moves those already flagged for removal into _listRemoved. ADD_BADGE validates the
 * input and then adds a row or replaces the row being edited, while delete flags a card removed
 * once a server check finds no vehicle using it. On SAVE the table rows plus the removed cards
 * replace the user's card list; CANCEL asks first and drops the pending edit. The first card added
 * to an empty table becomes the main card, and more cards can be added only while a main card with
 * a user number exists.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.form.user.BadgeDialog;
import com.brivonix.giga.gui.form.user.BadgeDialogAction;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.table.common.BadgeTableModel;
import com.brivonix.gigautil.enumerator.ControllerModelEnum;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.ParserUtil;
import com.brivonix.gigautil.vo.Card;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.Vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

/**
 * Classe de controle para CRUD
 */
public class BadgeDialogControl implements ICrudForm, ActionListener, WindowListener {

	/**
	 * The user whose cards are edited, set by setFields; save writes back into its card list.
	 */
	private User _vo = null;

	/**
	 * Card picked by edit; while set, the next add replaces it instead of adding a row, and the
	 * duplicate check skips its own tag.
	 */
	private Card _voEdit = null;

	//Tela principal
	private BadgeDialog _form;

	private BadgeDialogAction _formAction;

	/**
	 * Cards flagged removed, kept so that save can hand them back to the user with remove set.
	 */
	private List<Card> _listRemoved = new ArrayList<Card>();

	/**
	 * The action object is created here; getBadgeFormAction also creates it lazily if it is still
	 * null.
	 */
	public BadgeDialogControl(BadgeDialog form) {
		_form = form;
		initNotificationListener();
	}


	/**
	 * Metodo para salvar as alteracoes na grid de cards.
	 */
	public void save() {

		// A badge number still typed in the field has not been added; answer 0 goes on with the
		// save and drops that text, any other answer leaves the dialog open.
		boolean save = false;

		//verifica se ha um card mifare digitado que ainda nao foi adicionado
		if(_form.getBadgeNumberField().getText()  != null && !_form.getBadgeNumberField().getText().isEmpty()){

			int response = CommonGuiUtil.confirm("ipass.msg.mifare.without.add", "ipass.title.warning");
			if(response == 0){

				save = true;
			}

		}else{

			save = true;
		}

		if (save){

			List listObject = _form.getTable().getList();
			List<Card> list = (listObject);

			// seta as alteracoes no usuario
			if( _vo.getCards() == null){
				_vo.setCards(new ArrayList());
			}

			// The user's list is rebuilt as table rows followed by removed cards, so removals
			// reach the user as cards flagged remove. Clearing _listRemoved afterwards keeps the
			// next setFields, which collects flagged cards from the user again, from listing them
			// twice.
			_vo.getCards().clear();
			_vo.getCards().addAll(list);
			_vo.getCards().addAll( this.getListRemoved() );
			this.getListRemoved().clear();

			// destroy do form
			_form.dispose();
		}
	}


	/**
	 * * Confirma o cancelamento e realiza a operacao
	 */
	public void cancel() {
		// On 0 the pending edit and removals are dropped and the add button label is reset; the
		// user's cards are untouched, since only save writes them.
		int response = CommonGuiUtil.confirm("ipass.msg.confirmCancel", "ipass.title.warning");

		if (response == 0) {
			_voEdit = null;
			this.getListRemoved().clear();
			setTextButtonAdd(false);
			_form.dispose();
		} 
	}

	/**
	 * seta o campo user com o numero do usuario.
	 * 
	 */
	public void mainCardRemoved(){

		// Once the main card is gone, the user's own number is shown and locked in the field.
		_form.getUserNumberField().setText( ParserUtil.getString(_vo.getUserNumber()) );
		_form.getUserNumberField().setEnabled(false);
	}

	/**
	 * seta o campo user com o numero seguinte.
	 */
	public void refreshUserNumber(){

		// Command 10 with no payload; the reply's object is read as a Long and passed through the
		// table model's checkNewUserNumber before display.
		final int command = 10;

		Package response = SocketDispatcher.request(null, command);

		Boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.user.nextUserNumber",false);

		if (isCorrect) {

			_form.getUserNumberField().setText( ParserUtil.getString( _form.getTable().getTableModel().checkNewUserNumber( (Long) response.getObject())) );
		}

	}

	/**
	 * Both checks must pass, and the button goes back to its add label only after a row was
	 * actually added or replaced.
	 */
	public void onAddBadgeClick(){

		if(canAddCard()){
			if(addBadgeCard()){
				setTextButtonAdd(false);
			}
		}
	}

	/**
	 * Verifica se pode iserir um novo card na tabela
	 * 
	 * @return boolean
	 */
	private boolean canAddCard(){

		// Returns true for an empty table; otherwise it rejects a tag already in the table and
		// requires a main card with a user number. For example, with rows A (main, number 5) and
		// B: typing B with no edit fails as a duplicate, typing B while editing B passes, typing B
		// while editing A fails, and typing C passes.
		boolean can = false;

		List listObject = _form.getTable().getList();
		List<Card> list = (listObject);

		if(list != null && list.size() > 0){

			String badgeNumber = _form.getBadgeNumberField().getText().trim();

			//verifica se ja foi adicionado um card com a mesma tag
			for (Card card: list) {

				if( card.getTagId().equals(badgeNumber) && _voEdit == null){

					CommonGuiUtil.alertError(_form, "ipass.msg.tag.mifare.duplicated", "ipass.title.warning");
					return false;

				}else if(badgeNumber.equals(card.getTagId()) && _voEdit != null && !card.getTagId().equals(_voEdit.getTagId())){

					CommonGuiUtil.alertError(_form, "ipass.msg.tag.mifare.duplicated", "ipass.title.warning");
					return false;
				}
			}

			//verifica se possui um card principal
			for (Card principal: list) {

				// Boolean equality treats a null main flag as not main.
				if(new Boolean(true).equals(principal.getFirst()) && principal.getUserNumber() != null){
					can = true;
					break;
				}
			}

		}else{

			can = true;
		}

		if(!can){

			CommonGuiUtil.alertError(_form, "ipass.msg.addMoreBadge", "ipass.menu.crud.users.cards");
		}

		return can;
	}

	/**
	 * insere e Atualiza o Objeto com os dados digitados.
	 */
	private boolean addBadgeCard(){

		// When editing, a copy of _voEdit keeps its id, type, user id, panic char, access mode and
		// main flag, and the old row is deleted before the copy is added. A new card is main only
		// when the table is empty.
		if (checkFields()) {

			BadgeTableModel tableModel = _form.getTable().getTableModel();
			Card card = new Card();

			if(_voEdit != null){

				card = new Card(
						_voEdit.getCardId(), 
						_voEdit.getTagId(), 
						_voEdit.getTypeCard(), 
						_voEdit.getUserId(), 
						_voEdit.getPanicChar(), 
						_voEdit.getUserNumber(),
						_voEdit.getAccessMode(),
						_voEdit.getFirst());

				card.setOldUserNumber(_voEdit.getOldUserNumber());
				tableModel.delete(_voEdit);

			}else{
				card.setFirst(false);
				if(tableModel.getList() == null || tableModel.getList().isEmpty())
					card.setFirst(true);
			}

			// Tag, type, user number and blocked state then come from the form, overwriting the
			// copied values.
			card = this.fillVO(card);

			card.setRemove( false );

			tableModel.addVo(card);

			// Clearing the fields and _voEdit ends the edit; verifyUserNumber then sets the user
			// number controls again.
			cleanFields();
			_voEdit = null;

			this.verifyUserNumber();

			return true;

		}else{

			return false;
		}

	}

	/**
	 * Preenche Objeto Card.
	 */
	private Card fillVO(Card vo){

		// A null card is replaced by a new one; the type is always the bundle text for the MIFARE
		// label.
		if (vo == null){

			vo = new Card();
		}

		vo.setTagId(_form.getBadgeNumberField().getText());
		
		vo.setTypeCard(BundleUtil.getString(ControllerModelEnum.MIFARE.getLabel()));
		
		vo.setUserNumber( ParserUtil.getNumber(_form.getUserNumberField().getText()) );

		vo.setBlocked(_form.getCheckBlocked().isSelected());

		return vo;
	}

	/**
	 * Instancia objetos usado nos eventos de actionPerformed.
	 */
	private void initNotificationListener() {

		_formAction = new BadgeDialogAction(_form);

	}

	/** 
	 * Retorna a acao do formulario, criando-a se necessario. 
	 */  
	public BadgeDialogAction getBadgeFormAction(){

		if(_formAction == null){

			_formAction = new BadgeDialogAction(_form);
		}

		return _formAction;

	}

	/**
	 * Seta o objeto na grid verificando o cartao principal
	 */
	@SuppressWarnings("unused")
	@Override
	public void setFields(Object obj) {

		// Cards are copied, so table edits do not alter the user's objects until save; cards
		// flagged remove go to _listRemoved instead of the table. The user number field and its
		// button start disabled.
		User u = (User) obj;

		this._vo = u;


		_form.getLabelName().setText(_vo.getName());

		// Desabilita o campo de numero de usuario
		_form.getUserNumberField().setEnabled(false);

		// desabilita o botao de numero de usuario
		_form.getUserNumberButtom().setEnabled(false);

		if (_vo.getCards() != null) {

			List<Card> list = new ArrayList<Card>();

			// With an empty card list setList is not called, so the table keeps whatever rows it
			// had.
			if (_vo.getCards().size() > 0) {

				for (Card c : _vo.getCards()) {

					Card card = new Card(
							c.getCardId(), 
							c.getTagId(), 
							c.getTypeCard(), 
							c.getUserId(), 
							c.getPanicChar(), 
							c.getUserNumber(), 
							c.getAccessMode(), 
							c.getFirst());

					card.setOldUserNumber(c.getOldUserNumber());
					card.setBlocked(c.isBlocked());

					if (!c.isRemove()) {

						list.add(card);

					} else {

						card.setRemove(true);
						this.getListRemoved().add(card);
					}
				}

				_form.getTable().setList( list );

			}
		}

		List<Object> cards = _form.getTable().getList();

		// With no rows the field shows the user's own number; otherwise, including a null list,
		// verifyUserNumber may enable the refresh button.
		if(cards != null && cards.size() == 0){
			_form.getUserNumberField().setText(ParserUtil.getString( _vo.getUserNumber()) );
		}else{

			this.verifyUserNumber();
		}

	}

	/**
	 * Clears only the entry fields; cleanDialogFields also empties the table.
	 */
	@Override
	public void cleanFields() {

		_form.getUserNumberField().setText("");
		_form.getBadgeNumberField().setText("");
		_form.getCheckBlocked().setSelected(false);
	}


	/**
	 * Limpa os compnentes da tela.
	 */
	public void cleanDialogFields(){

		this.cleanFields();
		_form.getTable().getTableModel().clear();

	}

	/**
	 * Verifica se os campos estao consistentes.
	 */
	private boolean checkFields(){

		// The user number is required only once the table already has a row; the first card needs
		// only its badge number.
		Object[] fields = {_form.getBadgeNumberField()};

		Object[] fieldsWithUser = {_form.getBadgeNumberField(), _form.getUserNumberField()};

		boolean isValidFields = false;
		if(_form.getTable().getList().isEmpty()){

			isValidFields = ValidatorCommonUtil.validateFieldsRequired(fields);

		}else{

			isValidFields = ValidatorCommonUtil.validateFieldsRequired(fieldsWithUser);

		}

		return isValidFields;
	}

	/**
	 * seta o nome do botao de acordo com a acao (ADICIONAR E ATUALIZAR).
	 * @param edit
	 */
	private void setTextButtonAdd(boolean edit){

		// Sets the add label first, then switches to the save label when editing.
		_form.getButtonAdd().setText(BundleUtil.getString("ipass.user.card.form.button.add"));

		if(edit)
			_form.getButtonAdd().setText(BundleUtil.getString("ipass.user.card.form.button.save"));
	}


	/**
	 * Deletar o Card caso ele não esteja associado à um Vehicle
	 * @param vo
	 */
	public void delete(Card vo) {

		// Request code 2 with an empty Vehicle reads back the vehicle list; a rejected reply or a
		// null object ends the delete with nothing changed.
		boolean isShared = false;

		Package response = SocketDispatcher.request(new Vehicle(), 2);
		if (!CommonGuiUtil.processResponse(response, "ipass.label.card", false) || response.getObject() == null) {
			return;
		}
		ArrayList<Vehicle> vehicles = (ArrayList<Vehicle>) response.getObject();

		for(Vehicle v : vehicles) {
			// Ids are compared as ints, and a null id on either side never counts as shared.
			if (v.getCardId() != null && vo.getCardId() != null) {
				if( vo.getCardId().intValue() == v.getCardId().intValue() ) {
					isShared = true;
					break;
				}
			}
		}

		if( !isShared ) {

			// The main card can be removed only when it is the last row.
			if(Boolean.TRUE.equals(vo.getFirst())){

				List listObject = ( _form.getTable().getTableModel().getList() );
				List<Card> list = (listObject);

				if(list.size() > 1){

					CommonGuiUtil.alertError(_form, "ipass.msg.removeFirstBadge", "ipass.title.warning");
					return;
				}
			}

			int response1 = CommonGuiUtil.confirm("ipass.msg.confirmRemoveBadge", "ipass.label.card");
			if (response1 == 0) {

				// Removing the main card shows and locks the user's own number.
				if(Boolean.TRUE.equals(vo.getFirst()))
					this.mainCardRemoved();

				vo.setRemove( true );

				// Only a card the table model actually deleted is kept for save.
				if( _form.getTable().getTableModel().delete( vo ) ){

					this._listRemoved.add( vo );

				}
			}
		} else {
			CommonGuiUtil.alertError(_form, "ipass.msg.card.shared", "ipass.title.warning");
		}
	}

	/**
	 * Verifica se possui um cartao principal
     */
	private void verifyUserNumber(){

		// When a main card with a user number exists, the field stays locked and the refresh
		// button is enabled; otherwise the controls are left as they are.
		List listObject = _form.getTable().getList();
		List<Card> cards = (listObject);

		if(cards != null){

			//verifica se possui um card principal
			for (Card c: cards) {

				if( new Boolean(true).equals(c.getFirst()) && c.getUserNumber() != null){

					_form.getUserNumberField().setEnabled(false);
					_form.getUserNumberButtom().setEnabled(true);

					break;
				}
			}
		}

	}

	/**
	 * Seta evento de edicao nos campos da tela do card .
	 * @param card
	 */
	public void edit(Card card){

		// Loads the card into the entry fields; the refresh button is enabled only for a non-main
		// card, and a null main flag counts as non-main.
		this._voEdit = card;
		setTextButtonAdd(true);

		boolean enable = (card.getFirst() == null ? true : !card.getFirst() ); 
		
		_form.getUserNumberField().setEnabled(false);
		_form.getUserNumberField().setText(ParserUtil.getString( card.getUserNumber() ));

		_form.getUserNumberButtom().setEnabled( enable );

		_form.getBadgeNumberField().setText(card.getTagId());
		_form.getBadgeNumberField().requestFocus();

		_form.getCheckBlocked().setSelected(_voEdit.isBlocked());
	}


	/**
	 * @return the listRemoved
	 */
	public List<Card> getListRemoved() {
		return _listRemoved;
	}


	/**
	 * Only button events are handled, and each command is tested on its own.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {

		if (e.getSource() instanceof JButton) {

			String actionCommand = ((JButton) e.getSource()).getActionCommand();

			if (actionCommand.equals("ADD_BADGE")) {

				onAddBadgeClick();
			}

			if (actionCommand.equals("REFRESH_USER_NUMBER")) {

				refreshUserNumber();
			}

			if (actionCommand.equals("SAVE")) {

				save();
			}

			if (actionCommand.equals("CANCEL")) {

				cancel();
			}
		}
	}

	/**
	 * Closing the window asks the same confirmation as CANCEL.
	 */
	@Override
	public void windowClosing(WindowEvent e) {

		cancel();
	}

	/**
	 * The remaining window events need no action.
	 */
	@Override
	public void windowClosed(WindowEvent e) {}

	@Override
	public void windowOpened(WindowEvent e) {}

	@Override
	public void windowActivated(WindowEvent e) {}

	@Override
	public void windowIconified(WindowEvent e) {}

	@Override
	public void windowDeactivated(WindowEvent e) {}

	@Override
	public void windowDeiconified(WindowEvent e) {}

}
