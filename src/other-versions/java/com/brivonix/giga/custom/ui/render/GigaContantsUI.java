/*
 * Holds the program's shared borders, colours, fonts and icons as static fields, all created once
 * when the class is first loaded and read directly by renderers and UI delegates such as the table
 * cell renderers and the combo popup. Initialisation runs top to bottom, so a field built from
 * another, such as the borders made from BACKGROUND_PANEL or BIG_ICONS_COLOR, must stay below it.
 * Loading the class also reads each font and image file, all by paths relative to the working
 * directory. Any code can reassign a field that is not final, but components that already received
 * the old object keep it.
 */
package com.brivonix.giga.custom.ui.render;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

/**
 * Classe que fornece instancias gráficas compartilhadas no programa.
 *
 */
public class GigaContantsUI {
	
	/**
	 * Zero insets on every side, so setting it removes a component's border without adding any
	 * space.
	 */
	public static Border BORDER_EMPTY = BorderFactory.createEmptyBorder();
	/**
	 * Insets are in top, left, bottom, right order: here 5 above and below and 10 at each side.
	 */
	public static Border MARGIN_AREA_BORDER = BorderFactory.createEmptyBorder(5, 10, 5, 10);
	/**
	 * Reserves 10 pixels on the right only; RIGHT_MARGIN_BORDER below has the same insets but is a
	 * separate object.
	 */
	public static Border SCROLLBAR_MARGIN_BORDER = BorderFactory.createEmptyBorder(0, 0, 0, 10);
	public static Border MARGIN_BORDER = BorderFactory.createEmptyBorder(10, 10, 10, 10);
	public static Border LEFT_MARGIN_BORDER = BorderFactory.createEmptyBorder(0, 10, 0, 0);
	public static Border RIGHT_MARGIN_BORDER = BorderFactory.createEmptyBorder(0, 0, 0, 10);	
	public static Border HORIZONTAL_MARGIN_BORDER = BorderFactory.createEmptyBorder(0, 10, 0, 10);	
	/**
	 * The top inset of -5 cancels the default FlowLayout vertical gap of 5 in both table cell
	 * renderers' panels. Inside TABLE_CELL_BORDER's 1-pixel line the compound top inset is 1 - 5 =
	 * -4, and FlowLayout places the first row at insets.top + vgap, so the cell content starts at
	 * y = -4 + 5 = 1, just under the line.
	 */
	public static Border CHECKBOX_MARGIN_CELL = BorderFactory.createEmptyBorder(-5, 0, 0, 0);
	
	// Colors Palette
	/** cor verde claro. */
	public static final Color LIGHT_GREEN = new Color(151, 184, 61);
	/** cor verde escuro. */
	public static final Color DARK_GREEN = new Color(116, 142, 46);
	/** cor vermelho claro. */
	public static final Color LIGHT_RED = new Color(213, 132, 132);
	/** cor vermelho escuro. */
	public static final Color DARK_RED = new Color(184, 61, 61);
	/** cor cinza 109. */
	public static final Color GRAY_109 = new Color(109, 110, 108);
	/** cor cinza 244. */
	public static final Color GRAY_244 = new Color(244, 244, 244);
	/** cor cinza 225. */
	public static final Color GRAY_225 = new Color(225, 225, 225);
	/** cor cinza 162. */
	public static final Color GRAY_162 = new Color(162, 162, 163);
	/** cor de fundo para barra de progresso. */
	public static final Color PROGRESS_BAR_BACKGROUND = new Color(78, 98, 23);
	/** cor principal barra de progresso. */
	public static final Color PROGRESS_BAR_FOREGROUND = new Color(185, 207, 126);
	/** cor dos label's da janela principal. */
	public static final Color CAR_PANEL_TEXT = new Color(109, 110, 108);
	/** Foreground dos descritivos. */
	public static final Color EVENT_ITEM_FOREGROUND = new Color(109, 110, 108);
	/** Foreground do labels de data panel de evento. */
	public static final Color SIMPLE_DETAILS_RED = new Color(184, 61, 61);
	/** Foreground do labels de tipo de usuário, panel de evento. */
	public static final Color SIMPLE_DETAILS_LBL_TYPE_USR = new Color(178, 179, 188);
	/** Foreground do labels do número do usuário, panel de evento. */
	public static final Color SIMPLE_DETAILS_LBL_PHONE = new Color(178, 179, 188);
	/** Foreground do label dos nomes dos grupos, panel de evento. */
	public static final Color SIMPLE_DETAILS_LBL_GROUP_NAMES = new Color(178, 179, 188);
	/** cor que transparente. */
	public static final Color SPLASH_SCREEN_TRANSPARENCY = new Color(0, 255, 0, 0);
	/** cor verda principal do programa. */
	public static final Color GREEN_GIGA = new Color(136, 185, 43);
	/** cor verda principal opaca. */
	public static final Color GREEN_GIGA_OPAQUE = new Color(104, 143, 29);
	/** Verde desabilitado. */
	public static final Color GREEN_GIGA_DISABLE = new Color(169, 169, 169);
	/** cor branca. */
	public static final Color WHITE_GIGA = new Color(255, 255, 255);

	/**
	 * Both colours are fully opaque because no alpha is given; the second is the lighter tone,
	 * (81,125,69) against (38,92,23).
	 */
	public static final Color BTN_MENU = new Color(38, 92, 23);
	public static final Color BTN_MENU_OPAQUE = new Color(81, 125, 69);

	/**
	 * Has the same RGB as GREEN_GIGA, so Color.equals reports them equal even though they are
	 * separate objects; editing one literal leaves the other unchanged. The OVER colour beside it
	 * is a lighter tone.
	 */
	public static final Color BTN_LIGHT_GREEN = new Color(136, 185, 43);
	public static final Color BTN_LIGHT_GREEN_OVER = new Color(161, 195, 99);

	/**
	 * Has the same RGB as GREEN_GIGA_OPAQUE; as with the pair above, the OVER colour is a lighter
	 * tone of the base declared just before it.
	 */
	public static final Color BTN_DARK_GREEN = new Color(104, 143, 29);
	public static final Color BTN_DARK_GREEN_OVER = new Color(127, 147, 93);

	/** cor do background do scrollPane. */
	public static final Color SCROLLPANE_BACKGROUND = new Color(0, 0, 0, 0);
	/**  cor dos label normais. */
	public static final Color LABEL_FOREGROUND = new Color(109, 110, 117);
	/**  cor do label titulo. */
	public static final Color TITLE_LABEL_FOREGROUND = new Color(116, 142, 46);
	/**  cor do check box. */
	public static final Color CHECKBOX_FOREGROUND = new Color(191, 191, 191);
	/**  cor dos campos dos JTextField. */
	public static final Color TEXTFIELD_FOREGROUND = new Color(191, 191, 191);
	/**  cor do background da JTable e JTableHeader. */
	public static final Color TABLE_BACKGROUND = new Color(244, 244, 244);
	/**  cor do background context. */
	public static final Color BACKGROUND = new Color(225, 225, 225);
	/**  cor dos icones grandes. */
	public static final Color BIG_ICONS_COLOR = new Color(210, 210, 210);
	/**  cor do background do campo inválido. */
	public static final Color WHITE_INVALID_BACKGROUND = new Color(255, 235, 235);
	/**  cor para elementos desabilitados. */
	public static final Color DISABLE_BACKGROUND = new Color(241, 241, 241);
	/**  cor para elementos desabilitados. */
	public static final Color DISABLE_FOREGROUND = new Color(167, 168, 172);

	/**  background painéis internos. */
	public static Color BACKGROUND_PANEL = new Color(236, 234, 234);

	/**  cor da JTable. */
	public static Color TABLE_ROW_COLOR = new Color(109, 110, 118);
	/**  cor da JTableHeader. */
	public static Color TABLE_HEADER_COLOR = new Color(116, 142, 46);

	/**  Thumb do JScrollBar. */
	public static Color SCROLLBAR_THUMB_COLOR =new Color(205,205,205);
	/**  Track do JScrollBar. */
	public static Color SCROLLBAR_TRACK_COLOR =new Color(240,240,240);
	/** Largura do scrollbar vertical. */
	public static int SCROLLBAR_HEIGHT = 35;

	/** Altura do scrollbar horizontal. */
	public static int SCROLLBAR_WIDTH = 35;

	/**
	 * Matches the 35 of both scrollbar sizes above, the 35x35 checkbox in CheckBoxGigaRender and
	 * the 35-pixel-high log icon label; it is not final, so it can be changed at runtime.
	 */
	public static int HEADER_HEIGHT = 35;

	// Fontes

	/** Fonte padrão do programa. */
	public static final Font FONT_GIGA = FontConstant.getMediumFont(16);
	/**
	 * Like FONT_GIGA, each font field calls getMediumFont, which re-reads font/ROBOTO-MEDIUM.TTF
	 * and derives the size, so loading this class reads that file fifteen times. When the file
	 * cannot be read, an error is logged and that field gets a plain SansSerif font of its size.
	 */
	public static final Font FONT_PASSWORD_FIELD = FontConstant.getMediumFont(14);
	public static final Font FONT_RADIO = FontConstant.getMediumFont(14);
	public static final Font FONT_CHECK = FontConstant.getMediumFont(14);
	public static final Font FONT_MENU = FontConstant.getMediumFont(18);
	public static final Font FONT_LABEL = FontConstant.getMediumFont(14);
	public static final Font FONT_TITLE_LABEL = FontConstant.getMediumFont(16);
	public static final Font FONT_TEXT_FIELD = FontConstant.getMediumFont(14);
	public static final Font FONT_TEXT_SPINNER = FontConstant.getMediumFont(16);
	public static final Font FONT_BUTTON_18 = FontConstant.getMediumFont(18);
	public static final Font FONT_BUTTON_16 = FontConstant.getMediumFont(16);
	public static final Font FONT_BUTTON_14 = FontConstant.getMediumFont(14);
	public static final Font FONT_FORGET_PASSWORD = FontConstant.getMediumFont(13);
	public static final Font FONT_TABLE = FontConstant.getMediumFont(12);
	public static final Font FONT_BREADCRUMB = FontConstant.getMediumFont(12);

	/** icones a ser usados. */
	// Imagens menores
	public static ImageIcon COMBOBOX_ARROW = new ImageIcon("images/arrowCombo.png");
	/**
	 * Like COMBOBOX_ARROW, each icon here is loaded through ImageIcon(String), which takes a file
	 * path relative to the working directory, not the classpath, and waits for the image to load.
	 * A missing file throws nothing; the icon's getImageLoadStatus then reports
	 * MediaTracker.ERRORED.
	 */
	public static ImageIcon CHECKBOX_FALSE = new ImageIcon("images/checkboxFalse.png");
	public static ImageIcon CHECKBOX_FALSE_OVER = new ImageIcon("images/checkboxFalseRollover.png");
	public static ImageIcon CHECKBOX_TRUE = new ImageIcon("images/checkboxTrue.png");
	public static ImageIcon CHECKBOX_TRUE_OVER = new ImageIcon("images/checkboxTrueRollover.png");
	public static ImageIcon CHECKBOX_DISABLE_FALSE = new ImageIcon("images/checkboxFalseDisable.png");
	public static ImageIcon CHECKBOX_DISABLE_TRUE = new ImageIcon("images/checkboxTrueDisable.png");
	public static ImageIcon SPINNER_ARROW_NEXT = new ImageIcon("images/arrowSpinNext.png");
	public static ImageIcon SPINNER_ARROW_PREV = new ImageIcon("images/arrowSpinPrev.png");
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

	public static ImageIcon BUTTON_DELETE_20X20 = new ImageIcon("images/trash-icon.png");
	public static ImageIcon BUTTON_EDIT_20x20 = new ImageIcon("images/edit-icon.png");
	public static ImageIcon BUTTON_SHARE_20x20 = new ImageIcon("images/icon-share.png");
	public static ImageIcon BUTTON_VIEW_20x20 = new ImageIcon("images/icon-view.png");
	public static ImageIcon BUTTON_CARD_WRITE_20x20 = new ImageIcon("images/card_write24x24.png");
	public static ImageIcon BUTTON_CALENDAR = new ImageIcon("images/calendar-icon.png");
	public static ImageIcon BUTTON_CALENDAR_NEXT = new ImageIcon("images/calendar-next.png");
	public static ImageIcon BUTTON_CALENDAR_BACK = new ImageIcon("images/calendar-back.png");

	// Tamanho Médio
	public static ImageIcon PROFILE_USER_LARGE = new ImageIcon("images/perfil-grd.png");
	public static ImageIcon PROFILE_VEHICLE_LARGE = new ImageIcon("images/profile-car.png");
	public static ImageIcon BUTTON_PHOTO_LEFT = new ImageIcon("images/btn_photo_left.png");
	public static ImageIcon BUTTON_PHOTO_RIGHT = new ImageIcon("images/btn_photo_right.png");

	// Tamanho Grande
	public static ImageIcon FIGURE_LARGE = new ImageIcon("images/figure-large.png");
	/**
	 * Built from BIG_ICONS_COLOR, which is declared further up, so that colour is already set when
	 * this line runs; the border draws a 1-pixel line.
	 */
	public static Border FIGURE_LARGE_BORDER =  BorderFactory.createLineBorder(GigaContantsUI.BIG_ICONS_COLOR, 1);
	public static ImageIcon BUTTON_FINGERPRINT = new ImageIcon("images/u-finger-print.png");
	public static ImageIcon BUTTON_CARD = new ImageIcon("images/u-badge.png");
	public static ImageIcon BUTTON_REMOTE_CONTROL = new ImageIcon("images/u-remote-control.png");
	public static ImageIcon BUTTON_REFRESH = new ImageIcon("images/refresh-icon.png");
	public static ImageIcon BUTTON_MAGNIFIER = new ImageIcon("images/magnifier-icon.png");

	// Botoes Genérico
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


	// Background
	public static ImageIcon BACKGROUND_TABLE = new ImageIcon("images/bg-table.png");
	public static ImageIcon BACKGROUND_OM_EMPTY_LIST = new ImageIcon("images/background.png");
	public static ImageIcon BACKGROUND_DOORS_EMPTY_LIST = new ImageIcon("images/imagem-vazia-porta.png");
	public static ImageIcon BACKGROUND_GROUPS_EMPTY_LIST = new ImageIcon("images/imagem-vazia-grupos.png");
	public static ImageIcon BACKGROUND_CARS_EMPTY_LIST = new ImageIcon("images/imagem-vazia-car.png");

	/** Geral. */
	public static final Border WHITE_BORDER = BorderFactory.createLineBorder(GigaContantsUI.WHITE_GIGA , 2);
	/**
	 * Built from BACKGROUND_PANEL, which is not final. The border keeps the Color object it
	 * received when the class loaded, so reassigning BACKGROUND_PANEL later does not change this
	 * border.
	 */
	public static final Border TABLE_CELL_BORDER = BorderFactory.createLineBorder(GigaContantsUI.BACKGROUND_PANEL, 1);
	/**
	 * Matte insets are in top, left, bottom, right order: 3 above, 1 at each side and none below,
	 * so stacked cells show no bottom line. The header variant below is the same but with 9 above.
	 */
	public static final Border TABLE_TIMEZONE_LINK_CELL_BORDER = BorderFactory.createMatteBorder(3, 1, 0, 1, BACKGROUND_PANEL);
	public static final Border TABLE_TIMEZONE_LINK_HEADER_BORDER = BorderFactory.createMatteBorder(9, 1, 0, 1, BACKGROUND_PANEL);

	/**
	 * Two pixels wide, twice TABLE_CELL_BORDER; JComboBoxPopupGiga uses it as its popup border.
	 */
	public static final Border TABLE_HEADER_BORDER = BorderFactory.createLineBorder(GigaContantsUI.BACKGROUND_PANEL, 2);

	/**
	 * Frames the log-type icon label inside its coloured cell with the panel colour: 1 pixel at
	 * each side, 2 below and none above.
	 */
	public static final Border LOGTYPE_MARGIN_BORDER = BorderFactory.createMatteBorder(0, 1, 2, 1, BACKGROUND_PANEL);
}
