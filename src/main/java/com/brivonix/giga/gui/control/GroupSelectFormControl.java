/*
 * Moves a user's groups between two tables: groups the user can still join and groups attached to
 * the user. Each side has a backing list held by the form and a table model, and every move
 * changes both lists before the models are reset or trimmed. setFields clears both sides, then
 * fills the attached side from getGroups and the other side from getAllGroups minus those. The
 * buttons read rows from the models, so setFields must populate them first.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.view.GroupSelectForm;
import com.brivonix.gigautil.vo.Group;
import com.brivonix.gigautil.vo.User;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class GroupSelectFormControl implements ActionListener{
	
	private GroupSelectForm _groupSelectForm = null;
	/**
	 * Set by setFields and read by populateGroups.
	 */
	private User _user = null;
	public GroupSelectFormControl(JPanel groupSelectForm) {
		super();
		_groupSelectForm = (GroupSelectForm)groupSelectForm;
	}
	public GroupSelectForm getGroupSelectForm() {
		return _groupSelectForm;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getSource().equals(getGroupSelectForm().getButtonAdd())){
			addGroup();
		}else if(e.getSource().equals(getGroupSelectForm().getButtonAddAll())){
			addAllGroup();
		}else if(e.getSource().equals(getGroupSelectForm().getButtonRemove())){
			removeGroup();
		}else if(e.getSource().equals(getGroupSelectForm().getButtonRemoveAll())){
			removeAllGroup();
		}
		
	}
	
	/**
	 * The row count is read once before any change, and deletion from the attached model waits
	 * until the loop ends, so indexes stay valid while every attached group is copied to the
	 * available list.
	 */
	private void removeAllGroup() {
		List<Group> removed = new ArrayList<Group>();		
		
		int countRows = getGroupSelectForm().getAttachUserGroupsTable().getRowCount();
		for(int i = 0; i < countRows; i++){			
			Group g = (Group)getGroupSelectForm().getAttachUserGroupsTableModel().getVo(i);		
			removed.add(g);		
			getGroupSelectForm().getListAllGroups().add(g);
		}
		// The available table is reset from its backing list, which now holds the moved groups.
		getGroupSelectForm().getAllUserGroupsTableModel().setList(getGroupSelectForm().getListAllGroups());
		
		for(int i = 0; i < removed.size(); i++){
			getGroupSelectForm().getAttachUserGroupsTableModel().delete(removed.get(i));
			getGroupSelectForm().getListAttachUserGroups().remove(removed.get(i));
		}
		
		// The attached model was shrunk with delete rather than reset, so a repaint is requested.
		getGroupSelectForm().getAttachUserGroupsTable().repaint();		
	}
	
	private void removeGroup() {
		// -1 means no row is selected, and the click then changes nothing.
		int row = getGroupSelectForm().getAttachUserGroupsTable().getSelectedRow();
		if(row != -1){
			Group g = (Group)getGroupSelectForm().getAttachUserGroupsTableModel().getVo(row);
			getGroupSelectForm().getListAllGroups().add(g);
			getGroupSelectForm().getListAttachUserGroups().remove(g);
			
			// Both models are reset from their backing lists so both tables show the move.
			getGroupSelectForm().getAllUserGroupsTableModel().setList(getGroupSelectForm().getListAllGroups());
			getGroupSelectForm().getAttachUserGroupsTableModel().setList(getGroupSelectForm().getListAttachUserGroups());				
		}
	}
	
	/**
	 * Works like removeAllGroup in the other direction: every available row is copied to the
	 * attached side, then deleted from the available model and list.
	 */
	private void addAllGroup() {
		List<Group> added = new ArrayList<Group>();
		
		int index = getGroupSelectForm().getAllUserGroupsTable().getRowCount();
		for(int i = 0; i < index; i++){
			Group g = (Group)getGroupSelectForm().getAllUserGroupsTableModel().getVo(i);	
			added.add(g);
			getGroupSelectForm().getListAttachUserGroups().add(g);
		}
		getGroupSelectForm().getAttachUserGroupsTableModel().setList(getGroupSelectForm().getListAttachUserGroups());
		
		for(int i = 0; i < added.size(); i++){
			getGroupSelectForm().getAllUserGroupsTableModel().delete(added.get(i));
			getGroupSelectForm().getListAllGroups().remove(added.get(i));
		}
		
		getGroupSelectForm().getAllUserGroupsTable().repaint();
	}
	
	/**
	 * Moves the selected available group to the attached side; with no selection nothing happens.
	 */
	private void addGroup() {
		int row = getGroupSelectForm().getAllUserGroupsTable().getSelectedRow();
		if(row != -1){
			Group g = (Group)getGroupSelectForm().getAllUserGroupsTableModel().getVo(row);
			getGroupSelectForm().getListAttachUserGroups().add(g);
			getGroupSelectForm().getListAllGroups().remove(g);				
			
			getGroupSelectForm().getAttachUserGroupsTableModel().setList(getGroupSelectForm().getListAttachUserGroups());
			getGroupSelectForm().getAllUserGroupsTableModel().setList(getGroupSelectForm().getListAllGroups());
		}
	}
	
	/**
	 * Empties both backing lists and both models so that setFields can refill them without
	 * duplicates.
	 */
	public void cleanFields() {
		getGroupSelectForm().getListAllGroups().clear();
		getGroupSelectForm().getAllUserGroupsTableModel().setList(
				new ArrayList<Object>());
		getGroupSelectForm().getAllUserGroupsTable().clear();

		getGroupSelectForm().getListAttachUserGroups().clear();
		getGroupSelectForm().getAttachUserGroupsTableModel().setList(
				new ArrayList<Object>());
		getGroupSelectForm().getAttachUserGroupsTable().clear();

		getGroupSelectForm().getAllUserGroupsTable().repaint();
		getGroupSelectForm().getAttachUserGroupsTable().repaint();
	}
	
	public void setFields(Object obj) {
		User u = (User) obj;
		_user = u;
		
		cleanFields();		
	
		getGroupSelectForm().getLabelUserName().setText(_user.getName());
		
		populateGroups();
	}
	
	private void populateGroups() {
		List<Group> sel = new ArrayList<Group>();
		// sel records the attached groups so that the second loop skips them, using Group.equals.
		// Example: attached {A} and all {A, B} give A in the attached table and B in the available
		// one.
		for (Group group : _user.getGroups()) {
			sel.add(group);		
			getGroupSelectForm().getListAttachUserGroups().add(group);
		}
		
		getGroupSelectForm().getAttachUserGroupsTableModel().setList(getGroupSelectForm().getListAttachUserGroups());
		
		List<Object> groups = new ArrayList<Object>();
		for (Group group : _user.getAllGroups()) {
			if (!sel.contains(group)) {
				groups.add(group);		
				getGroupSelectForm().getListAllGroups().add(group);
			}
		}
				
		// The available model gets the separate list groups, while the backing list gets the same
		// elements.
		getGroupSelectForm().getAllUserGroupsTableModel().setList(groups);
	}

	

	
}
