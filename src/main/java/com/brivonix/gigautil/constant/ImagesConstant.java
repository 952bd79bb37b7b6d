/*
 * Holds a second table of image paths, separate from the similarly named ImageConstants, for
 * buttons, menus, dialogs, two numbered fingerprint image sets, form steps and badges, all
 * classpath resources under /images/. Each is a compile-time String constant that Java copies into
 * every class reading it, so after a change those classes need recompiling. A size in a field or
 * file name, such as 24x24, is only part of the name; nothing here checks an image's real
 * dimensions. Several files are shared with, or differ subtly from, entries in ImageConstants.
 */
package com.brivonix.gigautil.constant;

/**
 *
 * @Class ImagesConstant
 */
public class ImagesConstant {
    
    /**
     * DIRETORIO DE IMAGENS
     */
      public static final String BUTTON_DELETE_24X24            = "/images/btn_delete.png";
      /**
       * BUTTON_DELETE_24X24 above spells its size with an upper-case X and this field uses a
       * lower-case x; Java names are case-sensitive, so each must be typed as written.
       */
      public static final String BUTTON_EDIT_24x24              = "/images/img-editar-24x24.png";
      /**
       * The unsized delete and edit buttons use img- files, img-remover.png and img-editar.png,
       * rather than the btn_ prefix of most buttons.
       */
      public static final String BUTTON_DELETE                  = "/images/img-remover.png";
      public static final String BUTTON_EDIT                    = "/images/img-editar.png";
      public static final String BUTTON_LOGIN                   = "/images/btn_login.png";
      public static final String BUTTON_LOGOUT                  = "/images/btn_logout.png";
      public static final String BUTTON_GROUP                   = "/images/btn_group.png";
      /**
       * The 128x128 group button uses u-group.png, one of the u- files along with
       * BUTTON_FINGERPRINT, BUTTON_CARD_125 and BUTTON_REMOTE_CONTROL further down.
       */
      public static final String BUTTON_GROUP_128x128           = "/images/u-group.png";    
      public static final String BUTTON_VISIT                   = "/images/btn_visit.png";
      public static final String BUTTON_OPERATOR                = "/images/btn_operator.png";
      public static final String BUTTON_USER                    = "/images/btn_user.png";
      public static final String BUTTON_CONTROLLER              = "/images/btn_controller.png";
      public static final String BUTTON_MONITOR                 = "/images/btn_monitor.png";
      /**
       * BUTTON_MONITOR_ENABLED adds _enable, without a d, to the monitor file name.
       */
      public static final String BUTTON_MONITOR_ENABLED         = "/images/btn_monitor_enable.png";
      /**
       * properties.png is also ImageConstants.CONFIGURATION_PROPERTIES, while BUTTON_SETTINGS
       * below is a separate properties24_24.png with an underscore inside its size.
       */
      public static final String BUTTON_PROPERTIES              = "/images/properties.png";
      public static final String BUTTON_SETTINGS                = "/images/properties24_24.png";
      /**
       * Menu icons use the menu_ prefix and often drop a plural. MENU_GROUPS is menu_group.png,
       * while MENU_USERS keeps menu_users.png.
       */
      public static final String MENU_LOGIN                     = "/images/menu_login.png";
      public static final String MENU_CLOSE                     = "/images/menu_close.png";
      public static final String MENU_ACTIVATION                = "/images/menu_activate.png";
      public static final String MENU_CONNECTION                = "/images/menu_connection.png";
      public static final String MENU_OPERATORS                 = "/images/menu_operator.png";
      public static final String MENU_LEVELS                    = "/images/menu_level.png";
      public static final String MENU_USERS                     = "/images/menu_users.png";
      public static final String MENU_GROUPS                    = "/images/menu_group.png";
      public static final String MENU_CONTROLLERS               = "/images/menu_controller.png";
      public static final String MENU_HIERARCHIES               = "/images/menu_hierarchy.png";
      public static final String MENU_CAMS                      = "/images/menu_webcam.png";
      public static final String MENU_HOLIDAYS                  = "/images/menu_holiday.png"; 
      public static final String MENU_TIMEZONE                  = "/images/menu_timezone.png";
      public static final String MENU_TYPE_LOG                  = "/images/menu_type_log.png";
      public static final String MENU_ALARM                     = "/images/menu_alarm.png";
      public static final String MENU_CARDS                     = "/images/menu_card.png";
      public static final String MENU_ACCESS_VISIT              = "/images/menu_visit.png";
      public static final String MENU_ACCESS_PENDING_VISIT      = "/images/menu_pending_visit.png";  
      public static final String MENU_ACCESS_BLACK_LIST         = "/images/menu_access_black_list.png";
      public static final String MENU_SYNC                      = "/images/menu_sync.png";
      public static final String MENU_SYNC_TOTAL                = "/images/menu_sync_total.png";
      public static final String MENU_SYNC_CONTROLLER           = "/images/menu_sync_controller.png"; 
      public static final String MENU_SYNC_USER                 = "/images/menu_sync_user.png";
      public static final String MENU_SYNC_HIERARCHY            = "/images/menu_sync_hierarchy.png";
      public static final String MENU_IMPORT_DATA_CONTROLLER    = "/images/menu_import_data_controller.png";
      /**
       * MENU_REPORT is the only GIF in this table; ImageIcon and ImageIO both decode GIF as well
       * as PNG.
       */
      public static final String MENU_REPORT                    = "/images/menu_report.gif";
      /**
       * The file words do not follow the constant order here: MENU_REPORT_VISIT is
       * menu_visit_report.png and MENU_REPORT_USER_CONTROLLERS is menu_user_controller.png.
       */
      public static final String MENU_REPORT_VISIT              = "/images/menu_visit_report.png";
      public static final String MENU_REPORT_USER_CONTROLLERS   = "/images/menu_user_controller.png";
      public static final String MENU_ABOUT                     = "/images/menu_about.png";
      public static final String MENU_HELP                      = "/images/menu_help.png";
      public static final String MENU_CHECK_UPDATE              = "/images/menu_check_update.png";
      public static final String MENU_REPORT_LOGS_CONTROLLER    = "/images/menu_report_logs_controller.png";
      public static final String MENU_CONFIG_SMTP               = "/images/menu_config_smtp.png";
      /**
       * ICON is the same favicon.png as ImageConstants.FAVICON_GIGA.
       */
      public static final String ICON                           = "/images/favicon.png";
      public static final String ICON_LOGIN                     = "/images/icon_login.png";
      /**
       * BUTTON_LINK points to icon_paper.png; the file name does not mention a link.
       */
      public static final String BUTTON_LINK                    = "/images/icon_paper.png";
      /**
       * The extend pair breaks the size pattern: the unsized BUTTON_EXTEND is
       * btn_extend_visit.png, and BUTTON_EXTEND_24x24 is btn_extend.png, with no size in it.
       */
      public static final String BUTTON_EXTEND                  = "/images/btn_extend_visit.png";
      public static final String BUTTON_EXTEND_24x24            = "/images/btn_extend.png";
      public static final String BUTTON_ADD                     = "/images/btn_add.png";
      /**
       * Some sized files put an underscore before the size, as btn_add_16x16.png and
       * btn_search_24x24.png do. btn_share24x24.png and the others further down join the size
       * directly.
       */
      public static final String BUTTON_ADD_16x16               = "/images/btn_add_16x16.png";
      public static final String BUTTON_SEARCH                  = "/images/btn_search.png";
      public static final String BUTTON_SEARCH_24x24            = "/images/btn_search_24x24.png";
      public static final String BUTTON_SAVE                    = "/images/btn_save.png";
      public static final String BUTTON_OPEN_AUDIO              = "/images/open_music.png";
      public static final String BUTTON_OK                      = "/images/btn_ok.png";
      public static final String BUTTON_VISIT_FINISHED          = "/images/btn_visit_finished.png"; 
      public static final String BUTTON_OK_16x16                = "/images/btn_ok_16x16.png";
      public static final String BUTTON_CANCEL                  = "/images/btn_cancel.png";
      /**
       * The cancel button has four files: an unsized one, a visit variant, and 16x16 and 12x12
       * sizes.
       */
      public static final String BUTTON_CANCEL_VISIT            = "/images/btn_cancel_visit.png";
      public static final String BUTTON_CANCEL_16x16            = "/images/btn_cancel_16x16.png";
      public static final String BUTTON_CANCEL_12x12            = "/images/btn_cancel_12x12.png";
      public static final String BUTTON_BACK                    = "/images/btn_back.png";
      public static final String BUTTON_NEXT                    = "/images/btn_next.png";
      public static final String BUTTON_SHARE                   = "/images/btn_share24x24.png";
      public static final String BUTTON_UPLOAD                  = "/images/btn_upload24x24.png";
      public static final String BUTTON_WEB_CAM                 = "/images/btn_webcam_plus24x24.png";
      /**
       * MENU_REPORT_USER is listed among the buttons but uses a menu_ file,
       * menu_access_users_report.png.
       */
      public static final String MENU_REPORT_USER               = "/images/menu_access_users_report.png";
      public static final String BUTTON_SELECT                  = "/images/btn_select24x24.png";
      public static final String BUTTON_PHOTO                   = "/images/btn_photo24x24.png";
      /**
       * The photo arrows and the plain arrows are separate file sets: btn_photo_left and
       * btn_photo_right, and btn_arrow_left and btn_arrow_right with their double variants.
       */
      public static final String BUTTON_PHOTO_LEFT              = "/images/btn_photo_left.png";
      public static final String BUTTON_PHOTO_RIGHT             = "/images/btn_photo_right.png";
      public static final String BUTTON_ARROW_LEFT              = "/images/btn_arrow_left.png";
      public static final String BUTTON_ARROW_LEFT_DOUBLE       = "/images/btn_arrow_left_double.png";
      public static final String BUTTON_ARROW_RIGHT             = "/images/btn_arrow_right.png";                
      public static final String BUTTON_ARROW_RIGHT_DOUBLE      = "/images/btn_arrow_right_double.png";
      public static final String BUTTON_FINGERPRINT             = "/images/u-finger-print.png";
      /**
       * BUTTON_CARD_125 points to u-badge.png; the 125 appears only in the field name.
       */
      public static final String BUTTON_CARD_125                = "/images/u-badge.png";
      public static final String BUTTON_REMOTE_CONTROL          = "/images/u-remote-control.png";
      /**
       * The card-write icon exists unsized and at 24x24 and 16x16, and the card reader unsized and
       * at 24x24; both groups put the size directly after the name.
       */
      public static final String BUTTON_CARD_WRITE              = "/images/card_write.png";
      public static final String BUTTON_CARD_WRITE_24x24        = "/images/card_write24x24.png";
      public static final String BUTTON_CARD_WRITE_16x16        = "/images/card_write16x16.png";
      public static final String BUTTON_CARD                    = "/images/btn_card.png";
      public static final String BUTTON_CARD_READER             = "/images/card_reader.png";
      public static final String BUTTON_CARD_READER_24x24       = "/images/card_reader24x24.png";
      /**
       * LOGO is logo.png, a different file from ImageConstants.LOGO_GIGA, which is logo-giga.png.
       */
      public static final String LOGO                           = "/images/logo.png";
      public static final String USER_REPORT_DEFAULT            = "/images/perfil-grd.png";
      /**
       * Four report levels, none, normal, warning and fatal, each with its own report_ file.
       */
      public static final String LOG_REPORT_NONE                = "/images/report_none.png";
      public static final String LOG_REPORT_NORMAL              = "/images/report_normal.png";
      public static final String LOG_REPORT_WARNING             = "/images/report_warning.png";
      public static final String LOG_REPORT_FATAL               = "/images/report_fatal.png";
      /**
       * ICON_DEFAULT_CAR is u-vehicle.png, not the avatar-no-car.png of
       * ImageConstants.DEFAULT_CAR.
       */
      public static final String ICON_DEFAULT_CAR               = "/images/u-vehicle.png";
      public static final String ICON_BTN_LOCK                  = "/images/btn_lock.png";
      /**
       * ICON_BTN_LOCK_32 uses a differently built file name, lock-icon32x32.png, than
       * ICON_BTN_LOCK's btn_lock.png.
       */
      public static final String ICON_BTN_LOCK_32               = "/images/lock-icon32x32.png";
      public static final String MENU_LOGS_HISTORY              = "/images/menu_log_history.png";
      public static final String HANDS                      = "/images/hands.png";
    
    /**
     * FINGERPRINT GREEN HANDLE
     */
       public static final String FP_GREEN_1 =  "/images/fp_green_01.png";
       /**
        * Field suffixes run from 1 to 10 without padding, while file numbers have two digits.
        * FP_GREEN_2 is fp_green_02.png and FP_GREEN_10 is fp_green_10.png, so a path built from an
        * index must pad it to two digits.
        */
       public static final String FP_GREEN_2 =  "/images/fp_green_02.png";
       public static final String FP_GREEN_3 =  "/images/fp_green_03.png";
       public static final String FP_GREEN_4 =  "/images/fp_green_04.png";
       public static final String FP_GREEN_5 =  "/images/fp_green_05.png";
       public static final String FP_GREEN_6 =  "/images/fp_green_06.png";
       public static final String FP_GREEN_7 =  "/images/fp_green_07.png";
       public static final String FP_GREEN_8 =  "/images/fp_green_08.png";
       public static final String FP_GREEN_9 =  "/images/fp_green_09.png";
       /**
        * FP_GREEN_10 is the last of ten green files, numbered 01 to 10.
        */
       public static final String FP_GREEN_10 =  "/images/fp_green_10.png";
       
    /**
     * FINGERPRINT YELLOW HAND
     */
       public static final String FP_YELLOW_1 =  "/images/fp_yellow_01.png";
       /**
        * The yellow set mirrors the green one, with ten files numbered 01 to 10, so FP_YELLOW_7 is
        * fp_yellow_07.png.
        */
       public static final String FP_YELLOW_2 =  "/images/fp_yellow_02.png";
       public static final String FP_YELLOW_3 =  "/images/fp_yellow_03.png";
       public static final String FP_YELLOW_4 =  "/images/fp_yellow_04.png";
       public static final String FP_YELLOW_5 =  "/images/fp_yellow_05.png";
       public static final String FP_YELLOW_6 =  "/images/fp_yellow_06.png";
       public static final String FP_YELLOW_7 =  "/images/fp_yellow_07.png";
       public static final String FP_YELLOW_8 =  "/images/fp_yellow_08.png";
       public static final String FP_YELLOW_9 =  "/images/fp_yellow_09.png";
       public static final String FP_YELLOW_10 =  "/images/fp_yellow_10.png";
       
    /**
     * Images of generic operations
     */
       public static final String REFRESH               =  "/images/btn_refresh.png";
       
    /**
     * DYALOG
     */
       public static final String WAIT_FINGER          = "/images/wait-finger.png";
       /**
        * WAIT_FINGER joins its words with a hyphen, but APPROACH_FINGER and REMOVE_FINGER use
        * underscores. ImageConstants.LOG_APPROACH_FINGERPRINT is a different file,
        * approach-fingerprint.png.
        */
       public static final String APPROACH_FINGER      = "/images/approach_finger.png";
       public static final String REMOVE_FINGER        = "/images/remove_finger.png";
       /**
        * SYNCHRONIZE_MESSAGE is synchronize-icon.png, not one of the menu_sync files.
        */
       public static final String SYNCHRONIZE_MESSAGE  = "/images/synchronize-icon.png";
       
       /**
        * Step images follow navegability_ plus subject plus step, keeping the field's spelling, so
        * NAVEGABILITY_USER_ADITIONAL is navegability_user_aditional.png. The remote-control step
        * drops its underscore: navegability_user_remotecontrol.png.
        */
       public static final String NAVEGABILITY_USER_FORM              = "/images/navegability_user_form.png";
       public static final String NAVEGABILITY_USER_HIERARCHY         = "/images/navegability_user_hierarchy.png";
       public static final String NAVEGABILITY_USER_HIERARCHY_CUSTOM  = "/images/navegability_user_hierarchy_custom.png";
       public static final String NAVEGABILITY_USER_ADITIONAL         = "/images/navegability_user_aditional.png";
       public static final String NAVEGABILITY_USER_FINGERPRINT       = "/images/navegability_user_fingerprint.png";
       public static final String NAVEGABILITY_USER_MIFARE            = "/images/navegability_user_mifare.png";
       public static final String NAVEGABILITY_USER_REMOTE_CONTROL    = "/images/navegability_user_remotecontrol.png";
       public static final String NAVEGABILITY_USER_VEHICLE           = "/images/navegability_user_vehicle.png";
       public static final String NAVEGABILITY_USER_VEHICLE_SHARE     = "/images/navegability_user_vehicle_share.png";
       public static final String NAVEGABILITY_USER_GROUP             = "/images/navegability_user_group.png";
       
       /**
        * The visit steps reuse the same pattern with visit as the subject.
        */
       public static final String NAVEGABILITY_VISIT_FORM             = "/images/navegability_visit_form.png";
       public static final String NAVEGABILITY_VISIT_VEHICLE          = "/images/navegability_visit_vehicle.png";
       
       /**
        * The operator steps use the same pattern with operator as the subject, including a
        * LEVEL_CUSTOM step like the user HIERARCHY_CUSTOM one.
        */
       public static final String NAVEGABILITY_OPERATOR_FORM          = "/images/navegability_operator_form.png";
       public static final String NAVEGABILITY_OPERATOR_LEVEL         = "/images/navegability_operator_level.png";
       public static final String NAVEGABILITY_OPERATOR_LEVEL_CUSTOM  = "/images/navegability_operator_level_custom.png";
       public static final String NAVEGABILITY_OPERATOR_LOG           = "/images/navegability_operator_log.png";
       public static final String NAVEGABILITY_OPERATOR_CONTROLLER    = "/images/navegability_operator_controller.png";
       
       /**
        * Badge images use the badge_ prefix; BADGE_CAR_SHARE extends badge_car with _share, just
        * as NAVEGABILITY_USER_VEHICLE_SHARE extends its vehicle file.
        */
       public static final String BADGE_CARD                          = "/images/badge_card.png";
       public static final String BADGE_REMOTE                        = "/images/badge_remote.png";
       public static final String BADGE_FINGERPRINT                   = "/images/badge_fingerprint.png";
       public static final String BADGE_GROUPS                        = "/images/badge_groups.png";
       public static final String BADGE_CAR                           = "/images/badge_car.png";
       public static final String BADGE_CAR_SHARE                     = "/images/badge_car_share.png";
}
