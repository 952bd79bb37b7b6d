package com.brivonix.giga.gui.dialog;

import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.form.alarm.CroppingPanel;
import com.brivonix.giga.gui.panels.ImagePanel;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;

/**
 * JDialog for the PhotoCropper
 */
public class PhotoCropperDialog extends JDialog {

    /**
     * Serialization id for this JDialog subclass.
     */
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

    /**
     * Default Constructor.
     *
     * @param component  - Component from were the dialog is called
     * @param image      - Image for cropping
     * @param isPhoto    - Is photo or fingerprint
     * @param sizeY
     * @param x
     * @param y
     */
    public PhotoCropperDialog(final Component component, final Image image, final boolean isPhoto, final int sizeY,
                              final int x, final int y) {
        // The component is cast to JDialog, so callers must pass a JDialog; any other component
        // throws ClassCastException.
        super((JDialog) component);
        this._image = image;
        this._isCanceled = false;
        this._sizeY = sizeY;
        // The controller must exist before init(), because getPanelButtoms() registers it on the
        // buttons and the window listener uses it too.
        this._c = new PhotoCropperDialogControl(this);
        this.addWindowListener(this.getController());
        this.init();
        // This runs after init() so the final window size is used when positioning the dialog.
        this.setLocationRelativeTo(component);

    }

    /**
     * Init the component
     */
    private void init() {
        // The close button is routed to windowClosing in the controller, which treats it as a
        // cancel.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.setTitle(BundleUtil.getString("ipass.croppingdialog.title"));
        this.toFront();
        this.setModal(true);
        this.setResizable(false);
        // This runs before the layout is built so the size depends only on the image.
        this.setWindowSizeByImage();
        // set the background
        this.getContentPane().setBackground(GigaContantsUI.BACKGROUND);

        // set the layout
        final GridBagLayout gridBagLayout = new GridBagLayout();
        this.getContentPane().setLayout(gridBagLayout);

        // add the panel
        final GridBagConstraints gbcPcps = new GridBagConstraints();
        gbcPcps.gridx = 0;
        gbcPcps.gridy = 0;
        gbcPcps.weightx = 1.0;
        gbcPcps.weighty = 0.0;
        gbcPcps.fill = GridBagConstraints.HORIZONTAL;
        gbcPcps.insets = new Insets(20, 20, 0, 20);
        // Row 0 holds the title panel; it takes horizontal space only and no extra height.
        this.getContentPane().add(this.getPanelPhotoCropperPane(), gbcPcps);

        final GridBagConstraints gbcCroper = new GridBagConstraints();
        gbcCroper.fill = GridBagConstraints.BOTH;
        gbcCroper.gridy = 2;
        gbcCroper.gridx = 0;
        gbcCroper.weightx = 1.0;
        gbcCroper.weighty = 1.0;
        gbcCroper.insets = new Insets(0, 20, 0, 20);
        // The cropping area sits in row 2 with both weights at 1.0, so it takes all spare space.
        this.getContentPane().add(this.getCroppingScrollPane(), gbcCroper);

        final GridBagConstraints getPanelButtoms = new GridBagConstraints();
        getPanelButtoms.gridy = 3;
        getPanelButtoms.gridx = 0;
        getPanelButtoms.insets = new Insets(20, 20, 20, 20);
        getPanelButtoms.fill = GridBagConstraints.BOTH;
        this.getContentPane().add(this.getPanelButtoms(), getPanelButtoms);
    }

    /**
     * Method setWindowSizeByImage. Set the size of the Window depending on the size of the image loaded
     */
    private void setWindowSizeByImage() {
        // Default size 1000 x 740, if image is lower than 100
        // px, set its size soon, +200 = margin between scroll and
        // parent dialog
        if ((this._image.getWidth(null) < 100) && (this._image.getHeight(null) < 100)) {
            // Small images: for example, 80x60 gives 280x260. An image not yet loaded reports -1
            // for both sizes and gives 199x199.
            this.setSize(this._image.getWidth(null) + 200, this._image.getHeight(null) + 200);
        } else
            // if the image fits within 989 x 676, size the window to the image plus margins
            if ((this._image.getWidth(null) <= 989) && (this._image.getHeight(null) <= 676)) {
                // Both sizes must fit: for example, 800x600 gives 1050x892, and 50x500 gives
                // 300x792. If either dimension exceeds the limit, the default 1000x740 is used.
                this.setSize(this._image.getWidth(null) + 250, this._image.getHeight(null) + 292);
            } else {
                this.setSize(1000, 740);
            }
    }

    /**
     * Method getPanelPhotoCropperPane
     *
     * @return JPanel holding the title
     */
    public JPanel getPanelPhotoCropperPane() {
        if (this._panelPhotoCropper == null) {
            this._panelPhotoCropper = new JPanel();
            final GridBagLayout gridBagLayout = new GridBagLayout();
            // Two rows are weighted, but only row 0 receives a component.
            gridBagLayout.rowWeights = new double[]{0.0D, 1.0D};
            gridBagLayout.columnWeights = new double[]{1.0D};
            this._panelPhotoCropper.setLayout(gridBagLayout);

            // Jpanel setting the layout and background color
            this._panelPhotoCropper.setBackground(GigaContantsUI.BACKGROUND_PANEL);
            // set the broder with a margin
            this._panelPhotoCropper.setBorder(GigaContantsUI.MARGIN_BORDER);

            final GridBagConstraints gbc = new GridBagConstraints();
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.NORTH;
            gbc.gridy = 0;
            gbc.gridx = 0;
            gbc.weightx = 1.0D;
            gbc.insets = new Insets(0, 0, 20, 0);
            // add the title
            this._panelPhotoCropper.add(this.getPanelTitle(), gbc);
        }
        return this._panelPhotoCropper;
    }

    /**
     * Method getPanelTitle. Get the Component for the user orientation
     *
     * @return JLabelTitleGiga title for cropping dialog
     */
    public JLabelTitleGiga getPanelTitle() {
        if (this._title == null) {
            this._title = new JLabelTitleGiga(BundleUtil.getString("ipass.croppingdialog.crop.image"));
        }
        return this._title;
    }

    /**
     * Method getCroppingScrollPane. Return the scrol Pane object
     *
     * @return JScrollPane for photo cropper
     */
    public JScrollPaneGiga getCroppingScrollPane() {
        if (this._scrollPane == null) {
            this._scrollPane = new JScrollPaneGiga();
            this._scrollPane.setViewportView(this.getCroppingPane());
            this._scrollPane.setBackground(GigaContantsUI.BACKGROUND_PANEL);
            // The horizontal bar is always shown, whatever the image width.
            this._scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        }
        return this._scrollPane;
    }

    /**
     * Method getCroppingPane, Return the CroppingPane Object
     *
     * @return CroppingPanel
     */
    public CroppingPanel getCroppingPane() {
        if (this._croppingPanel == null) {
            // The cropping panel is built lazily from the image and sizeY given to the
            // constructor.
            this._croppingPanel = new CroppingPanel(this._image, this._sizeY);
            this._croppingPanel.setBackground(GigaContantsUI.BACKGROUND_PANEL);
        }
        return this._croppingPanel;
    }

    /**
     * Method setScrollPane. Sets the scroll pane
     *
     * @param pane
     */
    public void setScrollPane(final JScrollPaneGiga pane) {
        // Only the field is replaced; the pane that init() already added stays in the content
        // pane.
        this._scrollPane = pane;
    }

    public JPanel getPanelButtoms() {
        if (this._panelButtons == null) {
            this._panelButtons = new JPanelSaveCancelGiga();
            this._panelButtons.getButtonSave().addActionListener(this.getController());
            this._panelButtons.getButtonCancel().addActionListener(this.getController());
        }
        return this._panelButtons;
    }

    /**
     * Method getController.
     *
     * @return PhotoCropperDialogControl
     */
    public PhotoCropperDialogControl getController() {
        return this._c;
    }

    /**
     * Method getClip. Mask of the image crop,.
     *
     * @return Rectangle
     */
    public Rectangle getClip() {
        return this.getCroppingPane().getClip();
    }

    public ImagePanel getImagePanel() {
        return this._imagePanel;
    }

    /**
     * Set by the controller before the dialog is disposed. Callers read this after the modal
     * dialog closes to tell save from cancel.
     */
    public boolean isCanceled() {
        return this._isCanceled;
    }

    public void setCanceled(final boolean canceled) {
        this._isCanceled = canceled;
    }

    /**
     * Method clipBufferedImage, return the clip of the Image with the cut size (x,y,width,height) BufferedImage Object
     *
     * @return BufferedImage clip
     */
    public BufferedImage clipBufferedImage() {
        // Both clip methods delegate to the same CroppingPanel call and differ only in the
        // declared return type.
        return this.getCroppingPane().clipImage();
    }

    /**
     * Method clipImage, return the clip of the Image with the cut size (x,y,width,height). Image Object
     *
     * @return Image clip
     */
    public Image clipImage() {
        return this.getCroppingPane().clipImage();
    }

    /**
     * Controller Class for PhotoCropperDialog
     */
    public class PhotoCropperDialogControl implements ActionListener, WindowListener {

        PhotoCropperDialog _dialog = null;

        /**
         * In the shown usage, dialog is the enclosing instance, so _dialog and
         * PhotoCropperDialog.this are the same dialog.
         */
        public PhotoCropperDialogControl(final PhotoCropperDialog dialog) {
            this._dialog = dialog;
        }

        public void actionCancel() {
            this._dialog.setCanceled(true);
            PhotoCropperDialog.this.dispose();
        }

        public void actionOK() {
            this._dialog.setCanceled(false);
            PhotoCropperDialog.this.dispose();
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            // Only button events are handled, matched by action command; the buttons must carry
            // "SAVE" or "CANCEL" or the click is ignored.
            if (e.getSource() instanceof JButton) {
                final String actionCommand = ((JButton) e.getSource()).getActionCommand();
                if (actionCommand.equals("SAVE")) {
                    this.actionOK();
                }
                if (actionCommand.equals("CANCEL")) {
                    this.actionCancel();
                }
            }

        }

        @Override
        public void windowActivated(final WindowEvent e) {
        }

        @Override
        public void windowClosed(final WindowEvent e) {
        }

        @Override
        public void windowClosing(final WindowEvent e) {
            this.actionCancel();
        }

        @Override
        public void windowDeactivated(final WindowEvent e) {
        }

        @Override
        public void windowDeiconified(final WindowEvent e) {
        }

        @Override
        public void windowIconified(final WindowEvent e) {
        }

        @Override
        public void windowOpened(final WindowEvent e) {
        }
    }

}
