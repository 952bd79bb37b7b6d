package com.brivonix.giga.gui.constant;

/**
 * Classe com os relatorios do sistema
 */
public class ReportsConstant {

    /**
     * constante com o nome do arquivo de relatorio do sistema de usuarios
     */
    public static final String USER_REPORT = "/reports/user_report.jasper";
    /**
     * constante com o nome do arquivo de relatorio do sistema de usuarios por controladoras
     */
    public static final String USER_CONTROLLER_REPORT = "/reports/user_controller_report.jasper";
    /**
     * constante com o nome do arquivo de relatorio do sistema de logs
     */
    public static final String LOG_REPORT = "/reports/log_report.jasper";
    /**
     * constante com o nome do arquivo de relatorio do sistema de visitas
     */
    public static final String VISIT_REPORT = "/reports/visit_report.jasper";
}
