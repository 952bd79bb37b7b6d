/*
 * Fills a dual list pane with a user's group membership. Groups the user belongs to go in the
 * attached list, and every other group from the user's all-groups list goes in the available list.
 * Each entry is shown by its group name, and the window listener methods do nothing.
 */
package com.brivonix.giga.gui.menu.access.user.control;

import com.brivonix.giga.custom.duallistpane.DualListPaneAbstractControl;
import com.brivonix.giga.gui.menu.access.user.GroupUserForm;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Group;
import com.brivonix.gigautil.vo.User;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.List;

public class GroupUserFormControl extends DualListPaneAbstractControl implements WindowListener{

	private GroupUserForm _groupUserForm = null;
	private User _user = null;

	/**
	 * 
	 * @param groupUserForm
	 */
	public GroupUserFormControl(GroupUserForm groupUserForm) {
		this._groupUserForm = groupUserForm;
	}
	
	/**
	 * @return the _groupUserForm
	 */
	public GroupUserForm getGroupUserForm() {
		return _groupUserForm;
	}
	
	public void setFields(Object obj){
		// The argument must be a User; anything else fails the cast.
		User u = (User)obj;
		this._user = u;
		cleanFields();
		getGroupUserForm().getLabelUserName().setText(this._user.getName());
		this.populateGroups();
	}

	private void populateGroups() {
		List<Object> sel = new ArrayList<Object>();
		for(Group group : this._user.getGroups()){
			sel.add(group);
		}
		List<Object> groups = new ArrayList<Object>();
		for(Group group : this._user.getAllGroups()){
			// Membership is tested with contains, which uses equals: with all groups A, B, C and
			// user groups B, the available list gets A and C and the attached list gets B.
			if(!sel.contains(group)){
				groups.add(group);
			}
		}
		this.populateObjects(groups, sel);
	}

	public String getListUnselectedTitle() {
		return BundleUtil.getString("ipass.all.groups.table.model.column.all");
	}

	public String getListSelectedTitle() {
		return BundleUtil.getString("ipass.all.groups.table.model.column.attach");
	}

	public String getVOLabel(Object object) {
		Group vo = (Group) object;
		return vo.getName();
	}

	@Override
	public void windowClosed(WindowEvent e) {
		
	}

	@Override
	public void windowOpened(WindowEvent e) {
		
	}

	@Override
	public void windowActivated(WindowEvent e) {
		
	}

	@Override
	public void windowIconified(WindowEvent e) {
		
	}

	@Override
	public void windowDeactivated(WindowEvent e) {
		
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
		
	}

	@Override
	public void windowClosing(WindowEvent e) {
		
	}
}
