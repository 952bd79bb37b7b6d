/*
 * Holds the string identifiers of the application's buttons, grouped by menu area: registration,
 * access, tools, mifare reading and writing, server connection and help. Each is a public static
 * final String, so the values are compile-time constants inlined wherever they are used.
 */
package com.brivonix.giga.gui.constant;

/**
 * Classe com as constantes dos nomes dos botões
 */
public class ButtonsConstant {

    // Cadastro
    public static final String CAD_OPERADORES = "cad_operadores";
    /**
     * Values are lowercase and carry their group's prefix, cad_ here, which keeps identifiers from
     * different groups apart.
     */
    public static final String CAD_NIVEIS = "cad_niveis";
    public static final String CAD_GRUPOS = "cad_grupos";
    public static final String CAD_CONTROLADORAS = "cad_controladoras";
    public static final String CAD_HIERARQUIA = "cad_hierarquia";
    public static final String CAD_CAMERA = "cad_camera";
    public static final String CAD_FERIADOS = "cad_feriados";
    public static final String CAD_ZONA_TEMPO = "cad_zona_tempo";
    public static final String CAD_TIPOS_LOGS = "cad_tipos_logs";
    public static final String CAD_ALARM = "cad_alarm";
    public static final String CAD_AUDIO_ALARM = "cad_audio_alarm";
    public static final String CAD_CONTROLADORAS_CADASTRO = "cad_controladoras_cadastro";

    // Acess
    public static final String ACCESS_USUARIOS = "acess_usuarios";
    /**
     * The ACCESS_ names hold strings spelled with an acess_ prefix; anything matching these
     * buttons by text must use that spelling, not the constant's name.
     */
    public static final String ACCESS_VISITAS = "acess_visitas";
    public static final String ACCESS_VISITAS_PENDENTES = "acess_visitas_pendentes";
    public static final String ACCESS_LISTA_NEGRA = "acess_lista_negra";
    public static final String ACCESS_MONITORAMENTO = "acess_monitoramento";
    public static final String ACCESS_EMAIL_FILTER = "acess_email_filter";

    // Ferramentas
    public static final String FER_SINC_TOTAL = "fer_sinc_total";
    /**
     * Every tools entry shares the fer_ prefix; note that FER_REL_VISITA holds the plural
     * fer_rel_visitas.
     */
    public static final String FER_SINC_CONTROLADORA = "fer_sinc_controladora";
    public static final String FER_SINC_USUARIO = "fer_sinc_usuario";
    public static final String FER_SINC_HIERARQUIA = "fer_sinc_hierarquia";
    public static final String FER_IMPORT_CONTROLADORA = "fer_import_controladora";
    public static final String FER_REL_LOG_CONTROLADORA = "fer_rel_log_controladora";
    public static final String FER_REL_USUARIO_CONTROLADORAS = "fer_rel_usuario_controladoras";
    public static final String FER_REL_USUARIO_GRUPO = "fer_rel_usuario_grupo";
    public static final String FER_REL_USUARIO_HIERARQUIA = "fer_rel_usuario_hierarquia";
    public static final String FER_REL_USUARIO = "fer_rel_usuario";
    public static final String FER_REL_VISITA = "fer_rel_visitas";
    public static final String FER_HIS_LOGS = "fer_his_logs";
    public static final String FER_CONFIG_SMTP = "fer_config_smtp";

    // Mifares
    public static final String WRITE_READ_MIFARE = "write_read_mifare";

    // Configuração
    public static final String CONNECTION_SERVER = "connection_server";

    // Ajuda
    public static final String CHECK_UPDATE = "check_update";
    /**
     * Help entries use a help_ prefix, while CHECK_UPDATE in the same group does not.
     */
    public static final String HELP_ABOUT = "help_about";
    public static final String HELP_HELP = "help_help";
}
