/*
 * Drives the dialog that edits a user's MIFARE badges. setFields loads the user's MIFARE cards
 * into the table and sets aside the ones already flagged for removal. Button and window events
 * then route to add, refresh, save and cancel. The user's card list changes only in save, which
 * merges the table and the removed cards back into it. _voEdit holds the card being edited between
 * edit and the next add, delete or cancel. Whether a first card exists and whether the user is a
 * visitor decide which fields stay enabled.
 */
package com.brivonix.giga.gui.menu.access.user.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.access.user.BadgeDialog;
import com.brivonix.giga.gui.table.model.BadgeTableModel;
import com.brivonix.gigautil.enumerator.TypeCardEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ParserUtil;
import com.brivonix.gigautil.util.TypeUserUtil;
import com.brivonix.gigautil.vo.Card;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.Vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;

public class BadgeDialogControl implements ICrudForm, ActionListener, WindowListener {
	
	private BadgeDialog _form;
	private BadgeDialogAction _formAction;
	/**
	 * Card being edited. While this is null, the add button creates a new card instead of updating
	 * one.
	 */
	private Card _voEdit = null;
	/**
	 * User whose cards are shown. It is assigned in setFields, which has to run before save, add,
	 * delete or edit read it.
	 */
	private User _vo = null;
	/**
	 * Cards deleted in this session plus cards loaded already flagged remove=true. save hands them
	 * back to the user with the flag set, and cancel drops them.
	 */
	private List<Card> _listRemoved = new ArrayList<Card>();
	
	public BadgeDialogControl(BadgeDialog form) {
		this._form = form;
		initNotificationListener();
	}
	
	public void save(){
		boolean save = false;
		
		// Text left in the badge field is a number that was never added, so the user confirms that
		// it will be discarded.
		if(_form.getBadgeNumberField().getText() != null && !_form.getBadgeNumberField().getText().isEmpty()) {
			int response = DialogGigaUtil.confirm("ipass.msg.mifare.without.add");
			if(response == JOptionPane.YES_OPTION) {
				save = true;
			}
		} else {
			save = true;
		}
		
		if(save) {
			List<Card> list = (List) _form.getTable().getList();
			if(_vo.getCards() == null) {
				_vo.setCards(new ArrayList<Card>());
			}
			
			// After this the user's MIFARE cards are exactly the table cards plus the removed ones,
			// which carry remove=true so the removal is kept.
			for (Iterator<Card> it = _vo.getCards().iterator(); it.hasNext();) {
				if(TypeCardEnum.MIFARE.getLabel().equals(it.next().getTypeCard())) {
					it.remove();
				}
			}
			// addAll copies the table's cards into the user's list, so the table list can be
			// cleared afterwards.
			_vo.getCards().addAll(list);
			_vo.getCards().addAll(getListRemoved());
			getListRemoved().clear();
			
			list.clear();
			
			_form.dispose();
		}
	}
	
	public void cancel(){
		int response = DialogGigaUtil.confirm("ipass.msg.confirmCancel");
		if(response == JOptionPane.YES_OPTION) {
			// Only in-dialog state is reset here, and the user object is not touched. The next
			// setFields call replaces the table contents.
			_voEdit = null;
			getListRemoved().clear();
			setTextButtonAdd(false);
			_form.getButtonAdd().setEnabled(true);
			_form.getBadgeNumberField().setEnabled(true);
			_form.getCheckBlocked().setEnabled(true);
			_form.dispose();
		}
	}
	
	public void mainCardRemoved(){
		// Runs when the first card is deleted: the user's own number goes back into the locked
		// user-number field.
		_form.getUserNumberField().setText(ParserUtil.getString(_vo.getUserNumber()));
		_form.getUserNumberField().setEnabled(false);
	}
	
	public void refreshUserNumber() {
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(null, CommandsConstant.REFRESH_USER_NUMBER);
		boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.user.nextUserNumber", false);
		if(isCorrect) {
			// The server's next user number passes through the table model's checkNewUserNumber
			// before it is shown.
			_form.getUserNumberField().setText(ParserUtil.getString(_form.getTable().getTableModel().checkNewUserNumber((Long)response.getObject())));
		}
	}
	
	public void onAddBadgeClick() {
		if(canAddCard()) {
			if(addBadgeCard()) {
				setTextButtonAdd(false);
			}
		}
	}
	
	/**
	 * A number already in the table is rejected. While editing, the edited card's own tag is
	 * allowed. Adding is then allowed if the table is empty or holds a first card with a user
	 * number. Example: the table holds A (first, user 12), nothing is being edited, and B is
	 * typed, so B passes both checks.
	 */
	private boolean canAddCard() {
		boolean can = false;
		List<Card> list = (List) _form.getTable().getList();
		
		if(list != null && list.size() > 0) {
			String badgeNumber = _form.getBadgeNumberField().getText().trim();
			for (Card card : list) {
				if(card.getTagId().equals(badgeNumber) && _voEdit == null) {
					DialogGigaUtil.alertError(_form, "ipass.msg.tag.mifare.duplicated");
					return false;
				}
				// In edit mode a matching tag counts as a duplicate only when it belongs to a
				// different card than the one being edited.
				if(badgeNumber.equals(card.getTagId()) && _voEdit != null) {
					if(!card.getTagId().equals(_voEdit.getTagId())) {
						DialogGigaUtil.alertError(_form, "ipass.msg.tag.mifare.duplicated");
						return false;
					}
				}
			}
			// Further badges require a first card that carries a user number; otherwise the
			// addMoreBadge error is shown.
			for (Card card : list) {
				if(new Boolean(true).equals(card.getFirst()) && card.getUserNumber() != null) {
					can = true;
					break;
				}
			}
		} else {
			can = true;
		}
		
		if(!can) {
			DialogGigaUtil.alertError(_form, "ipass.msg.addMoreBadge");
		}
		return can;
	}
	
	private boolean addBadgeCard() {
		if(checkFields()) {
			BadgeTableModel tableModel = _form.getTable().getTableModel();
			Card card = new Card();
			// In edit mode the existing card is updated and written back at its own table index.
			// Otherwise a new card is appended, marked first only when the table is empty.
			if(_voEdit != null) {
				int index = tableModel.getList().indexOf(_voEdit);
				this._voEdit = fillVO(_voEdit);
				tableModel.setVo(index, _voEdit);
			} else {
				card.setFirst(false);
				if(tableModel.getList() == null || tableModel.getList().isEmpty()) {
					card.setFirst(true);
				}
				card = fillVO(card);
				card.setRemove(false);
				tableModel.addVo(card);
			}
			// For visitor-type users the add controls are disabled once a card is in the table.
			// delete enables them again when the table becomes empty.
			if(_vo.getType().equals(TypeUserUtil.getVisitType())) {
				_form.getButtonAdd().setEnabled(false);
				_form.getBadgeNumberField().setEnabled(false);
				_form.getCheckBlocked().setEnabled(false);
			}
			cleanFields();
			_voEdit = null;
			verifyUserNumber();
			return true;
		}
		return false;
	}
	
	/**
	 * Copies the form values onto the card, types it as MIFARE, and creates a new card when given
	 * null.
	 */
	private Card fillVO(Card vo) {
		if(vo == null) {
			vo = new Card();
		}
		vo.setTagId(_form.getBadgeNumberField().getText());
		vo.setTypeCard(TypeCardEnum.MIFARE.getLabel());
		vo.setUserNumber(ParserUtil.getNumber(_form.getUserNumberField().getText()));
		vo.setBlocked(_form.getCheckBlocked().isSelected());
		return vo;
	}
	
	private void initNotificationListener() {
		_formAction = new BadgeDialogAction(_form);
	}
	
	public BadgeDialogAction getBadgeFormAction() {
		// The constructor already creates this listener, so normally the existing instance is
		// returned.
		if(_formAction == null) {
			_formAction = new BadgeDialogAction(_form);
		}
		return _formAction;
	}
	
	@Override
	public void setFields(Object obj) {
		this._vo = (User) obj;
		_form.getLabelName().setText(_vo.getName());
		_form.getUserNumberField().setEnabled(false); 
		_form.getUserNumberButtom().setEnabled(false); 
		setTextButtonAdd(false);
		_form.getButtonAdd().setEnabled(true);
		_form.getBadgeNumberField().setEnabled(true);
		_form.getCheckBlocked().setEnabled(true);
		
		// Only MIFARE cards are shown. Cards already flagged remove=true go to _listRemoved so
		// that save can hand them back.
		if(_vo.getCards() != null) {
			List<Card> list = new ArrayList<Card>();
			if(_vo.getCards().size() > 0) {
				for (Card c : _vo.getCards()) {
					if(c.getTypeCard().equals(TypeCardEnum.MIFARE.getLabel())) {
						if(!c.isRemove()) {
							list.add(c);
						} else {
							getListRemoved().add(c);
						}
					}
				}
			}
			
			_form.getTable().setList(list);
			// A visitor who already has a card cannot add another, so the add controls are locked.
			if(_vo.getType().equals(TypeUserUtil.getVisitType()) && !_form.getTable().getList().isEmpty()) {
				_form.getButtonAdd().setEnabled(false);
				_form.getBadgeNumberField().setEnabled(false);
				_form.getCheckBlocked().setEnabled(false);
			}
		}
		List<Object> cards = _form.getTable().getList();
		// With an empty table the user's own number is shown. Otherwise, including when the list
		// is null, verifyUserNumber sets the field states.
		if(cards != null && cards.size() == 0) {
			_form.getUserNumberField().setText(ParserUtil.getString(_vo.getUserNumber()));
		} else {
			verifyUserNumber();
		}
	}
	
	@Override
	public void cleanFields() {
		_form.getUserNumberField().setText("");
		_form.getBadgeNumberField().setText("");
		_form.getCheckBlocked().setSelected(false);
	}
	
	public void cleanDialogFields() {
		cleanFields();
		_form.getTable().getTableModel().clear();
	}
	
	private boolean checkFields() {
		Object[] fields = {_form.getBadgeNumberField()};
		Object[] fields2 = {_form.getBadgeNumberField(), _form.getUserNumberField()};
		
		boolean isValidFields = false;
		
		// The first card needs only a badge number; later cards must also have a user number.
		if(_form.getTable().getList().isEmpty()) {
			isValidFields = ValidatorCommonUtil.validateFieldsRequired(fields);
		} else {
			isValidFields = ValidatorCommonUtil.validateFieldsRequired(fields2);
		}
		
		return isValidFields;
	}
	
	private void setTextButtonAdd(boolean edit) {
			// The label is first reset to "add" and becomes "save" only in edit mode.
			_form.getButtonAdd().setText(BundleUtil.getString("ipass.user.card.form.button.add"));
			if(edit) {
				_form.getButtonAdd().setText(BundleUtil.getString("ipass.user.card.form.button.save"));
		}
	}
	
	/**
	 * Refuses to delete a card whose id is used by any vehicle retrieved from the server. The
	 * first card cannot be removed while other cards remain: with A (first) and B, deleting A
	 * shows removeFirstBadge. Deleting B first allows A next.
	 */
	public void delete(Card vo) {
		boolean isShared = false;
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(new Vehicle(), CommandsConstant.RETRIEVE);
		// If the request fails or returns no object, nothing is deleted.
		if(!CommonGuiUtil.processResponse(response, "ipass.label.card", false) || response.getObject() == null) {
			return;
		}
		ArrayList<Vehicle> vehicles = (ArrayList<Vehicle>) response.getObject();
		for (Vehicle v : vehicles) {
			// Ids are compared through intValue because == on two boxed numbers compares
			// references.
			if(v.getCardId() != null && vo.getCardId() != null && vo.getCardId().intValue() == v.getCardId().intValue()) {
				isShared = true;
				break;
			}
		}
		if(!isShared) {
			List<Card> list = null;
			if(Boolean.TRUE.equals(vo.getFirst())) {
				list = (List) _form.getTable().getTableModel().getList();
				if(list.size() > 1) {
					DialogGigaUtil.alertError(_form, "ipass.msg.removeFirstBadge");
					return;
				}
				list = null;
			}
			
			if(DialogGigaUtil.confirm("ipass.msg.confirmRemoveBadge") == JOptionPane.YES_OPTION) {
				if(Boolean.TRUE.equals(vo.getFirst())) {
					mainCardRemoved();
				}
				// The card keeps remove=true and goes to _listRemoved only if the table model
				// reports it removed, so save can carry the removal flag.
				vo.setRemove(true);
				if(_form.getTable().getTableModel().delete(vo)){
					getListRemoved().add(vo);
				}
			}
			// The edit state is cleared whenever the deleted card was the one being edited, even
			// if the removal prompt was declined.
			if(_voEdit != null && _voEdit.equals(vo)) {
				_voEdit = null;
			}
			if(_vo.getType().equals(TypeUserUtil.getVisitType()) && _form.getTable().getTableModel().getList().isEmpty()) {
				_form.getButtonAdd().setEnabled(true);
				_form.getBadgeNumberField().setEnabled(true);
				_form.getCheckBlocked().setEnabled(true);
			} 
		} else {
			DialogGigaUtil.alertError(_form, "ipass.msg.card.shared");
		}
	}
	
	/**
	 * For a non-visitor whose table has a first card with a user number, the number field stays
	 * locked and the refresh button is enabled.
	 */
	private void verifyUserNumber() {
		List<Card> cards = (List) _form.getTable().getList();
		if(cards != null) {
			for (Card c : cards) {
				if(new Boolean(true).equals(c.getFirst()) && c.getUserNumber() != null && !_vo.getType().equals(TypeUserUtil.getVisitType()) ) {
					_form.getUserNumberField().setEnabled(false);
					_form.getUserNumberButtom().setEnabled(true);
					break;
				}
			}
		}
	}
	
	public void edit(Card card){
		this._voEdit = card;
		setTextButtonAdd(true);
		// A card whose first flag is null counts as not first, so its refresh button is enabled.
		boolean enable = (card.getFirst() == null ? true : !card.getFirst().booleanValue());
		_form.getUserNumberField().setEnabled(false);
		_form.getUserNumberField().setText(ParserUtil.getString(card.getUserNumber()));
		_form.getUserNumberButtom().setEnabled(enable);
		_form.getBadgeNumberField().setText(card.getTagId());
		_form.getBadgeNumberField().requestFocus();
		_form.getCheckBlocked().setSelected(_voEdit.isBlocked());
		if(_vo.getType().equals(TypeUserUtil.getVisitType())) {
			_form.getButtonAdd().setEnabled(true);
			_form.getBadgeNumberField().setEnabled(true);
			_form.getCheckBlocked().setEnabled(true);
		}
	}

	public List<Card> getListRemoved() {
		return _listRemoved;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Dispatches on the button's action command, and commands that match none of the four
		// names are ignored.
		if(e.getSource() instanceof JButton) {
			String actionCommand = ((JButton) e.getSource()).getActionCommand();
			if(actionCommand.equals("ADD_BADGE")) {
				onAddBadgeClick();
			}
			if(actionCommand.equals("REFRESH_USER_NUMBER")) {
				refreshUserNumber();
			}
			if(actionCommand.equals("SAVE")) {
				save();
			}
			if(actionCommand.equals("CANCEL")) {
				cancel();
			}
		}
	}
	
	@Override
	public void windowClosing(WindowEvent e) {
		// Closing the window asks for the same confirmation as the Cancel button.
		cancel();
	}

	@Override
	public void windowOpened(WindowEvent e) { }

	@Override
	public void windowClosed(WindowEvent e) { }

	@Override
	public void windowActivated(WindowEvent e) { }

	@Override
	public void windowIconified(WindowEvent e) { }

	@Override
	public void windowDeactivated(WindowEvent e) { }

	@Override
	public void windowDeiconified(WindowEvent e) { }
}
