/*
 * Shows a small undecorated modal box holding a centred message and an indeterminate progress bar,
 * sized 420x80 and placed over the given owner. The message is the text passed in, or a bundle
 * loading message when that text is null.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicProgressBarUI;

public class ProgressBarDialog extends JDialog {

  private static final long serialVersionUID = 2766120858795183916L;
  private Component _owner = null;
  private JLabelGiga _labelTitle = null;
  private JProgressBar _progressPercentage = null;
  private String _text = null;

  public ProgressBarDialog(Component owner, String text) {
    // Built with no owner. The owner passed in is used only to position the box.
    super();
    _owner = owner;
    _text = text;
    init();
  }

  private void init() {
    setSize(420, 80);
    // Called after setSize so the centring uses the final 420x80 size.
    setLocationRelativeTo(_owner);
    setResizable(false);
    // Must be set before the dialog becomes displayable. Doing it inside the constructor meets
    // that rule.
    setUndecorated(true);
    getRootPane().setOpaque(false);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setLayout(new GridBagLayout());
    getContentPane().setBackground(GigaContantsUI.LIGHT_GREEN);
    toFront();
    // Because the box is modal, the thread that calls setVisible(true) waits until it is disposed.
    setModal(true);

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 1.0;
    gbc.insets = new Insets(10, 10, 5, 10);
    add(getLabelTitle(), gbc);

    // The same constraints object is reused, so fill BOTH and weightx 1.0 carry over and only the
    // row and insets change.
    gbc.gridy = 1;
    gbc.insets = new Insets(0, 10, 5, 10);
    add(getProgressPercentage(), gbc);
  }

  public JLabelGiga getLabelTitle() {

    if (_labelTitle == null) {
      _labelTitle = new JLabelGiga();
      _labelTitle.setHorizontalAlignment(SwingConstants.CENTER);
      _labelTitle.setFont(GigaContantsUI.FONT_TITLE_LABEL);
      // A null text falls back to the loading message from the bundle.
      if (_text != null)
        _labelTitle.setText(_text);
      else
        _labelTitle.setText(BundleUtil.getString("ipass.report.generic.message.loading"));

    }

    return _labelTitle;
  }

  public JProgressBar getProgressPercentage() {

    if (_progressPercentage == null) {
      _progressPercentage = new JProgressBar(0, 100);
      _progressPercentage.setUI(new BasicProgressBarUI() {
        protected Color getSelectionBackground() {
          return Color.black;
        }

        protected Color getSelectionForeground() {
          return Color.white;
        }
      });
      _progressPercentage.setFont(GigaContantsUI.FONT_GIGA);
      _progressPercentage.setBorderPainted(false);
      // In indeterminate mode the bar animates instead of showing a value from the 0–100 range.
      _progressPercentage.setIndeterminate(true);
      // The preferred width of 0 has no effect on the final width, because fill BOTH with weightx
      // 1.0 stretches the bar across the dialog. Only the 25-pixel height matters.
      _progressPercentage.setPreferredSize(new Dimension(0, 25));

    }

    return _progressPercentage;
  }
}
