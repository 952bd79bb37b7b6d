/*
 * Holds the shared look of the UI as static fields: empty-border margins, RGB colors, fonts, icons
 * loaded from files, and line or matte borders. All of them are built once, in textual order, when
 * the class is first initialized, which happens on the first read of any field, such as
 * ComboBoxListRendererGiga's first render. Components read the fields directly, so a new value
 * assigned to one of the non-final fields is seen by every later read across the program. Borders
 * near the end are built from colors declared above them and depend on that order.
 */
package com.brivonix.giga.custom.ui.render;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

/**
 * Constants used for UI
 *
 */
public class GigaContantsUI {
	/**
	 * Empty borders paint nothing and only reserve space; createEmptyBorder takes insets as top,
	 * left, bottom, right, so MARGIN_AREA_BORDER leaves 5 pixels above and below and 10 at each
	 * side.
	 */
	public static Border BORDER_EMPTY = BorderFactory.createEmptyBorder();
	public static Border MARGIN_AREA_BORDER = BorderFactory.createEmptyBorder(5, 10, 5, 10);
	public static Border SCROLLBAR_MARGIN_BORDER = BorderFactory.createEmptyBorder(0, 0, 0, 10);
	public static Border MARGIN_BORDER = BorderFactory.createEmptyBorder(10, 10, 10, 10);
	public static Border LEFT_MARGIN_BORDER = BorderFactory.createEmptyBorder(0, 10, 0, 0);
	public static Border RIGHT_MARGIN_BORDER = BorderFactory.createEmptyBorder(0, 0, 0, 10);
	public static Border HORIZONTAL_MARGIN_BORDER = BorderFactory.createEmptyBorder(0, 10, 0, 10);
	public static Border VERTICAL_MARGIN_BORDER = BorderFactory.createEmptyBorder(10, 0, 10, 0);
	public static Border TOP_MARGIN_BORDER = BorderFactory.createEmptyBorder(10, 0, 0, 0);
	/**
	 * The negative top inset gives back 5 pixels instead of reserving them, so content is laid out
	 * 5 pixels higher than with no border at all.
	 */
	public static Border CHECKBOX_MARGIN_CELL = BorderFactory.createEmptyBorder(-5, 0, 0, 0);
	public static Border OPTION_PANE_MARGIN_BORDER = BorderFactory.createEmptyBorder(10, 0, 20, 0);

	/**
	 * Colors take red, green and blue components from 0 to 255 and are fully opaque unless a
	 * fourth alpha argument is given.
	 */
	public static final Color LIGHT_GREEN = new Color(151, 184, 61);
	public static final Color DARK_GREEN = new Color(116, 142, 46);
	public static final Color LIGHT_RED = new Color(213, 132, 132);
	public static final Color DARK_RED = new Color(184, 61, 61);
	public static final Color GRAY_109 = new Color(109, 110, 108);
	public static final Color GRAY_244 = new Color(244, 244, 244);
	public static final Color GRAY_225 = new Color(225, 225, 225);
	public static final Color GRAY_162 = new Color(162, 162, 163);
	public static final Color PROGRESS_BAR_BACKGROUND = new Color(78, 98, 23);
	public static final Color PROGRESS_BAR_FOREGROUND = new Color(185, 207, 126);
	/**
	 * Several of these repeat an earlier value under a new name, e.g. CAR_PANEL_TEXT and
	 * EVENT_ITEM_FOREGROUND equal GRAY_109 and SIMPLE_DETAILS_RED equals DARK_RED, so each can be
	 * edited here without touching the others.
	 */
	public static final Color CAR_PANEL_TEXT = new Color(109, 110, 108);
	public static final Color EVENT_ITEM_FOREGROUND = new Color(109, 110, 108);
	public static final Color SIMPLE_DETAILS_RED = new Color(184, 61, 61);
	public static final Color SIMPLE_DETAILS_LBL_TYPE_USR = new Color(184, 61, 61);
	public static final Color SIMPLE_DETAILS_LBL_PHONE = new Color(178, 179, 188);
	public static final Color SIMPLE_DETAILS_LBL_GROUP_NAMES = new Color(178, 179, 188);
	/**
	 * Alpha 0 makes this color fully transparent whatever its RGB values.
	 */
	public static final Color SPLASH_SCREEN_TRANSPARENCY = new Color(0, 255, 0, 0);

	public static final Color GREEN_GIGA = new Color(136, 185, 43);
	public static final Color GREEN_GIGA_OPAQUE = new Color(104, 143, 29);
	public static final Color GREEN_GIGA_DISABLE = new Color(169, 169, 169);
	/**
	 * ComboBoxListRendererGiga uses WHITE_GIGA as the unselected row background and as the list's
	 * selection background.
	 */
	public static final Color WHITE_GIGA = new Color(255, 255, 255); 
	public static final Color BTN_MENU = new Color(38, 92, 23);
	public static final Color BTN_MENU_OPAQUE = new Color(81, 125, 69);
	/**
	 * BTN_LIGHT_GREEN and BTN_DARK_GREEN hold the same values as GREEN_GIGA and GREEN_GIGA_OPAQUE;
	 * each _OVER variant is a lighter shade of the color just above it.
	 */
	public static final Color BTN_LIGHT_GREEN = new Color(136, 185, 43);
	public static final Color BTN_LIGHT_GREEN_OVER = new Color(161, 195, 99);
	public static final Color BTN_DARK_GREEN = new Color(104, 143, 29);
	public static final Color BTN_DARK_GREEN_OVER = new Color(127, 147, 93);
	/**
	 * Alpha 0 again, so filling an area with this color leaves its pixels unchanged.
	 */
	public static final Color SCROLLPANE_BACKGROUND = new Color(0, 0, 0, 0);
	
	public static final Color LABEL_FOREGROUND = new Color(109, 110, 117);
	public static final Color TITLE_LABEL_FOREGROUND = new Color(116, 142, 46);
	
	public static final Color CHECKBOX_FOREGROUND = new Color(191, 191, 191);
	public static final Color TEXTFIELD_FOREGROUND = new Color(191, 191, 191);
	/**
	 * TABLE_BACKGROUND and BACKGROUND repeat GRAY_244 and GRAY_225; ComboBoxListRendererGiga
	 * paints selected rows with TABLE_BACKGROUND.
	 */
	public static final Color TABLE_BACKGROUND = new Color(244, 244, 244);
	public static final Color BACKGROUND = new Color(225, 225, 225);
	public static final Color BIG_ICONS_COLOR =  new Color(210, 210, 210);
	/**
	 * White with green and blue lowered to 235, which leaves a faint red tint.
	 */
	public static final Color WHITE_INVALID_BACKGROUND = new Color(255, 235, 235);;
	public static final Color DISABLE_BACKGROUND =  new Color(241, 241, 241);
	public static final Color DISABLE_FOREGROUND =  new Color(167, 168, 172);
	
	/**
	 * From here on the colors and sizes are not final, so any code may assign a new value;
	 * ComboBoxListRendererGiga reads TABLE_ROW_COLOR afresh on every call.
	 */
	public static Color BACKGROUND_PANEL = new Color(236, 234, 234);
	public static Color TABLE_ROW_COLOR = new Color(109, 110, 118);
	public static Color TABLE_HEADER_COLOR = new Color (116, 142, 46);
	public static Color SCROLLBAR_THUMB_COLOR = new Color (205, 205, 205);
	public static Color SCROLLBAR_TRACK_COLOR = new Color (240, 240, 240);

	/**
	 * Being non-final, these ints are not compile-time constants, so other classes read their
	 * current value at run time rather than a copy fixed when they were compiled.
	 */
	public static int SCROLLBAR_HEIGHT = 35;
	public static int SCROLLBAR_WIDTH = 35;

	public static int HEADER_HEIGHT = 35;

	/**
	 * Each font comes from a FontConstant call with the number passed as its size argument; most
	 * use getMediumFont, while FONT_BUTTON_12_BOLD and FONT_BUTTON_11 use getBoldFont.
	 */
	public static final Font FONT_GIGA = FontConstant.getMediumFont(16);
	public static final Font FONT_GIGA_ABOUT_12 = FontConstant.getMediumFont(12);
	public static final Font FONT_GIGA_ABOUT_14 = FontConstant.getMediumFont(14);
	public static final Font FONT_PASSWORD_FIELD = FontConstant.getMediumFont(14);
	public static final Font FONT_RADIO = FontConstant.getMediumFont(14);
	public static final Font FONT_CHECK = FontConstant.getMediumFont(14);
	/**
	 * FONT_MENU is the font ComboBoxListRendererGiga sets on every combo box row.
	 */
	public static final Font FONT_MENU = FontConstant.getMediumFont(18);
	public static final Font FONT_LABEL = FontConstant.getMediumFont(14);
	public static final Font FONT_TITLE_LABEL = FontConstant.getMediumFont(16);
	public static final Font FONT_TEXT_FIELD = FontConstant.getMediumFont(14);
	public static final Font FONT_TEXT_SPINNER = FontConstant.getMediumFont(16);
	public static final Font FONT_BUTTON_18 = FontConstant.getMediumFont(18);
	public static final Font FONT_BUTTON_16 = FontConstant.getMediumFont(16);
	public static final Font FONT_BUTTON_14 = FontConstant.getMediumFont(14);
	public static final Font FONT_BUTTON_12_BOLD = FontConstant.getBoldFont(12);
	public static final Font FONT_BUTTON_12 = FontConstant.getMediumFont(12);
	public static final Font FONT_BUTTON_11 = FontConstant.getBoldFont(11);
	public static final Font FONT_FORGET_PASSWORD = FontConstant.getMediumFont(13);
	
	public static final Font FONT_TABLE = FontConstant.getMediumFont(12);
	public static final Font FONT_BREADCRUMB = FontConstant.getMediumFont(12);

	/**
	 * ImageIcon(String) reads the file at this path relative to the JVM's working directory, not
	 * the classpath, and waits for it to load; a missing file raises no exception but yields an
	 * icon whose width and height are -1.
	 */
	public static ImageIcon COMBOBOX_ARROW = new ImageIcon("images/arrowCombo.png");
	public static ImageIcon CHECKBOX_FALSE = new ImageIcon("images/checkboxFalse.png");
	public static ImageIcon CHECKBOX_FALSE_OVER = new ImageIcon("images/checkboxFalseRollover.png");
	public static ImageIcon CHECKBOX_TRUE = new ImageIcon("images/checkboxTrue.png");
	public static ImageIcon CHECKBOX_TRUE_OVER = new ImageIcon("images/checkboxTrueRollover.png");
	public static ImageIcon CHECKBOX_DISABLE_FALSE = new ImageIcon("images/checkboxFalseDisable.png");
	public static ImageIcon CHECKBOX_DISABLE_TRUE = new ImageIcon("images/checkboxTrueDisable.png");

	public static ImageIcon SPINNER_ARROW_NEXT = new ImageIcon("images/arrowSpinNext.png");
	public static ImageIcon SPINNER_ARROW_PREV = new ImageIcon("images/arrowSpinPrev.png");

	/**
	 * Like the checkbox set above, six images: unchecked and checked, each with a rollover (_OVER)
	 * and a disabled variant.
	 */
	public static ImageIcon RADIO_BUTTON_FALSE = new ImageIcon("images/radio-01.png");
	public static ImageIcon RADIO_BUTTON_FALSE_OVER = new ImageIcon("images/radio-01-over.png");
	public static ImageIcon RADIO_BUTTON_TRUE = new ImageIcon("images/radio-02.png");
	public static ImageIcon RADIO_BUTTON_TRUE_OVER = new ImageIcon("images/radio-02-over.png");
	public static ImageIcon RADIO_BUTTON_DISABLE_FALSE = new ImageIcon("images/radio-01-disable.png");
	public static ImageIcon RADIO_BUTTON_DISABLE_TRUE = new ImageIcon("images/radio-02-disable.png");

	public static ImageIcon SCROLLBAR_ARROW_UP = new ImageIcon("images/scollbarArrowUp.png");
	public static ImageIcon SCROLLBAR_ARROW_RIGHT = new ImageIcon("images/scollbarArrowRight.png");
	public static ImageIcon SCROLLBAR_ARROW_DOWN = new ImageIcon("images/scollbarArrowDown.png");
	public static ImageIcon SCROLLBAR_ARROW_LEFT = new ImageIcon("images/scollbarArrowLeft.png");

	/**
	 * The sizes in these names are not applied by any code here; each icon takes the pixel size of
	 * its image file.
	 */
	public static ImageIcon BUTTON_DELETE_20X20 = new ImageIcon("images/trash-icon.png");
	public static ImageIcon BUTTON_EDIT_20x20 = new ImageIcon("images/edit-icon.png");
	public static ImageIcon BUTTON_SHARE_20x20 = new ImageIcon("images/icon-share.png");
	public static ImageIcon BUTTON_VIEW_20x20 = new ImageIcon("images/icon-view.png");
	public static ImageIcon BUTTON_CARD_WRITE_20x20 = new ImageIcon("images/card_write24x24.png");
	
	public static ImageIcon BUTTON_CALENDAR = new ImageIcon("images/calendar-icon.png");
	public static ImageIcon BUTTON_CALENDAR_NEXT = new ImageIcon("images/calendar-next.png");
	public static ImageIcon BUTTON_CALENDAR_BACK = new ImageIcon("images/calendar-back.png");

	public static ImageIcon PROFILE_USER_LARGE = new ImageIcon("images/perfil-grd.png");
	public static ImageIcon PROFILE_VEHICLE_LARGE = new ImageIcon("images/profile-car.png");
	public static ImageIcon BUTTON_PHOTO_LEFT = new ImageIcon("images/btn_photo_left.png");
	public static ImageIcon BUTTON_PHOTO_RIGHT = new ImageIcon("images/btn_photo_right.png");	
	public static ImageIcon FIGURE_LARGE = new ImageIcon("images/figure-large.png");
	/**
	 * One-pixel line in BIG_ICONS_COLOR, which is declared earlier and so is already set when this
	 * initializer runs.
	 */
	public static Border FIGURE_LARGE_BORDER = BorderFactory.createLineBorder(GigaContantsUI.BIG_ICONS_COLOR, 1);
	
	public static ImageIcon BUTTON_FINGERPRINT = new ImageIcon("images/u-finger-print.png");
	public static ImageIcon BUTTON_CARD = new ImageIcon("images/u-badge.png");
	public static ImageIcon BUTTON_REMOTE_CONTROL = new ImageIcon("images/u-remote-control.png");
	public static ImageIcon BUTTON_REFRESH = new ImageIcon("images/refresh-icon.png");
	public static ImageIcon BUTTON_MAGNIFIER = new ImageIcon("images/magnifier-icon.png");
	public static ImageIcon BUTTON_TRASH_WHITE = new ImageIcon("images/trash-icon-white.png");
	public static ImageIcon BUTTON_CAM = new ImageIcon("images/cam-icon.png");
	public static ImageIcon BUTTON_UPLOAD = new ImageIcon("images/image-icon.png");

	public static ImageIcon BUTTON_NEXT = new ImageIcon("images/next-icon.png");
	public static ImageIcon BUTTON_BACK = new ImageIcon("images/back-icon.png");	
	public static ImageIcon BUTTON_ADD1 = new ImageIcon("images/add01-icon.png");
	public static ImageIcon BUTTON_ADD_ALL = new ImageIcon("images/add02-icon.png");
	public static ImageIcon BUTTON_REMOVE1 = new ImageIcon("images/rem01-icon.png");	
	public static ImageIcon BUTTON_REMOVE_ALL = new ImageIcon("images/rem02-icon.png");

	public static ImageIcon BREAD_CRUMBS_FILL = new ImageIcon("images/breadcrumbs-fill.png");
	public static ImageIcon BREAD_CRUMBS_EMPTY = new ImageIcon("images/breadcrumbs.png");
	public static ImageIcon BREAD_CRUMBS_PATH = new ImageIcon("images/breadcrumbs-path.png");

	public static ImageIcon BACKGROUND_TABLE = new ImageIcon("images/bg-table.png");
	public static ImageIcon BACKGROUND_OM_EMPTY_LIST = new ImageIcon("images/background.png");
	public static ImageIcon BACKGROUND_DOORS_EMPTY_LIST = new ImageIcon("images/imagem-vazia-porta.png");
	public static ImageIcon BACKGROUND_GROUPS_EMPTY_LIST = new ImageIcon("images/imagem-vazia-grupos.png");
	public static ImageIcon BACKGROUND_CARS_EMPTY_LIST = new ImageIcon("images/imagem-vazia-car.png");
	
	/**
	 * These three icons and LOGO are final, so the fields cannot be reassigned; the other icon
	 * fields can be replaced by any code.
	 */
	public static final ImageIcon BUTTON_CANCEL_VISIT= new ImageIcon("images/btn_cancel_visit.png");
	public static final ImageIcon BUTTON_DELETE_24X24= new ImageIcon("images/btn_delete.png");
	public static final ImageIcon BUTTON_EXTEND_24x24= new ImageIcon("images/btn_extend.png");
	
	public static ImageIcon OPTION_INFO_ICON = new ImageIcon("images/option-info.png");
	public static ImageIcon OPTION_WARNING_ICON = new ImageIcon("images/option-warning.png");
	public static ImageIcon OPTION_ERROR_ICON = new ImageIcon("images/option-error.png");
    public static ImageIcon OPTION_QUESTION_ICON = new ImageIcon("images/option-question.png");
    
    public static ImageIcon FILECHOOSER_GO_UP_ICON = new ImageIcon("images/ico-go_up.png");
    public static ImageIcon FILECHOOSER_NEW_FOLDER_ICON = new ImageIcon("images/ico-new_folder.png");
    public static ImageIcon FILECHOOSER_SHOW_VIEW_ICON = new ImageIcon("images/ico-show_view.png");
    public static ImageIcon FILECHOOSER_RECENT_ITEMS_ICON = new ImageIcon("images/ico-recent_items.png");
    public static ImageIcon FILECHOOSER_DESKTOP_ICON = new ImageIcon("images/ico-desktop.png");
    public static ImageIcon FILECHOOSER_DOCUMENTS_ICON = new ImageIcon("images/ico-document.png");
    public static ImageIcon FILECHOOSER_COMPUTER_ICON = new ImageIcon("images/ico-mypc.png");
    public static ImageIcon FILECHOOSER_NETWORK_ICON = new ImageIcon("images/ico-network.png");
	
    public static final ImageIcon LOGO = new ImageIcon("images/logo.png");
    
	/**
	 * ImageIcon loads this .gif the same way as the PNG files.
	 */
	public static ImageIcon SYNCHRONIZE_ICO = new ImageIcon("images/syncronize.gif");
	public static ImageIcon POINTS = new ImageIcon("images/points.png");

	/**
	 * Twelve button images whose names reappear, in the same order, with a _DISABLE suffix in the
	 * next group; BTN_NEXT here and BUTTON_NEXT above are separate fields loading different files.
	 */
	public static ImageIcon BTN_SAVE = new ImageIcon("images/btn_save.png");
	public static ImageIcon BTN_PRINT = new ImageIcon("images/btn_print.png");
	public static ImageIcon BTN_RELOAD = new ImageIcon("images/btn_reload.png");
	public static ImageIcon BTN_FIRST = new ImageIcon("images/btn_first.png");
	public static ImageIcon BTN_PREVIOUS = new ImageIcon("images/btn_previous.png");
	public static ImageIcon BTN_NEXT = new ImageIcon("images/btn_next.png");
	public static ImageIcon BTN_LAST = new ImageIcon("images/btn_last.png");
	public static ImageIcon BTN_ACTUAL_SIZE = new ImageIcon("images/btn_actual_size.png");
	public static ImageIcon BTN_FIT_PAGE = new ImageIcon("images/btn_fit_page.png");
	public static ImageIcon BTN_FIT_WIDTH = new ImageIcon("images/btn_fit_width.png");
	public static ImageIcon BTN_ZOOM_IN = new ImageIcon("images/btn_zoom_in.png");
	public static ImageIcon BTN_ZOOM_OUT = new ImageIcon("images/btn_zoom_out.png");

	/**
	 * Disabled counterparts of the twelve images above, one per name.
	 */
	public static ImageIcon BTN_SAVE_DISABLE = new ImageIcon("images/btn_save_disable.png");
	public static ImageIcon BTN_PRINT_DISABLE = new ImageIcon("images/btn_print_disable.png");
	public static ImageIcon BTN_RELOAD_DISABLE = new ImageIcon("images/btn_reload_disable.png");
	public static ImageIcon BTN_FIRST_DISABLE = new ImageIcon("images/btn_first_disable.png");
	public static ImageIcon BTN_PREVIOUS_DISABLE = new ImageIcon("images/btn_previous_disable.png");
	public static ImageIcon BTN_NEXT_DISABLE = new ImageIcon("images/btn_next_disable.png");
	public static ImageIcon BTN_LAST_DISABLE = new ImageIcon("images/btn_last_disable.png");
	public static ImageIcon BTN_ACTUAL_SIZE_DISABLE = new ImageIcon("images/btn_actual_size_disable.png");
	public static ImageIcon BTN_FIT_PAGE_DISABLE = new ImageIcon("images/btn_fit_page_disable.png");
	public static ImageIcon BTN_FIT_WIDTH_DISABLE = new ImageIcon("images/btn_fit_widht_disable.png");
	public static ImageIcon BTN_ZOOM_IN_DISABLE = new ImageIcon("images/btn_zoom_in_disable.png");
	public static ImageIcon BTN_ZOOM_OUT_DISABLE = new ImageIcon("images/btn_zoom_out_disable.png");
	
	/**
	 * Line borders paint a solid frame of the given color and thickness in pixels: 5 for
	 * OPTION_BORDER, 2 for WHITE_BORDER, 1 for TABLE_CELL_BORDER.
	 */
	public static final Border OPTION_BORDER = BorderFactory.createLineBorder(GigaContantsUI.BACKGROUND, 5);
	public static final Border WHITE_BORDER = BorderFactory.createLineBorder(WHITE_GIGA, 2);
	public static final Border TABLE_CELL_BORDER = BorderFactory.createLineBorder(BACKGROUND_PANEL, 1);
	/**
	 * Matte borders take top, left, bottom, right thicknesses: 3 pixels on top, 1 on each side and
	 * none at the bottom; the header variant below differs only in its 9-pixel top.
	 */
	public static final Border TABLE_TIMEZONE_LINK_CELL_BORDER = BorderFactory.createMatteBorder(3, 1, 0, 1, BACKGROUND_PANEL);
	public static final Border TABLE_TIMEZONE_LINK_HEADER_BORDER = BorderFactory.createMatteBorder(9, 1, 0, 1, BACKGROUND_PANEL);
	/**
	 * Each border keeps the BACKGROUND_PANEL Color object it received here, so assigning a new
	 * Color to that field later does not change these borders.
	 */
	public static final Border TABLE_HEADER_BORDER = BorderFactory.createLineBorder(BACKGROUND_PANEL, 2);;
	/**
	 * The reverse pattern of the matte borders above: no top, 1 pixel at each side and 2 at the
	 * bottom.
	 */
	public static final Border LOGTYPE_MARGIN_BORDER = BorderFactory.createMatteBorder(0, 1, 2, 1, BACKGROUND_PANEL);

}
