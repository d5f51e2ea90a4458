/*
 * Static helpers that read the current system clock through Calendar and build date and time
 * strings from it, or convert such strings to java.sql.Date. Most methods split the clock into
 * year, month, day and optionally hour, minute and second. They pad each part to two digits and
 * join them with "/", "-" or ":". A language flag of 1 gives day-month-year order, and any other
 * value gives year-month-day. The methods share no state beyond the logger, so they can be called
 * in any order, and each call reads the clock afresh.
 */
package es.obbetro.platea.util;

import es.obbetro.platea.builder.PlateaHelper;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FuncionesFechas {
    /**
     * Shared logger; only the timestamp method writes to it.
     */
    private static final Log log = LogFactory.getLog(PlateaHelper.class);
    
    public FuncionesFechas() {
    }
    
    /**
     * Returns the current local date as an eight-character yyyyMMdd string, the compact form that
     * fncPresentarFechaCorta takes as input.
     */
    public static String fncObtenerFechaSistemaCorta() throws Exception {
        Calendar calendario = Calendar.getInstance();
        String strAnyo = String.valueOf(calendario.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so one is added; the padding below turns month 3 into "03"
        // and keeps the string at fixed width.
        String strMes = String.valueOf(calendario.get(Calendar.MONTH) + 1);
        if(strMes.length() == 1) {
            strMes = "0" + strMes;
        }
        String strDia = String.valueOf(calendario.get(Calendar.DAY_OF_MONTH));
        if(strDia.length() == 1) {
            strDia = "0" + strDia;
        }
        String strFechaSistema = strAnyo + strMes + strDia;
        return strFechaSistema;
    }
    
    public static String fncObtenerAnnoSistema() throws Exception {
        Calendar calendario = Calendar.getInstance();
        String strAnyo = String.valueOf(calendario.get(Calendar.YEAR));
        return strAnyo;
    }
    
    /**
     * Splits a compact yyyyMMdd string by position. Input shorter than six characters throws
     * StringIndexOutOfBoundsException, and null throws NullPointerException.
     */
    public static String fncPresentarFechaCorta(String strPfFecha, int intPfIdioma) throws Exception {
        String strCaracterSeparador = "/";
        String strAnno = strPfFecha.substring(0, 4);
        String strMes = strPfFecha.substring(4, 6);
        // The day takes everything from index 6 to the end, so any characters after the eighth
        // stay in the day part.
        String strDia = strPfFecha.substring(6, strPfFecha.length());
        String strFechaPresentacion;
        // Language 1 gives dd/MM/yyyy; any other value, including 0 or negatives, gives
        // yyyy/MM/dd.
        if(intPfIdioma == 1) {
            strFechaPresentacion = strDia + strCaracterSeparador;
            strFechaPresentacion = strFechaPresentacion + strMes + strCaracterSeparador;
            strFechaPresentacion = strFechaPresentacion + strAnno;
        } else {
            strFechaPresentacion = strAnno + strCaracterSeparador;
            strFechaPresentacion = strFechaPresentacion + strMes + strCaracterSeparador;
            strFechaPresentacion = strFechaPresentacion + strDia;
        }
        return strFechaPresentacion;
    }
    
    /**
     * Parses a slash-separated date in the order chosen by the language flag, with the same
     * 1-versus-other rule as the presentation methods. The result is midnight of that day in the
     * default time zone. Text that does not match throws ParseException.
     */
    public static java.sql.Date fncFormatearFecha(String strPfFecha, int intPfIdioma) throws Exception {
        if(intPfIdioma == 1) {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing, for example month 13 becomes January of the next year.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            java.util.Date dateU = null;
            dateU = sdf.parse(strPfFecha);
            java.sql.Date dateS = new java.sql.Date(dateU.getTime());
            return dateS;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            java.util.Date dateU = null;
            dateU = sdf.parse(strPfFecha);
            java.sql.Date dateS = new java.sql.Date(dateU.getTime());
            return dateS;
        }
    }
    
    /**
     * Builds the current date and time, with the date in the order set by the language flag and
     * then a space and HH:mm:ss on a 24-hour clock.
     */
    public static String fncPresentarFechaSistemaLarga(int intPfIdioma) throws Exception {
        Calendar calendario = Calendar.getInstance();
        String strCaracterSeparadorDia = "/";
        
        String strCaracterSeparadorHora = ":";
        String strFechaPresentacion = "";
        String strAnyo = String.valueOf(calendario.get(Calendar.YEAR));
        String strMes = String.valueOf(calendario.get(Calendar.MONTH) + 1);
        if(strMes.length() == 1) {
            strMes = "0" + strMes;
        }
        String strDia = String.valueOf(calendario.get(Calendar.DAY_OF_MONTH));
        if(strDia.length() == 1) {
            strDia = "0" + strDia;
        }
        String strHora = String.valueOf(calendario.get(Calendar.HOUR_OF_DAY));
        if(strHora.length() == 1) {
            strHora = "0" + strHora;
        }
        String strMinute = String.valueOf(calendario.get(Calendar.MINUTE));
        if(strMinute.length() == 1) {
            strMinute = "0" + strMinute;
        }
        String strSegundos = String.valueOf(calendario.get(Calendar.SECOND));
        if(strSegundos.length() == 1) {
            strSegundos = "0" + strSegundos;
        }
        // The padded parts are joined into one yyyyMMddHHmmss string and then cut back apart at
        // fixed offsets. This only lines up while the year has exactly four digits.
        String strFechaSistema = strAnyo + strMes + strDia + strHora + strMinute + strSegundos;
        strAnyo = strFechaSistema.substring(0, 4);
        strMes = strFechaSistema.substring(4, 6);
        strDia = strFechaSistema.substring(6, 8);
        strHora = strFechaSistema.substring(8, 10);
        strMinute = strFechaSistema.substring(10, 12);
        strSegundos = strFechaSistema.substring(12, 14);
        if(intPfIdioma == 1) {
            strFechaPresentacion = strDia + strCaracterSeparadorDia;
            strFechaPresentacion = strFechaPresentacion + strMes + strCaracterSeparadorDia;
            strFechaPresentacion = strFechaPresentacion + strAnyo;
        } else {
            strFechaPresentacion = strAnyo + strCaracterSeparadorDia;
            strFechaPresentacion = strFechaPresentacion + strMes + strCaracterSeparadorDia;
            strFechaPresentacion = strFechaPresentacion + strDia;
        }
        // The time part always follows the date in the same HH:mm:ss form, whatever the language
        // flag.
        strFechaPresentacion = strFechaPresentacion + " " + strHora + strCaracterSeparadorHora;
        strFechaPresentacion = strFechaPresentacion + strMinute + strCaracterSeparadorHora;
        strFechaPresentacion = strFechaPresentacion + strSegundos;
        return strFechaPresentacion;
    }
    
    /**
     * Same as the date half of fncPresentarFechaSistemaLarga: the current date with "/" separators
     * in the order set by the language flag. It declares no checked exception.
     */
    public static String fncPresentarFechaSistemaCorta(int intPfIdioma) {
        Calendar calendario = Calendar.getInstance();
        String strCaracterSeparadorDia = "/";
        String strFechaPresentacion = "";
        String strAnyo = String.valueOf(calendario.get(Calendar.YEAR));
        String strMes = String.valueOf(calendario.get(Calendar.MONTH) + 1);
        if(strMes.length() == 1) {
            strMes = "0" + strMes;
        }
        String strDia = String.valueOf(calendario.get(Calendar.DAY_OF_MONTH));
        if(strDia.length() == 1) {
            strDia = "0" + strDia;
        }
        String strFechaSistema = strAnyo + strMes + strDia;
        // Obtenemos los datos
        strAnyo = strFechaSistema.substring(0, 4);
        strMes = strFechaSistema.substring(4, 6);
        strDia = strFechaSistema.substring(6, 8);
        if(intPfIdioma == 1) {
            strFechaPresentacion = strDia + strCaracterSeparadorDia;
            strFechaPresentacion = strFechaPresentacion + strMes + strCaracterSeparadorDia;
            strFechaPresentacion = strFechaPresentacion + strAnyo;
        } else {
            strFechaPresentacion = strAnyo + strCaracterSeparadorDia;
            strFechaPresentacion = strFechaPresentacion + strMes + strCaracterSeparadorDia;
            strFechaPresentacion = strFechaPresentacion + strDia;
        }
        return strFechaPresentacion;
    }
    
    /**
     * Identical to fncPresentarFechaSistemaCorta except that the separator is "-".
     */
    public static String fncPresentarFechaSistemaCortaGuion(int intPfIdioma) {
        Calendar calendario = Calendar.getInstance();
        String strCaracterSeparadorDia = "-";
        String strFechaPresentacion = "";
        String strAnyo = String.valueOf(calendario.get(Calendar.YEAR));
        String strMes = String.valueOf(calendario.get(Calendar.MONTH) + 1);
        if(strMes.length() == 1) {
            strMes = "0" + strMes;
        }
        String strDia = String.valueOf(calendario.get(Calendar.DAY_OF_MONTH));
        if(strDia.length() == 1) {
            strDia = "0" + strDia;
        }
        String strFechaSistema = strAnyo + strMes + strDia;
        // Obtenemos los datos
        strAnyo = strFechaSistema.substring(0, 4);
        strMes = strFechaSistema.substring(4, 6);
        strDia = strFechaSistema.substring(6, 8);
        if(intPfIdioma == 1) {
            strFechaPresentacion = strDia + strCaracterSeparadorDia;
            strFechaPresentacion = strFechaPresentacion + strMes + strCaracterSeparadorDia;
            strFechaPresentacion = strFechaPresentacion + strAnyo;
        } else {
            strFechaPresentacion = strAnyo + strCaracterSeparadorDia;
            strFechaPresentacion = strFechaPresentacion + strMes + strCaracterSeparadorDia;
            strFechaPresentacion = strFechaPresentacion + strDia;
        }
        return strFechaPresentacion;
    }
    
    /**
     * Concatena, sin relleno de ceros: año, semana del año, día del mes, hora, minutos, segundos y milisegundos.
     */
    public static String fncPresentarFechaSistemaLOPD() throws Exception {
        // The parts are added as plain ints, so the length varies. For example, hour 1 with minute
        // 23 and hour 12 with minute 3 both add "123".
        Calendar calendario = Calendar.getInstance();
        String strResultado = "";
        strResultado = strResultado + calendario.get(Calendar.YEAR);
        // WEEK_OF_YEAR depends on the default locale's first day of week and minimal days in the
        // first week.
        strResultado = strResultado + calendario.get(Calendar.WEEK_OF_YEAR);
        strResultado = strResultado + calendario.get(Calendar.DAY_OF_MONTH);
        strResultado = strResultado + calendario.get(Calendar.HOUR_OF_DAY);
        strResultado = strResultado + calendario.get(Calendar.MINUTE);
        strResultado = strResultado + calendario.get(Calendar.SECOND);
        strResultado = strResultado + calendario.get(Calendar.MILLISECOND);
        return strResultado;
    }
    
    /**
     * Applies the Gregorian leap-year rule. 1900 is divisible by 100 but not by 400, so it gives
     * 28, while 2000 and 2004 give 29.
     */
    public static int getDiasFebrero(int intPfAnyo) throws Exception {
        return (intPfAnyo % 4 == 0)? ((intPfAnyo % 100 == 0 && intPfAnyo % 400 != 0)? 28: 29): 28;
    }
    
    /**
     * Returns twelve day-count strings, where index 0 is January and index 11 is December. Each
     * entry is a String, not an Integer, and February's value depends on the year.
     */
    public static ArrayList getArrayDias(int intPfAnyo) throws Exception {
        ArrayList arrDias = new ArrayList();
        for(int i = 1; i <= 12; i++) {
            // The list size always equals i - 1 here, so add at that index appends. Each month
            // starts at "31" and is then overwritten if it is shorter.
            arrDias.add(i - 1, "31");
            // April, June, September and November have 30 days.
            if(i == 4 || i == 6 || i == 9 || i == 11) {
                arrDias.set(i - 1, "30");
            }
            // Obtenemos los días de febrero en función del año
            int intDiasFeb = getDiasFebrero(intPfAnyo);
            String strDiasFeb = String.valueOf(intDiasFeb);
            if(i == 2) {
                arrDias.set(i - 1, strDiasFeb);
            }
        }
        return arrDias;
    }
    
    /**
     * Builds yyyy-MM-dd HH:mm:ss from the current local time, with no zone offset. Passing true
     * puts "T" between date and time instead of a space, giving the ISO 8601 local date-time
     * shape. Each call logs at info level.
     */
    public static String fncPresentarFechaSistemaTimeStamp(boolean bolPfSeparador) {
        log.info("FuncionesFechas.fncPresentarFechaSistemaTimeStamp() ");
        String strCaracterSeparador = " ";
        if(bolPfSeparador) {
            strCaracterSeparador = "T";
        }
        Calendar calendario = Calendar.getInstance();
        String strCaracterSeparadorDia = "-";
        String strCaracterSeparadorHora = ":";
        StringBuffer sbFechaPresentacion = new StringBuffer();
        String strAnyo = String.valueOf(calendario.get(Calendar.YEAR));
        String strMes = String.valueOf(calendario.get(Calendar.MONTH) + 1);
        if(strMes.length() == 1) {
            strMes = "0" + strMes;
        }
        String strDia = String.valueOf(calendario.get(Calendar.DAY_OF_MONTH));
        if(strDia.length() == 1) {
            strDia = "0" + strDia;
        }
        String strHora = String.valueOf(calendario.get(Calendar.HOUR_OF_DAY));
        if(strHora.length() == 1) {
            strHora = "0" + strHora;
        }
        String strMinute = String.valueOf(calendario.get(Calendar.MINUTE));
        if(strMinute.length() == 1) {
            strMinute = "0" + strMinute;
        }
        String strSegundos = String.valueOf(calendario.get(Calendar.SECOND));
        if(strSegundos.length() == 1) {
            strSegundos = "0" + strSegundos;
        }
        // As in fncPresentarFechaSistemaLarga, the fixed substring offsets assume a four-digit
        // year.
        String strFechaSistema = strAnyo + strMes + strDia + strHora + strMinute + strSegundos;
        // Obtenemos los datos
        strAnyo = strFechaSistema.substring(0, 4);
        strMes = strFechaSistema.substring(4, 6);
        strDia = strFechaSistema.substring(6, 8);
        strHora = strFechaSistema.substring(8, 10);
        strMinute = strFechaSistema.substring(10, 12);
        strSegundos = strFechaSistema.substring(12, 14);
        sbFechaPresentacion.append(strAnyo + strCaracterSeparadorDia);
        sbFechaPresentacion.append(strMes + strCaracterSeparadorDia);
        sbFechaPresentacion.append(strDia);
        sbFechaPresentacion.append(strCaracterSeparador + strHora + strCaracterSeparadorHora);
        sbFechaPresentacion.append(strMinute + strCaracterSeparadorHora);
        sbFechaPresentacion.append(strSegundos);
        return sbFechaPresentacion.toString();
    }
}
