/*
 * Lets the user choose an MP3 file as the alarm sound and remembers that choice. The constructor
 * localizes the file chooser through UIManager, sets the panel's texts and icons, registers itself
 * on the three buttons and reads back the last choice. Open fills the read-only path field from a
 * file chooser. OK copies that file into ./audio unless it is already there, writes its name to
 * audioAlarmFile.bin and closes the parent dialog; Cancel just closes it. Both paths are relative,
 * so they resolve against the process working directory.
 */
package com.brivonix.giga.gui.action;

import com.brivonix.giga.gui.panels.AudioAlarmPanel;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.Log;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.UIManager;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Class that is responsible for the actions of audio scren alarms.
 */
public class AudioAlarmPanelAction implements ActionListener
{

	/**
	 * Panel whose buttons and path field this action drives; the field's text is the only state
	 * that Open and OK share.
	 */
	private AudioAlarmPanel _audioAlarmPanel = null;
	/**
	 * Dialog holding the panel. A successful OK and a Cancel both dispose it, and it is the parent
	 * of the file chooser.
	 */
	private JDialog _parent=null;

	/**
	 * Instantiates a new audio alarm panel action.
	 * 
	 * @param audioAlarmPanel the audio alarm panel
	 * @param parent the parent
	 */
	public AudioAlarmPanelAction(AudioAlarmPanel audioAlarmPanel, JDialog parent)
	{
		this._audioAlarmPanel = audioAlarmPanel;
		_parent = parent;
		
		init();
		setActionListener();
		// Runs last, after the field is set up as read-only, so a stored name is shown as soon as
		// the panel is built.
		loadFilePath();
	}
	
	/**
	 * Initializes the panel texts, icons and file chooser labels.
	 */
	private void init(){
		
		// UIManager.put changes application-wide defaults, so these labels apply to every
		// JFileChooser created after this, not only the one opened by this action.
		UIManager.put("FileChooser.lookInLabelMnemonic", BundleUtil.getString("ipass.lookin.mn"));
		UIManager.put("FileChooser.lookInLabelText", BundleUtil.getString("ipass.lookin.txt"));
		UIManager.put("FileChooser.saveInLabelMnemonic", BundleUtil.getString("ipass.savein.mn"));
		UIManager.put("FileChooser.saveInLabelText", BundleUtil.getString("ipass.savein.txt"));
		UIManager.put("FileChooser.upFolderToolTipText", BundleUtil.getString("ipass.upfolder.tip"));
		UIManager.put("FileChooser.upFolderAccessibleName", BundleUtil.getString("ipass.upfolder.access"));
		UIManager.put("FileChooser.homeFolderToolTipText", BundleUtil.getString("ipass.homefolder.tip"));
		UIManager.put("FileChooser.homeFolderAccessibleName", BundleUtil.getString("ipass.homefolder.access"));
		UIManager.put("FileChooser.newFolderToolTipText", BundleUtil.getString("ipass.newfolder.tip"));
		UIManager.put("FileChooser.newFolderAccessibleName", BundleUtil.getString("ipass.newfolder.access"));
		UIManager.put("FileChooser.listViewButtonToolTipText", BundleUtil.getString("ipass.listview.tip"));
		UIManager.put("FileChooser.listViewButtonAccessibleName", BundleUtil.getString("ipass.listview.access"));
		UIManager.put("FileChooser.detailsViewButtonToolTipText", BundleUtil.getString("ipass.detailsview.tip")); 
		UIManager.put("FileChooser.detailsViewButtonAccessibleName", BundleUtil.getString("ipass.detailsview.access"));
		UIManager.put("FileChooser.fileNameLabelMnemonic", BundleUtil.getString("ipass.filename.mn"));
		UIManager.put("FileChooser.fileNameLabelText", BundleUtil.getString("ipass.filename.txt")); 
		UIManager.put("FileChooser.filesOfTypeLabelMnemonic", BundleUtil.getString("ipass.filetype.mn")); 
		UIManager.put("FileChooser.filesOfTypeLabelText", BundleUtil.getString("ipass.filetype.txt"));
		UIManager.put("FileChooser.fileNameHeaderText", BundleUtil.getString("ipass.filename.header"));
		UIManager.put("FileChooser.fileSizeHeaderText", BundleUtil.getString("ipass.filesize.header")); 
		UIManager.put("FileChooser.fileTypeHeaderText", BundleUtil.getString("ipass.filetype.header")); 
		UIManager.put("FileChooser.fileDateHeaderText", BundleUtil.getString("ipass.filedate.header"));
		UIManager.put("FileChooser.fileAttrHeaderText", BundleUtil.getString("ipass.fileattr.header")); 
		UIManager.put("FileChooser.cancelButtonText", BundleUtil.getString("ipass.cancelbtn.txt"));
		UIManager.put("FileChooser.cancelButtonMnemonic", BundleUtil.getString("ipass.cancelbtn.mn"));
		UIManager.put("FileChooser.cancelButtonToolTipText", BundleUtil.getString("ipass.cancelbtn.tip"));
		UIManager.put("FileChooser.openButtonText", BundleUtil.getString("ipass.openbtn.txt"));
		UIManager.put("FileChooser.openButtonMnemonic", BundleUtil.getString("ipass.openbtn.mn"));
		UIManager.put("FileChooser.openButtonToolTipText", BundleUtil.getString("ipass.openbtn.tip"));
		UIManager.put("FileChooser.saveButtonText", BundleUtil.getString("ipass.savebtn.txt"));
		UIManager.put("FileChooser.saveButtonMnemonic", BundleUtil.getString("ipass.savebtn.mn"));
		UIManager.put("FileChooser.saveButtonToolTipText", BundleUtil.getString("ipass.savebtn.tip"));
		UIManager.put("FileChooser.updateButtonText", BundleUtil.getString("ipass.updatebtn.txt"));
		UIManager.put("FileChooser.updateButtonMnemonic", BundleUtil.getString("ipass.updatebtn.mn"));
		UIManager.put("FileChooser.updateButtonToolTipText", BundleUtil.getString("ipass.updatebtn.tip")); 
		UIManager.put("FileChooser.helpButtonText", BundleUtil.getString("ipass.helpbtn.txt")); 
		UIManager.put("FileChooser.helpButtonMnemonic", BundleUtil.getString("ipass.helpbtn.mn")); 
		UIManager.put("FileChooser.helpButtonToolTipText", BundleUtil.getString("ipass.helpbtn.tip"));
		UIManager.put("FileChooser.acceptAllFileFilterText", BundleUtil.getString("ipass.acceptall.txt"));
		
		_audioAlarmPanel.getLabelFile().setText(BundleUtil.getString("ipass.label.audio.alarm.label.file"));
		_audioAlarmPanel.getBtnOpen().setText(BundleUtil.getString("ipass.label.audio.alarm.btn.open"));
		_audioAlarmPanel.getBtnOK().setText(BundleUtil.getString("ipass.label.audio.alarm.btn.ok"));
		_audioAlarmPanel.getBtnCancel().setText(BundleUtil.getString("ipass.label.audio.alarm.btn.cancel"));
		// The field is not editable, so its text comes only from the chooser in actionPerformed or
		// from loadFilePath.
		_audioAlarmPanel.getFieldFile().setEditable(false);
		
		_audioAlarmPanel.getBtnOpen().setIcon(
				new ImageIcon(getClass().getResource("/images/btn_add.png")));
		_audioAlarmPanel.getBtnOK().setIcon(
				new ImageIcon(getClass().getResource("/images/btn_save.png")));
		_audioAlarmPanel.getBtnCancel().setIcon(
				new ImageIcon(getClass().getResource("/images/btn_cancel.png")));
		
	}
	
	/**
	 * Registers the action listeners.
	 */
	private void setActionListener(){
		_audioAlarmPanel.getBtnOK().addActionListener(this);
		_audioAlarmPanel.getBtnCancel().addActionListener(this);
		_audioAlarmPanel.getBtnOpen().addActionListener(this);
	}

	/**
	 * Load the last  file paste .mp3 used as music alarm.
	 */
	public void loadFilePath()
	{
		File file= null;
		BufferedReader buff = null;

		// Only the first line is read, and it is taken as a bare file name inside ./audio; for
		// example, a stored line "bell.mp3" is shown as "./audio/bell.mp3".
		file = new File("audioAlarmFile.bin");
		if (file.exists())
		{
			try
			{
				FileReader fileIn = new FileReader(file);
				buff = new BufferedReader(fileIn);
				String strFileIn = buff.readLine();
				// An empty record gives null here, leaving the field blank.
				if (strFileIn != null)
					_audioAlarmPanel.getFieldFile().setText("./audio/" + strFileIn);
				
			}
			catch (FileNotFoundException e)
			{
				Log.LOGGER.error("Exception: "+e.getMessage(), e);
			}
			catch (IOException e)
			{
				Log.LOGGER.error("Exception: "+e.getMessage(), e);
			}
			finally
			{
				if (buff != null) {
					try {
						buff.close();
					} catch (IOException e) {
						Log.LOGGER.error("Exception: "+e.getMessage(), e);
					}
				}
			}
		}
		else
		{
			try
			{
				// A missing record is created empty, so the next start takes the existing-file
				// branch and reads no line.
				if (file.createNewFile())
				{
					Log.LOGGER.debug("New Audio Alarm file created");
				}
			}
			catch (IOException e)
			{
				Log.LOGGER.error("Exception: "+e.getMessage(), e);
			}
		}
	}

	/**
	 * Save the name of the file used as music alarm.
	 * 
	 * @param fileName the file name
	 */
	public void saveProperties(String fileName)
	{
		File file= null;
		BufferedWriter bufferedWriter = null;

		file = new File("audioAlarmFile.bin");


		try
		{
			// FileWriter replaces the file's contents, so when the field is blank the record ends
			// up empty and the next loadFilePath shows nothing.
			FileWriter fileOut = new FileWriter(file);
			bufferedWriter = new BufferedWriter(fileOut);

			// The test reads the panel field, not the fileName argument, which is written as
			// given. actionPerformed passes only the destination's name, without its directory.
			if ( _audioAlarmPanel.getFieldFile().getText().trim().length() > 0 ){
				bufferedWriter.write(fileName);
			}

		}
		catch (FileNotFoundException e)
		{
			Log.LOGGER.error("Exception: "+e.getMessage(), e);
		}
		catch (IOException e)
		{
			Log.LOGGER.error("Exception: "+e.getMessage(), e);
		}
		finally
		{
			if (bufferedWriter != null) {
				try
				{
					bufferedWriter.close();
				}
				catch (IOException e)
				{
					Log.LOGGER.error("Exception: "+e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * Copy file.
	 * 
	 * @param src the src
	 * @param dst the dst
	 * 
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public void copyFile(File src, File dst) throws IOException {

		// The destination is created first when missing. Its directory ./audio must already exist,
		// otherwise an IOException reaches the caller.
		if (!dst.exists()) {
			dst.createNewFile();
		}
			   
		InputStream in = null;
		OutputStream out = null;
			   
		try {
				   
			in = new FileInputStream(src);
			out = new FileOutputStream(dst);

			// Copies in chunks of up to 1024 bytes until read returns -1 at end of file; each
			// write sends only the len bytes actually read.
			byte[] buf = new byte[1024];
			int len;
			if (in != null && out != null) {
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			}

		} finally {
			// The nested finally closes the output even when closing the input throws. Exceptions
			// from opening, reading or writing still propagate to actionPerformed.
			try {
				if (in != null) {
					in.close();
				}
			} finally {
				if (out != null) {
					out.close();
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {

		// The three checks are separate ifs rather than an else chain, and each event source
		// matches at most one button.
		if( e.getSource() == _audioAlarmPanel.getBtnOK() ){
			if ( _audioAlarmPanel.getFieldFile().getText().trim().length() > 0 ){

				// Example: a field of "/tmp/ring.mp3" gives the destination "./audio/ring.mp3".
				File source = new File( _audioAlarmPanel.getFieldFile().getText());
				File dest = new File("./audio/" +source.getName());

				try {
					// Canonical paths are compared so that a file already inside ./audio, such as
					// one shown by loadFilePath, is not copied onto itself. Opening the output
					// stream would otherwise empty that file before it is read.
					if(!source.getCanonicalPath().equals(dest.getCanonicalPath())){

						copyFile(source, dest);
					}
							   
					saveProperties(dest.getName());
					CommonGuiUtil.alertSuccess("ipass.msg.audio.alarm.success","ipass.title.success");
					_parent.dispose();

				} catch (IOException e1) {
					// A failed copy or canonical path lookup leaves the dialog open and nothing is
					// recorded.
					Log.LOGGER.error("Exception: "+e1.getMessage());
					CommonGuiUtil.alertError("ipass.msg.audio.alarm.erro","ipass.label.error" );
				}
			}else
				CommonGuiUtil.alertError("ipass.msg.audio.alarm.empty","ipass.label.error" );

		}
		if( e.getSource() == _audioAlarmPanel.getBtnCancel() ){
			_parent.dispose();
		}

		if( e.getSource() == _audioAlarmPanel.getBtnOpen() ){
			JFileChooser fileChooser = new JFileChooser();
			fileChooser.setDialogTitle(BundleUtil.getString("ipass.open.audio.alarm.title"));
			fileChooser.addChoosableFileFilter( new FileNameExtensionFilter("MP3", "mp3"));
			// The chooser offers only the MP3 filter and one file at a time. A name typed into the
			// file name box is returned without passing the filter, so the extension is checked
			// again below.
			fileChooser.setAcceptAllFileFilterUsed(false);
			fileChooser.setMultiSelectionEnabled(false);
			fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			String temp;
			int returnVal = fileChooser.showOpenDialog(_parent);
			if(returnVal == JFileChooser.APPROVE_OPTION) {

				temp = fileChooser.getSelectedFile().toString();
				// The check ignores case, so "Ring.MP3" is accepted; any other extension shows an
				// error and leaves the field unchanged.
				if( temp.toLowerCase().endsWith(".mp3") ){
					_audioAlarmPanel.getFieldFile().setText(fileChooser.getSelectedFile().toString());
				}else
					CommonGuiUtil.alertError("ipass.msg.audio.alarm.wrong.file","ipass.label.error" );
			}

		}

	}


}
