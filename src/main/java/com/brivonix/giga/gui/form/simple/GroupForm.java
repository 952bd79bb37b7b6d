package com.brivonix.giga.gui.form.simple;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.dialog.GroupsDialog;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.util.TextFieldSize;
import com.brivonix.gigautil.validate.CheckParentGroup;
import com.brivonix.gigautil.vo.Group;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

/**
 * 
 * Form to manage groups
 */
public class GroupForm extends JPanel implements ICrudForm
{

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -364926618485889273L;
	
	/** The group. */
	private Group group = null; // variable for current Group
	
	/** The g panel form. */
	JPanel GroupPanelForm = new JPanel();
	
	/** The label description. */
	JLabel labelDescription = new JLabel();
	
	/** The field description. */
	JTextArea fieldDescription = new JTextArea();
	
	/** The button save. */
	JButton buttonSave = new JButton();
	
	/** The button cancel. */
	JButton buttonCancel = new JButton();
	
	/** The label dad. */
	JLabel labelDad = new JLabel();
	
	/** The combo dad. */
	JComboBox comboDad = new JComboBox(); // used to display list of groups
	
	/** The field name. */
	JTextField fieldName = new JTextField();
	
	/** The label name. */
	JLabel labelName = new JLabel();
	
	/** The dialog. */
	private GroupsDialog dialog = null;
	
	private ValidatorCommonUtil validatorUtil = null;
	
	/**
	 * Instantiates a new group form.
	 * 
	 * @param dialog the dialog
	 */
	public GroupForm(GroupsDialog dialog)
	{
		this.dialog = dialog;
		initializePanel();
	}
	
	/**
	 * Add fill component to empty cells in the first row and first column of the grid.
	 * @param cols an array of column indices in the first row where fill components should be added.
	 * @param rows an array of row indices in the first column where fill components should be added.
	 */
	void addFillComponents( Container panel, int[] cols, int[] rows )
	{
		Dimension filler = new Dimension(10,10);

		boolean filled_cell_11 = false;
		CellConstraints cc = new CellConstraints();
		if ( cols.length > 0 && rows.length > 0 )
		{
			if ( cols[0] == 1 && rows[0] == 1 )
			{
				///// add a rigid area  
				panel.add( Box.createRigidArea( filler ), cc.xy(1,1) );
				filled_cell_11 = true;
			}
		}

		for( int index = 0; index < cols.length; index++ )
		{
			if ( cols[index] == 1 && filled_cell_11 )
			{
				continue;
			}
			panel.add( Box.createRigidArea( filler ), cc.xy(cols[index],1) );
		}

		for( int index = 0; index < rows.length; index++ )
		{
			if ( rows[index] == 1 && filled_cell_11 )
			{
				continue;
			}
			panel.add( Box.createRigidArea( filler ), cc.xy(1,rows[index]) );
		}

	}
	
	/**
	 * Load image.
	 * 
	 * @param imageName the image name
	 * 
	 * @return the image icon
	 */
	public ImageIcon loadImage( String imageName )
	{
		try
		{
			ClassLoader classLoader = getClass().getClassLoader();
			// A missing resource, or any exception while loading, ends in
			// IllegalArgumentException, so this never returns null.
			URL url = classLoader.getResource( imageName );
			if ( url != null )
			{
				return new ImageIcon( url );
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		throw new IllegalArgumentException( "Unable to load image: " + imageName );
	}


	/**
	 * Create a new Group form .
	 * 
	 * 
	 * @return javax.swing.JPanel
	 */
	public JPanel createGroupPanelForm()
	{
		// form
		GroupPanelForm.setName( "GroupPanelForm" );
		FormLayout contentPaneLayout = new FormLayout("FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:156PX:GROW(1.0),FILL:110PX:NONE,FILL:DEFAULT:NONE,FILL:110PX:NONE,FILL:DEFAULT:NONE","CENTER:DEFAULT:NONE,CENTER:DEFAULT:NONE,CENTER:DEFAULT:NONE,CENTER:DEFAULT:NONE,CENTER:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:DEFAULT:GROW(1.0),FILL:DEFAULT:NONE,CENTER:DEFAULT:NONE,CENTER:DEFAULT:NONE");
		CellConstraints cc = new CellConstraints();
		GroupPanelForm.setLayout( contentPaneLayout );

		// label Description
		labelDescription.setName( "labelDescription" );
		labelDescription.setText(BundleUtil.getString("ipass.groupform.lbl.description"));
		GroupPanelForm.add( labelDescription, cc.xy(2,6) );

		// field Description
		fieldDescription.setLineWrap(true);
		fieldDescription.setName( "fieldDescription" );
		JScrollPane jScrollPaneDescription = new JScrollPane();
		jScrollPaneDescription.setViewportView( fieldDescription );
		jScrollPaneDescription.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED );
		jScrollPaneDescription.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		// The tooltip key names the same 255 passed here; change both together, and likewise 50
		// for the name field.
		fieldDescription.setDocument(new TextFieldSize(255));
		fieldDescription.setToolTipText(BundleUtil.getString("ipass.groupform.character.max.255"));
		GroupPanelForm.add( jScrollPaneDescription, cc.xywh(4,6,4,2) );

		// Button buttonSave
		buttonSave.setActionCommand( "Salvar" );
		buttonSave.setName( "buttonSave" );
		// The leading slash resolves the path from the classpath root, unlike loadImage, which
		// takes names without it.
		buttonSave.setIcon( new ImageIcon( getClass().getResource( "/images/btn_save.png" ) ) );
		buttonSave.setText(BundleUtil.getString("ipass.label.save"));
		buttonSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				Object[] fieldsRequired = {fieldName}; 
				if( ValidatorCommonUtil.validateFieldsRequired(fieldsRequired) )
		        {
					processSave();
		        }
				// The early return in processSave only leaves processSave, so the cursor is
				// restored on that path too.
				dialog.setCursor( Cursor.getDefaultCursor());
			}
			private void processSave(){
				com.brivonix.gigautil.packages.Package response=null;
				if ( group==null )
				{
					group = new Group();
				}
				else if(group.getGroupId()!=null)
				{
					// check that the group still exists on the server
					Group aux = new Group(); 
					aux.setGroupId(group.getGroupId());	
					response = SocketDispatcher.request(aux, CommandsConstant.EXIST);
					if(response.getKeyMsg().equals("ipass.group.removed.table"))
					{
						dialog.getPanelList().getTable().getTableModel().delete(group);
						((CardLayout)dialog.getStackPanel().getLayout()).first(dialog.getStackPanel());
						dialog.setTitle(BundleUtil.getString("ipass.label.group.list"));
						// Cleared before cleanFields() so that a later save builds a new group
						// instead of updating the removed one.
						group=null; 
						cleanFields();
						CommonGuiUtil.alertError("ipass.group.removed.table.error", "ipass.menu.crud.groups");
						return;
					}
				}
				group.setDescription(fieldDescription.getText());
				group.setName(fieldName.getText());
				Group groupCombo=(Group)comboDad.getSelectedItem();
				// fillCombo() always puts a blank group first, so the combo is never empty after a
				// fill; choosing that blank entry passes its id and name as the parent.
				group.setParentId(groupCombo.getGroupId());// sets the parent
				group.setParentName(groupCombo.getName());
					int cmd = 0;
					// A group with no id yet is sent with 1, one with an id with 4; the success
					// title below depends on the same value.
					if (group.getGroupId()==null ) 
					{
						cmd = CommandsConstant.INSERT;
						Log.LOGGER.debug("Client: Adding Group");
					}
					else
					{
						cmd = CommandsConstant.UPDATE;
						Log.LOGGER.debug("Client: Updating Group");
					}
					
					response = SocketDispatcher.request(group, cmd );
					boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.group", false);
					
					Log.LOGGER.debug("Client: "+isCorrect);
					if(isCorrect){//enters if answer is true
						String title=BundleUtil.getMsg( "ipass.group.create.success" ); 
						if(cmd==CommandsConstant.UPDATE){
							title=BundleUtil.getMsg( "ipass.group.update.success" );
						}//end if
						dialog.getPanelList().getTable().getTableModel().addVo(response.getObject());
						((CardLayout)dialog.getStackPanel().getLayout()).first(dialog.getStackPanel());
						dialog.getPanelList().loadData(new Group()); 
						CommonGuiUtil.alertSuccess(title, BundleUtil.getMsg( "ipass.title.confirm" ));
						dialog.setTitle(BundleUtil.getString("ipass.label.group.list"));
						// Clearing group after success makes the next use of the form start from
						// no group.
						group=null;
						cleanFields();//clears the form
					}else{
						// A failed save swaps in a new object that keeps only the id of the edited
						// group; the other fields are reapplied from the form on the next save.
						Group retry=new Group();//creates a new group
						retry.setGroupId(group.getGroupId());
						group=retry;
					}//end if/else
			}
		});
		GroupPanelForm.add( buttonSave, cc.xy(7,9) );

		// Button buttonCancel
		buttonCancel.setActionCommand( "Cancelar" );
		buttonCancel.setName( "buttonCancel" );
		buttonCancel.setIcon( new ImageIcon( getClass().getResource( "/images/btn_cancel.png" ) ) );
		buttonCancel.setText(BundleUtil.getString("ipass.label.cancel"));
		buttonCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				int select=CommonGuiUtil.confirm(BundleUtil.getMsg( "ipass.msg.confirmCancel"),BundleUtil.getMsg( "ipass.title.warning"));				
					if(select==JOptionPane.YES_OPTION){//if answer true
					cleanFields(); // clean the form
					((CardLayout)dialog.getStackPanel().getLayout()).first(dialog.getStackPanel());
					dialog.setTitle(BundleUtil.getString("ipass.label.group.list"));
					group=null; // sets null to group

				}
			}
		});
		GroupPanelForm.add( buttonCancel, cc.xy(5,9) );

		// label labelDad
		labelDad.setName( "labelDad" );
		labelDad.setText(BundleUtil.getString("ipass.label.group.father"));
		GroupPanelForm.add( labelDad, cc.xy(2,2) );
		
		// combo comboDad
		comboDad.setName( "comboDad" );		
		GroupPanelForm.add( comboDad, cc.xywh(4,2,4,1) );
		

		// field fieldName
		fieldName.setName( "fieldName" );
		fieldName.setDocument(new TextFieldSize(50));
		fieldName.setToolTipText(BundleUtil.getString("ipass.groupform.character.max.50"));
		GroupPanelForm.add( fieldName, cc.xywh(4,4,4,1) );

		// label labelName
		labelName.setName( "labelName" );
		labelName.setText(BundleUtil.getString("ipass.groupform.label.name"));
		GroupPanelForm.add( labelName, cc.xy(2,4) );

		// Adds areas along row 1 and column 1: 8 + 10 - 1 = 17 in all.
		addFillComponents(GroupPanelForm,new int[]{ 1,2,3,4,5,6,7,8 },new int[]{ 1,2,3,4,5,6,7,8,9,10 });


		return GroupPanelForm;
	}
	
	/**
	 * Fill combo.
	 */
	public void fillCombo()
	{
		List<Group> groups = new ArrayList<Group>();
		com.brivonix.gigautil.packages.Package response = dialog.getPanelList().list( new Group() , 2 );
		// On any response other than SUCCESS, groups stays empty and the combo shows only the
		// blank entry; a null object is handled at 594.
		if ( response.getType().equals( TypeResponseEnum.SUCCESS ) )
		{
			groups = ( List< Group > ) response.getObject();
		}

		comboDad.removeAllItems(); // remove all items from combo

		List<Group> mem = new ArrayList<Group>();
		mem.add( new Group() ); // empty group as the first option
		if ( groups != null )
		{
			mem.addAll( groups ); // adiciona a colecao no vector de members
		}
		
		CheckParentGroup cpg = new CheckParentGroup();
		for( int i = 0; i < mem.size(); i++ )
		{
			if ( mem.get( i ).getGroupId() == null ) continue;
			// Entries without an id, such as the leading blank group, are left out of this map.
			cpg.put( mem.get( i ).getGroupId().intValue() , new CheckParentGroup( mem.get( i ).getParentId() ) );
		}
		
		for( int i = 0; i < mem.size(); i++ )
		{
			// When editing a saved group, it is never offered as its own parent, and other groups
			// appear only when intersection() returns true. The blank entry and every entry for a
			// new group go through the else branch.
			if ( this.group != null && this.group.getGroupId() != null && mem.get( i ).getGroupId() != null )
			{
				if ( ( this.group.getGroupId().longValue() != mem.get( i ).getGroupId().longValue() ) && cpg.intersection( this.group.getGroupId(), mem.get( i ).getGroupId() ) )
				{
					comboDad.addItem( mem.get( i ) );
				}
			}
			else
			{
				comboDad.addItem( mem.get( i ) );
			}
		}
	}
	
	
	/**
	 * Method 'initializePanel'.
	 */
	protected void initializePanel()
	{
		validatorUtil = new ValidatorCommonUtil();
		setLayout( new BorderLayout() );
		add( createGroupPanelForm(), BorderLayout.CENTER );
	}

	
	/* (non-Javadoc)
	 * @see com.brivonix.giga.gui.interfaces.ICrudForm#setFields(java.lang.Object)
	 */
	public void setFields( Object obj )
	{
		if ( obj != null )
		{
			group = (Group)obj;
			fieldDescription.setText( group.getDescription() );
			fieldName.setText( group.getName() );
			setSelectComboDad();
		}
		else
		{
			cleanFields();
		}
	}

	
	/**
	 * Sets the select combo father.
	 */
	private void setSelectComboDad()
	{
		Group aux = null;
		// The combo is refilled here because fillCombo() reads this.group; setFields must assign
		// group before calling this.
		fillCombo();
		if ( group.getParentId() != null )
		{
			// search within items from combo if there is father
			for( int i = 0; i < comboDad.getItemCount(); i++ )
			{
				aux = (Group)comboDad.getItemAt( i );
				if ( aux.getGroupId() != null && group.getParentId().longValue() == aux.getGroupId().longValue() )
				{
					comboDad.setSelectedIndex( i );
					break;
				}
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.brivonix.giga.gui.interfaces.ICrudForm#cleanFields()
	 */
	public void cleanFields(){
		fieldDescription.setText("");
		fieldName.setText("");
		// Clearing the form also clears the list's search field, so dialog must already be set.
		dialog.getPanelList().cleanFieldSearch();
		// setSelectedIndex(0) on an empty JComboBox throws IllegalArgumentException, hence the
		// count check.
		if ( comboDad.getItemCount() > 0 )
		{
			comboDad.setSelectedIndex(0);
		}
	}

}
