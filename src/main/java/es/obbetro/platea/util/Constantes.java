package es.obbetro.platea.util;

/**
 * Constantes generales de PLATEA
 * 
 */
public final class Constantes {
   
  /**
   * Several unrelated codes here share the value "1", so an equality check only means something
   * against the constant of the same field.
   */
  public static final String CHANNELTYPE = "1"; // Canal por el que se atienden las peticiones del usuario EJGV
  public static final String PERSONTYPE = "1"; // Peticionario particular
  /**
   * Titular and representante are told apart only by "1" versus "2".
   */
  public static final String HOLDERSHIP_TITULAR = "1"; // Participante Titular
  public static final String HOLDERSHIP_REPRESENTANTE = "2"; // Participante Representante
  public static final String CONTACTTYPE = "1"; // El contacto es un particular
  public static final String PAIS = "España";
  public static final String SUBMISSIONTYPE_SOLICITUD = "1"; // Tipo de tramitación solicitud
  public static final String SUBMISSIONTYPE_APORTARDOC = "2"; // Tipo de tramitación aportar documentos
  public static final String DESC_SOLICITUD_ES = "Solicitud"; // Decripción del tipo tramitación solicitud
  public static final String DESC_SOLICITUD_EU = "Eskaera"; // Decripción del tipo tramitación solicitud
  public static final String DESC_APORTACION_ES = "Aportación de Documentación"; // Decripción del tipo de tramitación de aportación de documentación
  public static final String DESC_APORTACION_EU = "Aportación de Documentación_eu"; // Decripción del tipo de tramitación de aportación de documentación
  public static final String DESC_GOBIERNO_EU = "Eusko Jaurlaritza"; // Nombre del Ente Gobierno de Euskadi
  public static final String DESC_GOBIERNO_ES = "Gobierno Vasco"; // Nombre del Ente Gobierno de Euskadi
  /**
   * Control data is sent as type/value pairs, with each _TYPE constant going with the _VALUE just
   * below it.
   */
  public static final String DATACONTROL1_TYPE = "MESSAGECONTROL"; // Tipo del Dato Control 1
  public static final String DATACONTROL1_VALUE = "N"; // Valor del Dato Control 1
  public static final String DATACONTROL2_TYPE = "CERTIFIEDVALIDATIONMODE"; // Tipo del Dato Control 2
  /**
   * "SYNC" selects synchronous certified validation at registration.
   */
  public static final String DATACONTROL2_VALUE = "SYNC"; // Valor del Dato Control 2; se usa para realizar registro sincronizado
  /**
   * Registered hidden fields start with this marker, so code reading them back can recognise and
   * strip it.
   */
  public static final String PREFIJO_CAMPO_OCULTO = "<oculto>"; // Prefijo del texto relleno de los campos ocultos al registrar
  /**
   * The document labels are bilingual Spanish/Basque literals. The dashed underline below goes
   * with the heading above it.
   */
  public static final String DOCUMENTOS_AGIRIAK = "Documentos / Agiriak"; // Nombre del campo Documentos / Agiriak
  public static final String DOCUMENTOS_AGIRIAK_SUB = "------------------------"; // Descripción del campo Documentos / Agiriak
  public static final String DOCUMENTOS_TIPO = "- Tipo documento / Dokumentu-mota"; // Nombre del campo Tipo Documento
  public static final String DOCUMENTOS_NOMBRE = "- Nombre del documento / Dokumentuaren izena"; // Nombre del campo nombre fichero
  public static final String DOCUMENTOS_DOCUMENTO = "- Documento / Dokumentua"; // Nombre del campo fichero
  /**
   * These words are the bodies of empty messages, one per kind of message.
   */
  public static final String MENSAJE_SOLICITUD = "SOLICITUDES"; // Mensaje vacio de solicitudes
  public static final String MENSAJE_APORTACION_DOC = "APORTACIONES"; // Mensaje vacio de aportacion de documentos
  public static final String MENSAJE_ACUSES = "EXPEDIENTE"; // Mensaje vacio de acuses
  public static final String MENSAJE_FIRMAS = "FIRMAS"; // Mensaje vacio de firmas
  public static final String MENSAJE_FIRMAS_RECHAZADAS = "RECHAZO DE FIRMAS"; // Mensaje vacio de firmas rechazadas
  public static final String EJGV_APPLICATION = "ejgv_d_solicitud.0.0"; // Identificador de la aplicación de EJGV
  
  /**
   * Same value as APORT_DOCU_ADICIONAL; likewise "4" and "9" below match APORT_SUBSANACION and
   * APORT_DATOS_NOTIFICACION.
   */
  public static final String APORTACION_DOC_ADICIONAL = "2"; // Tipo de aportación documentación adicional
  public static final String APORTACION_RECURSO = "16"; // Tipo de aportación recurso
  public static final String APORTACION_SUBSANACION = "4"; // Tipo de aportación respuesta subsanación
  public static final String APORTACION_DATOS_NOTIFICACION = "9";	// Tipo de aportación de datos de Notificaciones
  /**
   * This value "13" differs from APORT_DATOS_AVISO ("10"), so keep the constant that matches the
   * field being compared.
   */
  public static final String APORTACION_DATOS_AVISO = "13";				// Tipo de aportación de datos de Avisos
  
  public static final String PENDIENTE_ES = "Pendiente"; // Estado pendiente de aportación de subsanación
  public static final String PENDIENTE_EU = "eu_Pendiente"; // Estado pendiente de aportación de subsanación
  
  /**
   * The Spanish and _EU variants currently hold the same text.
   */
  public static final String NOTIFIEDACTNAME_REQUERIM = "Requerimiento de Subsanación"; // Nombre del acto de requereiminento de subsanación
  public static final String NOTIFIEDACTNAME_RESOL = "Resolución"; // Nombre del acto de resolución
  public static final String NOTIFIEDACTNAME_RESOL_DESISTIMIENTO = "Resolución por desistimiento"; // Nombre del acto de resolución por desistimiento
  public static final String NOTIFIEDACTNAME_RESOLREQ = "Resolución del Recurso"; // Nombre del acto de resolución de recurso
  public static final String NOTIFIEDACTNAME_ACEPTACION_RENUNCIA = "Aceptación de renuncia"; // Nombre del acto de aceptacion de renuncia
  public static final String NOTIFIEDACTNAME_REQUERIM_EU = "Requerimiento de Subsanación"; // Nombre del acto de requereiminento de subsanación
  
  /**
   * Human-readable act names, each paired with a NOTIFICACION_* code further down.
   */
  public static final String NOTIFIEDACTNAME_SOL_INCOACION = "Solicitud de incoación"; 
  public static final String NOTIFIEDACTNAME_COMUNICACION = "Comunicación"; 
  public static final String NOTIFIEDACTNAME_PROPUESTA_RESOLUCION = "Propuesta de resolución"; 
  public static final String NOTIFIEDACTNAME_RESOL_COMPLEMENTARIA = "Resolución complementaria"; 
  
  /**
   * These act identifiers hold the same strings as NOTIFICACION_SUBSANACION and
   * NOTIFICACION_RESOLUCION, so either name compares equal for those two acts.
   */
  public static final String NOTIFIEDACTID_REQUERIM = "REQ_SUB"; // Identificador del acto de requereiminento de subsanación
  public static final String NOTIFIEDACTID_RESOL = "RESOL"; // Identificador del acto de resolución
  /**
   * "RESOL_REC" differs from NOTIFICACION_RECURSO ("RESOL_RECUR"), so the two recurso constants
   * are not interchangeable in comparisons.
   */
  public static final String NOTIFIEDACTID_RESOLREQ = "RESOL_REC"; // Identificador del acto de resolución de recurso
    
  public static final String NOTIF_REQ_TRAMITE_ES = "Notificación de Requerimiento Documentación"; // Texto de la notificación de requerimiento de documentación
  public static final String NOTIF_REQ_TRAMITE_EU = "Agirien Errekerimenduaren Jakinarazpena"; // Texto de la notificación de requerimiento de documentación
  
  public static final String NOTIF_RECH_CAD_EU = "Jakinarazpen Ukatua/Iraungia"; // Texto mensaje para indicar que la notificación está rechazada o caducada
  public static final String NOTIF_RECH_CAD_ES = "Notificación Rechazada/Caducada"; // Texto mensaje para indicar que la notificación está rechazada o caducada
  
  public static final String ATEA_NOTIF_PENDIENTE_EU = "Jakinarazpena Jasotzeke"; // Texto de Notificación pendiente
  public static final String ATEA_NOTIF_PENDIENTE_ES = "Notificación Pendiente de Recoger"; // Texto de Notificación pendiente
  /**
   * Value that identifies the PLATEA implementation. CODIGO_APLICACION is the key under which the
   * application type (ATEA or PLATEA) is looked up.
   */
  public static final String IMPLEMENTACION_MDB = "PLATEA_IMPL";
  public static final String CODIGO_APLICACION = "CODIGO_APLICACION"; // codigo para tipo de aplicación (ATEA o PLATEA)
  
  public static final String NOTIFICACION_SUBSANACION = "REQ_SUB"; // Código de la notificación de subsanación en ATEA
  public static final String NOTIFICACION_RESOLUCION = "RESOL"; // Código de la notificación de resolución en ATEA
  public static final String NOTIFICACION_RECURSO = "RESOL_RECUR"; // Código de la notificación de recuso en ATEA
  /**
   * This code is not a short mnemonic like its neighbours; copy it exactly.
   */
  public static final String NOTIFICACION_DESISTIMIENTO = "r02d1F337460E1F40617B2D000E3C8EA08914BA01AFA"; // Código de la notificación de resolución por desistimiento en ATEA
  public static final String NOTIFICACION_ACEPTACION_RENUNCIA = "ACEPT"; // Código de la notificación de aceptación de renuncia en ATEA
  
  /**
   * Codes used to identify the type of an ATEA notification.
   */
  public static final String NOTIFICACION_COMUNICACION = "COMUNICATION"; // Código de la notificación de comunicación en ATEA 
  public static final String NOTIFICACION_PROPUESTA_RESOLUCION = "PROP_RESOL"; // Código de la notificación de propuesta de resolución en ATEA
  public static final String NOTIFICACION_RESOL_COMPLEMENTARIA = "RESOL_COMP"; // Código de la notificación de resolución complementaria en ATEA
  public static final String NOTIFICACION_SOL_INCOACION = "INCO"; // Código de la notificación de solicitud de incoación en ATEA
  
  /**
   * Notification states "2" to "4". NOTIF_RECH_CAD_* is shown for both rechazada and caducada.
   */
  public static final String ESTADO_NOTIFICACION_ACEPTADA = "2"; // Estado de notificación aceptada
  public static final String ESTADO_NOTIFICACION_RECHAZADA = "3"; // Estado de notificación rechazada
  public static final String ESTADO_NOTIFICACION_CADUCADA = "4"; // Estado de notificación caducada
  
  /**
   * Matches text wrapped as a CDATA section whose closing marker appears HTML-escaped as "]]&gt;"
   * rather than "]]>". Group 2 captures the inner text, for example "<![CDATA[abc]]&gt;" gives
   * "abc". Because of the "+" on the outer groups, repeated opening or closing markers are
   * consumed too. An empty body does not match, because ".+" needs at least one character.
   */
  public static final String REG_EXP_CDATA = "^(<!\\[CDATA\\[)+(.+)(\\]\\]&gt;)+$"; // Expresión regular para buscar cadenas CDATA
  
  /**
   * Operation type for files that wait for a pending contribution: "1" creates them, "2" removes
   * them.
   */
  public static final String CREAR_ESPERA = "1"; // Tipo de operación para crear ficheros de espera pendiente de aportación
  public static final String MATAR_ESPERA = "2"; // Tipo de operación para eliminar ficheros de espera pendiente de aportación  
  
  /**
   * The codes "1"/"2" go with the descriptions TIPO_ESPERA_DOCPEN and TIPO_ESPERA_RECURSO below.
   */
  public static final String TIPO_ESPERA_DOC_PEND = "1"; // Tipo de espera cuando se pide aportar documentación 
  public static final String WAITITIPO_ESPERA_RECURSO = "2"; // Tipo de espera cuando se pide aportar recurso
  public static final String TIPO_ESPERA_DOCPEN = "Subsanación"; // Descripción del Tipo de espera cuando se pide aportar documentación
  public static final String TIPO_ESPERA_RECURSO = "Recurso de alzada"; // Descripción del Tipo de espera cuando se pide aportar recurso
  
  /**
   * History codes run without gaps from "1" to "31", so a new entry should take "32". The order
   * inside each group varies: for REQ, "2" is aceptada and "3" is rechazada, while RESOL,
   * RESOL_REC and RESOL_DESISTIMIENTO list rechazada before aceptada. Check each name rather than
   * relying on the position of a code.
   */
  public static final String HIST_REQ = "1"; // Histórico para Requerimiento en PLATEA
  public static final String HIST_REQ_ACEPTADA = "2"; // Histórico para Requerimiento en PLATEA, aceptación de notificación
  public static final String HIST_REQ_RECHAZADA = "3"; // Histórico para Requerimiento en PLATEA, rechazo de notificación
  public static final String HIST_RESOL = "4"; // Histórico para Resolucion en PLATEA
  public static final String HIST_RESOL_RECHAZADA = "5"; // Histórico para Resolucion en PLATEA, rechazo de notificación
  public static final String HIST_RESOL_ACEPTADA = "6"; // Histórico para Resolucion en PLATEA, aceptación de notificación
  public static final String HIST_RESOL_REC = "7"; // Histórico para Resolución de Recurso en PLATEA
  public static final String HIST_RESOL_REC_RECHAZADA = "8"; // Histórico para Resolución de Recurso en PLATEA, rechazo de notificación
  public static final String HIST_RESOL_REC_ACEPTADA = "9"; // Histórico para Resolución de Recurso en PLATEA, aceptación de notificación
  public static final String HIST_APORTAR_DOCUMENTOS = "10"; // Histórico para Aportación de documentos en PLATEA 
  public static final String HIST_ACEPTACION_RENUNCIA = "11"; // Histórico para la Aceptación de Renuncia en PLATEA 
  public static final String HIST_ACEPTACION_RENUNCIA_ACEPTADA = "12"; // Histórico para la Aceptación de Renuncia en PLATEA, aceptación de notificación
  public static final String HIST_ACEPTACION_RENUNCIA_RECHAZADA = "13"; // Histórico para la Aceptación de Renuncia en PLATEA, rechazo de notificación
  public static final String HIST_RESOL_DESISTIMIENTO = "14"; // Histórico para Resolucion por Desistimiento en PLATEA
  public static final String HIST_RESOL_DESISTIMIENTO_ACEPTADA = "15"; // Histórico para Resolucion por Desistimiento en PLATEA, aceptación de notificación
  public static final String HIST_RESOL_DESISTIMIENTO_RECHAZADA = "16"; // Histórico para Resolucion por Desistimiento en PLATEA, rechazo de notificación
  
  public static final String HIST_APORTAR_SUBSANACION = "17"; // Histórico para Aportación de Subsanación
  
  public static final String HIST_SOL_INCOACION = "18"; // Histórico para Solicitud de Incoación
  public static final String HIST_SOL_INCOACION_ACEPTADA = "19"; // Histórico para Solicitud de Incoación, aceptación de notificación
  public static final String HIST_SOL_INCOACION_RECHAZADA = "20"; // Histórico para Solicitud de Incoación, rechazo de notificación
  
  public static final String HIST_COMUNICACION = "21"; // Histórico para Comunicación
  public static final String HIST_COMUNICACION_ACEPTADA = "22"; // Histórico para Comunicación, aceptación de notificación
  public static final String HIST_COMUNICACION_RECHAZADA = "23"; // Histórico para Comunicación, rechazo de notificación
  
  public static final String HIST_PROPUESTA_RESOLUCION = "24"; // Histórico para Propuesta de Resolución
  public static final String HIST_PROPUESTA_RESOLUCION_ACEPTADA = "25"; // Histórico para Propuesta de Resolución, aceptación de notificación
  public static final String HIST_PROPUESTA_RESOLUCION_RECHAZADA = "26"; // Histórico para Propuesta de Resolución, rechazo de notificación
  
  public static final String HIST_RESOL_COMPLEMENTARIA = "27"; // Histórico para Resolución Complementaria
  public static final String HIST_RESOL_COMPLEMENTARIA_ACEPTADA = "28"; // Histórico para Resolución Complementaria, aceptación de notificación
  public static final String HIST_RESOL_COMPLEMENTARIA_RECHAZADA = "29"; // Histórico para Resolución Complementaria, rechazo de notificación
  
  /**
   * This closes the numeric sequence of history codes begun at HIST_REQ.
   */
  public static final String HIST_APORTAR_DATOS_AVISO = "30";							//Histórico para Aportación de Datos de Aviso
  public static final String HIST_APORTAR_DATOS_NOTIFICACION = "31"; 			//Histórico para Aportación de Datos de Notificación
  
  
  // Descripciones para Histórico en PLATEA
  public static final String HIST_DESC_RESULTADO_ES_NOTIF_ACEPTADA = "Aceptada"; // Resultado de la notificación aceptada
  public static final String HIST_DESC_RESULTADO_EU_NOTIF_ACEPTADA = "Onartua"; // Resultado de la notificación aceptada
  public static final String HIST_DESC_RESULTADO_ES_NOTIF_RECHAZADA = "Rechazada/Caducada"; // Resultado de la notificación rechazada
  public static final String HIST_DESC_RESULTADO_EU_NOTIF_RECHAZADA = "Rechazada/Caducada_EU"; // Resultado de la notificación rechazada
  public static final String HIST_DESC_ES_REQ = "Requerimiento de Subsanación"; // Nombre del requerimiento
  public static final String HIST_DESC_EU_REQ = "Requerimiento de Subsanación_EU"; // Nombre del requerimiento
  public static final String HIST_DESC_ES_NOTIF_RESOL = "Notificación de Resolución"; // Nombre de la notificación de resolución
  public static final String HIST_DESC_EU_NOTIF_RESOL = "Ebazpenaren Jakinarazpena"; // Nombre de la notificación de resolución
  public static final String HIST_DESC_ES_RESOL = "Resolución"; // Nombre de la resolución
  public static final String HIST_DESC_EU_RESOL = "Ebazpena"; // Nombre de la resolución
  public static final String HIST_DESC_ES_NOTIF_RESOL_REC = "Notificación de Resolución de Recurso"; // Nombre de la notificación de resolución de recurso
  public static final String HIST_DESC_EU_NOTIF_RESOL_REC = "EU_Notificacion de Resolucion de Recurso"; // Nombre de la notificación de resolución de recurso
  /**
   * Holds the same text as HIST_DESC_ES_RESOL, so history entries for a resolución and a
   * resolución de recurso cannot be told apart by this label alone.
   */
  public static final String HIST_DESC_ES_RESOL_REC = "Resolución"; // Nombre de la resolución de recurso
  public static final String HIST_DESC_EU_RESOL_REC = "EU_Resolucion de Recurso"; // Nombre de la resolución de recurso
  public static final String HIST_APORTAR_DOCUMENTOS_ES = "Aportación Adicional de Documentos"; // Nombre de la aportación de documentos
  public static final String HIST_APORTAR_DOCUMENTOS_EU = "EU_Aportación Adicional de Documentos"; // Nombre de la aportación de documentos
  /**
   * Pairs with APORTACION_DOC_ADICIONAL and has the same value.
   */
  public static final String APORT_DOCU_ADICIONAL = "2"; // Tipo de aportación de documentos (documentación adicional)
  public static final String HIST_APORTAR_SUBSANACION_ES = "Aportación de Subsanación"; // Nombre de la aportación de subsanacion
  public static final String HIST_APORTAR_SUBSANACION_EU = "EU_Aportación de Subsanación"; // Nombre de la aportación de subsanación
  public static final String APORT_SUBSANACION = "4"; // Tipo de aportación de documentos (subsanación)
  
  public static final String HIST_DESC_ES_NOTIF_RESOL_DESISTIMIENTO = "Notificación de Resolución por Desistimiento"; // Nombre de la notificación de resolución por desistimiento
  public static final String HIST_DESC_EU_NOTIF_RESOL_DESISTIMIENTO = "EU_Notificación de Resolución por Desistimiento"; // Nombre de la notificación de resolución por desistimiento
  public static final String HIST_DESC_ES_RESOL_DESISTIMIENTO = "Resolución por Desistimiento"; // Nombre de la resolución
  public static final String HIST_DESC_EU_RESOL_DESISTIMIENTO = "EU_Resolución por Desistimiento"; // Nombre de la resolución
  public static final String HIST_ACEPTACION_RENUNCIA_ES ="Aceptación de Renuncia"; // Nombre de la Aceptación de Renuncia
  public static final String HIST_ACEPTACION_RENUNCIA_EU ="EU_Aceptación de Renuncia"; // Nombre de la Aceptación de Renuncia
  
  /**
   * Labels for closing a file in ATEA, with and without archiving, in Basque and Spanish.
   */
  public static final String ATEA_CIERRE_EXP_EU = "Espedientea Ixtea";
  public static final String ATEA_CIERRE_EXP_ES = "Cierre del Expediente";
  public static final String ATEA_CIERRE_ARCH_EU = "Ixtea eta Artxibatzea";
  public static final String ATEA_CIERRE_ARCH_ES = "Cierre y Archivo";
  public static final String HIST_SOL_INCOACION_ES ="Solicitud de Incoación"; // Nombre de la Solicitud de Incoación
  public static final String HIST_SOL_INCOACION_EU ="EU_Solicitud de Incoación"; // Nombre de la Solicitud de Incoación
  
  public static final String HIST_COMUNICACION_ES ="Comunicación";
  public static final String HIST_COMUNICACION_EU ="EU_Comunicación";
  
  public static final String HIST_PROP_RESOL_ES ="Propuesta de Resolución";
  public static final String HIST_PROP_RESOL_EU ="EU_Propuesta de Resolución";
  
  public static final String HIST_RESOL_COMP_ES ="Resolución Complementaria";
  public static final String HIST_RESOL_COMP_EU ="EU_Resolución Complementaria";
  
  public static final String HIST_APORTAR_DATOS_AVISO_ES ="Aportación de Nuevos Datos de Aviso"; // Nombre de la aportación de Nuevos Datos de Aviso
  public static final String HIST_APORTAR_DATOS_AVISO_EU ="EU_AAportación de Nuevos Datos de Aviso"; // Nombre de la aportación Nuevos Datos de Aviso
  /**
   * Differs from APORTACION_DATOS_AVISO ("13"), while APORT_DATOS_NOTIFICACION matches
   * APORTACION_DATOS_NOTIFICACION ("9").
   */
  public static final String APORT_DATOS_AVISO ="10"; // Tipo de aportación de Datos de Aviso 
  
  public static final String HIST_APORTAR_DATOS_NOTIFICACION_ES ="Aportación de Nuevos Datos de Notificacion"; // Nombre de la aportación de Datos de Notificación
  public static final String HIST_APORTAR_DATOS_NOTIFICACION_EU ="EU_Aportación de Nuevos Datos de Notificacion"; // Nombre de la aportación Datos de Notificación
  public static final String APORT_DATOS_NOTIFICACION ="9"; // Tipo de aportación de Datos de Notificación
  
  /**
   * Event name for a notification that has expired. NOTIFICATION_DELIVERY covers both accepted and
   * rejected deliveries, so the state code has to be read to tell them apart.
   */
  public static final String NOTIFICATION_EXPIRATION = "MANAGE_NOTIFICATION_EXPIRATION"; // Indica que la notificacion ha caducado
  public static final String NOTIFICATION_DELIVERY = "PUBLISH_NOTIFICATION_DELIVERY"; //  Indica que la notificacion está aceptada o rechazada

  /**
   * Format of a document contribution. Only these two literals are defined.
   */
  public static final String ELECTRONICO = "ELECTRONICO"; //Formato aportación de documentos electrónico
  public static final String PAPEL = "PAPEL"; //Formato aportación de documentos en papel
  
  /**
   * Constructor privado para impedir la creación de instancias.
   */
  private Constantes() {
  }
}
