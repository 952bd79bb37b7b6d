/*
 * Modal dialog that shows an image in a cropping panel with Save and Cancel buttons. The inner
 * controller is registered as both the button listener and the window listener. Save, Cancel and
 * the window close box each set the canceled flag and dispose the dialog. Once setVisible returns,
 * the caller reads isCanceled() and, if needed, takes the result from clipImage, clipBufferedImage
 * or getClip, all of which delegate to the same CroppingPanel.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class PhotoCropperDialog extends JDialog {

  private static final long serialVersionUID = 8893737698187272052L;
  private Image _image = null;
  private JPanel _panelPhotoCropper = null;
  private JLabelTitleGiga _title = null;
  private JPanelSaveCancelGiga _panelButtons = null;
  private ImagePanel _imagePanel = null;
  private CroppingPanel _croppingPanel = null;
  private JScrollPaneGiga _scrollPane = null;
  private int _sizeY = 0;
  private boolean _isCanceled = false;
  private PhotoCropperDialogControl _c = null;

  public PhotoCropperDialog(Component component, Image image, boolean isPhoto, int sizeY, int x,
      int y) {
    // The cast means the component must be a JDialog; any other component type throws
    // ClassCastException.
    super((JDialog) component);
    _image = image;
    _isCanceled = false;
    _sizeY = sizeY;
    // The controller is created before init() because getPanelButtoms registers it on the Save and
    // Cancel buttons.
    _c = new PhotoCropperDialogControl(this);
    addWindowListener(getController());
    init();
    // Centring happens after init() has fixed the size, so the final dimensions are used.
    setLocationRelativeTo(component);
  }

  private void init() {

    // The close box does nothing on its own. windowClosing calls actionCancel, so closing the
    // window counts as a cancel and the flag is set before dispose.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    setTitle(BundleUtil.getString("ipass.croppingdialog.title"));
    toFront();
    setModal(true);
    setResizable(false);
    // The size comes from the image before layout. For example, an 80x60 image gives 280x260, an
    // 800x600 image gives 1050x892, and a 1200x500 image exceeds 989 in width and gets the fixed
    // 1000x740.
    setWindowSizeByImage();
    getContentPane().setBackground(GigaContantsUI.BACKGROUND);
    GridBagLayout gridBagLayout = new GridBagLayout();
    getContentPane().setLayout(gridBagLayout);
    GridBagConstraints gbcPcps = new GridBagConstraints();
    gbcPcps.gridx = 0;
    gbcPcps.gridy = 0;
    gbcPcps.weightx = 1.0;
    gbcPcps.weighty = 0.0;
    gbcPcps.fill = GridBagConstraints.HORIZONTAL;
    gbcPcps.insets = new Insets(20, 20, 0, 20);
    getContentPane().add(getPanelPhotoCropperPane(), gbcPcps);

    GridBagConstraints gbcCroper = new GridBagConstraints();
    gbcCroper.fill = GridBagConstraints.BOTH;
    // The rows used are 0, 2 and 3, and row 1 stays empty. Only the cropping row has weighty, so
    // it absorbs all extra height.
    gbcCroper.gridy = 2;
    gbcCroper.gridx = 0;
    gbcCroper.weightx = 1.0;
    gbcCroper.weighty = 1.0;

    gbcCroper.insets = new Insets(0, 20, 0, 20);
    getContentPane().add(getCroppingScrollPane(), gbcCroper);

    GridBagConstraints gbcButtons = new GridBagConstraints();
    gbcButtons.gridy = 3;
    gbcButtons.gridx = 0;
    gbcButtons.insets = new Insets(20, 20, 20, 20);
    gbcButtons.fill = GridBagConstraints.BOTH;
    getContentPane().add(getPanelButtoms(), gbcButtons);

  }

  private void setWindowSizeByImage() {

    if (_image.getWidth(null) < 100 && _image.getHeight(null) < 100)
      setSize(_image.getWidth(null) + 200, _image.getHeight(null) + 200);
    else if (_image.getWidth(null) <= 989 && _image.getHeight(null) <= 676)
      setSize(_image.getWidth(null) + 250, _image.getHeight(null) + 292);
    else
      setSize(1000, 740);

  }

  public JPanel getPanelPhotoCropperPane() {

    if (_panelPhotoCropper == null) {

      _panelPhotoCropper = new JPanel();
      GridBagLayout gridBagLayout = new GridBagLayout();

      gridBagLayout.rowWeights = new double[] { 0.0, 1.0 };
      gridBagLayout.columnWeights = new double[] { 1.0 };
      _panelPhotoCropper.setLayout(gridBagLayout);
      _panelPhotoCropper.setBackground(GigaContantsUI.BACKGROUND_PANEL);
      _panelPhotoCropper.setBorder(GigaContantsUI.MARGIN_BORDER);

      GridBagConstraints gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTH;

      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.weightx = 1.0;
      gbc.insets = new Insets(0, 0, 20, 0);

      _panelPhotoCropper.add(getPanelTitle(), gbc);

    }
    return _panelPhotoCropper;
  }

  public JLabelTitleGiga getPanelTitle() {
    if (_title == null) {
      _title = new JLabelTitleGiga(BundleUtil.getString("ipass.croppingdialog.crop.image"));
    }
    return _title;
  }

  public JScrollPaneGiga getCroppingScrollPane() {
    if (_scrollPane == null) {
      _scrollPane = new JScrollPaneGiga();
      _scrollPane.setViewportView(getCroppingPane());
      _scrollPane.setBackground(GigaContantsUI.BACKGROUND_PANEL);
      // The horizontal scroll bar is always shown, even when the image fits.
      _scrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
    }
    return _scrollPane;
  }

  public CroppingPanel getCroppingPane() {
    if (_croppingPanel == null) {
      // The constructor's sizeY is passed to the cropping panel unchanged.
      _croppingPanel = new CroppingPanel(_image, _sizeY);
      _croppingPanel.setBackground(GigaContantsUI.BACKGROUND_PANEL);
    }
    return _croppingPanel;
  }

  public void setScrollPane(JScrollPaneGiga scrollPane) {
    this._scrollPane = scrollPane;
  }

  public JPanel getPanelButtoms() {

    if (_panelButtons == null) {

      _panelButtons = new JPanelSaveCancelGiga();
      // One controller instance serves both buttons and tells them apart by action command.
      _panelButtons.getButtonSave().addActionListener(getController());
      _panelButtons.getButtonCancel().addActionListener(getController());
    }

    return _panelButtons;

  }

  public PhotoCropperDialogControl getController() {
    return _c;
  }

  public Rectangle getClip() {
    return getCroppingPane().getClip();
  }

  public ImagePanel getImagePanel() {
    return _imagePanel;
  }

  public boolean isCanceled() {
    return _isCanceled;
  }

  public void setCanceled(boolean isCanceled) {
    this._isCanceled = isCanceled;
  }

  /**
   * This compiles only if CroppingPanel.clipImage returns a BufferedImage, so clipImage below
   * gives the same object typed as Image.
   */
  public BufferedImage clipBufferedImage() {
    return getCroppingPane().clipImage();
  }

  public Image clipImage() {

    return getCroppingPane().clipImage();

  }

  /**
   * Classe que contem o controller do croppingDialog
   */
  public class PhotoCropperDialogControl implements ActionListener, WindowListener {

    /**
     * This holds the same dialog as the enclosing instance when created from the constructor.
     * dispose() in the methods below disposes the enclosing dialog.
     */
    PhotoCropperDialog _dialog = null;

    public PhotoCropperDialogControl(PhotoCropperDialog dialog) {
      this._dialog = dialog;
    }

    public void actionCancel() {
      _dialog.setCanceled(true);
      // Disposing ends the modal loop, so the caller's setVisible returns with the flag already
      // set.
      dispose();

    }

    public void actionOK() {
      _dialog.setCanceled(false);
      dispose();

    }

    public void actionPerformed(ActionEvent e) {
      // Events from sources other than JButton are ignored. Only the commands "SAVE" and "CANCEL"
      // are acted on, and any other command does nothing.
      if (e.getSource() instanceof JButton) {
        String actionCommand = ((JButton) e.getSource()).getActionCommand();
        if (actionCommand.equals("SAVE"))
          actionOK();
        if (actionCommand.equals("CANCEL"))
          actionCancel();
      }
    }

    public void windowActivated(WindowEvent arg0) {
    }

    public void windowClosed(WindowEvent arg0) {
    }

    @Override
    public void windowClosing(WindowEvent event) {
      // Routes the close box to the same path as the Cancel button.
      actionCancel();
    }

    public void windowDeactivated(WindowEvent arg0) {

    }

    public void windowDeiconified(WindowEvent arg0) {

    }

    public void windowIconified(WindowEvent arg0) {

    }

    public void windowOpened(WindowEvent arg0) {

    }
  }
}
