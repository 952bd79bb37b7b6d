/*
 * Names image resources by their role on screen. Each value is a path under /images/ that starts
 * with a slash, so Class.getResource resolves it from the classpath root rather than from the
 * caller's package. Every value is a compile-time String constant that Java copies into each class
 * reading it, so after a path changes those classes must be recompiled too. Related images share a
 * base file name and differ by a suffix, and file names start with a short prefix that matches
 * their constant group.
 */
package com.brivonix.gigautil.constant;

/**
 *
 * @Class ImageConstants
 */
public class ImageConstants {
    
    /**
     * The alert images come in four files that share one base name: alert.png, alertOVER.png,
     * alert0.png and alert60x35.png. The DENIED, GRANTED and SIRENE groups below use the same four
     * suffixes.
     */
    public static final String DETAILS_ALERT                                        = "/images/alert.png";
    /**
     * alertOVER.png mixes upper and lower case, and names inside a jar are matched
     * case-sensitively, so the file on the classpath must be spelled exactly as written here.
     */
    public static final String DETAILS_ALERT_OVER                                   = "/images/alertOVER.png";
    /**
     * Each WHITE constant points to the file whose base name ends in 0, for example alert0.png; no
     * file name here contains the word white.
     */
    public static final String DETAILS_ALERT_WHITE                                  = "/images/alert0.png";
    public static final String DETAILS_ALERT_60x35                                  = "/images/alert60x35.png";
    /**
     * DETAILS_YELLOW, DETAILS_CLOSE and DETAILS_LOCK, like DETAILS_UNLOCK, DETAILS_GREEN and
     * DETAILS_RED further down, use files with a det- prefix and have no OVER, 0 or 60x35
     * variants.
     */
    public static final String DETAILS_YELLOW                                       = "/images/det-amarelo.png";
    public static final String DETAILS_CLOSE                                        = "/images/det-fechar.png";
    public static final String DETAILS_LOCK                                         = "/images/det-lock.png";
    /**
     * The denied set uses access-denied as its base name, so its OVER file is
     * access-deniedOVER.png, with no separator before the suffix.
     */
    public static final String DETAILS_DENIED                                       = "/images/access-denied.png";
    public static final String DETAILS_DENIED_OVER                                  = "/images/access-deniedOVER.png";
    public static final String DETAILS_DENIED_WHITE                                 = "/images/access-denied0.png";
    public static final String DETAILS_DENIED_60x35                                 = "/images/access-denied60x35.png";
    /**
     * The granted constants resolve to files named access-authorized, not access-granted; search
     * for that base name when replacing these images.
     */
    public static final String DETAILS_GRANTED                                      = "/images/access-authorized.png";
    public static final String DETAILS_GRANTED_OVER                                 = "/images/access-authorizedOVER.png";
    public static final String DETAILS_GRANTED_WHITE                                = "/images/access-authorized0.png";
    public static final String DETAILS_GRANTED_60x35                                = "/images/access-authorized60x35.png";
    /**
     * The info set keeps the same suffixes, but its 0 variant is the field DETAILS_INFO_SHITE.
     * DETAILS_WARNING, a separate warning.png, sits between it and DETAILS_INFO_60x35.
     */
    public static final String DETAILS_INFO                                         = "/images/info.png";
    public static final String DETAILS_INFO_OVER                                    = "/images/infoOVER.png";
    public static final String DETAILS_INFO_SHITE                                   = "/images/info0.png";
    public static final String DETAILS_WARNING                                      = "/images/warning.png";
    public static final String DETAILS_INFO_60x35                                   = "/images/info60x35.png";
    /**
     * The sirene set repeats the four-file pattern exactly: sirene.png, sireneOVER.png,
     * sirene0.png and sirene60x35.png.
     */
    public static final String DETAILS_SIRENE                                       = "/images/sirene.png";
    public static final String DETAILS_SIRENE_OVER                                  = "/images/sireneOVER.png";
    public static final String DETAILS_SIRENE_WHITE                                 = "/images/sirene0.png";
    public static final String DETAILS_SIRENE_60x35                                 = "/images/sirene60x35.png";
    public static final String DETAILS_UNLOCK                                       = "/images/det-unlock.png";
    public static final String DETAILS_GREEN                                        = "/images/det-verde.png";
    public static final String DETAILS_RED                                          = "/images/det-vermelho.png";
    
    /**
     * EVENT_ images share the eve- prefix, just as the DOOR_ images below share por- and the
     * server images share ser-.
     */
    public static final String EVENT_YELLOW                                         = "/images/eve-amarelo.png";
    public static final String EVENT_DELETE                                         = "/images/eve-apagar.png";
    public static final String EVENT_DENIED                                         = "/images/eve-negado.png";
    public static final String EVENT_GREEN                                          = "/images/eve-verde.png";
    public static final String EVENT_RED                                            = "/images/eve-vermelho.png";
    
    /**
     * MENU_CONFIGURATION is the only menu path in this class; ImagesConstant holds many more MENU_
     * paths with a menu_ prefix.
     */
    public static final String MENU_CONFIGURATION                                   = "/images/men-configuracoes.png";
    
    /**
     * Six door images, one per state named in the constant, all under the por- prefix.
     */
    public static final String DOOR_OPEN                                            = "/images/por-aberta.png";
    public static final String DOOR_CLOSE                                           = "/images/por-fechada.png";
    public static final String DOOR_GREEN                                           = "/images/por-verde.png";
    public static final String DOOR_WARNING                                         = "/images/por-warning.png";
    public static final String DOOR_GRAY                                            = "/images/por-gray.png";
    public static final String DOOR_RED                                             = "/images/por-vermelho.png";
    
    /**
     * The file name joins open-door to command with an underscore, while LOG_OPEN_DOOR_BUTTON
     * below uses open-door-button.png with hyphens; the path must match the file character for
     * character.
     */
    public static final String OPEN_DOOR_COMMAND                                    = "/images/open-door_command.png";
    
    public static final String SERVER_OFF                                           = "/images/ser-off.png";
    public static final String SERVER_ON                                            = "/images/ser-on.png";

    /**
     * favicon.png is also named by ImagesConstant.ICON, so replacing the file changes both, but
     * editing one constant leaves the other on the old path.
     */
    public static final String LOGO_GIGA                                            = "/images/logo-giga.png";
    public static final String FAVICON_GIGA                                         = "/images/favicon.png";
    
    /**
     * Access icons share the ace- prefix.
     */
    public static final String ACCESS_USERS                                         = "/images/ace-users.png";
    public static final String ACCESS_GROUPS                                        = "/images/ace-groups.png";
    public static final String ACCESS_VISITS                                        = "/images/ace-visits.png";
    public static final String ACCESS_EXTEND_VISIT                                  = "/images/ace-extend-visit.png";
    public static final String ACCESS_BLACKLIST                                     = "/images/ace-blacklist.png";
    public static final String ACCESS_LOG_HISTORY                                   = "/images/ace-log-history.png";
    public static final String ACCESS_HIERARCHY                                     = "/images/ace-hierarchy.png";
    public static final String ACCESS_TIMEZONE                                      = "/images/ace-timezone.png";
    public static final String ACCESS_HOLIDAY                                       = "/images/ace-holiday.png";
    
    /**
     * Configuration icons use the conf- prefix, except CONFIGURATION_PROPERTIES at the end of the
     * group.
     */
    public static final String CONFIGURATION_CONFIG_SERVER                          = "/images/conf-config-server.png";
    public static final String CONFIGURATION_CONTROLLERS                            = "/images/conf-controllers.png";
    public static final String CONFIGURATION_READER_CONTROLLERS                     = "/images/conf-reader-controllers.png";
    public static final String CONFIGURATION_OPERATORS                              = "/images/conf-operators.png";
    public static final String CONFIGURATION_LEVELS                                 = "/images/conf-levels.png";
    public static final String CONFIGURATION_ALARM                                  = "/images/conf-alarm.png";
    public static final String CONFIGURATION_CAMERA                                 = "/images/conf-camera.png";
    public static final String CONFIGURATION_EMAIL                                  = "/images/conf-email.png";
    public static final String CONFIGURATION_LOG_TYPES                              = "/images/conf-log-types.png";
    /**
     * properties.png is shared with ImagesConstant.BUTTON_PROPERTIES, so the two constants resolve
     * to one resource.
     */
    public static final String CONFIGURATION_PROPERTIES                             = "/images/properties.png";

    /**
     * Report icons share the rel- prefix; REPORTS_VISITS points to rel-visita.png, whose ending
     * differs from the constant name.
     */
    public static final String REPORTS_EVENT_REPORTS                                = "/images/rel-events-reports.png";
    public static final String REPORTS_USER_PORTS_REPORTS                           = "/images/rel-user-port-reports.png";
    public static final String REPORTS_USER_REPORTS                                 = "/images/rel-user-reports.png";
    public static final String REPORTS_VISITS                                       = "/images/rel-visita.png";
    
    /**
     * Each sync constant maps to a file with the sin-sync- prefix.
     */
    public static final String SYNC_SYNCRONIZE_CONTROLLERS                          = "/images/sin-sync-controllers.png";
    public static final String SYNC_SYNCRONIZE_USERS                                = "/images/sin-sync-users.png";
    public static final String SYNC_SYNCRONIZE_HIERACHIES                           = "/images/sin-sync-hierarchy.png";
    public static final String SYNC_SYNCRONIZE_ALL                                  = "/images/sin-sync-all.png";

    /**
     * Help icons share the aju- prefix.
     */
    public static final String HELP_HELP                                            = "/images/aju-help.png";
    public static final String HELP_ABOUT                                           = "/images/aju-about.png";
    public static final String HELP_CHECK_UPDATES                                   = "/images/aju-check-updates.png";
    
    public static final String LOGIN                                                = "/images/bt-login.png";
    public static final String LOGOUT                                               = "/images/bt-login.png";
    
    public static final String SPLASH_SCREEN                                        = "/images/splash-screen.png";
    /**
     * MAIN_CONTAINER_LOGO's file, tela-acesso.png, shares no words with the constant, so search
     * for the path string when tracing it.
     */
    public static final String MAIN_CONTAINER_LOGO                                  = "/images/tela-acesso.png";
    
//   Inserindo os valores dos LOGS
    public static final String LOG_TYPE_REMOTE_CONTROL                              = "/images/log-type-remote-control.png";
    /**
     * Each LOG_TYPE_ image has a LOG_ counterpart that names a different file. LOG_TYPE_CARD is
     * log-type-card.png while LOG_CARD is card.png, and the same holds for the fingerprint and
     * remote-control pairs.
     */
    public static final String LOG_TYPE_CARD                                        = "/images/log-type-card.png";
    public static final String LOG_TYPE_PASSWORD                                    = "/images/log-type-password.png";
    public static final String LOG_TYPE_FINGERPRINT                                 = "/images/log-type-fingerprint.png";
    /**
     * From here on the file names carry no log prefix and mostly mirror the constant name in lower
     * case with hyphens; for example, LOG_BREAK_PORT becomes break-port.png.
     */
    public static final String LOG_OPEN_DOOR_BUTTON                                 = "/images/open-door-button.png";    
    public static final String LOG_APPROACH_FINGERPRINT                             = "/images/approach-fingerprint.png";                     
    public static final String LOG_RIDE                                             = "/images/ride.png";  
    public static final String LOG_CARD                                             = "/images/card.png";  
    public static final String LOG_FAIL_COMMUNICATION                               = "/images/fail-communication.png";  
    public static final String LOG_SETTINGS_CONTROLLER                              = "/images/settings-controller.png";  
    public static final String LOG_BREAK_CONTROLLER                                 = "/images/break-controller.png";  
    public static final String LOG_REMOTE_CONTROL                                   = "/images/remote-control.png";  
    public static final String LOG_FINGERPRINT                                      = "/images/fingerprint.png";     
    /**
     * Passback files append passback to the base name. LOG_PASSBACK_REMOTE_CONTROL is
     * remote-control-passback.png beside LOG_REMOTE_CONTROL's remote-control.png, and
     * LOG_PASSBACK_USER is user-passback.png.
     */
    public static final String LOG_PASSBACK_REMOTE_CONTROL                          = "/images/remote-control-passback.png";
    public static final String LOG_PASSBACK_FINGERPRINT                             = "/images/fingerprint-passback.png"; 
    public static final String LOG_BREAK_PORT                                       = "/images/break-port.png";             
    public static final String LOG_OPEN_DOOR                                        = "/images/open-door.png";           
    public static final String LOG_CLOSE_DOOR                                       = "/images/close-door.png";     
    /**
     * LOG_ALERT_OPEN_DOOR is alert-open-door.png, a file separate from the DETAILS_ALERT set
     * above.
     */
    public static final String LOG_ALERT_OPEN_DOOR                                  = "/images/alert-open-door.png";                     
    public static final String LOG_TIMEZONE                                         = "/images/timezone.png";  
    public static final String LOG_PASSWORD                                         = "/images/password.png";  
    public static final String LOG_USER                                             = "/images/user.png";  
    public static final String LOG_PASSBACK_USER                                    = "/images/user-passback.png";  
    /**
     * LOG_OPEN_DOOR_SOFTWARE, LOG_OPEN_DOOR_BUTTON, LOG_OPEN_DOOR and OPEN_DOOR_COMMAND are four
     * distinct files.
     */
    public static final String LOG_OPEN_DOOR_SOFTWARE                               = "/images/open-door-software.png";
    /**
     * Unlike its neighbours, LOG_KEYBOARD_BLOCKED's file name does not repeat the constant's
     * words; search by the path string when tracing it.
     */
    public static final String LOG_KEYBOARD_BLOCKED                                 = "/images/controladora-bloqueada.png";
    /**
     * DEFAULT_CAR is avatar-no-car.png, a different file from ImagesConstant.ICON_DEFAULT_CAR,
     * which is u-vehicle.png.
     */
    public static final String DEFAULT_CAR                                          = "/images/avatar-no-car.png";  
    
}
