/*
 * Static helpers shared by Swing screens: they build GridBag constraints and styled labels, turn a
 * search value into an accent-insensitive regular expression, wrap text into rows that fit a pixel
 * width, and report the outcome of a response Package. processResponse connects to DialogGigaUtil.
 * It reads the Package type and message key, builds the bundle key with joinKeyMsgErrorSuccess,
 * and opens a blocking error or success alert. The methods keep no state, and the only shared
 * values are the public dialog-size constants.
 */
package com.brivonix.giga.custom.util;

import com.brivonix.gigautil.constant.ColorsConstant;
import com.brivonix.gigautil.constant.FontsConstant;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class CommonGuiUtil {

  public static final int SIZE_WIDTH_DIALOG = 580;
  public static final int SIZE_WIDTH_DIALOG_TIME_ZONE = 900;
  public static final int SIZE_HEIGHT_DIALOG = 550;
  public static final int SIZE_HEIGHT_DIALOG_TIME_ZONE = 600;

  /**
   * Builds constraints for the given cell. A null insets keeps the GridBagConstraints default of
   * zero insets, and weights, anchor and span keep their defaults.
   */
  public static GridBagConstraints getGridBagConstraints(int gridx, int gridy, Insets insets, int fill) {
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = gridx;
    gbc.gridy = gridy;
    if (insets != null) {
      gbc.insets = insets;
    }
    gbc.fill = fill;
    return gbc;
  }

  /**
   * Same as the four-argument form with fill BOTH, so the component stretches both ways to fill
   * its cell.
   */
  public static GridBagConstraints getGridBagConstraints(int gridx, int gridy, Insets insets) {
    return getGridBagConstraints(gridx, gridy, insets, GridBagConstraints.BOTH);
  }

  /**
   * Differs from getLabelCommon only in using the T1 font instead of NORMAL.
   */
  public static JLabel getLabelTitle(String text) {
    JLabel label = new JLabel();
    label.setText(text);
    label.setForeground(ColorsConstant.FOREGROUND);
    label.setFont(FontsConstant.T1);
    return label;
  }

  public static JLabel getLabelCommon(String text) {
    JLabel label = new JLabel();
    label.setText(text);
    label.setForeground(ColorsConstant.FOREGROUND);
    label.setFont(FontsConstant.NORMAL);
    return label;
  }

  public static Border getBorderButtons() {
    return BorderFactory.createBevelBorder(BevelBorder.LOWERED);
  }

  /**
   * Turns each letter in these groups into a bracket class covering its case and accented forms,
   * for use as a regular expression; other characters pass through unchanged. Example: "cafe"
   * becomes "[cCçÇ][aAÁáÂâÀàÃã]f[eEéÉêÊ]". The replacement strings hold no $ or backslash, so they
   * are inserted literally. No inserted class contains a letter matched by a later pattern, so
   * earlier replacements are never rewritten.
   */
  public static String getPatternLike(String value) {
    String aPattern = "[aAÁáÂâÀàÃã]"; // Pattern for A
    String ePattern = "[eEéÉêÊ]";     // Pattern for E
    String iPattern = "[iIíÍ]";       // Pattern for I
    String oPattern = "[oOóÓõÕôÔ]";   // Pattern for O
    String uPattern = "[uUúÚ]";       // Pattern for U
    String cPattern = "[cCçÇ]";       // Pattern for Cedilha

    value = value.replaceAll(aPattern, aPattern);
    value = value.replaceAll(ePattern, ePattern);
    value = value.replaceAll(iPattern, iPattern);
    value = value.replaceAll(oPattern, oPattern);
    value = value.replaceAll(uPattern, uPattern);
    value = value.replaceAll(cPattern, cPattern);

    return value;
  }
  
  /**
   * Greedy word wrap: splits text on single spaces and keeps adding words to the current row while
   * its width stays within width. The width is measured with g's metrics for font and counts one
   * space between words. Example with width 100, each word 40 and a space 5: "aa bb cc" runs 40,
   * then 85 (fits), then 130 (breaks), giving rows "aa bb" and "cc". Empty text returns an empty
   * array.
   */
  public static String[] getTextRows(String text, Font font, int width, Graphics g) {

    final char spaceChar = ' ';
    ArrayList rowsVector = new ArrayList();
    StringBuffer currentRowText = new StringBuffer();

    int prevIndex = 0;
    // A text with no space is handled as a single token ending at text.length().
    int currIndex = text.indexOf(spaceChar);
    if (currIndex == -1) {
      currIndex = text.length();
    }
    int rowWidth = 0;
    int tokenWidth = 0;
    FontMetrics metrics = g.getFontMetrics(font);
    int whitespaceWidth = metrics.stringWidth(" ");
    String currentToken = null;

    // currIndex is always replaced by text.length() instead of staying -1, so the loop ends only
    // through the break after the last token.
    while (currIndex != -1) {
      currentToken = text.substring(prevIndex, currIndex);
      tokenWidth = metrics.stringWidth(currentToken);

      //add word width
      rowWidth += tokenWidth;

      // The separating space is counted only between words, so the first word of a row costs just
      // its own width.
      if (currentRowText.length() > 0) {
        rowWidth += whitespaceWidth;
      }

      // Breaks only when the row already holds text, so a word wider than width sits whole on its
      // own row and no empty row is emitted.
      if (currentRowText.length() > 0 && rowWidth > width) {
        rowsVector.add(currentRowText.toString());
        currentRowText.setLength(0);
        currentRowText.append(currentToken);
        // The new row holds only the carried-over word, with no leading space.
        rowWidth = tokenWidth;
      } else {
        if (currentRowText.length() > 0) {
          currentRowText.append(spaceChar);
        }
        currentRowText.append(currentToken);
      }
      if (currIndex == text.length()) {
        break;
      } else {
        // Skips exactly one space, so consecutive spaces yield empty tokens that still add a
        // separating space to the row.
        prevIndex = currIndex + 1;
        currIndex = text.indexOf(spaceChar, prevIndex);
        if (currIndex == -1) {
          currIndex = text.length();
        }
      }
    }

    // Flushes the last row; an empty row, as with empty text, is not added.
    if (currentRowText.length() > 0) {
      rowsVector.add(currentRowText.toString());
    }

    return (String[]) rowsVector.toArray(new String[rowsVector.size()]);
  }

  /**
   * Delegates with showMsgSuccessList false, so only errors open a dialog.
   */
  public static boolean processResponse(Package response, String title) {
    return processResponse(response, title, false);
  }

  public static boolean processResponse(Component component, Package response, String title) {
    return processResponse(component, response, title, false);
  }

  /**
   * Returns false only when response is non-null and of type ERROR; a null response or any other
   * type returns true. On error, a non-null key becomes keyMsg + "." + the ERROR label and is
   * shown as a blocking error alert, while a null key returns false silently. The success alert
   * uses the fixed key "alert.success" and appears only when showMsgSuccessList is true.
   */
  public static boolean processResponse(Package response, String title, boolean showMsgSuccessList) {
    boolean ret = true;
    if (response != null) {
      if (response.getType().equals(TypeResponseEnum.ERROR)) {
        String keyMsg = response.getKeyMsg();
        ret = false;
        if (keyMsg != null) {
          DialogGigaUtil.alertError(joinKeyMsgErrorSuccess(keyMsg, TypeResponseEnum.ERROR));
        }
      } else if (showMsgSuccessList) {
        DialogGigaUtil.alertSuccess("alert.success");
      }
    }
    return ret;
  }
  
  /**
   * Same decision rules as the version without a component, but the alerts are positioned relative
   * to component.
   */
  public static boolean processResponse(Component component, Package response, String title, boolean showMsgSuccessList) {
    boolean ret = true;
    if (response != null) {
      if (response.getType().equals(TypeResponseEnum.ERROR)) {
        String keyMsg = response.getKeyMsg();
        ret = false;
        if (keyMsg != null) {
          DialogGigaUtil.alertError(component, joinKeyMsgErrorSuccess(keyMsg, TypeResponseEnum.ERROR));
        }
      } else if (showMsgSuccessList) {
        DialogGigaUtil.alertSuccess(component, "alert.success");
      }
    }
    return ret;
  }

  /**
   * String.valueOf turns a null startKey into "null" instead of throwing, so the result always has
   * the form startKey + "." + label.
   */
  public static String joinKeyMsgErrorSuccess(String startKey, TypeResponseEnum typeResponseEnum) {
    return new StringBuilder(String.valueOf(startKey)).append(".").append(typeResponseEnum.getLabel()).toString();
  }

  /**
   * Unboxes holiday, so a null argument throws NullPointerException; true selects the permitted
   * text and false the not-permitted text.
   */
  public static String useInHoliday(Boolean holiday) {
    return holiday ? BundleUtil.getString ( "ipass.timezone.dialog.link.form.label.permited" ) : BundleUtil.getString ( "ipass.timezone.dialog.link.form.label.not.permited" );
  }
}
